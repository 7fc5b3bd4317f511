/*
 * Holds one system message as public fields: its title, content, module and type, the ids of the
 * people and units involved, a status code and several time stamps. Every time value is a string
 * and no method parses it. Setters and getters are plain copies with no defaults, so any field
 * that was never set reads as null. One constructor fills in only the title, creation time and
 * content.
 */
package com.lannorex.android.hospitaloutside.model.bean.news;

public class NewsSystem {

    /**
     * Time stamp kept as text; nothing in this class parses or compares it.
     */
    public String createTime;
    public String createUser;
    public String delayTime;
    public String deptId;
    public String id;
    public String idCardNo;
    public String messageContent;
    public String messageModule;
    public String messageTitle;
    public String messageType;
    public String orgId;
    public String readTime;
    public String remark;
    public String sendTime;
    public String sickId;
    /**
     * Nullable Integer; reading it into an int without a null check throws when it was never set.
     */
    public Integer status;
    public String updateTime;
    public String updateUser;
    public String userId;

    /**
     * Declaring the three-argument constructor removes the implicit default one, so this empty
     * constructor keeps a no-argument way to build an instance.
     */
    public NewsSystem() {
    }

    /**
     * Sets only the title, creation time and content; every other field, status included, stays
     * null.
     */
    public NewsSystem(String messageTitle, String createTime, String messageContent) {
        this.messageTitle = messageTitle;
        this.createTime = createTime;
        this.messageContent = messageContent;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateUser() {
        return createUser;
    }

    public String getDelayTime() {
        return delayTime;
    }

    public String getDeptId() {
        return deptId;
    }

    public String getId() {
        return id;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public String getMessageModule() {
        return messageModule;
    }

    public String getMessageTitle() {
        return messageTitle;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getReadTime() {
        return readTime;
    }

    public String getRemark() {
        return remark;
    }

    public String getSendTime() {
        return sendTime;
    }

    public String getSickId() {
        return sickId;
    }

    /**
     * Returns the wrapper as stored, so it may be null, unlike the defaulting getters in the other
     * beans.
     */
    public Integer getStatus() {
        return status;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUpdateUser() {
        return updateUser;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Stores the string unchanged, with no check on its format.
     */
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public void setDelayTime(String delayTime) {
        this.delayTime = delayTime;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public void setMessageModule(String messageModule) {
        this.messageModule = messageModule;
    }

    public void setMessageTitle(String messageTitle) {
        this.messageTitle = messageTitle;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setReadTime(String readTime) {
        this.readTime = readTime;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    /**
     * Stores the id unchanged; nothing here checks that it matches idCardNo or userId.
     */
    public void setSickId(String sickId) {
        this.sickId = sickId;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateUser(String updateUser) {
        this.updateUser = updateUser;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
