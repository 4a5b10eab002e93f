/*
 * Holds an id with a configKey, configContent and configValue triple, and can be built empty or
 * from a key and content.
 */
package com.lannorex.android.healthdoctor.model.bean.service;

import android.text.TextUtils;

public class MeasureLabel {
    public String id;
    public String configKey;
    public String configContent;
    public String configValue;

    public MeasureLabel() {
    }

    /**
     * Leaves id and configValue null until their setters run.
     */
    public MeasureLabel(String configKey, String configContent) {
        this.configKey = configKey;
        this.configContent = configContent;
    }

    public String getId() {
        return id;
    }

    public String getConfigKey() {
        // Null and empty keys both come back as "", so this result is never null, while
        // getConfigContent and getConfigValue may return null.
        return TextUtils.isEmpty(configKey) ? "" : configKey;
    }

    public String getConfigContent() {
        return configContent;
    }

    public String getConfigValue() {
        return configValue;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setConfigKey(String configKey) {
        this.configKey = configKey;
    }

    public void setConfigContent(String configContent) {
        this.configContent = configContent;
    }

    public void setConfigValue(String configValue) {
        this.configValue = configValue;
    }
}
