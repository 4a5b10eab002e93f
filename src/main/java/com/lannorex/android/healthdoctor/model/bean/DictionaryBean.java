package com.lannorex.android.healthdoctor.model.bean;

/**
 * One entry of a data dictionary (/rest/common/dict/list for a dictType), such as a marriage or
 * education option. dictCode is the value that is saved, dictName the text that is shown.
 */
public class DictionaryBean {

    /**
     * Match a saved value against dictCode, never dictName, when restoring a selection.
     */
    public String dictCode;
    public String dictName;

    public String getDictCode() {
        return dictCode;
    }

    public String getDictName() {
        return dictName;
    }
}
