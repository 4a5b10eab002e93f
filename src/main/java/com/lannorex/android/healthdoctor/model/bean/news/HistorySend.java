package com.lannorex.android.healthdoctor.model.bean.news;

/**
 * A mass message sent earlier (/rest/health/manage/sick/mass/messages): its text, send time and
 * the names of the patients and groups it went to.
 */
public class HistorySend {

    public String content;
    public String createTime;
    /**
     * Already joined into one string each; neither field is split here.
     */
    public String sickNames;
    public String groupNames;

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getGroupNames() {
        return groupNames;
    }

    public String getSickNames() {
        return sickNames;
    }
}
