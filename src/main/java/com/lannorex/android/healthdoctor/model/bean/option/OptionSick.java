/*
 * Holds a person's identity and contact fields, plus three display helpers that turn age and sex
 * into Chinese text and choose a phone number. The helpers read fields directly and never modify
 * them, so they can be called in any order.
 */
package com.lannorex.android.healthdoctor.model.bean.option;

import android.text.TextUtils;

public class OptionSick {

    public String address;
    public Integer age;
    public String avatar;
    public String birthday;
    public String fixedPhone;
    public String id;
    public String idCardNo;
    public String orgId;
    public String phone;
    public Integer sex;//1:男2:女
    public String username;

    public String getAddress() {
        return address;
    }

    public Integer getAge() {
        return age;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getFixedPhone() {
        return fixedPhone;
    }

    public String getId() {
        return id;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getPhone() {
        return phone;
    }

    public Integer getSex() {
        return sex;
    }

    public String getUsername() {
        return username;
    }

    /**
     * A null age gives an empty string; otherwise the number is followed by the suffix 岁, so 35
     * becomes "35岁".
     */
    public String mGetAgeText() {
        return age == null ? "" : (age + "岁");
    }

    /**
     * Null, and every value other than 1 or 2 (such as 0 or 3), returns 未知. The null check comes
     * first so that the later comparisons never unbox null.
     */
    public String mGetSexText() {
        if (sex == null) {
            return "未知";
        }
        if (sex == 1) {
            return "男";
        } else if (sex == 2) {
            return "女";
        } else {
            return "未知";
        }
    }

    /**
     * Prefers phone; when phone is null or "", it returns fixedPhone instead, which may itself be
     * null.
     */
    public String mGetTelPhone() {
        if (TextUtils.isEmpty(phone)) {
            return fixedPhone;
        }
        return phone;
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

    public void setFixedPhone(String fixedPhone) {
        this.fixedPhone = fixedPhone;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
