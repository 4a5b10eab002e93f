/*
 * Holds one message record: the ids that link it to a userId and a sickId, its type, module, title
 * and content, and its send, read and creation times. Every field is public, and each getter or
 * setter touches only its own field, so the class enforces no rules of its own.
 */
package com.lannorex.android.healthdoctor.model.bean.news;

/**
 * 消息中心-消息实体类
 */
public class NewsCenter {

    public String id;
    public String userId;
    public String sickId;
    /**
     * messageType and messageModule are plain strings, and nothing here limits them to a fixed set
     * of values.
     */
    public String messageType;
    public String messageContent;
    public String messageModule;
    public String messageTitle;
    /**
     * The time values are kept as strings, and this class neither parses them nor checks their
     * format.
     */
    public String readTime;
    public String sendTime;
    /**
     * status is a boxed Integer, so it is null until set, and unboxing it without a check throws a
     * NullPointerException.
     */
    public Integer status;
    public String remark;
    public String createTime;

    public String getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public String getMessageModule() {
        return messageModule;
    }

    public String getMessageTitle() {
        return messageTitle;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getReadTime() {
        return readTime;
    }

    public String getRemark() {
        return remark;
    }

    public String getSendTime() {
        return sendTime;
    }

    public String getSickId() {
        return sickId;
    }

    public Integer getStatus() {
        return status;
    }

    public String getUserId() {
        return userId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public void setMessageModule(String messageModule) {
        this.messageModule = messageModule;
    }

    public void setMessageTitle(String messageTitle) {
        this.messageTitle = messageTitle;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public void setReadTime(String readTime) {
        this.readTime = readTime;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public void setSickId(String sickId) {
        this.sickId = sickId;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
