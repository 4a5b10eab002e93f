package com.lannorex.android.healthdoctor.model.bean;

/**
 * One entry of the patients' circle feed (/rest/health/manage/circle/list). recordType picks the
 * card: manual (vital signs), image, voice, visit or ability (scale result).
 */
public class CircleRecord {

    public String recordType;       // manual/image/voice/visit/ability
    public String sickId;
    public String sickName;
    public String sickAvatar;
    public String createUserName;   // 发布人
    public String createTime;
    /**
     * One file URL, or for a visit several image URLs joined by commas.
     */
    public String url;
    /**
     * Vital-signs JSON for manual records, the visit text, or the scale result text.
     */
    public String content;

    /**
     * Format depends on recordType; only manual records hold JSON, so check the type before
     * parsing.
     */
    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public String getRecordType() {
        return recordType;
    }

    public String getSickAvatar() {
        return sickAvatar;
    }

    public String getSickId() {
        return sickId;
    }

    public String getSickName() {
        return sickName;
    }

    /**
     * For visit records split on commas to get each image URL; other types hold one URL.
     */
    public String getUrl() {
        return url;
    }
}
