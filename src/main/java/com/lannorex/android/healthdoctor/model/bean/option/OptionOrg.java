/*
 * Holds one organization's id, code, names, address, postal code and status as public fields. Its
 * getters and setters store and return values unchanged, including null.
 */
package com.lannorex.android.healthdoctor.model.bean.option;

public class OptionOrg {

    public String address;
    public String id;
    public String orgAlias;
    public String orgCode;
    public String orgName;
    /**
     * postalCode is a String, so any leading zeros are kept exactly as given.
     */
    public String postalCode;
    /**
     * status is a boxed Integer, so it is null until set, and unboxing it without a check throws a
     * NullPointerException.
     */
    public Integer status;

    public String getAddress() {
        return address;
    }

    public String getId() {
        return id;
    }

    public String getOrgAlias() {
        return orgAlias;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public Integer getStatus() {
        return status;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrgAlias(String orgAlias) {
        this.orgAlias = orgAlias;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

}
