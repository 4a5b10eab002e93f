/*
 * Groups a list of EditLabel objects for one sickId with two Integer values, cycle and
 * mentalCycle, through plain getters and setters with no defaults.
 */
package com.lannorex.android.healthdoctor.model.bean.service;

import java.util.List;

public class LabelInfo {

    public Integer cycle;
    public List<EditLabel> labelList;
    public Integer mentalCycle;
    public String sickId;

    public Integer getCycle() {
        return this.cycle;
    }

    public List<EditLabel> getLabelList() {
        // Returns the stored list itself, so changes made through it show up here; returns null
        // when the list was never set.
        return this.labelList;
    }

    public Integer getMentalCycle() {
        return this.mentalCycle;
    }

    public String getSickId() {
        return this.sickId;
    }

    public void setCycle(Integer cycle) {
        this.cycle = cycle;
    }

    public void setLabelList(List<EditLabel> labelList) {
        this.labelList = labelList;
    }

    public void setMentalCycle(Integer mentalCycle) {
        this.mentalCycle = mentalCycle;
    }

    public void setSickId(String sickId) {
        this.sickId = sickId;
    }

}
