/*
 * Holds one patient entry as public fields with getters and setters, plus getters that turn raw
 * values into display text. Vital-sign and alarm text is read through the nested SickSigns and
 * SickAlarm objects, and falls back to "--" or "" when they are null. Several nullable Boolean and
 * Integer fields get defaults in their getters so callers can unbox them. The label color is
 * looked up from tagName through HealthMapper.
 */
package com.lannorex.android.healthdoctor.model.bean.sick;

import android.text.TextUtils;

import java.util.Calendar;

import app.health.mapping.HealthMapper;
import app.utils.DateUtil;

public class MemberBean {
    public String address;
    public Integer age;
    public String avatar;
    public String birthday;
    public String diseaseLevel;
    public String groupName;
    public String phone;
    public String fixedPhone;
    public String relation;
    public String sickId;
    public String sickName;
    /**
     * Sex is stored as an Integer code; getSexText maps 1 and 2 and treats null and every other
     * value as unknown.
     */
    public Integer sex;
    public String diseaseName;
    public String userId;
    public SickSigns sickSigns;
    public SickAlarm sickAlarm;
    public String tagName;
    public Integer alarmCount;
    public String alarmMsg;
    /**
     * Reached through getRead and setRead rather than an isRead-style accessor.
     */
    public Boolean isRead;
    public Boolean complete;
    public Integer remainDays;
    public Boolean mentalComplete;
    public Integer mentalRemainDays;
    public String managerSickId;
    public String lastCycleTime;

    public String getAddress() {
        return address;
    }

    public Integer getAge() {
        return age;
    }

    /**
     * A null age gives ""; otherwise the number is followed by 岁, so 30 becomes "30岁".
     */
    public String getAgeText() {
        return  age==null?"":age + "岁";
    }

    /**
     * Returns "" only when there is no SickAlarm; an alarm whose remark is null makes this return
     * null.
     */
    public String getAlarm() {
        SickAlarm sign = getSickAlarm();
        if(sign == null){
            return "";
        }
        return sign.getRemark();
    }

    public Integer getAlarmCount() {
        return alarmCount;
    }

    public String getAlarmMsg() {
        return alarmMsg;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBirthday() {
        return birthday;
    }

    /**
     * Three cases give "--": no SickSigns, a status of 3 or 6, or a breath value of zero or less.
     * Otherwise the value is printed in decimal, so 18 becomes "18". The status check runs first,
     * so even a positive breath value is hidden under status 3 or 6.
     */
    public String getBreath() {
        SickSigns sign = getSickSigns();
        if(sign == null){
            return "--";
        }
        int status = sign.getStatus();
        if(status == 3 || status == 6){
            return "--";
        }
        //呼吸
        int breathRate = getSickSigns().getBreathValue();
        if(breathRate <= 0) {
            return "--";
        }
        return String.valueOf(breathRate);
    }

    /**
     * A missing flag counts as true, so a record without it is handled the same as one marked
     * complete.
     */
    public Boolean getComplete() {
        if(complete == null){
            return true;
        }
        return complete;
    }

    public String getDiseaseLevel() {
        return diseaseLevel;
    }

    public String getDiseaseName() {
        return diseaseName;
    }

    public String getFixedPhone() {
        return fixedPhone;
    }

    public String getGroupName() {
        return groupName;
    }

    /**
     * Runs the same checks as getBreath, plus one more: a heart value of exactly 65436 also gives
     * "--". A value of 72 with any other status gives "72".
     */
    public String getHeart() {
        SickSigns sign = getSickSigns();
        if(sign == null){
            return "--";
        }
        int status = sign.getStatus();
        if(status == 3 || status == 6){
            return "--";
        }
        //心率
        int heartRate = getSickSigns().getHeartValue();
        if(heartRate <= 0) {
            return "--";
        }
        if(heartRate == 65436){
            return "--";
        }
        return String.valueOf(heartRate);
    }

    /**
     * The int comes from HealthMapper.colorResourceForLabel; tagName is passed as stored,
     * including null.
     */
    public int getLabelColor() {
        return HealthMapper.colorResourceForLabel(tagName);
    }

    public String getLastCycleTime() {
        return lastCycleTime;
    }

    /**
     * Returns the last character of sickName, or "" when it is null or empty; a one-character name
     * is returned whole.
     */
    public String getLastName(){
        if(sickName == null){
            return "";
        }
        int len = sickName.length();
        if(len < 1) {
            return "";
        }
        return sickName.substring(len-1,len);
    }

    public String getManagerSickId() {
        return managerSickId;
    }

    /**
     * Defaults to true when unset, like getComplete.
     */
    public Boolean getMentalComplete() {
        if(mentalComplete == null){
            return true;
        }
        return mentalComplete;
    }

    /**
     * Null becomes 0, so an unset count and a stored zero look the same to callers.
     */
    public Integer getMentalRemainDays() {
        if(mentalRemainDays == null){
            return 0;
        }
        return mentalRemainDays;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Null reads as false, so an unset flag counts as unread.
     */
    public Boolean getRead() {
        if(isRead == null){
            return false;
        }
        return isRead;
    }

    public String getRelation() {
        return relation;
    }

    /**
     * Same null-to-0 rule as getMentalRemainDays.
     */
    public Integer getRemainDays() {
        if(remainDays == null){
            return 0;
        }
        return remainDays;
    }

    public Integer getSex() {
        return sex;
    }

    /**
     * 1 gives 男 and 2 gives 女; null and any other code give 未知.
     */
    public String getSexText() {
        if(sex == null){
            return "未知";
        }
        if(sex == 1){
            return "男";
        }
        if(sex == 2){
            return "女";
        }
        return "未知";
    }

    public SickAlarm getSickAlarm() {
        return sickAlarm;
    }

    public String getSickId() {
        return sickId;
    }

    public String getSickName() {
        return sickName;
    }

    public SickSigns getSickSigns() {
        return sickSigns;
    }

    public String getTagName() {
        return tagName;
    }

    /**
     * Prefers phone and falls back to fixedPhone only when phone is null or empty; returns "" when
     * both are. For example, a null phone with fixedPhone set returns fixedPhone.
     */
    public String getTelPhone(){
        if(TextUtils.isEmpty(this.phone)){
            if(TextUtils.isEmpty(this.fixedPhone)) {
                return "";
            }else{
                return fixedPhone;
            }
        }else{
            return phone;
        }
    }

    /**
     * The time shown is the SickSigns occurTime, not a field of this bean. "--" comes back when
     * there are no signs or occurTime is null or empty; otherwise the string is parsed and
     * formatted with DateUtil style 6.
     */
    public String getUpdateTime() {
        SickSigns sign = getSickSigns();
        if(sign == null){
            return "--";
        }
        if(TextUtils.isEmpty(sign.getOccurTime())){
            return "--";
        }
        Calendar ca = DateUtil.parseCalendar(sign.getOccurTime());
        String timeStr = DateUtil.format(ca, 6);
        return timeStr;
    }

    public String getUserId() {
        return userId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public void setAlarmCount(Integer alarmCount) {
        this.alarmCount = alarmCount;
    }

    public void setAlarmMsg(String alarmMsg) {
        this.alarmMsg = alarmMsg;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setComplete(Boolean complete) {
        this.complete = complete;
    }

    public void setDiseaseLevel(String diseaseLevel) {
        this.diseaseLevel = diseaseLevel;
    }

    public void setDiseaseName(String diseaseName) {
        this.diseaseName = diseaseName;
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

    public void setMentalComplete(Boolean mentalComplete) {
        this.mentalComplete = mentalComplete;
    }

    public void setMentalRemainDays(Integer mentalRemainDays) {
        this.mentalRemainDays = mentalRemainDays;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Writes the isRead field; reading it back through getRead turns null into false.
     */
    public void setRead(Boolean read) {
        isRead = read;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public void setRemainDays(Integer remainDays) {
        this.remainDays = remainDays;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public void setSickAlarm(SickAlarm sickAlarm) {
        this.sickAlarm = sickAlarm;
    }

    public void setSickId(String sickId) {
        this.sickId = sickId;
    }

    public void setSickName(String sickName) {
        this.sickName = sickName;
    }

    public void setSickSigns(SickSigns sickSigns) {
        this.sickSigns = sickSigns;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
