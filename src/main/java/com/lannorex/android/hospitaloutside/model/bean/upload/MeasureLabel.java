/*
 * Holds one configuration entry: a key, a value, a content string and an id.
 */
package com.lannorex.android.hospitaloutside.model.bean.upload;

public class MeasureLabel {

    public String configKey;
    public String configValue;
    public String id;
    public String configContent;

    /**
     * Leaves every field null, for callers that fill the fields afterwards.
     */
    public MeasureLabel() {
    }

    /**
     * The second argument is stored in configContent, not in configValue; configValue and id stay
     * null after this constructor.
     */
    public MeasureLabel(String configKey,String deviceName) {
        this.configKey = configKey;
        this.configContent = deviceName;
    }

    public String getConfigContent() {
        return configContent;
    }

    public String getConfigKey() {
        return configKey;
    }

    public String getConfigValue() {
        return configValue;
    }

    public String getId() {
        return id;
    }

    public void setConfigContent(String configContent) {
        this.configContent = configContent;
    }

    public void setConfigKey(String configKey) {
        this.configKey = configKey;
    }

    public void setConfigValue(String configValue) {
        this.configValue = configValue;
    }

    public void setId(String id) {
        this.id = id;
    }
}
