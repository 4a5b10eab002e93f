/*
 * Holds one alarm entry for a patient: the alarm value, duration, a higher-or-lower flag, a
 * remark, the patient id and a start time, with plain getters and setters. MemberBean.getAlarm
 * reads only the remark from it.
 */
package com.lannorex.android.healthdoctor.model.bean.sick;

public class SickAlarm {
    public Double alarmValue;
    public Integer duration;
    public Integer higherOrLower;
    public String remark;
    public String sickId;
    public String startTime;

    public Double getAlarmValue() {
        return alarmValue;
    }

    public Integer getDuration() {
        return duration;
    }

    /**
     * Returned as stored, so it can be null; SickExSigns, which has the same field, turns null
     * into 0 instead.
     */
    public Integer getHigherOrLower() {
        return higherOrLower;
    }

    public String getRemark() {
        return remark;
    }

    public String getSickId() {
        return sickId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setAlarmValue(Double alarmValue) {
        this.alarmValue = alarmValue;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public void setHigherOrLower(Integer higherOrLower) {
        this.higherOrLower = higherOrLower;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSickId(String sickId) {
        this.sickId = sickId;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
