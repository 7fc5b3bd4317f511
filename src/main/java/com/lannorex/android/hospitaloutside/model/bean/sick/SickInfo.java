/*
 * Holds the member profile shown with the vital-sign detail: name, contacts, age, organisation,
 * diseases, avatar, tag, and the manager's and doctor's names. getSexText is the only getter that
 * computes anything, and each other getter returns its field unchanged.
 */
package com.lannorex.android.hospitaloutside.model.bean.sick;

/**
 * Member card of the vital-sign detail (sickDto). diseaseName is comma-separated.
 */
public class SickInfo {
    public String sickName;
    public String address;
    public String contactNo;
    public String phone;
    /**
     * A String here, unlike the Integer age in ApptRecord, so it is shown as received with no unit
     * added.
     */
    public String age;
    public String orgId;
    public String diseaseName;
    public String avatar;
    public String tagName;
    public String userName;
    public String doctorName;
    /**
     * Boxed so a missing sex is null, which getSexText maps to 未知.
     */
    public Integer sex;

    public String getSickName() {
        return sickName;
    }

    public String getAddress() {
        return address;
    }

    public String getContactNo() {
        return contactNo;
    }

    public String getPhone() {
        return phone;
    }

    public String getAge() {
        return age;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getDiseaseName() {
        return diseaseName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getTagName() {
        return tagName;
    }

    public String getUserName() {
        return userName;
    }

    public String getDoctorName() {
        return doctorName;
    }

    /**
     * 1 maps to 男 and 2 to 女, anything else to 未知 (as UserInfo).
     */
    public String getSexText() {
        // Null is tested before the comparisons so the Integer is never unboxed while null.
        if (sex == null) return "未知";
        return sex == 1 ? "男" : sex == 2 ? "女" : "未知";
    }
}
