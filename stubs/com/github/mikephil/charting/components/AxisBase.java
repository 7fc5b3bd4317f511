// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.AxisBase (library not served): what an axis
// shows. Letters as the callers use them: a = setTextSize (dp), b = setLabelCount, c = setAxisMinimum, d = setGranularity.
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

    public void a(float size) {
        textSize = size;
    }

    public void b(int count) {
        labelCount = count;
    }

    public void c(float min) {
        axisMinimum = min;
    }

    public void d(float granularity) {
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
