/*
 * Holds a staff member's profile as public fields with plain getters and setters, using the same
 * fields as UserInfo. Unlike UserInfo, getWorkType here applies no default and returns null when
 * the value is unset. The one derived value is getLastName, which returns the final character of
 * userName. Every other accessor reads or writes its own field with no checks.
 */
package com.lannorex.android.healthdoctor.model.bean.option;

public class OptionManager {

    public String birthday;
    public String dutyDate;
    public String id;
    public String loginName;
    public String mobile;
    public String orgId;
    /**
     * sex, status and workType are boxed Integers, so each stays null until set.
     */
    public Integer sex;
    public Integer status;
    public String userCode;
    public String userName;
    public String workCode;
    public String workTitleName;


    public String avatar;
    public String deptId;
    public String deptName;
    public String userExtend;
    public String userResume;
    public String workTitle;


    public Integer workType;
    public String workTypeName;


    public String getAvatar() {
        return avatar;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getDeptId() {
        return deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getDutyDate() {
        return dutyDate;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the final char of userName, or "" when userName is null or empty. Examples: "Zhang
     * San" gives "n", a one-character "A" gives "A", and an empty name gives "".
     */
    public String getLastName() {
        if (userName==null){
            return "";
        }
        // displayMax is fixed at 1, so the first branch is hit only for an empty name and the
        // second only for a one-character name. Both of the later branches give the last char.
        int displayMax = 1;
        int length = userName.length();
        if (length<displayMax){
            return "";
        }else if (length==displayMax){
            return userName.substring(0,length);
        }else{
            // Indexes by char, so a name of length 3 becomes substring(2, 3), which is its third
            // char.
            return userName.substring(length-1,length);
        }
    }

    public String getLoginName() {
        return loginName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getOrgId() {
        return orgId;
    }

    public Integer getSex() {
        return sex;
    }

    public Integer getStatus() {
        return status;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getUserExtend() {
        return userExtend;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserResume() {
        return userResume;
    }

    public String getWorkCode() {
        return workCode;
    }

    public String getWorkTitle() {
        return workTitle;
    }

    public String getWorkTitleName() {
        return workTitleName;
    }

    /**
     * Unlike UserInfo.getWorkType, this applies no fallback, so it returns null when workType was
     * never set.
     */
    public Integer getWorkType() {
        return workType;
    }

    public String getWorkTypeName() {
        return workTypeName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setDutyDate(String dutyDate) {
        this.dutyDate = dutyDate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setUserExtend(String userExtend) {
        this.userExtend = userExtend;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserResume(String userResume) {
        this.userResume = userResume;
    }

    public void setWorkCode(String workCode) {
        this.workCode = workCode;
    }

    public void setWorkTitle(String workTitle) {
        this.workTitle = workTitle;
    }

    public void setWorkTitleName(String workTitleName) {
        this.workTitleName = workTitleName;
    }

    public void setWorkType(Integer workType) {
        this.workType = workType;
    }

    public void setWorkTypeName(String workTypeName) {
        this.workTypeName = workTypeName;
    }

}
