package com.lannorex.android.healthdoctor.model.bean.sick;

/**
 * A warning-level label that can be set on a patient. configName is the shown text, and the colour
 * word in it (红/橙/黄/绿) picks the card colour; status 2 means the label cannot be chosen.
 */
public class LevelLabel {

    public String id;
    /**
     * The colour comes from matching 红, 橙, 黄 or 绿 in this text; renaming a label can change its
     * colour.
     */
    public String configName;
    /**
     * Primitive, so an absent status reads as 0 (selectable).
     */
    public int status;

    public String getConfigName() {
        return configName;
    }

    public String getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }
}
