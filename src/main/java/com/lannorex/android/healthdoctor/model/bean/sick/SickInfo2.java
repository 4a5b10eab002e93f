/*
 * Holds an extended patient profile as a mutable bean with public fields and matching getters and
 * setters: demographics, contact numbers, marriage, income, education, care and living details,
 * and a list of area entries for native place. Most getters return fields unchanged. getAvatar
 * maps null to "", getChild maps null to false, and getSexText maps sex codes to labels the same
 * way SickInfo does. Height and weight each have a text getter that formats through
 * NumberFormatUtils.format and returns "" when the value is null.
 */
package com.lannorex.android.healthdoctor.model.bean.sick;

import com.lannorex.android.healthdoctor.model.bean.AreaBean;

import app.utils.NumberFormatUtils;

import java.util.List;

public class SickInfo2 {

    public String id;                      // 患者ID
    public String orgId;
    /**
     * Spelled username with a lowercase n, unlike userName in SickInfo; getUsername and
     * setUsername follow this spelling.
     */
    public String username;
    public String idCardNo;
    public String avatar;                  // 头像
    public Integer sex;
    public Integer age;
    public Boolean isChild;                // 是否儿童： true是儿童，false不是儿童
    public Double height;
    public Double weight;
    /**
     * Kept apart from phone and fixedPhone; unlike SickInfo.getContactNo, nothing here chooses
     * between the three numbers.
     */
    public String contactPhone;
    public String residence;
    public String phone;
    public String address;
    public String birthday;
    /**
     * Each code field (marriage, income, educationLevel, careStatus, liveStatus) is stored
     * independently of its name field, and no code here derives one from the other, so updating
     * one leaves its partner unchanged.
     */
    public String marriage;
    public String marriageName;
    public String children;
    public String income;
    public String incomeName;
    public String educationLevel;
    public String educationName;
    public String coordinate;
    // 照护人
    public String careName;
    public String careStatus;
    // 居住情况
    public String liveName;
    public String liveStatus;
    // 籍贯
    public List<AreaBean> provinces;
    public String fixedPhone;              // 固定电话

    public String getAddress() {
        return address;
    }

    public Integer getAge() {
        return age;
    }

    public String getAvatar() {
        // Returns "" instead of null, so callers get an empty string when no avatar was set.
        return avatar == null ? "" : avatar;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCareName() {
        return careName;
    }

    public String getCareStatus() {
        return careStatus;
    }

    public Boolean getChild() {
        // A null isChild reads as false, which keeps callers that unbox the result from throwing.
        return null == this.isChild ? false : this.isChild;
    }

    public String getChildren() {
        return children;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getCoordinate() {
        return coordinate;
    }

    public String getEducationLevel() {
        return educationLevel;
    }

    public String getEducationName() {
        return educationName;
    }

    public String getFixedPhone() {
        return fixedPhone;
    }

    public Double getHeight() {
        return height;
    }

    // 获取身高显示文本
    public String getHeightText() {
        // Returns "" for a missing height, so the formatter only receives a non-null value; it is
        // called with the same arguments (1, 1, true) as in getWeightText, so both figures render
        // alike.
        return null == this.height ? "" : NumberFormatUtils.format(this.height, 1, 1, true);
    }

    public String getId() {
        return id;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public String getIncome() {
        return income;
    }

    public String getIncomeName() {
        return incomeName;
    }

    public String getLiveName() {
        return liveName;
    }

    public String getLiveStatus() {
        return liveStatus;
    }

    public String getMarriage() {
        return marriage;
    }

    public String getMarriageName() {
        return marriageName;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getPhone() {
        return phone;
    }

    public List<AreaBean> getProvinces() {
        return provinces;
    }

    public String getResidence() {
        return residence;
    }

    public Integer getSex() {
        return sex;
    }

    public String getSexText() {
        // Checked first because comparing a null Integer with 1 would unbox it and throw
        // NullPointerException; any code other than 1 or 2 also ends as "未知" (unknown).
        if (null == sex) {
            return "未知";
        }
        if (sex == 1) {
            return "男";
        } else if (sex == 2) {
            return "女";
        }

        return "未知";
    }

    public String getUsername() {
        return username;
    }

    public Double getWeight() {
        return weight;
    }

    // 获取体重显示文本
    public String getWeightText() {
        // Mirrors getHeightText, with the same null case and formatting arguments.
        return null == this.weight ? "" : NumberFormatUtils.format(this.weight, 1, 1, true);
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public void setAvatar(String avatar) {
        // Accepts null; getAvatar, not this setter, turns it into "".
        this.avatar = avatar;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCareName(String careName) {
        this.careName = careName;
    }

    public void setCareStatus(String careStatus) {
        this.careStatus = careStatus;
    }

    public void setChild(Boolean child) {
        // Writes the isChild field, which getChild reads back with null defaulting to false.
        isChild = child;
    }

    public void setChildren(String children) {
        this.children = children;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public void setCoordinate(String coordinate) {
        this.coordinate = coordinate;
    }

    public void setEducationLevel(String educationLevel) {
        this.educationLevel = educationLevel;
    }

    public void setEducationName(String educationName) {
        this.educationName = educationName;
    }

    public void setFixedPhone(String fixedPhone) {
        this.fixedPhone = fixedPhone;
    }

    public void setHeight(Double height) {
        this.height = height;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public void setIncomeName(String incomeName) {
        this.incomeName = incomeName;
    }

    public void setLiveName(String liveName) {
        this.liveName = liveName;
    }

    public void setLiveStatus(String liveStatus) {
        this.liveStatus = liveStatus;
    }

    public void setMarriage(String marriage) {
        this.marriage = marriage;
    }

    public void setMarriageName(String marriageName) {
        this.marriageName = marriageName;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProvinces(List<AreaBean> provinces) {
        this.provinces = provinces;
    }

    public void setResidence(String residence) {
        this.residence = residence;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }
}
