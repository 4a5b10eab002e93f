package com.lannorex.android.healthdoctor.model.bean;

/**
 * One node of the address tree (province, city, district ...) that /rest/public/address/province
 * lists for a parentId. A patient's chosen path of nodes is kept in SickInfo2.provinces.
 */
public class AreaBean {

    /**
     * A node's children are the entries listed for a parentId equal to this id.
     */
    public int id;
    public String name;
    /**
     * Depth in the tree. Primitive, so the pickers can compare two levels with ==; an absent value
     * reads as 0.
     */
    public int level;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getLevel() {
        return level;
    }
}
