/*
 * An update event for a live stream. The one-argument constructor leaves removed false, and the
 * two-argument one lets the caller set it.
 */
package com.zalviren.carbon.model.event;

import com.zalviren.carbon.model.entity.LiveStream;

public class UpdateLiveStreamEvent extends BaseUpdateEvent<LiveStream> {

    public UpdateLiveStreamEvent(LiveStream object) {
        super(object);
    }

    public UpdateLiveStreamEvent(LiveStream object, boolean removed) {
        super(object, removed);
    }
}
