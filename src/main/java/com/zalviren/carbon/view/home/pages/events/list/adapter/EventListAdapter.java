/*
 * Binds the shared name and picture first, then decides the date line for each row: either a range
 * formatted from the location's start, end and timezone, or hidden. Every row uses the item_event
 * layout.
 */
package com.zalviren.carbon.view.home.pages.events.list.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.entity.EventLocation;
import com.zalviren.carbon.provider.helper.EventHelper;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.utils.DateHelper;

/**
 * Upcoming and community event rows; the date shows for events with a location and never for
 * communities.
 */
public class EventListAdapter extends BaseEventListAdapter<EventListViewHolder> {

    public EventListAdapter(BaseRecyclerAdapter.ItemClickListener<Event> itemClickListener) {
        super(itemClickListener);
    }

    @Override
    protected EventListViewHolder initViewHolder(ViewGroup parent, int viewType) {
        // The row view is inflated from the layout chosen by initViewHolderLayoutId.
        return new EventListViewHolder(inflateHolderView(parent, initViewHolderLayoutId(viewType)));
    }

    @Override
    public void onBindViewHolder(@NonNull EventListViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        Event event = itemList.get(position);
        EventLocation eventLocation = event.getEventLocation();
        // Visibility is set in both branches because holders are reused; without the GONE branch,
        // a community row could keep the previous row's date.
        if (eventLocation != null && !EventHelper.isEventCommunity(event)) {
            holder.textDate.setText(DateHelper.formatDateRange(eventLocation.getStartTime(), eventLocation.getEndTime(), eventLocation.getTimezone()));
            holder.textDate.setVisibility(View.VISIBLE);
        } else {
            holder.textDate.setVisibility(View.GONE);
        }
    }

    @Override
    protected int initViewHolderLayoutId(int viewType) {
        return R.layout.item_event;
    }
}
