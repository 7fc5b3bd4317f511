/*
 * Holds the time, doctor id and name, and question of one past consultation, read through getters.
 */
package com.lannorex.android.hospitaloutside.model.bean.sick;

/**
 * Past consultation.
 */
public class AdvRecord {
    /**
     * Kept as the text received, with no parsing.
     */
    public String createTime;
    public String doctorId;
    public String doctorName;
    public String question;

    public String getCreateTime() {
        return createTime;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getQuestion() {
        return question;
    }
}
