/*
 * Holds one vital-sign threshold setting for a patient and a device: sign name, type and unit,
 * lowest and highest values, and a sustain time. The getters for the two bounds and for the
 * sustain time return 0 when the field is null; the rest return fields unchanged.
 */
package com.lannorex.android.healthdoctor.model.bean.sick;

public class SignsParam {

    public Integer deviceType;     // 设备类型
    public String id;
    public String sickId;
    public String signName;        // 生命体征名称
    public Integer signType;        // 生命体征类型
    public String unit;            // 生命体征单位符号
    public Double lowestValue;     // 生命体征最低值
    public Double highestValue;    // 生命体征最高值
    public String deviceName;
    public String idCardNo;
    public Integer sustainTime;    // 持续时长

    public String getDeviceName() {
        return deviceName;
    }

    public Integer getDeviceType() {
        return deviceType;
    }

    public Double getHighestValue() {
        // The literal 0 is an int, but the conditional promotes it to double against the Double
        // field, so a null bound comes back boxed as 0.0, matching getLowestValue.
        return null == this.highestValue ? 0 : this.highestValue;
    }

    public String getId() {
        return id;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public Double getLowestValue() {
        // A missing bound reads as 0.0, so an unset range looks like lowest 0.0 and highest 0.0 to
        // callers.
        return null == this.lowestValue ? 0.0 : this.lowestValue;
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

    public Integer getSustainTime() {
        // Returns 0 for null, so an unset duration cannot be told apart from an explicit 0.
        return null == this.sustainTime ? 0 : this.sustainTime;
    }

    public String getUnit() {
        return unit;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceType(Integer deviceType) {
        this.deviceType = deviceType;
    }

    public void setHighestValue(Double highestValue) {
        // Stores null as given; the 0 default is applied only when the value is read.
        this.highestValue = highestValue;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public void setLowestValue(Double lowestValue) {
        this.lowestValue = lowestValue;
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

    public void setSustainTime(Integer sustainTime) {
        this.sustainTime = sustainTime;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
