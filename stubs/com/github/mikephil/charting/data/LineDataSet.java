// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.LineDataSet (library not served): the points of one
// line with its colour and width.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

public class LineDataSet {
    private final List<Entry> entries;
    private int[] colors = {Color.rgb(140, 234, 255)};
    private float lineWidth = 2.5f;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries;
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }

    public List<Entry> getEntries() {
        return entries;
    }

    public int getColor() {
        return colors[0];
    }

    public float getLineWidth() {
        return lineWidth;
    }
}
