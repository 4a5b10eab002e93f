package com.lannorex.android.healthdoctor.model.bean.manage;

/**
 * One scale of an assessment (/rest/sick/scale/detail/list). id and type open the scale page;
 * score stays null until the scale has been evaluated.
 */
public class SickEvaluateChild {

    /**
     * id and type together open the scale page; both are needed.
     */
    public String id;
    public String type;
    public String scaleName;
    public String remark;
    public String createTime;
    public String answerId;
    /**
     * Boxed so "not yet evaluated" (null) stays distinct from a score of 0.
     */
    public Integer score;
    public String evaluate;

    public String getAnswerId() {
        return answerId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getEvaluate() {
        return evaluate;
    }

    public String getId() {
        return id;
    }

    public String getRemark() {
        return remark;
    }

    public String getScaleName() {
        return scaleName;
    }

    public Integer getScore() {
        return score;
    }

    public String getType() {
        return type;
    }
}
