/*
 * Binds past events. After the base binding, it hides the date and calendar icon, then shows them
 * again with a range formatted in the location's timezone only when the event has a location, is
 * not a community event, and has start and end times that both pass NumberUtils.isValid.
 */
package com.zalviren.carbon.view.home.pages.events.list.past.adapter

import android.view.ViewGroup
import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.Event
import com.zalviren.carbon.provider.helper.EventHelper
import com.zalviren.carbon.view.home.pages.events.list.adapter.BaseEventListAdapter
import com.zalviren.carbon.view.home.pages.events.list.adapter.EventListViewHolder
import com.drarerex.frame.extension.hide
import com.drarerex.frame.extension.show
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.utils.DateHelper
import com.drarerex.frame.provider.utils.NumberUtils

class PastEventListAdapter(itemClickListener: BaseRecyclerAdapter.ItemClickListener<Event>) : BaseEventListAdapter<EventListViewHolder>(itemClickListener) {

    override fun initViewHolder(parent: ViewGroup, viewType: Int): EventListViewHolder {
        return EventListViewHolder(inflateHolderView(parent, initViewHolderLayoutId(viewType)))
    }

    override fun onBindViewHolder(holder: EventListViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        val event = itemList[position]

        // Hiding first resets recycled holders, so a row reused from a dated event does not keep
        // its old date when this event has no location or has invalid times.
        holder.textDate.hide()
        holder.imageCalendar?.hide()

        event.eventLocation?.let {
            val startTime = it.startTime
            val endTime = it.endTime
            if (EventHelper.isEventCommunity(event)) {
                // Community events keep the hidden state set above even when their times are
                // valid.
                holder.textDate.hide()
                holder.imageCalendar?.hide()
            } else if (NumberUtils.isValid(startTime) && NumberUtils.isValid(endTime)) {
                holder.textDate.text = DateHelper.formatDateRange(startTime, endTime, it.timezone)
                holder.textDate.show()
                holder.imageCalendar?.show()
            } else Unit
        }
    }

    override fun initViewHolderLayoutId(viewType: Int): Int {
        return R.layout.item_event_past
    }
}
