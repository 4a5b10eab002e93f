/*
 * Holds one entry of personal and scheduling fields as public fields with getters and setters,
 * plus display helpers. The helpers give the last character of sickName, a sex label, an age with
 * a unit, and an int from HealthMapper.colorResourceForLabel for tagName. Where the underlying
 * field is missing, the helpers return a fallback string instead of null. getLastName and
 * getSexText use the same logic as in ApptBean and RezVisit.
 */
package com.lannorex.android.healthdoctor.model.bean.service;

import app.health.mapping.HealthMapper;

public class OnSiteBean {

    public String address;
    public Integer age;
    public String avatar;
    public String birthday;
    public String diseaseName;
    public String lastCycleTime;
    public String managerSickId;
    public String nextVisitTime;
    public String phone;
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
        // Guards len 0, where substring(len - 1, len) would receive -1 and throw; otherwise "ABC"
        // gives "C".
        if (len < 1) {
            return "";
        }
        return sickName.substring(len - 1, len);
    }

    public int getLabelColor() {
        // Passes tagName unchanged, null included, and returns the int HealthMapper gives for it.
        // Nothing is cached, so each call repeats the lookup.
        return HealthMapper.colorResourceForLabel(tagName);
    }

    public String getAgeText() {
        // Appends "岁" (years of age), so 30 gives "30岁", while null gives "" rather than a bare
        // unit.
        return age == null ? "" : age + "岁";
    }

    public String getSexText() {
        // The null test precedes the == comparisons because they unbox the Integer and would throw
        // on null. Then 1 gives "男", 2 gives "女", and anything else gives "未知".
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
        // Raw value, null included; getAgeText is the formatted form.
        return this.age;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public String getBirthday() {
        return this.birthday;
    }

    public String getDiseaseName() {
        return this.diseaseName;
    }

    public String getLastCycleTime() {
        return this.lastCycleTime;
    }

    public String getManagerSickId() {
        return this.managerSickId;
    }

    public String getNextVisitTime() {
        return this.nextVisitTime;
    }

    public String getPhone() {
        return this.phone;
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

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setDiseaseName(String diseaseName) {
        this.diseaseName = diseaseName;
    }

    public void setLastCycleTime(String lastCycleTime) {
        this.lastCycleTime = lastCycleTime;
    }

    public void setManagerSickId(String managerSickId) {
        this.managerSickId = managerSickId;
    }

    public void setNextVisitTime(String nextVisitTime) {
        this.nextVisitTime = nextVisitTime;
    }

    public void setPhone(String phone) {
        this.phone = phone;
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
