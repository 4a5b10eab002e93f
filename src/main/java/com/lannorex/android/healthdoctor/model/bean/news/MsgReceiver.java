/*
 * Represents one message recipient with its pinyin sort keys and a title flag. Its ordering sorts
 * recipients alphabetically by pinYin and puts the "#" group at the end. The fields are public,
 * and the accessors read or write them directly.
 */
package com.lannorex.android.healthdoctor.model.bean.news;

import android.text.TextUtils;

public class MsgReceiver implements Comparable<MsgReceiver>{
    public String firstPinYin;
    /**
     * Read through isTitle() and written through setTitle(), so the accessor pair uses the boolean
     * naming form rather than getIsTitle.
     */
    public boolean isTitle;
    public String pinYin;
    public String receiverId;
    public String receiverName;
    public Integer receiverType;

    public String getFirstPinYin() {
        return firstPinYin;
    }

    public String getPinYin() {
        return pinYin;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public Integer getReceiverType() {
        return receiverType;
    }

    public boolean isTitle() {
        return isTitle;
    }

    public void setFirstPinYin(String firstPinYin) {
        this.firstPinYin = firstPinYin;
    }

    public void setPinYin(String pinYin) {
        this.pinYin = pinYin;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public void setReceiverType(Integer receiverType) {
        this.receiverType = receiverType;
    }

    public void setTitle(boolean title) {
        isTitle = title;
    }

    /**
     * The "#" group is checked on both sides first, so entries under "#" always sort last. Ordering
     * also assumes pinYin is non-null on both entries unless either entry is under "#".
     */
    @Override
    public int compareTo(MsgReceiver another) {
        // entries under "#" sort after all others
        if (TextUtils.equals(firstPinYin,"#")){
            if (TextUtils.equals(another.getFirstPinYin(),"#")){
                // Two "#" entries compare equal, so a stable sort keeps their existing relative
                // order.
                return 0;
            }else{
                return 1;
            }
        }
        if (TextUtils.equals(another.getFirstPinYin(),"#")){
            return -1;
        }
        // Case is ignored, so "Li" and "li" compare equal, and "an" sorts before "Bo" because 'a'
        // precedes 'b' once case is folded.
        return pinYin.compareToIgnoreCase(another.getPinYin());
    }
}
