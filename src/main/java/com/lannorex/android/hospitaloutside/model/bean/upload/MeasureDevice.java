/*
 * Carries one measurement device record, linking device identity fields (code, MAC, serial number,
 * name, alias, category) to the owner fields sickId, idCardNo and username, along with orgId and
 * deptId. Fields are public and are also exposed through plain getters and setters that do no
 * checking or conversion.
 */
package com.lannorex.android.hospitaloutside.model.bean.upload;

public class MeasureDevice {

    public String deptId;
    public String deviceAlias;
    public String deviceCategory;
    public String deviceCode;
    /**
     * Stored exactly as given, with no normalising of case or separators, so two MAC strings match
     * only when both use the same format.
     */
    public String deviceMac;
    public String deviceName;
    public String deviceSn;
    /**
     * deviceSort is a String, so sorting by it is lexical: "10" comes before "9".
     */
    public String deviceSort;
    /**
     * deviceType is the only boxed Integer, so unlike the String fields a missing value arrives as
     * null, and unboxing it into an int throws NullPointerException.
     */
    public Integer deviceType;
    public String deviceUse;
    public String id;
    public String idCardNo;
    public String orgId;
    public String remark;
    public String sickId;
    public String username;

    public String getDeptId() {
        return deptId;
    }

    public String getDeviceAlias() {
        return deviceAlias;
    }

    public String getDeviceCategory() {
        return deviceCategory;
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

    public String getDeviceSort() {
        return deviceSort;
    }

    /**
     * Returns the boxed value unchanged; check it for null before comparing it with == against an
     * int or switching on it, since both of those unbox.
     */
    public Integer getDeviceType() {
        return deviceType;
    }

    public String getDeviceUse() {
        return deviceUse;
    }

    public String getId() {
        return id;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getRemark() {
        return remark;
    }

    public String getSickId() {
        return sickId;
    }

    public String getUsername() {
        return username;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public void setDeviceAlias(String deviceAlias) {
        this.deviceAlias = deviceAlias;
    }

    public void setDeviceCategory(String deviceCategory) {
        this.deviceCategory = deviceCategory;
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

    public void setDeviceSort(String deviceSort) {
        this.deviceSort = deviceSort;
    }

    public void setDeviceType(Integer deviceType) {
        this.deviceType = deviceType;
    }

    public void setDeviceUse(String deviceUse) {
        this.deviceUse = deviceUse;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSickId(String sickId) {
        this.sickId = sickId;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
