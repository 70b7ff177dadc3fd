/*
 * An immutable event describing a text-to-speech language switch: the visible name of the new
 * choice, the previous language key and the new key. It mirrors the caption language event, so
 * subscribers can compare the old key with the new one without keeping state of their own.
 */
package com.zalviren.carbon.model.event;

public class UpdateTtsLanguageEvent {

    private final String languageVisibleName;
    private final String prevLanguageKey;
    private final String newLanguageKey;

    public UpdateTtsLanguageEvent(String languageVisibleName, String prevLanguageKey, String newLanguageKey) {
        this.languageVisibleName = languageVisibleName;
        this.prevLanguageKey = prevLanguageKey;
        this.newLanguageKey = newLanguageKey;
    }

    public String getLanguageVisibleName() {
        return languageVisibleName;
    }

    public String getPrevLanguageKey() {
        return prevLanguageKey;
    }

    public String getNewLanguageKey() {
        return newLanguageKey;
    }
}
