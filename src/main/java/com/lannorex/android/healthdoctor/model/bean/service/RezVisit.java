/*
 * Holds one visit entry as public fields with getters and setters. It adds display helpers for the
 * last character of sickName, a sex label, and an int from HealthMapper for tagName. getRemainDays
 * reads a missing remainDays as 0, while age, sex and the string fields come back unchanged, null
 * included. Unlike OnSiteBean, it has no age-text helper, so callers format age themselves.
 */
package com.lannorex.android.healthdoctor.model.bean.service;

import app.health.mapping.HealthMapper;

public class RezVisit {

    public String address;
    public Integer age;
    public String birthday;
    public String diseaseConfigId;
    public String diseaseName;
    public String groupId;
    public String id;
    public String managerSickId;
    public String nextVisitTime;
    public String note;
    public String phone;
    /**
     * Nullable in the field itself; only getRemainDays turns null into 0, so a missing value and 0
     * look the same through the getter.
     */
    public Integer remainDays;
    public Integer sex;
    public String sickId;
    public String sickName;
    public String tagName;//标签名称
    public String userId;

    public String getLastName() {
        if (sickName == null) {
            return "";
        }
        int len = sickName.length();
        // Returns "" for an empty name, since substring(-1, 0) would throw; a name "AB" gives "B".
        if (len < 1) {
            return "";
        }
        return sickName.substring(len - 1, len);
    }

    public int getLabelColor() {
        // tagName goes to HealthMapper unchanged, null included, and the returned int is passed
        // straight through.
        return HealthMapper.colorResourceForLabel(tagName);
    }

    public String getSexText() {
        // The null test must come first because sex == 1 unboxes the Integer. After it, 1 and 2
        // map to "男" and "女", and 0 or any other code maps to "未知".
        if (sex == null) {
            return "未知";
        }
        if (sex == 1) {
            return "男";
        } else if (sex == 2) {
            return "女";
        }
        return "未知";
    }

    public String getAddress() {
        return this.address;
    }

    public Integer getAge() {
        return this.age;
    }

    public String getBirthday() {
        return this.birthday;
    }

    public String getDiseaseConfigId() {
        return this.diseaseConfigId;
    }

    public String getDiseaseName() {
        return this.diseaseName;
    }

    public String getGroupId() {
        return this.groupId;
    }

    public String getId() {
        return this.id;
    }

    public String getManagerSickId() {
        return this.managerSickId;
    }

    public String getNextVisitTime() {
        return this.nextVisitTime;
    }

    public String getNote() {
        return this.note;
    }

    public String getPhone() {
        return this.phone;
    }

    public Integer getRemainDays() {
        // Only null is replaced, so a stored negative or zero value passes through unchanged.
        return this.remainDays == null ? 0 : remainDays;
    }

    public Integer getSex() {
        return this.sex;
    }

    public String getSickId() {
        return this.sickId;
    }

    public String getSickName() {
        return this.sickName;
    }

    public String getTagName() {
        return this.tagName;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setDiseaseConfigId(String diseaseConfigId) {
        this.diseaseConfigId = diseaseConfigId;
    }

    public void setDiseaseName(String diseaseName) {
        this.diseaseName = diseaseName;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setManagerSickId(String managerSickId) {
        this.managerSickId = managerSickId;
    }

    public void setNextVisitTime(String nextVisitTime) {
        this.nextVisitTime = nextVisitTime;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRemainDays(Integer remainDays) {
        this.remainDays = remainDays;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public void setSickId(String sickId) {
        this.sickId = sickId;
    }

    public void setSickName(String sickName) {
        this.sickName = sickName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
