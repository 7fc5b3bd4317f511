package com.lannorex.android.hospitaloutside.model.bean.sick;

/**
 * Health label with the levels set by the member, doctor and manager.
 */
public class EditLabel {
    // sent back with the edited levels (path 65) so the server knows which member's label it is
    public String id;
    public String diseaseId;
    public String diseaseName;
    public String labelType;
    public Integer level;
    public Integer sickLevel;
    public Integer doctorLevel;
    public Integer managerLevel;

    public String getDiseaseId() {
        return diseaseId;
    }

    public String getDiseaseName() {
        return diseaseName;
    }

    public String getLabelType() {
        return labelType;
    }

    public Integer getLevel() {
        return level;
    }

    public Integer getSickLevel() {
        return sickLevel;
    }

    public Integer getDoctorLevel() {
        return doctorLevel;
    }

    public Integer getManagerLevel() {
        return managerLevel;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public void setSickLevel(Integer sickLevel) {
        this.sickLevel = sickLevel;
    }
}
