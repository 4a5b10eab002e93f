package com.lannorex.android.healthdoctor.model.bean.sick;

/**
 * A patient group (/rest/health/manage/group/list); also the element of SickInfo.groupList. The
 * group screens build a "全部" entry with an empty id themselves.
 */
public class SickGroup {

    public String id;
    public String groupName;
    /**
     * Primitive, so an absent status reads as 0. The group manager shows the option icon only for
     * status 2.
     */
    public int status;

    public String getGroupName() {
        return groupName;
    }

    public String getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    /**
     * Used with setGroupName to build the local "全部" entry, whose id stays empty.
     */
    public void setId(String id) {
        this.id = id;
    }
}
