/*
 * Declares the presenter contract for attendee lists, on top of the generic list presenter:
 * connecting to a user, and loading the list of a component by its id.
 */
package com.zalviren.carbon.view.home.pages.events.attendeelist.base;

import com.zalviren.carbon.model.entity.AttendeeItem;
import com.zalviren.carbon.model.entity.User;
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenter;

public interface BaseAttendeeListPresenter<AttendeeType extends AttendeeItem, AttendeeListViewType extends BaseAttendeeListView<AttendeeType>>
        extends BaseListFragmentPresenter<AttendeeType, AttendeeListViewType> {

    void addConnection(User user);

    /**
     * componentId names the component whose attendees are listed.
     */
    void executeAttendeeList(long componentId);
}
