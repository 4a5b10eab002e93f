/*
 * Holds one vital-sign sample from a monitoring device (breath, heart rate, body motion and bed
 * status) and turns its integer codes into display values. The breath and heart text getters both
 * check status first: status 3 or 6, labelled off-bed and offline by mGetStatusText, suppresses
 * the reading as "--", and a zero, negative or null value does the same. Body motion and status
 * each have a text getter and a color-resource getter that switch on the same codes.
 */
package com.lannorex.android.healthdoctor.model.bean.sick;

import com.lannorex.android.healthdoctor.R;

public class SickSigns {

    public String createTime;      // 记录时间
    public Integer breathValue;    // 呼吸
    /**
     * Codes read by mGetStatusText: 3 off-bed, 4 in-bed, 5 fault, 6 offline, 10 load (负荷); any
     * other non-null value is labelled "其他" (other).
     */
    public Integer status;         // 在离床
    public String statusText;      // 在离床描述
    public String occurTime;       // 发生时间
    public Integer heartValue;     // 心率
    /**
     * Codes 0, 3, 4 and 5 have labels in mGetBodyMotionText; other non-null values read as "--"
     * there but get their own color from mGetBodyMotionColor.
     */
    public Integer bodyMotionValue; //体动
    public String deviceId;
    public String deviceSn;
    public String sickId;

    public Integer getBodyMotionValue() {
        return null == this.bodyMotionValue ? 0 : this.bodyMotionValue;
    }

    public String getBreath() {
        // getStatus maps null to 0, so an unset status does not block the reading.
        int status = getStatus();

        if (3 == status || 6 == status) {//离床和离线显示 --
            return "--";
        }

        // Example: breathValue 18 gives "18"; 0, a negative value or null (read as 0) gives "--".
        int breath = getBreathValue();
        return breath <= 0 ? "--" : String.valueOf(breath);
    }

    public Integer getBreathValue() {
        return null == this.breathValue ? 0 : this.breathValue;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public String getHeart() {
        int status = getStatus();
        if (3 == status || 6 == status) {//离床和离线显示 --
            return "--";
        }

        int heartValue = getHeartValue();

        if (heartValue <= 0) {
            return "--";
        }
        // This exact value is shown as "--" like a missing reading; values above or below it still
        // pass through as numbers.
        if (heartValue == 0xFF9C) {// 65436
            return "--";
        }

        return String.valueOf(heartValue);
    }

    public Integer getHeartValue() {
        return null == this.heartValue ? 0 : this.heartValue;
    }

    public String getOccurTime() {
        return occurTime;
    }

    public String getSickId() {
        return sickId;
    }

    public Integer getStatus() {
        return null == this.status ? 0 : this.status;
    }

    public String getStatusText() {
        // statusText is a separate description; mGetStatusText builds its label from status and
        // does not read this field.
        return null == this.statusText ? "" : this.statusText;
    }

    // 获取体动颜色
    public int mGetBodyMotionColor() {
        // Null is checked before the comparisons below, which would otherwise unbox it and throw;
        // it gets the grey color_ccc resource.
        if (null == this.bodyMotionValue) {
            return R.color.color_ccc;
        }

        if (bodyMotionValue == 0) {
            return R.color.color_0078D7;
        } else if (bodyMotionValue == 3) {
            return R.color.color_FFA600;
        } else if (bodyMotionValue == 4) {
            return R.color.color_A761E5;
        } else if (bodyMotionValue == 5) {
            return R.color.color_F51D27;
        }

        // Reached for any non-null value other than 0, 3, 4 or 5, for example 1 or 2, which
        // mGetBodyMotionText shows as "--".
        return R.color.color_FFDF00;
    }

    public String mGetBodyMotionText() {
        if (null == this.bodyMotionValue) {
            return "--";
        }

        if (bodyMotionValue == 0) {
            return "正常";
        } else if (bodyMotionValue == 3) {
            return "轻微体动";
        } else if (bodyMotionValue == 4) {
            return "中度体动";
        } else if (bodyMotionValue == 5) {
            return "大幅体动";
        }

        return "--";
    }

    // 获取在离床颜色
    public int mGetStatusColor() {
        // Null is handled first to avoid unboxing in the comparisons; codes 5 and 10 share the
        // same red resource.
        if (null == this.status) {
            return R.color.color_ccc;
        }

        if (status == 3) {
            return R.color.color_FFA600;
        } else if (status == 4) {
            return R.color.color_0078D7;
        } else if (status == 5) {
            return R.color.color_F51D27;
        } else if (status == 6) {
            return R.color.color_A761E5;
        } else if (status == 10) {
            return R.color.color_F51D27;
        }

        // Unknown codes share color_ccc with null, while mGetStatusText tells them apart as "其他"
        // and "--".
        return R.color.color_ccc;
    }

    public String mGetStatusText() {
        if (null == this.status) {
            return "--";
        }

        if (status == 3) {
            return "离床";
        } else if (status == 4) {
            return "在床";
        } else if (status == 5) {
            return "故障";
        } else if (status == 6) {
            return "离线";
        } else if (status == 10) {
            return "负荷";
        }

        return "其他";
    }

    public void setBodyMotionValue(Integer bodyMotionValue) {
        this.bodyMotionValue = bodyMotionValue;
    }

    public void setBreathValue(Integer breathValue) {
        this.breathValue = breathValue;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public void setHeartValue(Integer heartValue) {
        this.heartValue = heartValue;
    }

    public void setOccurTime(String occurTime) {
        this.occurTime = occurTime;
    }

    public void setSickId(String sickId) {
        this.sickId = sickId;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }
}
