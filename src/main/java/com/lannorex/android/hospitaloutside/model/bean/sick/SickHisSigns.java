/*
 * Holds one past vital-sign measurement (its type, name, value with unit and time), with every
 * field kept as a string.
 */
package com.lannorex.android.hospitaloutside.model.bean.sick;

public class SickHisSigns {
    public String signType;
    public String signName;
    /**
     * Kept as text, so any arithmetic or comparison on it needs parsing first.
     */
    public String value;
    public String unit;
    public String measureTime;

    public String getSignType() {
        return signType;
    }

    public String getSignName() {
        return signName;
    }

    public String getValue() {
        return value;
    }

    public String getUnit() {
        return unit;
    }

    public String getMeasureTime() {
        return measureTime;
    }
}
