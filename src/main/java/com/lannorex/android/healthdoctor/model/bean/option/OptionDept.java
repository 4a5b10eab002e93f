/*
 * Carries one department's descriptive data, its organization link, its sort order and its sync
 * markers as public fields with plain getters and setters. No method derives or checks a value, so
 * each accessor returns exactly what was last stored, including null.
 */
package com.lannorex.android.healthdoctor.model.bean.option;

public class OptionDept {

    public String deptAlias;
    public String deptArea;
    public String deptCode;
    /**
     * deptGrade, sortNo and syncState are boxed types, so each one is null until set and must be
     * checked before it is unboxed.
     */
    public Integer deptGrade;
    public String deptName;
    public String deptProperty;
    public String deptSex;
    public String id;
    public String orgId;
    /**
     * sortNo is only stored here; the class defines no comparison, so any ordering by it has to be
     * done by the caller.
     */
    public Integer sortNo;
    public String syncId;
    /**
     * A Boolean rather than a boolean, so this field has three states: true, false, and null when
     * unset.
     */
    public Boolean syncState;

    public String getDeptAlias() {
        return deptAlias;
    }

    public String getDeptArea() {
        return deptArea;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public Integer getDeptGrade() {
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

    public Integer getSortNo() {
        return sortNo;
    }

    public String getSyncId() {
        return syncId;
    }

    public Boolean getSyncState() {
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

    public void setDeptGrade(Integer deptGrade) {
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

    public void setSortNo(Integer sortNo) {
        this.sortNo = sortNo;
    }

    public void setSyncId(String syncId) {
        this.syncId = syncId;
    }

    public void setSyncState(Boolean syncState) {
        this.syncState = syncState;
    }
}
