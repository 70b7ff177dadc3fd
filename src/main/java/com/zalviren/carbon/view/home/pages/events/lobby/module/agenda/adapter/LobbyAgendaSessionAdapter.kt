/*
 * Binds an agenda list that mixes Session rows and time headers, choosing the layout from each
 * item's listItemType: 2 means a session row and any other value a header. At construction it sets
 * two flags, one from the device timezone and one from the current event read through Realm.
 * Together they decide whether headers also show the start time in the viewer's own zone. Session
 * rows get four click targets wired when their holder is created, while headers only display
 * times.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.agenda.adapter

import android.view.View
import android.view.ViewGroup
import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.provider.helper.EventHelper
import com.zalviren.carbon.view.home.pages.events.lobby.module.base.childlist.BaseLobbyChildListAdapter
import com.zalviren.carbon.view.home.pages.events.lobby.module.base.childlist.BaseLobbyChildListViewHolder
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.utils.DateHelper
import com.drarerex.frame.provider.utils.ListUtils
import io.realm.Realm

class LobbyAgendaSessionAdapter(val timezone: String?,
                                private val sessionClickListener: BaseRecyclerAdapter.ItemClickListener<Session>,
                                private val liveStreamClickListener: BaseRecyclerAdapter.ItemClickListener<Session>,
                                private val viewRecordingClickListener: BaseRecyclerAdapter.ItemClickListener<Session>,
                                private val addClickListener: BaseRecyclerAdapter.ItemClickListener<Session>)
    : BaseLobbyChildListAdapter<Session>() {

    /**
     * Opened for the init block only and closed at its end, so it must not be used after
     * construction.
     */
    private val realm : Realm = Realm.getDefaultInstance()
    private var isNotInPersonEvent = false
    private var isTimezoneDifferent = false

    init {
        // isNotInPersonEvent is true when DateHelper.getDeviceTimezone() differs from this adapter's timezone.
        isNotInPersonEvent = DateHelper.getDeviceTimezone() != timezone
        // Holds whether the current event is hybrid or virtual. The header shows the viewer's
        // local time only when both flags are true.
        isTimezoneDifferent = EventHelper.isCurrentEventHybridOrVirtual(realm)
        realm.close()
    }

    override fun initViewHolder(parent: ViewGroup, viewType: Int): BaseLobbyChildListViewHolder<Session> {
        val holder: BaseLobbyChildListViewHolder<Session>
        // Matches getItemViewType, which passes listItemType straight through, so 2 builds a
        // session holder and every other type builds a header holder.
        if (viewType == 2) {
            val view = inflateHolderView(parent, R.layout.item_lobby_session)
            val sessionHolder = LobbyAgendaSessionViewHolder(view)
            holder = sessionHolder

            // Listeners are attached once per holder here, not in onBindViewHolder, so rebinding a
            // recycled holder does not register them again. Header holders get none.
            ListUtils.setupItemClick(holder.itemView, holder, sessionClickListener, itemList)
            ListUtils.setupItemClick(sessionHolder.frameJoinLiveStream, holder, liveStreamClickListener, itemList)
            ListUtils.setupItemClick(sessionHolder.frameViewRecording, holder, viewRecordingClickListener, itemList)
            ListUtils.setupItemClick(sessionHolder.imageSessionAdd, holder, addClickListener, itemList)
        } else {
            val view = inflateHolderView(parent, R.layout.item_header_lobby_session)
            holder = LobbyAgendaSessionHeaderViewHolder(view)
        }

        return holder
    }

    override fun onBindViewHolder(holder: BaseLobbyChildListViewHolder<Session>, position: Int) {
        // A null item is only logged, and the holder keeps whatever it showed before. For type 2
        // the cast relies on initViewHolder having built a session holder for that same type.
        getItemAtPosition(position)?.let { session ->
            if (session.listItemType == 2) {
                (holder as LobbyAgendaSessionViewHolder).onBindSessionViewHolder(session, timezone)
            } else if (holder is LobbyAgendaSessionHeaderViewHolder) {
                val startTime = session.startTime
                // The start time is rendered in the adapter's timezone, for example 9:30 AM for a
                // session starting then in that zone.
                val time = DateHelper.toDateTime(startTime, timezone)

                with(holder) {
                    textStartTime.text = DateHelper.format(time, "h:mm aaa")
                    // When the device zone differs from the adapter's timezone and the event is
                    // hybrid or virtual, the header adds the start time converted without that
                    // timezone, formatted against the zoned time. Otherwise the row is hidden,
                    // which also resets recycled holders.
                    if (isNotInPersonEvent && isTimezoneDifferent) {
                        textYourTime.text = DateHelper.formatWithWeekdayOnOtherDay(
                            DateHelper.toDateTime(startTime),
                            time,
                            "h:mm aaa")
                        holderYourTime.visibility = View.VISIBLE
                    } else {
                        holderYourTime.visibility = View.GONE
                    }
                }
            }
        } ?: run {
            Logger.d(TAG, "onBindViewHolder(): session is null at position: $position")
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Reads itemList directly rather than through getItemAtPosition, so the item at position
        // gets no null handling here.
        return itemList[position].listItemType
    }
}
