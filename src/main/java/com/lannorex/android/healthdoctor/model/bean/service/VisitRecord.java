/*
 * Holds one visit record as public fields with getters and setters. getImages splits the
 * comma-separated url string into an array. The helpful, status and visitType getters read missing
 * values as 0, and all other getters return their fields unchanged, null included. url is stored
 * as a single string, and getImages splits it again on every call, returning a new array each
 * time.
 */
package com.lannorex.android.healthdoctor.model.bean.service;

import android.text.TextUtils;

public class VisitRecord {

    public String content;
    public String createTime;
    public String createUser;
    public String diseaseConfigId;
    public String evaluation;
    public Integer helpful;
    public String id;
    public String orgId;
    public String profession;
    public String remark;
    public String satisfaction;
    public String serviceAttitude;
    public String sickId;
    public String sickName;
    public Integer status;
    public String tagName;
    public String updateTime;
    /**
     * Comma-separated text read by getImages; getUrl returns it unsplit.
     */
    public String url;
    public String userId;
    public String userName;
    public String userType;
    public Integer visitType;
    // 图片
    public String[] getImages() {
        // TextUtils.isEmpty covers both null and "", and both give null rather than an empty
        // array, so callers must null-check the result before iterating.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // String.split treats "," as a regex and drops trailing empty pieces. So "a,b" and "a,b,"
        // both give [a, b], while "a,,b" keeps an empty middle element and ",a" keeps a leading
        // empty one. Spaces around the commas are kept.
        return url.split(",");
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

    public String getDiseaseConfigId() {
        return this.diseaseConfigId;
    }

    public String getEvaluation() {
        return this.evaluation;
    }

    public Integer getHelpful() {
        // Null becomes 0, like status and visitType, so the result can be unboxed without a check.
        return this.helpful == null ? 0 : this.helpful;
    }

    public String getId() {
        return this.id;
    }

    public String getOrgId() {
        return this.orgId;
    }

    public String getProfession() {
        return this.profession;
    }

    public String getRemark() {
        return this.remark;
    }

    public String getSatisfaction() {
        return this.satisfaction;
    }

    public String getServiceAttitude() {
        return this.serviceAttitude;
    }

    public String getSickId() {
        return this.sickId;
    }

    public String getSickName() {
        return this.sickName;
    }

    public Integer getStatus() {
        // Returns 0 for null, but direct reads of the public field still see null.
        return this.status == null ? 0 : status;
    }

    public String getTagName() {
        return this.tagName;
    }

    public String getUpdateTime() {
        return this.updateTime;
    }

    public String getUrl() {
        return this.url;
    }

    public String getUserId() {
        return this.userId;
    }

    public String getUserName() {
        return this.userName;
    }

    public String getUserType() {
        return this.userType;
    }

    public Integer getVisitType() {
        // Same default of 0 for null, so an unset visitType and an explicit 0 are
        // indistinguishable here.
        return this.visitType == null ? 0 : visitType;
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

    public void setDiseaseConfigId(String diseaseConfigId) {
        this.diseaseConfigId = diseaseConfigId;
    }

    public void setEvaluation(String evaluation) {
        this.evaluation = evaluation;
    }

    public void setHelpful(Integer helpful) {
        this.helpful = helpful;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSatisfaction(String satisfaction) {
        this.satisfaction = satisfaction;
    }

    public void setServiceAttitude(String serviceAttitude) {
        this.serviceAttitude = serviceAttitude;
    }

    public void setSickId(String sickId) {
        this.sickId = sickId;
    }

    public void setSickName(String sickName) {
        this.sickName = sickName;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setVisitType(Integer visitType) {
        this.visitType = visitType;
    }

}
