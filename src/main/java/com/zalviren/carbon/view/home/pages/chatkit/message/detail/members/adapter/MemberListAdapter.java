/*
 * Adds no behaviour of its own; the constructor passes the time zone, the starting items and the
 * row and add click listeners unchanged to BaseAttendeeAdapter.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message.detail.members.adapter;

import com.zalviren.carbon.model.entity.AttendeeItem;
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.adapter.BaseAttendeeAdapter;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;

/**
 * Members of a conversation, shown with the attendee rows of the attendee list.
 */
public class MemberListAdapter extends BaseAttendeeAdapter<AttendeeItem> {

    /**
     * The item list is handed over as given, with no copy made here.
     */
    public MemberListAdapter(String timeZone, ArrayList<AttendeeItem> itemList,
                             BaseRecyclerAdapter.ItemClickListener<AttendeeItem> itemClickListener,
                             BaseRecyclerAdapter.ItemClickListener<AttendeeItem> addClickListener) {
        super(timeZone, itemList, itemClickListener, addClickListener);
    }
}
