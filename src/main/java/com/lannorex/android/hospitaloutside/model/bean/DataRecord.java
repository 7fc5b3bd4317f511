/*
 * A mutable record of one data entry: its name, type, time and source, each a string with its own
 * getter and setter.
 */
package com.lannorex.android.hospitaloutside.model.bean;

public class DataRecord {
    public String dataName;
    public String dataType;
    /**
     * Kept as text; no parsing or format check happens here.
     */
    public String dateTime;
    public String source;

    public String getDataName() {
        return dataName;
    }

    public String getDataType() {
        return dataType;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getSource() {
        return source;
    }

    public void setDataName(String dataName) {
        this.dataName = dataName;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
