/*
 * Holds one patient record as a mutable bean whose fields are public and also reachable through
 * getters and setters, so writes through either path change the same state. Most getters return
 * the raw field, but several replace null or empty values with defaults: bind status and mental
 * remaining days become 0, child and complete become false, mental complete becomes true, and
 * remaining days becomes "0". A few helpers turn fields into display text: age with a years
 * suffix, sex as a label, a contact number that falls back from mobile to fixed phone, and a
 * visit-end string built from lastCycleTime and getRemainDays.
 */
package com.lannorex.android.healthdoctor.model.bean.sick;

import android.text.TextUtils;

import java.util.List;

/**
 * There is no constructor or validation, so every field starts null until assigned; the defaulting
 * getters exist for that reason.
 */
public class SickInfo {

    public String id;                  // 患者ID
    public String sickId;
    public String orgId;               // 机构ID
    public String doctorId;            // 医生ID
    public String doctorName;          // 医生姓名
    public String managerSickId;
    public String sickName;
    public String idCardNo;
    public String userName;
    /**
     * Only 1 and 2 map to named labels in getSexText; any other value, including null, is shown as
     * unknown.
     */
    public Integer sex;
    /**
     * Nullable; getAgeText and mGetAgeText both yield an empty string when it is null.
     */
    public Integer age;
    public String groupId;
    public String groupName;
    public String userMobile;
    public String address;
    public String avatar;              // 头像
    public String createUser;
    public String updateUser;
    public Double height;
    public Double weight;
    public Integer status;
    public String nextVisitTime;
    public String alarmTime;
    public String lastCycleTime;               // 上次随访周期
    /**
     * Kept as text rather than a number; getRemainDays turns null or empty into "0" but passes any
     * other text through unparsed.
     */
    public String remainDays;
    public String tagName;              // 随访方案
    public String createTime;
    public String updateTime;
    public String birthday;
    public String note;    // 备注
    public String diseaseConfigId;     // 关注疾病ID
    public String diseaseName;         // 疾病名称
    public String visitTag;
    public String mentalLastCycleTime;
    public Integer mentalRemainDays;
    /**
     * Unlike complete, a null here reads as true through getMentalComplete.
     */
    public Boolean mentalComplete;
    public List<SickDisease> diseaseConfigList;
    /**
     * Read and written through getChild and setChild rather than an isChild-named pair; a null
     * reads as false.
     */
    public Boolean isChild;        // 是否儿童： true是儿童，false不是儿童
    public List<SickGroup> groupList;
    public String remark;
    /**
     * getBindStatus reports null as 0, so callers cannot tell an unset status from an explicit 0.
     */
    public Integer bindStatus;         // 患者手机认证状态
    public Boolean complete;
    /**
     * Preferred over fixedPhone by getContactNo whenever it is non-empty.
     */
    public String phone;
    public String fixedPhone;          // 固定电话

    public String getId() {
        return id;
    }

    public String getAddress() {
        return address;
    }

    public Integer getAge() {
        return age;
    }

    public String getAgeText() {
        // Example: age 35 gives "35岁" (the suffix means years); null gives "" rather than "null岁".
        return null == this.age ? "" : this.age + "岁";
    }

    public String getAlarmTime() {
        return alarmTime;
    }

    public String getAvatar() {
        return avatar;
    }

    public Integer getBindStatus() {
        return null == this.bindStatus ? 0 : this.bindStatus;
    }

    public String getBirthday() {
        return birthday;
    }

    public Boolean getChild() {
        // Returning the field directly could hand back null, and a caller unboxing that into a
        // boolean would throw NullPointerException.
        return null == this.isChild ? false : this.isChild;
    }

    public Boolean getComplete() {
        return null == this.complete ? false : this.complete;
    }

    // 获取联系号码
    public String getContactNo() {
        // TextUtils.isEmpty treats both null and "" as empty, so an empty mobile falls through to
        // fixedPhone, which may itself be null or empty.
        if (TextUtils.isEmpty(phone)) {
            return fixedPhone;
        }
        return phone;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateUser() {
        return createUser;
    }

    public String getDiseaseConfigId() {
        return diseaseConfigId;
    }

    public List<SickDisease> getDiseaseConfigList() {
        return diseaseConfigList;
    }

    public String getDiseaseName() {
        return diseaseName;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getFixedPhone() {
        return fixedPhone;
    }

    public String getGroupId() {
        return groupId;
    }

    public List<SickGroup> getGroupList() {
        return groupList;
    }

    public String getGroupName() {
        return groupName;
    }

    public Double getHeight() {
        return height;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public String getLastCycleTime() {
        return lastCycleTime;
    }

    public String getManagerSickId() {
        return managerSickId;
    }

    public Boolean getMentalComplete() {
        // Defaults to true, the opposite of getComplete, so an unset mental status counts as
        // complete.
        return null == this.mentalComplete ? true : this.mentalComplete;
    }

    public String getMentalLastCycleTime() {
        return mentalLastCycleTime;
    }

    public Integer getMentalRemainDays() {
        return null == this.mentalRemainDays ? 0 : this.mentalRemainDays;
    }

    public String getNextVisitTime() {
        return nextVisitTime;
    }

    public String getNote() {
        return note;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getPhone() {
        return phone;
    }

    public String getRemainDays() {
        // Example: remainDays null or "" returns "0"; "12" returns "12" unchanged.
        return TextUtils.isEmpty(this.remainDays) ? "0" : this.remainDays;
    }

    public String getRemark() {
        return remark;
    }

    public Integer getSex() {
        return sex;
    }

    public String getSexText() {
        // Checked first because comparing a null Integer with 1 would unbox it and throw
        // NullPointerException.
        if (null == sex) {
            return "未知";
        }
        if (sex == 1) {
            return "男";
        } else if (sex == 2) {
            return "女";
        }

        // Reached for any code other than 1 or 2, for example 0 or 3.
        return "未知";
    }

    public String getSickId() {
        return sickId;
    }

    public String getSickName() {
        return sickName;
    }

    public Integer getStatus() {
        return status;
    }

    public String getTagName() {
        return tagName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUpdateUser() {
        return updateUser;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public String getUserName() {
        return userName;
    }

    public String getVisitTag() {
        return visitTag;
    }

    public Double getWeight() {
        return weight;
    }

    public String mGetAgeText() {
        // Same null handling as getAgeText but without the suffix, so 35 gives "35".
        return null == this.age ? "" : String.valueOf(age);
    }

    // 获取随访结束
    public String mGetVisitEndTime() {
        // Example: lastCycleTime "X" with remainDays "5" gives "X(剩余5天)", meaning five days
        // remaining; remainDays goes through getRemainDays and so defaults to "0", but
        // lastCycleTime is concatenated as is, and a null becomes the text "null".
        return lastCycleTime + "(剩余" + getRemainDays() + "天)";
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public void setAlarmTime(String alarmTime) {
        this.alarmTime = alarmTime;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBindStatus(Integer bindStatus) {
        this.bindStatus = bindStatus;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setChild(Boolean child) {
        // Writes the isChild field; the parameter name differs from the field, so no this
        // qualifier is needed.
        isChild = child;
    }

    public void setComplete(Boolean complete) {
        this.complete = complete;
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

    public void setDiseaseConfigList(List<SickDisease> diseaseConfigList) {
        this.diseaseConfigList = diseaseConfigList;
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

    public void setFixedPhone(String fixedPhone) {
        this.fixedPhone = fixedPhone;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupList(List<SickGroup> groupList) {
        this.groupList = groupList;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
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

    /**
     * Stores the text as given; nothing here parses or checks its format.
     */
    public void setLastCycleTime(String lastCycleTime) {
        this.lastCycleTime = lastCycleTime;
    }

    public void setManagerSickId(String managerSickId) {
        this.managerSickId = managerSickId;
    }

    public void setMentalComplete(Boolean mentalComplete) {
        // Setting null here makes getMentalComplete report true again.
        this.mentalComplete = mentalComplete;
    }

    public void setMentalLastCycleTime(String mentalLastCycleTime) {
        this.mentalLastCycleTime = mentalLastCycleTime;
    }

    public void setMentalRemainDays(Integer mentalRemainDays) {
        this.mentalRemainDays = mentalRemainDays;
    }

    public void setNextVisitTime(String nextVisitTime) {
        this.nextVisitTime = nextVisitTime;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Stores the text as given; the "0" default is applied only on read, in getRemainDays.
     */
    public void setRemainDays(String remainDays) {
        this.remainDays = remainDays;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateUser(String updateUser) {
        this.updateUser = updateUser;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setVisitTag(String visitTag) {
        this.visitTag = visitTag;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }
}
