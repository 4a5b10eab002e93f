package com.lannorex.android.healthdoctor.model.bean.sick;

/**
 * A disease a patient can be followed for (/rest/health/manage/disease/list); also the element of
 * SickInfo.diseaseConfigList.
 */
public class SickDisease {

    /**
     * Shared by the disease list and SickInfo.diseaseConfigList, so field names must suit both.
     */
    public String id;
    public String diseaseName;

    public String getDiseaseName() {
        return diseaseName;
    }

    public String getId() {
        return id;
    }
}
