/*
 * Holds one appointment's detail record as public fields, with a plain getter and setter for each.
 * getAssistStatus is the only accessor that changes what it returns: it reads a missing
 * assistStatus as 0. Every other getter hands back its field unchanged, null included. Time values
 * such as applyTime, createTime, executeTime and updateTime are kept as strings, so any parsing or
 * formatting happens in the code that reads them.
 */
package com.lannorex.android.healthdoctor.model.bean.service;

public class ApptInfo {

    public String applyTime;
    /**
     * Stored independently of applyTime, and nothing here derives one from the other, so setting
     * one leaves the other unchanged.
     */
    public String applyTimeStr;
    public String assistRemark;
    /**
     * May be null when never set; getAssistStatus substitutes 0, but direct access to this public
     * field does not.
     */
    public Integer assistStatus;
    public String attachId;
    public String content;
    public String createTime;
    public String createUser;
    public String deptId;
    public String deptName;
    public String doctorId;
    public String doctorName;
    public String executeTime;
    /**
     * Kept apart from url, and neither is computed from the other in this class.
     */
    public String executeUrl;
    public String executeUser;
    public String id;
    public String orgId;
    public String orgName;
    public String remark;
    public String sickId;
    public String source;
    /**
     * Unlike assistStatus, this has no default, so getStatus can return null, and unboxing the
     * result into an int needs a null check first.
     */
    public Integer status;
    public String updateTime;
    public String url;

    public String getApplyTime() {
        return applyTime;
    }

    public String getApplyTimeStr() {
        return applyTimeStr;
    }

    public String getAssistRemark() {
        return this.assistRemark;
    }

    public Integer getAssistStatus() {
        // Null becomes 0 so callers can compare or switch on the result without a null check.
        // Through this getter, an explicit 0 and an absent value therefore look the same.
        return assistStatus == null ? 0 : assistStatus;
    }

    public String getAttachId() {
        return this.attachId;
    }

    public String getContent() {
        return this.content;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public String getCreateUser() {
        return this.createUser;
    }

    public String getDeptId() {
        return this.deptId;
    }

    public String getDeptName() {
        return this.deptName;
    }

    public String getDoctorId() {
        return this.doctorId;
    }

    public String getDoctorName() {
        return this.doctorName;
    }

    public String getExecuteTime() {
        // Returns the string as stored, with no formatting, and null when unset.
        return executeTime;
    }

    public String getExecuteUrl() {
        return this.executeUrl;
    }

    public String getExecuteUser() {
        return this.executeUser;
    }

    public String getId() {
        return this.id;
    }

    public String getOrgId() {
        return this.orgId;
    }

    public String getOrgName() {
        return this.orgName;
    }

    public String getRemark() {
        return this.remark;
    }

    public String getSickId() {
        return this.sickId;
    }

    public String getSource() {
        return this.source;
    }

    public Integer getStatus() {
        // Returns null when unset, in contrast to getAssistStatus.
        return this.status;
    }

    public String getUpdateTime() {
        return this.updateTime;
    }

    public String getUrl() {
        return this.url;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public void setApplyTimeStr(String applyTimeStr) {
        this.applyTimeStr = applyTimeStr;
    }

    public void setAssistRemark(String assistRemark) {
        this.assistRemark = assistRemark;
    }

    public void setAssistStatus(Integer assistStatus) {
        this.assistStatus = assistStatus;
    }

    public void setAttachId(String attachId) {
        this.attachId = attachId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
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

    public void setExecuteTime(String executeTime) {
        this.executeTime = executeTime;
    }

    public void setExecuteUrl(String executeUrl) {
        this.executeUrl = executeUrl;
    }

    public void setExecuteUser(String executeUser) {
        this.executeUser = executeUser;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSickId(String sickId) {
        this.sickId = sickId;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
