/*
 * Groups one patient's SickInfo with that patient's alarm list of SickExSigns and vital-sign
 * history list of SickHisSigns, and exposes each through a plain getter and setter.
 */
package com.lannorex.android.healthdoctor.model.bean.sick;

import java.util.List;

public class SickSignsDetail {

    /**
     * All three fields may be null; the getters return them without defaults, so a null reaches
     * the caller as is.
     */
    public SickInfo sickDto;   // 患者信息
    public List<SickExSigns> alarmList;        // 告警列表
    public List<SickHisSigns> vitalSignDtoList;    // 患者生命体征目录

    public List<SickExSigns> getAlarmList() {
        return alarmList;
    }

    public SickInfo getSickDto() {
        return sickDto;
    }

    public List<SickHisSigns> getVitalSignDtoList() {
        return vitalSignDtoList;
    }

    public void setAlarmList(List<SickExSigns> alarmList) {
        this.alarmList = alarmList;
    }

    public void setSickDto(SickInfo sickDto) {
        this.sickDto = sickDto;
    }

    public void setVitalSignDtoList(List<SickHisSigns> vitalSignDtoList) {
        this.vitalSignDtoList = vitalSignDtoList;
    }
}
