/*
 * Holds an appointment's organisation, department, doctor, content and remark, plus the executing
 * person's and the manager's names and phone numbers, all as strings read through getters.
 */
package com.lannorex.android.hospitaloutside.model.bean.sick;

/**
 * Appointment detail; url and executeUrl hold image urls.
 */
public class ApptInfo {
    public String orgName;
    public String deptName;
    public String doctorName;
    public String content;
    public String remark;
    /**
     * This image address belongs to the appointment itself; executeUrl is stored separately below.
     */
    public String url;
    public String executeName;
    public String executePhone;
    public String executeUrl;
    /**
     * The manager contact is separate from the executing person; the two are never merged or
     * checked against each other.
     */
    public String managerName;
    public String managerPhone;

    public String getOrgName() {
        return orgName;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getContent() {
        return content;
    }

    public String getRemark() {
        return remark;
    }

    public String getUrl() {
        return url;
    }

    public String getExecuteName() {
        return executeName;
    }

    public String getExecutePhone() {
        return executePhone;
    }

    public String getExecuteUrl() {
        return executeUrl;
    }

    public String getManagerName() {
        return managerName;
    }

    public String getManagerPhone() {
        return managerPhone;
    }
}
