/*
 * An immutable event whose single flag says whether a community exists. It is set once in the
 * constructor.
 */
package com.zalviren.carbon.model.event;

public class UpdateCommunityExistenceEvent {

    private final boolean hasCommunity;

    public UpdateCommunityExistenceEvent(boolean hasCommunity) {
        this.hasCommunity = hasCommunity;
    }

    public boolean isHasCommunity() {
        return hasCommunity;
    }
}
