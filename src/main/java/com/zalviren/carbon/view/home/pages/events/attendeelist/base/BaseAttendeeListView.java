/*
 * Declares what an attendee list screen offers its presenter beyond a paginated list view: the
 * server's total count, whether a page fetch is running, back handling, filling the list, and
 * error and toast messages.
 */
package com.zalviren.carbon.view.home.pages.events.attendeelist.base;

import androidx.annotation.StringRes;

import com.zalviren.carbon.model.entity.AttendeeItem;
import com.drarerex.frame.view.fragment.list.paginated.BasePaginatedListFragmentView;

import java.util.ArrayList;

public interface BaseAttendeeListView<AttendeeType extends AttendeeItem> extends BasePaginatedListFragmentView<AttendeeType> {

    long getTotalItemCount();

    boolean isPageFetchingActive();

    boolean onBackPressed();

    void prepareList(ArrayList<AttendeeType> attendeeList);

    /**
     * messageId is a string resource id.
     */
    void showSnackbarError(@StringRes int messageId);

    void showToast(String message);
}
