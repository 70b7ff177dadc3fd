/*
 * An update event for a meeting. One argument means not removed, and two arguments set the removed
 * flag.
 */
package com.zalviren.carbon.model.event;

import com.zalviren.carbon.model.entity.Meeting;

public class UpdateMeetingEvent extends BaseUpdateEvent<Meeting> {

    public UpdateMeetingEvent(Meeting object) {
        super(object);
    }

    public UpdateMeetingEvent(Meeting object, boolean removed) {
        super(object, removed);
    }
}
