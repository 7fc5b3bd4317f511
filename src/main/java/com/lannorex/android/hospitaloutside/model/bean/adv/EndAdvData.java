/*
 * Carries the data for ending a consultation: an end message, the member and sick-person ids, and
 * the id and name of the target. It is a plain holder whose public fields and accessors share the
 * same slots. Nothing is checked, and every field is null until set.
 */
package com.lannorex.android.hospitaloutside.model.bean.adv;

public class EndAdvData {
    public String endMsg;
    public String memberId;
    public String sickId;
    public String targetId;
    public String targetName;

    public String getEndMsg() {
        return endMsg;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getSickId() {
        return sickId;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getTargetName() {
        return targetName;
    }

    public void setEndMsg(String endMsg) {
        this.endMsg = endMsg;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setSickId(String sickId) {
        this.sickId = sickId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }
}
