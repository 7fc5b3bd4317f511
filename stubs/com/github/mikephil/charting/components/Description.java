// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.Description (library not served).
package com.github.mikephil.charting.components;

public class Description {

    /** The stand-in chart draws no description, so this changes nothing. */
    public void setEnabled(boolean enabled) {
    }
}
