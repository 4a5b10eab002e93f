package com.lannorex.android.healthdoctor.model.bean.adv;

/**
 * A disease the doctor has bound for consultations (/rest/user/disease/bind/list).
 */
public class BindDisease {

    /**
     * Only the name is read; this model carries no id.
     */
    public String diseaseName;

    public String getDiseaseName() {
        return diseaseName;
    }
}
