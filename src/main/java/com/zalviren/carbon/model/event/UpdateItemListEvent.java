/*
 * An immutable event naming, by long id, the event whose item list changed.
 */
package com.zalviren.carbon.model.event;

public class UpdateItemListEvent {

    private final long eventId;

    public UpdateItemListEvent(long eventId) {
        this.eventId = eventId;
    }

    public long getEventId() {
        return eventId;
    }
}
