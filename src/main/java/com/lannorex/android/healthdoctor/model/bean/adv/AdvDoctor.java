package com.lannorex.android.healthdoctor.model.bean.adv;

/**
 * The doctor a consultation was referred to (/rest/sick/consult/referral), with the department.
 */
public class AdvDoctor {
    /**
     * id and userName become targetId and targetName in the referral ActAssistTransfer returns.
     */
    public String id;
    public String userName;
    public String deptId;
    public String deptName;

    public String getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getDeptId() {
        return deptId;
    }

    public String getDeptName() {
        return deptName;
    }
}
