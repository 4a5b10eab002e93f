package com.lannorex.android.healthdoctor.model.bean.adv;

/**
 * A department offered for a consultation referral (/rest/common/dept/list).
 */
public class AdvDept {

    /**
     * id is the deptId passed to the referral request.
     */
    public String id;
    public String deptName;

    public String getDeptName() {
        return deptName;
    }

    public String getId() {
        return id;
    }
}
