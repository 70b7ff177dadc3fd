/*
 * Carries two strings, a current Android version and a Play Store URL, with plain getters and
 * setters and no logic or Realm mapping.
 */
package com.zalviren.carbon.model.entity;

public class Version {

    private String currentAndroidVersion;
    private String playStoreUrl;

    public String getCurrentAndroidVersion() {
        return currentAndroidVersion;
    }

    public void setCurrentAndroidVersion(String currentAndroidVersion) {
        this.currentAndroidVersion = currentAndroidVersion;
    }

    public String getPlayStoreUrl() {
        return playStoreUrl;
    }

    public void setPlayStoreUrl(String playStoreUrl) {
        this.playStoreUrl = playStoreUrl;
    }
}
