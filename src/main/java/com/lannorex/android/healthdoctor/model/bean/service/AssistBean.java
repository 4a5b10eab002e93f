/*
 * Holds one patient's name, age, sex, phone, address and disease in public fields, read back
 * through plain getters with no setters or checks.
 */
package com.lannorex.android.healthdoctor.model.bean.service;

/**
 * A patient row of the assisted-appointment list shown by AssistAdapter.
 */
public class AssistBean {

    public String name;
    public String lastName;
    /**
     * Boxed, so it can be null, and unboxing it without a check throws.
     */
    public Integer age;
    public String sex;
    public String phone;
    public String address;
    public String disease;

    public String getAddress() {
        return address;
    }

    public Integer getAge() {
        return age;
    }

    public String getDisease() {
        return disease;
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
}
