/*
 * Holds one sign record that joins alarm details (value, duration, higher-or-lower flag, remark,
 * start time) with device data (code, id, name, serial, type), the sign's name, type, unit and
 * normal range, and creation and update details. All fields are public with getters and setters.
 * Only getDuration and getHigherOrLower change what they return, mapping null to 0; every other
 * getter returns its field as stored.
 */
package com.lannorex.android.healthdoctor.model.bean.sick;

public class SickExSigns {

    /**
     * Unlike duration and higherOrLower, alarmValue has no default in its getter, so a missing
     * value stays null.
     */
    public Double alarmValue;
    public String createTime;
    public String createUser;
    public String deptId;
    public String deviceCode;
    public String deviceId;
    public String deviceName;
    public String deviceSn;
    public Integer deviceType;
    public Integer duration;
    public Integer higherOrLower;
    public String id;
    public String idCardNo;
    /**
     * Kept as text; nothing here splits it into bounds or compares alarmValue against it.
     */
    public String normalRange;
    public String remark;
    public String sickId;
    public String signName;
    /**
     * An Integer here, while SickHisSigns stores signType as a String, so the two cannot be
     * compared directly.
     */
    public Integer signType;
    public String startTime;
    /**
     * getStatus returns this unchanged; assigning a null status to an int throws
     * NullPointerException, so callers that unbox it must check for null first.
     */
    public Integer status;
    public String unit;
    public String updateTime;
    public String username;

    public Double getAlarmValue() {
        return alarmValue;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateUser() {
        return createUser;
    }

    public String getDeptId() {
        return deptId;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public Integer getDeviceType() {
        return deviceType;
    }

    /**
     * Null becomes 0, so callers of this getter cannot tell a missing duration from a stored
     * duration of 0.
     */
    public Integer getDuration() {
        if(duration == null) {
            return 0;
        }
        return duration;
    }

    /**
     * Same null-to-0 rule as getDuration; callers that act on particular codes will see an unset
     * flag as 0.
     */
    public Integer getHigherOrLower() {
        if(higherOrLower == null) {
            return 0;
        }
        return higherOrLower;
    }

    public String getId() {
        return id;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public String getNormalRange() {
        return normalRange;
    }

    public String getRemark() {
        return remark;
    }

    public String getSickId() {
        return sickId;
    }

    public String getSignName() {
        return signName;
    }

    public Integer getSignType() {
        return signType;
    }

    public String getStartTime() {
        return startTime;
    }

    public Integer getStatus() {
        return status;
    }

    public String getUnit() {
        return unit;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUsername() {
        return username;
    }

    public void setAlarmValue(Double alarmValue) {
        this.alarmValue = alarmValue;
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

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public void setDeviceType(Integer deviceType) {
        this.deviceType = deviceType;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public void setHigherOrLower(Integer higherOrLower) {
        this.higherOrLower = higherOrLower;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public void setNormalRange(String normalRange) {
        this.normalRange = normalRange;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSickId(String sickId) {
        this.sickId = sickId;
    }

    public void setSignName(String signName) {
        this.signName = signName;
    }

    public void setSignType(Integer signType) {
        this.signType = signType;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
