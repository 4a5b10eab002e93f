/*
 * Holds the fields of one uploaded record, all public, with plain getters and setters. It also
 * turns the content string into a JSONObject on demand. getContentJson parses content on its first
 * use and keeps the result in contentJson. Later calls return that cached object, and
 * setContentJson can replace it directly.
 */
package com.lannorex.android.healthdoctor.model.bean.sick;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadRecord {

    public String id;
    public String sickId;
    public String source;
    public String dataType;
    public String dataUrl;
    public String content;
    public String createTime;
    public Integer status;
    public String attachId;
    public String title;
    public String username;
    public String idCardNo;
    public String deviceId;

    /**
     * Cache for the parsed form of content. It stays null until getContentJson succeeds or
     * setContentJson assigns it.
     */
    public JSONObject contentJson;

    public String getAttachId() {
        return attachId;
    }

    public String getContent() {
        return content;
    }

    public JSONObject getContentJson() {
        // Parses only when nothing is cached and content is neither null nor empty. Otherwise it
        // returns the cache, which may still be null.
        if(contentJson==null&&!TextUtils.isEmpty(content)){
            try {
                contentJson = new JSONObject(content);
            } catch (JSONException e) {
                // On malformed JSON the error is only printed and contentJson stays null, so the
                // next call tries to parse again.
                e.printStackTrace();
            }
        }
        return contentJson;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDataType() {
        return dataType;
    }

    public String getDataUrl() {
        return dataUrl;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getId() {
        return id;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public String getSickId() {
        return sickId;
    }

    public String getSource() {
        return source;
    }

    public Integer getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getUsername() {
        return username;
    }

    public void setAttachId(String attachId) {
        this.attachId = attachId;
    }

    /**
     * Changing content does not clear contentJson. Once a parse has succeeded, getContentJson
     * keeps returning the old object until setContentJson(null) is called.
     */
    public void setContent(String content) {
        this.content = content;
    }

    public void setContentJson(JSONObject contentJson) {
        this.contentJson = contentJson;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public void setDataUrl(String dataUrl) {
        this.dataUrl = dataUrl;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public void setSickId(String sickId) {
        this.sickId = sickId;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
