/*
 * Holds one dictionary entry describing a measurement item, with public string fields mirrored by
 * plain getters and setters, so both direct field access and bean-style mapping work. Beyond the
 * accessors, getIconId maps dictName to a drawable resource by substring matching, so the icon
 * depends on that one field alone.
 */
package com.lannorex.android.hospitaloutside.model.bean.upload;

import android.text.TextUtils;

import com.lannorex.android.hospitaloutside.R;

public class MeasureAction {

    public String createTime;
    public String createUser;
    public String dictCode;
    public String dictData;
    public String dictName;
    public String dictType;
    public String id;
    public String orgId;
    public String remark;
    /**
     * sortNo is a String like every other field, so ordering entries by it is lexical: "10" sorts
     * before "9" unless the caller parses it first.
     */
    public String sortNo;
    public String status;
    public String updateTime;
    public String updateUser;

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateUser() {
        return createUser;
    }

    public String getDictCode() {
        return dictCode;
    }

    public String getDictData() {
        return dictData;
    }

    public String getDictName() {
        return dictName;
    }

    public String getDictType() {
        return dictType;
    }

    public String getId() {
        return id;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getRemark() {
        return remark;
    }

    public String getSortNo() {
        return sortNo;
    }

    public String getStatus() {
        return status;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUpdateUser() {
        return updateUser;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public void setDictCode(String dictCode) {
        this.dictCode = dictCode;
    }

    public void setDictData(String dictData) {
        this.dictData = dictData;
    }

    public void setDictName(String dictName) {
        this.dictName = dictName;
    }

    public void setDictType(String dictType) {
        this.dictType = dictType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSortNo(String sortNo) {
        this.sortNo = sortNo;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateUser(String updateUser) {
        this.updateUser = updateUser;
    }

    /**
     * Drawable resource id of the icon matching the measurement name, or 0 if none matches.
     */
    public int getIconId() {
        // Null and the empty string both return 0, so a missing name and a blank name give the
        // same no-icon result.
        if (TextUtils.isEmpty(dictName)) {
            return 0;
        } else if (dictName.contains("体温")) {
            return R.drawable.icon_measure_temp;
        } else if (dictName.contains("心率")) {
            return R.drawable.icon_measure_heart;
        } else if (dictName.contains("血压")) {
            return R.drawable.icon_measure_pressure;
        } else if(dictName.contains("呼吸")) {
            return R.drawable.icon_measure_breath;
        } else if(dictName.contains("血氧")) {
            return R.drawable.icon_measure_oxygen;
        } else if (dictName.contains("心电图")) {
            return R.drawable.icon_measure_ecg;
        } else if (dictName.contains("血糖")) {
            return R.drawable.icon_measure_sugar;
        } else {
            // A name containing none of the seven keywords also yields 0, which Android never
            // assigns as a resource id.
            return 0;
        }
    }
}
