/*
 * Holds one editable label and its level settings as public fields with getters and setters. The
 * Integer getters substitute defaults for missing values: doctorLevel and enable read as 0, while
 * level, managerLevel and sickLevel read as 3. LabelInfo carries a list of these objects.
 */
package com.lannorex.android.healthdoctor.model.bean.service;

public class EditLabel {

    public String diseaseId;
    public String diseaseName;
    public Integer doctorLevel;
    public Integer enable;
    public String id;
    public String labelType;
    public Integer level;
    public Integer managerLevel;
    public Integer sickLevel;

    public String getDiseaseId() {
        return this.diseaseId;
    }

    public String getDiseaseName() {
        return this.diseaseName;
    }

    public Integer getDoctorLevel() {
        // Null gives 0, the same as enable; only direct field reads see the null.
        return doctorLevel == null ? 0 : doctorLevel;
    }

    public Integer getEnable() {
        return enable == null ? 0 : enable;
    }

    public String getId() {
        return this.id;
    }

    public String getLabelType() {
        return this.labelType;
    }

    public Integer getLevel() {
        // Null reads as 3, the default also used for managerLevel and sickLevel, so an unset level
        // and an explicit 3 look alike to callers.
        return level == null ? 3 : level;
    }

    public Integer getManagerLevel() {
        return managerLevel == null ? 3 : managerLevel;
    }

    public Integer getSickLevel() {
        return sickLevel == null ? 3 : sickLevel;
    }

    public void setDiseaseId(String diseaseId) {
        this.diseaseId = diseaseId;
    }

    public void setDiseaseName(String diseaseName) {
        this.diseaseName = diseaseName;
    }

    public void setDoctorLevel(Integer doctorLevel) {
        this.doctorLevel = doctorLevel;
    }

    public void setEnable(Integer enable) {
        this.enable = enable;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLabelType(String labelType) {
        this.labelType = labelType;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public void setManagerLevel(Integer managerLevel) {
        this.managerLevel = managerLevel;
    }

    public void setSickLevel(Integer sickLevel) {
        this.sickLevel = sickLevel;
    }

}
