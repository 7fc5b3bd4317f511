// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.LineData (library not served): the lines of a chart.
package com.github.mikephil.charting.data;

import java.util.Arrays;
import java.util.List;

public class LineData {
    private final List<LineDataSet> dataSets;

    public LineData(LineDataSet... dataSets) {
        this.dataSets = Arrays.asList(dataSets);
    }

    /** The stand-in chart draws no values on its points, so this changes nothing. */
    public void setDrawValues(boolean enabled) {
    }

    public List<LineDataSet> getDataSets() {
        return dataSets;
    }
}
