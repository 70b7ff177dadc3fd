/*
 * An immutable event naming, by long id, the event whose component list changed.
 */
package com.zalviren.carbon.model.event;

public class UpdateComponentListEvent {

    private final long eventId;

    public UpdateComponentListEvent(long eventId) {
        this.eventId = eventId;
    }

    public long getEventId() {
        return eventId;
    }
}
