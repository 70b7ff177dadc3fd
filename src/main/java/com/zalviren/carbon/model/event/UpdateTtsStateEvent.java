/*
 * An immutable event whose single flag says whether text-to-speech is now enabled.
 */
package com.zalviren.carbon.model.event;

public class UpdateTtsStateEvent {

    private final boolean isEnabled;

    public UpdateTtsStateEvent(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    public boolean isEnabled() {
        return isEnabled;
    }
}
