/*
 * Holds one appointment of a member as plain public fields, with getters that return them
 * unchanged and three helpers that turn sex, age and name into display text.
 */
package com.lannorex.android.hospitaloutside.model.bean.sick;

import android.text.TextUtils;

public class ApptRecord {
    public String appointId;
    public String sickName;
    public String avatar;
    public String address;
    public String telPhone;
    public String deptName;
    public String content;
    public String applyTime;
    public String executeTime;
    public String source;
    public int status;
    /**
     * age and sex are boxed, so a missing value stays null, and each text helper checks for null
     * before unboxing.
     */
    public Integer age;
    public Integer sex;

    public String getAppointId() {
        return appointId;
    }

    public String getSickName() {
        return sickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getAddress() {
        return address;
    }

    public String getTelPhone() {
        return telPhone;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getContent() {
        return content;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public String getExecuteTime() {
        return executeTime;
    }

    public String getSource() {
        return source;
    }

    public int getStatus() {
        return status;
    }

    /**
     * 1 maps to 男 and 2 to 女, anything else to 未知 (as UserInfo).
     */
    public String getSexText() {
        // Checked first because comparing a null Integer with 1 would unbox it and throw
        // NullPointerException.
        if (sex == null) return "未知";
        return sex == 1 ? "男" : sex == 2 ? "女" : "未知";
    }

    public String getAgeText() {
        // An age of 35 gives "35岁". A null age gives an empty string rather than "null岁".
        return age == null ? "" : age + "岁";
    }

    /**
     * Last character of the name, shown in place of a missing avatar.
     */
    public String getLastName() {
        // A null or empty name returns "" here, because substring(length - 1) would throw on an
        // empty string.
        if (TextUtils.isEmpty(sickName)) return "";
        // For a three-character name this is substring(2), the single last character.
        return sickName.substring(sickName.length() - 1);
    }
}
