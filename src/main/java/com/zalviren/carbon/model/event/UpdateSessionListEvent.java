/*
 * An immutable event naming, by long id, the event whose session list changed.
 */
package com.zalviren.carbon.model.event;

public class UpdateSessionListEvent {

    private final long eventId;

    public UpdateSessionListEvent(long eventId) {
        this.eventId = eventId;
    }

    public long getEventId() {
        return eventId;
    }
}
