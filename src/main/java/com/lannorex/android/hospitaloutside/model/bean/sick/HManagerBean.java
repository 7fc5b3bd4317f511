/*
 * Groups the contact details of a member's manager and doctor with the manager's organisation and
 * a message count. Every getter returns its field unchanged, and none of them combines or checks
 * values.
 */
package com.lannorex.android.hospitaloutside.model.bean.sick;

/**
 * Health manager (user*) and doctor (doctor*) of a member.
 */
public class HManagerBean {
    public String userName;
    public String userAvatar;
    public String mobile;
    /**
     * The three org fields and tagName have no doctor counterpart except doctorOrgName, which
     * holds the doctor's organisation name.
     */
    public String tagName;
    public String orgId;
    public String orgName;
    public String doctorName;
    public String doctorAvatar;
    public String doctorMobile;
    public String doctorOrgName;
    /**
     * A primitive count that reads 0 when not set, so a missing count looks the same as no
     * messages.
     */
    public int msgCount;

    public String getUserName() {
        return userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getMobile() {
        return mobile;
    }

    public String getTagName() {
        return tagName;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getDoctorAvatar() {
        return doctorAvatar;
    }

    public String getDoctorMobile() {
        return doctorMobile;
    }

    public String getDoctorOrgName() {
        return doctorOrgName;
    }

    public int getMsgCount() {
        return msgCount;
    }
}
