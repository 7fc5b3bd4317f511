/*
 * Models one monitored person. It holds profile fields (age, avatar, child flag, relation, sex,
 * tag, username, ids) and nested objects for the mattress, the alarm state and the vital signs.
 * The derived getters turn the raw data into display text. Age gets a suffix, breath and heart
 * become numbers or "--", the label color is looked up from the tag name, the initial is the last
 * character of the username, and status color, status text and update time come from sickSigns.
 * When sickSigns or a needed value is absent, each of these getters falls back to "--", "" or a
 * default color resource, so a view can bind to them without its own null checks.
 */
package com.lannorex.android.hospitaloutside.model.bean.home;

import android.text.TextUtils;

import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.model.bean.sick.SickAlarm;
import com.lannorex.android.hospitaloutside.model.bean.sick.SickSigns;

import com.lannorex.android.hospitaloutside.util.DateFormatUtils;
import app.hospital.client.base.util.LabelColors;

/**
 * 监护对象
 */
public class VitalSigns {

    public Integer age;          // 年龄
    public String avatar;        // 头像
    public Boolean isChild;      // 是否儿童
    /**
     * None of the derived getters here read this field; it is only stored and returned.
     */
    public VSMattress mattress;  // 床垫
    public String memberId;      // 用户ID
    public Integer month;        // 月龄
    public String orgId;         // 机构ID
    public String relation;      // 关系
    public String sex;           // 性别
    public SickAlarm sickAlarm;  // 患者报警状态
    /**
     * The single source for every derived sign getter: breath, heart, status color, status text
     * and update time.
     */
    public SickSigns sickSigns;  // 患者体征
    public String tagName;       // 标签名称
    public String username;      // 名

    public Integer getAge() {
        return age;
    }

    /**
     * A null age gives ""; otherwise the suffix is appended, so 5 becomes "5岁".
     */
    public String getAgeText() {
        if (age == null) return "";
        return age + "岁";
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * Returns "--" when there are no signs, when the status is 3 or 6, or when the value is 0 or
     * negative. Otherwise it returns the number as text: status 1 with breath 18 gives "18", and
     * breath 0 gives "--".
     */
    public String getBreath() {
        if (sickSigns == null) return "--";
        int state = sickSigns.getStatus();
        if (state == 3 || state == 6) return "--";
        int value = sickSigns.getBreathValue();
        if (value <= 0) return "--";
        return String.valueOf(value);
    }

    /**
     * Treats a null flag as false but still returns a boxed Boolean.
     */
    public Boolean getChild() {
        return isChild == null ? false : isChild;
    }

    /**
     * Applies the same checks as getBreath and also shows 65436 as "--". For example, status 1
     * with heart 72 gives "72", status 1 with 65436 gives "--", and status 6 gives "--" whatever
     * the value.
     */
    public String getHeart() {
        if (sickSigns == null) return "--";
        int state = sickSigns.getStatus();
        if (state == 3 || state == 6) return "--";
        int value = sickSigns.getHeartValue();
        if (value <= 0) return "--";
        if (value == 65436) return "--";
        return String.valueOf(value);
    }

    /**
     * The color comes from LabelColors based on tagName alone.
     */
    public int getLabelColor() {
        return LabelColors.getColor(tagName);
    }

    /**
     * Returns the final character of the username, or "" when the name is null or empty. For
     * example, "张三" gives "三". substring takes one UTF-16 code unit, not one full code point.
     */
    public String getLastName() {
        if (username == null) return "";
        int length = username.length();
        if (length < 1) return "";
        return username.substring(length - 1, length);
    }

    public VSMattress getMattress() {
        return mattress;
    }

    public String getMemberId() {
        return memberId;
    }

    public Integer getMonth() {
        return month;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getRelation() {
        return relation;
    }

    /**
     * Turns a null sex into "" so that callers can compare strings directly.
     */
    public String getSex() {
        return sex == null ? "" : sex;
    }

    public SickAlarm getSickAlarm() {
        return sickAlarm;
    }

    public SickSigns getSickSigns() {
        return sickSigns;
    }

    /**
     * Returns the resource id R.color.color_dark_main2 when there are no signs. Otherwise the
     * color is whatever SickSigns reports.
     */
    public int getStatusColor() {
        if (sickSigns == null) return R.color.color_dark_main2;
        return sickSigns.mGetStatusColor();
    }

    /**
     * Shows "--" when there are no signs; otherwise the text comes from SickSigns.
     */
    public String getStatusText() {
        if (sickSigns == null) return "--";
        return sickSigns.getStatusText();
    }

    public String getTagName() {
        return tagName;
    }

    /**
     * Returns "--" when there are no signs or when the occurrence time is null or empty, which
     * TextUtils.isEmpty covers. Otherwise the time string is parsed and formatted again with
     * DateFormatUtils format selector 6.
     */
    public String getUpdateTime() {
        if (sickSigns == null) return "--";
        if (TextUtils.isEmpty(sickSigns.getOccurTime())) return "--";
        return DateFormatUtils.formatDate(DateFormatUtils.parseDate(sickSigns.getOccurTime()), 6);
    }

    public String getUsername() {
        return username;
    }

    /**
     * This setter and those below store the value as given, null included. The display getters
     * above apply the defaults only when they are read.
     */
    public void setAge(Integer age) {
        this.age = age;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setChild(Boolean child) {
        isChild = child;
    }

    public void setMattress(VSMattress mattress) {
        this.mattress = mattress;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setMonth(Integer month) {
        this.month = month;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSickAlarm(SickAlarm sickAlarm) {
        this.sickAlarm = sickAlarm;
    }

    public void setSickSigns(SickSigns sickSigns) {
        this.sickSigns = sickSigns;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
