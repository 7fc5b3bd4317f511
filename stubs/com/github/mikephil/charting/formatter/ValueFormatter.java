// Stand-in for MPAndroidChart's com.github.mikephil.charting.formatter.ValueFormatter (library not served): axis label text.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {
    public abstract String getFormattedValue(float value);
}
