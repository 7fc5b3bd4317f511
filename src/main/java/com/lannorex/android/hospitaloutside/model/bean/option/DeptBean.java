/*
 * Holds one department record, with its name, code, alias, parent, grade and organisation id, plus
 * sync id, sync state and sort number. Every field is a public string. Each getter returns its
 * field unchanged and each setter stores its argument unchanged, so any field never set reads as
 * null.
 */
package com.lannorex.android.hospitaloutside.model.bean.option;

public class DeptBean {
    public String id;
    public String deptName;
    public String deptCode;
    public String deptAlias;
    /**
     * Unlike AreaBean.parentId, this is a string and its getter has no default, so a missing
     * parent reads as null rather than 0.
     */
    public String parentId;
    public String deptGrade;
    public String deptSex;
    public String orgId;
    public String deptProperty;
    /**
     * Sync id and sync state below are opaque strings that this class never reads or interprets.
     */
    public String syncId;
    public String deptArea;
    public String syncState;
    /**
     * Held as text, so comparing two values as strings orders "10" before "9"; numeric order needs
     * an explicit parse.
     */
    public String sortNo;

    public String getDeptAlias() {
        return deptAlias;
    }

    public String getDeptArea() {
        return deptArea;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public String getDeptGrade() {
        return deptGrade;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getDeptProperty() {
        return deptProperty;
    }

    public String getDeptSex() {
        return deptSex;
    }

    public String getId() {
        return id;
    }

    public String getOrgId() {
        return orgId;
    }

    /**
     * Returns the raw parent id, which is null when none was set; callers must check before
     * comparing.
     */
    public String getParentId() {
        return parentId;
    }

    /**
     * Returns the text as stored, with no parsing into a number.
     */
    public String getSortNo() {
        return sortNo;
    }

    public String getSyncId() {
        return syncId;
    }

    public String getSyncState() {
        return syncState;
    }

    public void setDeptAlias(String deptAlias) {
        this.deptAlias = deptAlias;
    }

    public void setDeptArea(String deptArea) {
        this.deptArea = deptArea;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public void setDeptGrade(String deptGrade) {
        this.deptGrade = deptGrade;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setDeptProperty(String deptProperty) {
        this.deptProperty = deptProperty;
    }

    public void setDeptSex(String deptSex) {
        this.deptSex = deptSex;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    /**
     * Stores the parent id as given; nothing here checks that it points to an existing department.
     */
    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setSortNo(String sortNo) {
        this.sortNo = sortNo;
    }

    public void setSyncId(String syncId) {
        this.syncId = syncId;
    }

    /**
     * Stores the sync state string unchanged, without checking it against any set of values.
     */
    public void setSyncState(String syncState) {
        this.syncState = syncState;
    }
}
