/*
 * Holds one appointment record as public fields, with a plain getter and setter for each field and
 * four derived display getters that never change the stored values. getLastName, getAgeText and
 * getSexText return a fallback string instead of null when their field is missing. getTelPhone
 * chooses between the two phone fields. Because the fields are public, code can also read or write
 * them directly, and only the getters apply the fallbacks, so a direct field read can still see
 * null.
 */
package com.lannorex.android.healthdoctor.model.bean.service;

import android.text.TextUtils;

public class ApptBean {

    public String address;
    public Integer age;
    public String alarmMsg;
    public String applyTime;
    public String appointId;
    public String avatar;
    public String birthday;
    public String content;
    public String deptId;
    public String deptName;
    public String diseaseName;
    public String doctorId;
    public String doctorName;
    public String executeTime;
    /**
     * Second number, which getTelPhone returns only when phone is null or empty; it may itself be
     * null.
     */
    public String fixedPhone;
    public String groupName;
    public String lastCycleTime;
    public String managerSickId;
    public String orgId;
    public String orgName;
    public String phone;
    /**
     * Coded value read by getSexText: 1 and 2 have labels, while null and every other number give
     * the unknown label.
     */
    public Integer sex;
    public String sickId;
    public String sickName;
    public String tagName;
    public String userId;

    public String getLastName() {
        // A null name yields an empty string rather than null, so callers can show the result
        // without a check.
        if (sickName == null) {
            return "";
        }
        int len = sickName.length();
        // An empty name has no last character, and without this check substring(-1, 0) would throw
        // a StringIndexOutOfBoundsException.
        if (len < 1) {
            return "";
        }
        // Takes only the final char, so "ABC" gives "C", and a one-character name returns itself.
        return sickName.substring(len - 1, len);
    }

    public String getAgeText() {
        // Null gives "" and any other value gives its decimal text, so 42 becomes "42" with no
        // unit added.
        return age == null ? "" : String.valueOf(age);
    }

    public String getSexText() {
        // The null test has to come first, because sex == 1 unboxes the Integer and would throw on
        // null. After it, 1 maps to "男" (male), 2 to "女" (female), and any other number such as 0
        // or 3 to "未知" (unknown).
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

    public String getTelPhone() {
        // TextUtils.isEmpty treats both null and "" as empty, so an empty phone falls back to
        // fixedPhone, and the result is null when both are missing.
        if (TextUtils.isEmpty(phone)) {
            return fixedPhone;
        } else {
            return phone;
        }
    }

    public String getAddress() {
        return address;
    }

    public Integer getAge() {
        return this.age;
    }

    public String getAlarmMsg() {
        return alarmMsg;
    }

    public String getApplyTime() {
        return this.applyTime;
    }

    public String getAppointId() {
        return this.appointId;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public String getBirthday() {
        return this.birthday;
    }

    public String getContent() {
        return this.content;
    }

    public String getDeptId() {
        return this.deptId;
    }

    public String getDeptName() {
        return this.deptName;
    }

    public String getDiseaseName() {
        return this.diseaseName;
    }

    public String getDoctorId() {
        return this.doctorId;
    }

    public String getDoctorName() {
        return this.doctorName;
    }

    public String getExecuteTime() {
        return this.executeTime;
    }

    public String getFixedPhone() {
        return this.fixedPhone;
    }

    public String getGroupName() {
        return this.groupName;
    }

    public String getLastCycleTime() {
        return this.lastCycleTime;
    }

    public String getManagerSickId() {
        return this.managerSickId;
    }

    public String getOrgId() {
        return this.orgId;
    }

    public String getOrgName() {
        return this.orgName;
    }

    /**
     * Returns phone exactly as stored, with no fallback; getTelPhone is the form that substitutes
     * fixedPhone.
     */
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

    public void setAlarmMsg(String alarmMsg) {
        this.alarmMsg = alarmMsg;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public void setAppointId(String appointId) {
        this.appointId = appointId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setDiseaseName(String diseaseName) {
        this.diseaseName = diseaseName;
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

    public void setFixedPhone(String fixedPhone) {
        this.fixedPhone = fixedPhone;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setLastCycleTime(String lastCycleTime) {
        this.lastCycleTime = lastCycleTime;
    }

    public void setManagerSickId(String managerSickId) {
        this.managerSickId = managerSickId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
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
