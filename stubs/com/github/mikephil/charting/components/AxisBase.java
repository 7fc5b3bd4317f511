// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.AxisBase (library not served): what an axis
// shows.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase {
    public boolean enabled = true;
    public float textSize = 10f;
    public int labelCount = 6;
    public Float axisMinimum;
    public float granularity;
    public ValueFormatter valueFormatter;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setTextSize(float size) {
        textSize = size;
    }

    public void setLabelCount(int count) {
        labelCount = count;
    }

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    /** The label of a value: rounded to the granularity, through the formatter if one is set. */
    public String label(float value) {
        if (granularity > 0) value = Math.round(value / granularity) * granularity;
        return valueFormatter != null ? valueFormatter.getFormattedValue(value) : String.valueOf(Math.round(value));
    }
}
