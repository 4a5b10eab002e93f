/*
 * Holds two Integer values, appointment and visitService, whose getters each return 0 in place of
 * null so callers can add or show them directly.
 */
package com.lannorex.android.healthdoctor.model.bean.service;

public class TodoBean {

    public Integer appointment;
    public Integer visitService;

    public Integer getAppointment() {
        return this.appointment == null ? 0 : appointment;
    }

    public Integer getVisitService() {
        return this.visitService == null ? 0 : visitService;
    }

    public void setAppointment(Integer appointment) {
        this.appointment = appointment;
    }

    public void setVisitService(Integer visitService) {
        this.visitService = visitService;
    }

}
