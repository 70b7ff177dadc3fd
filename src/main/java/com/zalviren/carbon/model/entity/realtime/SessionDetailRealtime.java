/*
 * A RealTime change notice for one session's settings: four on or off switches for the chat,
 * polling, Q&A and custom tab features, plus the custom tab contents.
 */
package com.zalviren.carbon.model.entity.realtime;

import com.zalviren.carbon.model.entity.CustomTab;

import com.google.firebase.database.PropertyName;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SessionDetailRealtime extends RealTime {

    /**
     * Gson maps by field, so this SerializedName, not the is-prefixed Java name, decides the JSON
     * key. The Java getter and setter drop the prefix (isChatEnabled and setChatEnabled).
     */
    @PropertyName("is_chat_enabled")
    @SerializedName("is_chat_enabled")
    private boolean isChatEnabled;
    @PropertyName("is_polling_enabled")
    @SerializedName("is_polling_enabled")
    private boolean isPollingEnabled;
    /**
     * Like the other switches, this is false when the key is missing from the data.
     */
    @PropertyName("is_qa_enabled")
    @SerializedName("is_qa_enabled")
    private boolean isQaEnabled;
    @PropertyName("is_custom_tab_enabled")
    @SerializedName("is_custom_tab_enabled")
    private boolean isCustomTabEnabled;
    /**
     * Stays null, not an empty list, when custom_tab_data is absent, so readers must handle null.
     */
    @PropertyName("custom_tab_data")
    @SerializedName("custom_tab_data")
    private List<CustomTab> customTabData;

    public boolean isChatEnabled() {
        return isChatEnabled;
    }

    public void setChatEnabled(boolean isChatEnabled) {
        this.isChatEnabled = isChatEnabled;
    }

    public boolean isPollingEnabled() {
        return isPollingEnabled;
    }

    public void setPollingEnabled(boolean isPollingEnabled) {
        this.isPollingEnabled = isPollingEnabled;
    }

    public boolean isQaEnabled() {
        return isQaEnabled;
    }

    public void setQaEnabled(boolean isQaEnabled) {
        this.isQaEnabled = isQaEnabled;
    }

    public boolean isCustomTabEnabled() {
        return isCustomTabEnabled;
    }

    public void setCustomTabEnabled(boolean isCustomTabEnabled) {
        this.isCustomTabEnabled = isCustomTabEnabled;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it are visible through this
     * object too.
     */
    public List<CustomTab> getCustomTabData() {
        return customTabData;
    }

    /**
     * Keeps the given reference as it is, including null.
     */
    public void setCustomTabData(List<CustomTab> customTabData) {
        this.customTabData = customTabData;
    }
}
