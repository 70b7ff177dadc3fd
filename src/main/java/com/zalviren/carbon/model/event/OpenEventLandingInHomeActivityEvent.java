/*
 * An immutable event that carries the long id of the event whose landing page is requested.
 */
package com.zalviren.carbon.model.event;

public class OpenEventLandingInHomeActivityEvent {

    private final long eventId;

    public OpenEventLandingInHomeActivityEvent(long eventId) {
        this.eventId = eventId;
    }

    public long getEventId() {
        return eventId;
    }
}
