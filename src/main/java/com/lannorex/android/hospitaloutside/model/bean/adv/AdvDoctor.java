/*
 * Holds one online-consultation record that links a sick person to a doctor, a health manager and
 * a talker, along with the organisation, department, work title, phone, question and creation
 * time. Every field is public and also has a getter and setter, so direct field access and
 * accessor calls read and write the same values. Nothing is validated or converted. The strings
 * stay null until set, and the one boolean, isUnManager, starts as false.
 */
package com.lannorex.android.hospitaloutside.model.bean.adv;

/**
 * 在线咨询医护人员实体
 */
public class AdvDoctor {
    public String createTime;
    public String deptId;
    public String deptName;
    public String doctorId;
    public String doctorName;
    public String healthManagerId;
    public String healthManagerName;
    public String orgId;
    public String orgName;
    public String phone;
    public String question;
    public String sickId;
    public String sickName;
    public String talkerId;
    public String talkerName;
    public String workTitle;
    /**
     * The accessors are isUnManager() and setUnManager(), which is the bean pattern for a property
     * called unManager, while the field itself is named isUnManager. A serializer that reads
     * fields and one that reads accessors can therefore use different key names for this value.
     */
    public boolean isUnManager;

    /**
     * This constructor is written out because declaring the one-argument constructor removes
     * Java's implicit no-argument one. It leaves every string null and the flag false.
     */
    public AdvDoctor() {

    }

    /**
     * Sets only the flag, so every string field is still null until a setter or a direct field
     * write fills it.
     */
    public AdvDoctor(boolean isUnManager) {
        this.isUnManager = isUnManager;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDeptId() {
        return deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getHealthManagerId() {
        return healthManagerId;
    }

    public String getHealthManagerName() {
        return healthManagerName;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getPhone() {
        return phone;
    }

    public String getQuestion() {
        return question;
    }

    public String getSickId() {
        return sickId;
    }

    public String getSickName() {
        return sickName;
    }

    public String getTalkerId() {
        return talkerId;
    }

    public String getTalkerName() {
        return talkerName;
    }

    public String getWorkTitle() {
        return workTitle;
    }

    public boolean isUnManager() {
        return isUnManager;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public void setHealthManagerId(String healthManagerId) {
        this.healthManagerId = healthManagerId;
    }

    public void setHealthManagerName(String healthManagerName) {
        this.healthManagerName = healthManagerName;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setSickId(String sickId) {
        this.sickId = sickId;
    }

    public void setSickName(String sickName) {
        this.sickName = sickName;
    }

    public void setTalkerId(String talkerId) {
        this.talkerId = talkerId;
    }

    public void setTalkerName(String talkerName) {
        this.talkerName = talkerName;
    }

    /**
     * The setter name drops the "is" prefix that the field carries, and it assigns without "this."
     * because the parameter name does not hide the field.
     */
    public void setUnManager(boolean unManager) {
        isUnManager = unManager;
    }

    public void setWorkTitle(String workTitle) {
        this.workTitle = workTitle;
    }
}
