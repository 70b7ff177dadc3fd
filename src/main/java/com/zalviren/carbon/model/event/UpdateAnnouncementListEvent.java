/*
 * An immutable event naming, by long id, the event whose announcement list changed.
 */
package com.zalviren.carbon.model.event;

public class UpdateAnnouncementListEvent {

    private final long eventId;

    public UpdateAnnouncementListEvent(long eventId) {
        this.eventId = eventId;
    }

    public long getEventId() {
        return eventId;
    }
}
