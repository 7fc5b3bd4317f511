/*
 * Describes one family member, with identity fields, a relation string, a visibility flag and the
 * devices attached to that member. Two getters derive values: the final character of the username,
 * and the flag with null treated as false. It is Serializable and holds DeviceInfo objects, which
 * are Serializable too.
 */
package com.lannorex.android.hospitaloutside.model.bean.manage;

import java.io.Serializable;
import java.util.List;

public class FamilyMember implements Serializable {
    public String avatar;
    public String memberId;
    public String idCardNo;
    public String username;
    /**
     * Devices attached to this member; stored and returned by reference and may be null.
     */
    public List<DeviceInfo> deviceList;
    public String relation;
    public Boolean isShow;

    public String getAvatar() {
        return avatar;
    }

    public List<DeviceInfo> getDeviceList() {
        return deviceList;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    /**
     * Returns the last character of the username, so "张三" yields "三". Null and "" both give "",
     * and the length check keeps substring from being called with a start index of -1.
     */
    public String getLastName() {
        if (username == null)
            return "";
        int length = username.length();
        if (length < 1) {
            return "";
        }
        return username.substring(length - 1, length);
    }

    public String getMemberId() {
        return memberId;
    }

    public String getRelation() {
        return relation;
    }

    /**
     * Maps a null isShow to false, so callers can unbox the result safely.
     */
    public Boolean getShow() {
        return isShow == null ? false : isShow;
    }

    public String getUsername() {
        return username;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setDeviceList(List<DeviceInfo> deviceList) {
        this.deviceList = deviceList;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public void setShow(Boolean show) {
        isShow = show;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
