/*
 * View contract for the event attendee list; it adds nothing to the paginated attendee list view.
 */
package com.zalviren.carbon.view.home.pages.events.attendeelist;

import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.view.home.pages.events.attendeelist.paginated.BasePaginatedAttendeeListView;

public interface AttendeeListView extends BasePaginatedAttendeeListView<Attendee> {
}
