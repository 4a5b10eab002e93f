/*
 * Describes a label by its type, name and level, and can be built either empty or with all three
 * values at once.
 */
package com.lannorex.android.healthdoctor.model.bean.option;

public class OptionLabel {
    public String labelType;
    public String labelName;
    /**
     * An int, so a label made with the no-argument constructor has level 0 rather than null,
     * unlike the two string fields.
     */
    public int labelLevel;

    public OptionLabel() {
    }

    public OptionLabel(String labelType, String labelName, int labelLevel) {
        this.labelType = labelType;
        this.labelName = labelName;
        this.labelLevel = labelLevel;
    }

    public int getLabelLevel() {
        return labelLevel;
    }

    public String getLabelName() {
        return labelName;
    }

    public String getLabelType() {
        return labelType;
    }

    public void setLabelLevel(int labelLevel) {
        this.labelLevel = labelLevel;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public void setLabelType(String labelType) {
        this.labelType = labelType;
    }
}
