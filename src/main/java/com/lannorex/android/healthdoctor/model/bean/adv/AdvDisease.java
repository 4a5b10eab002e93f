package com.lannorex.android.healthdoctor.model.bean.adv;

import android.text.TextUtils;

/**
 * A disease the doctor can pick for consultations (/rest/user/disease/list), shown in a list
 * grouped by the first letter of its pinyin. firstPinYin and isTitle are not sent by the server:
 * ConsultPresenter fills them after sorting ("#" for a disease without pinyin; isTitle marks the
 * first row of each letter).
 */
public class AdvDisease implements Comparable<AdvDisease> {

    public String icd10Name;
    public String pinyin;
    /**
     * Null until ConsultPresenter fills it after sorting.
     */
    public String firstPinYin;
    public boolean isTitle;

    public String getFirstPinYin() {
        return firstPinYin;
    }

    public String getIcd10Name() {
        return icd10Name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public boolean isTitle() {
        return isTitle;
    }

    public void setFirstPinYin(String firstPinYin) {
        this.firstPinYin = firstPinYin;
    }

    public void setTitle(boolean title) {
        isTitle = title;
    }

    /**
     * Orders by pinyin, ignoring case and surrounding blanks, so that diseases sharing a first
     * letter are adjacent and each letter gets a single title row. Diseases without pinyin (the "#"
     * group) come after all others. Equal keys give 0, so a stable sort keeps the server's order
     * among them.
     */
    @Override
    public int compareTo(AdvDisease another) {
        String mine = sortKey(pinyin);
        String theirs = sortKey(another.getPinyin());
        // Null, empty and blank pinyin all reduce to "" here and land in the trailing "#" group.
        if (mine.isEmpty()) {
            return theirs.isEmpty() ? 0 : 1;
        }
        if (theirs.isEmpty()) {
            return -1;
        }
        // Case is ignored, so "an" sorts before "Ba"; the two keys then share nothing but their
        // order.
        return mine.compareToIgnoreCase(theirs);
    }

    private static String sortKey(String value) {
        // Trimming turns an all-blank value into "", so it sorts with the missing ones.
        return TextUtils.isEmpty(value) ? "" : value.trim();
    }
}
