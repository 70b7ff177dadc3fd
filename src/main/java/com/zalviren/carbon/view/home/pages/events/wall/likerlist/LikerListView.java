/*
 * View contract for the liker list; it adds nothing to the base attendee-list view of Attendee
 * items.
 */
package com.zalviren.carbon.view.home.pages.events.wall.likerlist;

import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.BaseAttendeeListView;

public interface LikerListView extends BaseAttendeeListView<Attendee> {
}
