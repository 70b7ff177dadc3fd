/*
 * An update event for one attendee. The one-argument constructor means not removed, and the other
 * sets the removed flag.
 */
package com.zalviren.carbon.model.event;

import com.zalviren.carbon.model.entity.AttendeeItem;

public class UpdateAttendeeEvent extends BaseUpdateEvent<AttendeeItem> {

    public UpdateAttendeeEvent(AttendeeItem object) {
        super(object);
    }

    public UpdateAttendeeEvent(AttendeeItem object, boolean removed) {
        super(object, removed);
    }
}
