/*
 * Holds one data series for display. It carries a name, a source, chart points as MPAndroidChart
 * Entry objects, an id and a count, a frequency value with its unit, and an integer min/max range.
 * The fields are not tied together in any way. For example, nothing makes exNum match the size of
 * entries or keeps rangeValueMin at or below rangeValueMax.
 */
package com.lannorex.android.hospitaloutside.model.bean;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

public class DataDetail {

    public String dataName;

    public String dataSource;

    /**
     * The getter returns and the setter stores this list reference directly, so a caller who
     * changes the list also changes this object's data.
     */
    public List<Entry> entries;

    public String exId;

    public int exNum;

    public String frequencyUnit;

    public int frequencyValue;

    /**
     * Both range bounds are plain ints that default to 0 when never set, so an unset range reads
     * as 0 to 0.
     */
    public int rangeValueMax;

    public int rangeValueMin;

    public String getDataName() {
        return dataName;
    }

    public String getDataSource() {
        return dataSource;
    }

    public List<Entry> getEntries() {
        return entries;
    }

    public String getExId() {
        return exId;
    }

    public int getExNum() {
        return exNum;
    }

    public String getFrequencyUnit() {
        return frequencyUnit;
    }

    public int getFrequencyValue() {
        return frequencyValue;
    }

    public int getRangeValueMax() {
        return rangeValueMax;
    }

    public int getRangeValueMin() {
        return rangeValueMin;
    }

    public void setDataName(String dataName) {
        this.dataName = dataName;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    public void setEntries(List<Entry> entries) {
        this.entries = entries;
    }

    public void setExId(String exId) {
        this.exId = exId;
    }

    public void setExNum(int exNum) {
        this.exNum = exNum;
    }

    public void setFrequencyUnit(String frequencyUnit) {
        this.frequencyUnit = frequencyUnit;
    }

    public void setFrequencyValue(int frequencyValue) {
        this.frequencyValue = frequencyValue;
    }

    public void setRangeValueMax(int rangeValueMax) {
        this.rangeValueMax = rangeValueMax;
    }

    public void setRangeValueMin(int rangeValueMin) {
        this.rangeValueMin = rangeValueMin;
    }
}
