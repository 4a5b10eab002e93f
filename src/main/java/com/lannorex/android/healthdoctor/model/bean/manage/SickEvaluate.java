package com.lannorex.android.healthdoctor.model.bean.manage;

/**
 * A scale assessment given to a patient (/rest/sick/scale/page). status 0 means not yet done;
 * evaluate is the result text once it is done.
 */
public class SickEvaluate {

    public String id;
    public String scaleName;
    /**
     * Primitive, so an absent status reads as 0 (not done) instead of failing on unboxing.
     */
    public int status;
    /**
     * Result text; read it only when status is not 0.
     */
    public String evaluate;
    public String createTime;

    /**
     * Kept as the server's text; not parsed here.
     */
    public String getCreateTime() {
        return createTime;
    }

    public String getEvaluate() {
        return evaluate;
    }

    public String getId() {
        return id;
    }

    public String getScaleName() {
        return scaleName;
    }

    public int getStatus() {
        return status;
    }
}
