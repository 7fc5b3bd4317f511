/*
 * Carries one device's identifiers, its type and alias, and the person it is linked to, as public
 * strings with plain accessors. No getter or setter changes a value. Implementing Serializable
 * lets instances travel through Java serialization, for example as a list inside FamilyMember.
 */
package com.lannorex.android.hospitaloutside.model.bean.manage;

import java.io.Serializable;

/**
 * 设备的实体
 **/
public class DeviceInfo implements Serializable {
    /**
     * Record id, kept apart from the device's own code, MAC and serial number; nothing here checks
     * their format or ties them to one another.
     */
    public String id;
    public String deviceMac;
    public String deviceCode;
    public String deviceSn;
    public String deviceName;
    public String deviceType;
    /**
     * Link to the person the device belongs to, held as text like every other field here.
     */
    public String sickId;
    public String username;
    public String relation;
    public String deviceAlias;

    public String getDeviceAlias() {
        return deviceAlias;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getId() {
        return id;
    }

    public String getRelation() {
        return relation;
    }

    public String getSickId() {
        return sickId;
    }

    public String getUsername() {
        return username;
    }

    /**
     * Stores the alias as given, with no trimming or empty check.
     */
    public void setDeviceAlias(String deviceAlias) {
        this.deviceAlias = deviceAlias;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public void setSickId(String sickId) {
        this.sickId = sickId;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
