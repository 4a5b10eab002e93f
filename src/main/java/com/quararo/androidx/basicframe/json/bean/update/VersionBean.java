/*
 * Holds one package version record as plain values: identifiers, version code and name, release
 * notes, download address, size, checksum, a force-update flag and audit fields. Every field is
 * public and also has a getter and setter that only read or assign it, so callers may use either
 * form interchangeably.
 */
package com.quararo.androidx.basicframe.json.bean.update;

/**
 * All values are text except isForce, and none is checked or converted here, so parsing and
 * validation fall to the caller.
 */
public class VersionBean {

    /**
     * 主键
     */
    public String id;
    /**
     * 系统编号
     */
    public String appCode;
    /**
     * 包版本编号
     */
    public String versionCode;
    /**
     * 包版本名称
     */
    public String versionName;
    /**
     * 包log 信息
     */
    public String appNote;
    /**
     * 包 url 地址
     */
    public String appUrl;
    /**
     * 包大小
     */
    public String appSize;
    /**
     * 包Md5
     */
    public String appMd5;
    /**
     * 是否强制更新
     */
    public Integer isForce;
    /**
     * 创建时间
     */
    public String createTime;
    /**
     * 创建者
     */
    public String createUser;
    /**
     * 更新时间
     */
    public String modifyTime;
    /**
     * 更新者
     */
    public String modifyUser;


    public String getAppCode() {
        return appCode;
    }

    public String getAppMd5() {
        return appMd5;
    }

    public String getAppNote() {
        return appNote;
    }

    /**
     * Size comes back as text exactly as stored; no unit or number format is enforced here.
     */
    public String getAppSize() {
        return appSize;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateUser() {
        return createUser;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns null when the flag was never set, so unboxing it straight into an int throws a
     * NullPointerException.
     */
    public Integer getIsForce() {
        return isForce;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public String getModifyUser() {
        return modifyUser;
    }

    /**
     * The code is text, so comparing two versions needs a numeric parse first, because as strings
     * "10" sorts before "9".
     */
    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setAppMd5(String appMd5) {
        this.appMd5 = appMd5;
    }

    public void setAppNote(String appNote) {
        this.appNote = appNote;
    }

    public void setAppSize(String appSize) {
        this.appSize = appSize;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsForce(Integer isForce) {
        this.isForce = isForce;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setModifyUser(String modifyUser) {
        this.modifyUser = modifyUser;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
