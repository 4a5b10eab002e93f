/*
 * Holds one service order: the patient's details, the service item, the appointment time and the
 * status that picks the action button. The fields are public, and the accessors only read or write
 * them, with no checks or conversions.
 */
package com.lannorex.android.healthdoctor.model.bean.service;

/**
 * An on-site service order shown by RezServiceAdapter. status 0 offers "接单" (accept), 1 leads to
 * sign-in, and 2 hides the action button.
 */
public class RezService {

    public String name;
    public String lastName;
    /**
     * Boxed, unlike status, so it can be null, and callers must check it before unboxing.
     */
    public Integer age;
    public String sex;
    public String phone;
    public String address;
    public String disease;
    public String mService;      // 服务项目
    public String dateTime;      // 预约时间
    /**
     * Primitive, so it is never null and starts at 0, the accept state, until something sets it.
     */
    public int status;

    public String getAddress() {
        return address;
    }

    public Integer getAge() {
        return age;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getLastName() {
        return lastName;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getSex() {
        return sex;
    }

    public int getStatus() {
        return status;
    }

    /**
     * The accessor names keep the field's m prefix as it stands.
     */
    public String getmService() {
        return mService;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setDisease(String disease) {
        this.disease = disease;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setmService(String mService) {
        this.mService = mService;
    }
}
