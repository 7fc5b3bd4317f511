/*
 * Holds details of an app release: note text, app type, download URL, a force flag, a version code
 * and a version name. The force flag getter turns a missing value into 0, while the other getters
 * return the stored values unchanged.
 */
package com.lannorex.android.hospitaloutside.model.bean;

public class VersionBean {

    public String appNote;

    public String appType;

    public String appUrl;

    public Integer isForce;

    /**
     * getVersionCode returns this Integer as stored, so it is null when unset. Unboxing it to an
     * int in that case throws NullPointerException.
     */
    public Integer versionCode;

    public String versionName;

    public String getAppNote() {
        return appNote;
    }

    public String getAppType() {
        return appType;
    }

    public String getAppUrl() {
        return appUrl;
    }

    /**
     * A null isForce reads as 0, so the result can be compared as a number even when the field was
     * never set.
     */
    public Integer getIsForce() {
        return isForce == null ? 0 : isForce;
    }

    public Integer getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setAppNote(String appNote) {
        this.appNote = appNote;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public void setIsForce(Integer isForce) {
        this.isForce = isForce;
    }

    public void setVersionCode(Integer versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
