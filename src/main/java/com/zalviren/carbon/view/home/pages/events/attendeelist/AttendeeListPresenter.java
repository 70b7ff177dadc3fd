/*
 * Presenter contract for the event attendee list, adding a load that takes the event id as well as
 * the component id.
 */
package com.zalviren.carbon.view.home.pages.events.attendeelist;

import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.view.home.pages.events.attendeelist.paginated.BasePaginatedAttendeeListPresenter;

public interface AttendeeListPresenter extends BasePaginatedAttendeeListPresenter<Attendee, AttendeeListView> {

    void executeAttendeeList(long eventId, long componentId);
}
