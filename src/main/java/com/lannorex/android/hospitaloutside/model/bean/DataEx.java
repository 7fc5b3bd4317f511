/*
 * Holds one timed data entry with a date-time string, a frequency value with its unit, a
 * duration-like keepTime, and an integer min/max range. Every value is stored exactly as set, with
 * no conversion.
 */
package com.lannorex.android.hospitaloutside.model.bean;

public class DataEx {

    public String dateTime;

    public String frequencyUnit;

    public int frequencyValue;

    /**
     * keepTime is the only long field here. Its unit is not fixed by this class, and an unset
     * value reads as 0.
     */
    public long keepTime;

    public int rangeValueMax;

    public int rangeValueMin;

    public String getDateTime() {
        return dateTime;
    }

    public String getFrequencyUnit() {
        return frequencyUnit;
    }

    public int getFrequencyValue() {
        return frequencyValue;
    }

    public long getKeepTime() {
        return keepTime;
    }

    public int getRangeValueMax() {
        return rangeValueMax;
    }

    public int getRangeValueMin() {
        return rangeValueMin;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setFrequencyUnit(String frequencyUnit) {
        this.frequencyUnit = frequencyUnit;
    }

    public void setFrequencyValue(int frequencyValue) {
        this.frequencyValue = frequencyValue;
    }

    public void setKeepTime(long keepTime) {
        this.keepTime = keepTime;
    }

    public void setRangeValueMax(int rangeValueMax) {
        this.rangeValueMax = rangeValueMax;
    }

    public void setRangeValueMin(int rangeValueMin) {
        this.rangeValueMin = rangeValueMin;
    }
}
