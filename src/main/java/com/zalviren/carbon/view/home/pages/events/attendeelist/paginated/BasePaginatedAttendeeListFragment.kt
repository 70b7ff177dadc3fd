package com.zalviren.carbon.view.home.pages.events.attendeelist.paginated

import com.zalviren.carbon.model.entity.AttendeeItem
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.BaseAttendeeListFragment
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.adapter.BasePaginatedAttendeeAdapter

/**
 * Provides paginated retrieving of the attendee members.
 *
 * It uses a [BasePaginatedAttendeeAdapter] as its attendee list adapter.
 *
 * @param AttendeeType        Attendee type.
 * @param AttendeeAdapterType Attendee adapter type.
 * @param AttendeeListViewType           Attendee list view type.
 * @param AttendeeListPresenterType      Attendee list presenter type.
 * @see BasePaginatedAttendeeListView
 * @see BaseAttendeeListFragment
 */
abstract class BasePaginatedAttendeeListFragment<
        AttendeeType : AttendeeItem,
        AttendeeAdapterType : BasePaginatedAttendeeAdapter<AttendeeType>,
        AttendeeListViewType : BasePaginatedAttendeeListView<AttendeeType>,
        AttendeeListPresenterType : BasePaginatedAttendeeListPresenter<AttendeeType, AttendeeListViewType>
        >
    : BaseAttendeeListFragment<
        AttendeeType,
        AttendeeAdapterType,
        AttendeeListViewType,
        AttendeeListPresenterType
        >(), BasePaginatedAttendeeListView<AttendeeType> {

    // Shares this instance's lock with setTotalItemCount, so a read never sees the count halfway
    // through being set.
    @Synchronized
    override fun getTotalItemCount(): Long {
        // Reports 0 until the adapter exists.
        return listadapter?.totalParticipantCount ?: 0
    }

    /**
     * {@inheritDoc}
     */
    override fun prepareList(attendeeList: ArrayList<AttendeeType>) {
        // Because pagination is enabled.
    }

    /**
     * {@inheritDoc}
     */
    override fun getWholeItemList(): ArrayList<AttendeeType> {
        // With no adapter this yields an empty list rather than null.
        val wholeItemList: MutableList<AttendeeType> = listadapter?.wholeItemList ?: arrayListOf()
        // Returns a new ArrayList, so callers can change it without touching the adapter's own
        // list.
        return ArrayList(wholeItemList)
    }

    // Same lock as getTotalItemCount; the base view and the adapter are updated together under it.
    @Synchronized
    override fun setTotalItemCount(totalItemCount: Long) {
        super.setTotalItemCount(totalItemCount)
        // The adapter keeps its own copy of the total, so both must be set here to stay equal.
        listadapter?.totalParticipantCount = totalItemCount
    }

    /**
     * @inheritDoc
     */
    override fun isPageFetchingActive(): Boolean {
        // Always true, so page fetching is never switched off for this list.
        return true
    }

    /**
     * Generic [BasePaginatedAttendeeListFragment] builder.
     *
     * @param AttendeeItemType        Attendee item type.
     * @param BuilderType             Builder type.
     * @param AttendeeListFragmentType Event member list fragment type.
     */
    abstract class Builder<AttendeeItemType : AttendeeItem, BuilderType : Builder<AttendeeItemType, BuilderType, *>, AttendeeListFragmentType : BasePaginatedAttendeeListFragment<AttendeeItemType, *, *, *>>
        : BaseAttendeeListFragment.Builder<AttendeeItemType, BuilderType, AttendeeListFragmentType>()
}
