/*
 * Extends the attendee adapter with a participant total that the list's owner sets and
 * getHeaderText turns into a plural string. Reads and writes of the total are synchronized on the
 * adapter, so a value set on one thread is seen by a reader on another.
 */
package com.zalviren.carbon.view.home.pages.events.attendeelist.base.adapter;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.AttendeeItem;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.helper.ResourceHelper;

import java.util.ArrayList;

/**
 * Attendee rows loaded page by page; keeps the total the server reports for the whole list.
 */
public class BasePaginatedAttendeeAdapter<AttendeeType extends AttendeeItem> extends BaseAttendeeAdapter<AttendeeType> {

    private long totalParticipantCount;

    public BasePaginatedAttendeeAdapter(String timeZone, ArrayList<AttendeeType> itemList,
                                        BaseRecyclerAdapter.ItemClickListener<AttendeeType> itemClickListener,
                                        BaseRecyclerAdapter.ItemClickListener<AttendeeType> addClickListener) {
        super(timeZone, itemList, itemClickListener, addClickListener);
    }

    protected synchronized CharSequence getHeaderText() {
        // The long is narrowed to int. The count then serves both as the quantity that picks the
        // plural form and as the number formatted into it; for example, 12 picks the form for 12
        // and prints 12.
        int count = (int) totalParticipantCount;
        return ResourceHelper.getQuantityString(R.plurals.attendee_list_participant_count, count, count);
    }

    public synchronized long getTotalParticipantCount() {
        return totalParticipantCount;
    }

    public synchronized void setTotalParticipantCount(long totalParticipantCount) {
        this.totalParticipantCount = totalParticipantCount;
    }
}
