/*
 * An immutable event whose single flag says whether captions are now enabled.
 */
package com.zalviren.carbon.model.event;

public class UpdateCaptionStateEvent {

    private final boolean isEnabled;

    public UpdateCaptionStateEvent(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    public boolean isEnabled() {
        return isEnabled;
    }
}
