/*
 * Holds the highest and lowest values recorded for one sign item, together with its name, type and
 * level, as public fields with getters and setters.
 */
package com.lannorex.android.healthdoctor.model.bean.sick;

public class SickHisSigns {
    /** 体征项名称 */
    public String signName;

    /** 体征项类型 */
    public String signType;

    /** 体征项最高值 */
    public Double highestValue;

    /** 体征项最低值 */
    public Double lowestValue;

    /** 体征项等级代码 */
    public String levelCode;

    /** 体征项值的所属等级 */
    public String levelName;

    /**
     * Null becomes 0.0, so a missing bound reads the same as a real value of zero; with both
     * bounds missing, the range reads as 0.0 to 0.0.
     */
    public Double getHighestValue() {
        if(highestValue == null){
            return 0D;
        }
        return highestValue;
    }

    public String getLevelCode() {
        return levelCode;
    }

    public String getLevelName() {
        return levelName;
    }

    /**
     * Same null-to-0.0 rule as getHighestValue.
     */
    public Double getLowestValue() {
        if(lowestValue == null){
            return 0D;
        }
        return lowestValue;
    }

    public String getSignName() {
        return signName;
    }

    public String getSignType() {
        return signType;
    }

    public void setHighestValue(Double highestValue) {
        this.highestValue = highestValue;
    }

    public void setLevelCode(String levelCode) {
        this.levelCode = levelCode;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public void setLowestValue(Double lowestValue) {
        this.lowestValue = lowestValue;
    }

    public void setSignName(String signName) {
        this.signName = signName;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }
}
