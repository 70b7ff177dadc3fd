/*
 * Turns a list of user ids, supplied by the Builder, into attendee rows. The list loads once the
 * view exists and again on each retry. Each load passes the base fragment's event id and those ids
 * to the presenter, which fills the list back through this view. Injection through the video chat
 * subcomponent provides the presenter that initPresenter returns.
 */
package com.zalviren.carbon.view.videochat.videoroom.participants

import android.os.Bundle
import android.view.View
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.videochat.VideoChatModule
import com.zalviren.carbon.model.entity.Attendee
import com.zalviren.carbon.view.home.HomeActivity
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.BaseAttendeeListFragment
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.adapter.BaseAttendeeAdapter
import javax.inject.Inject

/**
 * The people in a video room call, shown as the event's attendee rows.
 */
class VideoRoomParticipantListFragment :
        BaseAttendeeListFragment<Attendee, BaseAttendeeAdapter<Attendee>, VideoRoomParticipantListView, VideoRoomParticipantListPresenter>(),
        VideoRoomParticipantListView {

    @Inject
    internal lateinit var presenterVideoRoomParticipantList: VideoRoomParticipantListPresenter

    /**
     * Defaults to empty, so a fragment built without ids requests no users and ends up with an
     * empty list.
     */
    private var userIds: List<Long> = emptyList()

    override fun initBaseView(): VideoRoomParticipantListView = this

    override fun initPresenter(): VideoRoomParticipantListPresenter = presenterVideoRoomParticipantList

    /**
     * Reuses the base attendee adapter with the base fragment's timezone, list and click
     * listeners, so rows behave like those of an event attendee list.
     */
    override fun initRecyclerAdapter(): BaseAttendeeAdapter<Attendee> =
            BaseAttendeeAdapter(timezone, attendeeList, itemClickListener, addClickListener)

    override fun initLayoutId(): Int = R.layout.fragment_attendee_list

    /**
     * The base setup runs first, then the video chat subcomponent injects
     * presenterVideoRoomParticipantList.
     */
    override fun initDagger() {
        super.initDagger()

        HomeActivity.getHomeControllerComponent()
                .createVideoChatSubComponent(VideoChatModule())
                .inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // eventId comes from the base fragment, and the request is made only after the base view
        // setup has run.
        presenter.executeParticipantList(eventId, userIds)
    }

    override fun onRetry() {
        // The layout goes back to its loading state before the same request is repeated with the
        // same ids.
        onLoadState()
        presenter.executeParticipantList(eventId, userIds)
    }

    class Builder : BaseAttendeeListFragment.Builder<Attendee, Builder, VideoRoomParticipantListFragment>() {
        private var userIds: List<Long> = emptyList()

        /**
         * The base Builder creates the instance, and the ids are then written straight to its
         * field.
         */
        override fun build(): VideoRoomParticipantListFragment = super.build().also {
            it.userIds = userIds
        }

        fun userIds(userIds: List<Long>) = apply { this.userIds = userIds }

        override fun initClass(): Class<VideoRoomParticipantListFragment> = VideoRoomParticipantListFragment::class.java
    }
}
