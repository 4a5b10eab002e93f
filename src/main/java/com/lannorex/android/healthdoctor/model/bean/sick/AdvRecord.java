/*
 * Carries one record that ties a patient (name, age, sex, phone, question) to a department and a
 * doctor, as public fields with plain getters and setters, so values can be read or written either
 * way. Two getters build display text: getLastName takes the final character of the doctor's name,
 * and getShowTime turns createTime into a label whose format depends on whether that time falls on
 * today's date.
 */
package com.lannorex.android.healthdoctor.model.bean.sick;

import android.text.TextUtils;

import app.utils.DateUtil;

import java.util.Calendar;

public class AdvRecord {
    public String sickId;
    public String deptId;
    public String doctorId;
    public String createTime;
    public String sickName;
    /**
     * Boxed so an absent age stays null; getAge returns it unchanged, so callers that unbox it
     * must check for null first.
     */
    public Integer age;
    public String sex;
    public String question;
    public String phone;
    public String workTitle;
    public String deptName;
    public String doctorName;

    public Integer getAge() {
        return age;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDeptId() {
        return deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    /**
     * Takes only the last character of doctorName, so "Lee Ann" gives "n"; null and empty names
     * both give "" because TextUtils.isEmpty covers both.
     */
    public String getLastName() {
        if(!TextUtils.isEmpty(doctorName)) {
            return doctorName.substring(doctorName.length()-1, doctorName.length());
        }
        return "";
    }

    public String getPhone() {
        return phone;
    }

    public String getQuestion() {
        return question;
    }

    public String getSex() {
        return sex;
    }

    /**
     * Returns "" for a null or empty createTime before any parsing. Otherwise the parsed time is
     * compared with the current moment, and DateUtil.format gets style 2 for a same-day time and
     * style 4 for any other day.
     */
    public String getShowTime(){
        if(TextUtils.isEmpty(createTime)){
            return "";
        }
        // Read fresh on each call, so the same record switches from the style 2 label to the style
        // 4 label once local midnight passes.
        Calendar currCa  = Calendar.getInstance();
        // Parsing is left to DateUtil.parseCalendar. The result is dereferenced at once, so a string
        // it cannot turn into a Calendar is not handled here.
        Calendar ca = DateUtil.parseCalendar(createTime);
        // Year and month are checked along with the day because the day alone would match, say,
        // the 5th of every month.
        if(ca.get(Calendar.YEAR) == currCa.get(Calendar.YEAR)
                && ca.get(Calendar.MONTH) == currCa.get(Calendar.MONTH)
                && ca.get(Calendar.DAY_OF_MONTH) == currCa.get(Calendar.DAY_OF_MONTH)
        ){
            return DateUtil.format(ca, 2);
        }else{
            return DateUtil.format(ca, 4);
        }
    }

    public String getSickId() {
        return sickId;
    }

    public String getSickName() {
        return sickName;
    }

    public String getWorkTitle() {
        return workTitle;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSickId(String sickId) {
        this.sickId = sickId;
    }

    public void setSickName(String sickName) {
        this.sickName = sickName;
    }

    public void setWorkTitle(String workTitle) {
        this.workTitle = workTitle;
    }

}
