/*
 * Holds one name and value pair of a sleep report, both kept as strings.
 */
package com.lannorex.android.hospitaloutside.model.bean.sick;

public class SickSleepReport {
    public String name;
    public String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
