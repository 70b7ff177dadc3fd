/*
 * Presenter contract for paginated attendee lists. It adds no methods and only ties the view type
 * to BasePaginatedAttendeeListView.
 */
package com.zalviren.carbon.view.home.pages.events.attendeelist.paginated

import com.zalviren.carbon.model.entity.AttendeeItem
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.BaseAttendeeListPresenter

interface BasePaginatedAttendeeListPresenter<AttendeeType : AttendeeItem, AttendeeListViewType : BasePaginatedAttendeeListView<AttendeeType>> :
    BaseAttendeeListPresenter<AttendeeType, AttendeeListViewType>
