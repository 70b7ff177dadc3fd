/*
 * The builder copies the room ids, name, moderator lists and a refetch flag onto the fragment;
 * joinVideoChat shows the name as the title and asks the presenter to join the room. Once the base
 * screen has a meeting configuration, buildGridFragment passes the moderator user ids into the
 * grid. updateVideoRoom replaces the title when room data arrives, and the participants button is
 * shown and wired on top of the base buttons.
 */
package com.zalviren.carbon.view.videochat.videoroom

import android.view.View
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionConfiguration
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.videochat.VideoChatModule
import com.zalviren.carbon.model.entity.VideoRoom
import com.zalviren.carbon.view.event.groupchat.GroupChatToolbarFragment
import com.zalviren.carbon.view.home.HomeActivity
import com.zalviren.carbon.view.videochat.base.BaseVideoChatFragment
import com.zalviren.carbon.view.videochat.base.grid.BaseVideoChatGridFragment
import com.zalviren.carbon.view.videochat.videoroom.grid.VideoRoomVideoChatGridFragment
import com.zalviren.carbon.view.videochat.videoroom.participants.VideoRoomParticipantListFragment
import javax.inject.Inject

/**
 * Video room call screen: its grid knows the room's moderators; the room's group chat and its
 * participant list open as inner pages.
 */
class VideoRoomVideoChatFragment :
        BaseVideoChatFragment<VideoRoomVideoChatFragmentView, VideoRoomVideoChatPresenter>(),
        VideoRoomVideoChatFragmentView {

    @Inject
    internal lateinit var presenterVideoRoomVideoChat: VideoRoomVideoChatPresenter

    /**
     * -1 marks an id the builder did not set; such values are passed on unchanged.
     */
    private var videoRoomId: Long = -1
    private var videoRoomName: String = ""
    private var componentId: Long = -1
    private var eventId: Long = -1
    private var videoRoomModeratorIds: LongArray? = null
    private var videoRoomModeratorUserIds: LongArray? = null
    /**
     * Passed through to joinVideoRoom along with the three ids.
     */
    private var shouldFetchVideoRoomAgain = false

    override fun initPresenter() = presenterVideoRoomVideoChat

    override fun initBaseView() = this

    override fun initDagger() {
        super.initDagger()

        HomeActivity.getHomeControllerComponent()
                .createVideoChatSubComponent(VideoChatModule())
                .inject(this)
    }

    override fun getComponentId(): Long = componentId

    override fun getEventId(): Long = eventId

    override fun joinVideoChat() {
        // The title comes from the builder's name before the join and is replaced later by
        // updateVideoRoom.
        textTitle.text = videoRoomName

        presenter.joinVideoRoom(eventId, componentId, videoRoomId, shouldFetchVideoRoomAgain)
    }

    override fun initButtonClicks() {
        super.initButtonClicks()

        // Made visible only on this screen; if the fragment's view or the button is missing,
        // nothing happens.
        view?.findViewById<View>(R.id.image_button_participants)?.apply {
            visibility = View.VISIBLE
            setOnClickListener { presenter.executeInternalPageOpening("participants") }
        }
    }

    /**
     * The grid gets the moderator user ids together with the configuration, and this screen as
     * owner to receive list and state changes.
     */
    override fun buildGridFragment(meetingConfiguration: MeetingSessionConfiguration): BaseVideoChatGridFragment<*> =
            VideoRoomVideoChatGridFragment.Builder()
                    .videoRoomModeratorUserIds(videoRoomModeratorUserIds)
                    .meetingConfiguration(meetingConfiguration)
                    .videoChatGridOwner(this)
                    .build()

    override fun initInternalPageForOpening(videoChatObserverType: String) {
        // "chat" opens the group chat for this component, "participants" opens the participant
        // list, and other types open nothing. Participant user ids are strings parsed to Long, and
        // null users and ids that fail to parse are dropped, so "abc" and "42" give [42].
        when (videoChatObserverType) {
            "chat" -> openFragment(GroupChatToolbarFragment.Builder()
                    .componentId(componentId)
                    .build())
            "participants" -> openFragment(VideoRoomParticipantListFragment.Builder()
                    .userIds(getUniqueParticipants().mapNotNull { it?.user?.id?.toLongOrNull() })
                    .eventId(eventId)
                    .componentId(componentId)
                    .build())
        }
    }

    override fun updateVideoRoom(videoRoom: VideoRoom) {
        // A null room name blanks the title instead of keeping the builder's name.
        videoRoomName = videoRoom.name ?: ""

        // The field is written on the caller's thread, while the label update is posted to the
        // main thread.
        runOnMainThread { textTitle.text = videoRoomName }
    }

    /**
     * The defaults match the fragment's, so unset values arrive as -1, an empty string or null.
     */
    class Builder : BaseVideoChatFragment.Builder<VideoRoomVideoChatFragment>() {
        private var videoRoomId: Long = -1
        private var videoRoomName: String = ""
        private var componentId: Long = -1
        private var eventId: Long = -1
        private var videoRoomModeratorIds: LongArray? = null
        private var videoRoomModeratorUserIds: LongArray? = null
        private var shouldFetchVideoRoomAgain = false

        override fun build(): VideoRoomVideoChatFragment {
            // The base builder creates the instance, and each value is then copied onto its
            // fields.
            val fragment = super.build()

            fragment.videoRoomId = videoRoomId
            fragment.videoRoomName = videoRoomName
            fragment.componentId = componentId
            fragment.eventId = eventId
            fragment.videoRoomModeratorIds = videoRoomModeratorIds
            fragment.videoRoomModeratorUserIds = videoRoomModeratorUserIds
            fragment.shouldFetchVideoRoomAgain = shouldFetchVideoRoomAgain

            return fragment
        }

        fun videoRoomId(videoRoomId: Long) = apply { this.videoRoomId = videoRoomId }

        fun videoRoomName(videoRoomName: String) = apply { this.videoRoomName = videoRoomName }

        fun componentId(componentId: Long) = apply { this.componentId = componentId }

        fun eventId(eventId: Long) = apply { this.eventId = eventId }

        fun videoRoomModeratorIds(videoRoomModeratorIds: LongArray?) = apply { this.videoRoomModeratorIds = videoRoomModeratorIds }

        fun videoRoomModeratorUserIds(videoRoomModeratorUserIds: LongArray?) = apply { this.videoRoomModeratorUserIds = videoRoomModeratorUserIds }

        fun shouldFetchVideoRoomAgain(shouldFetchVideoRoomAgain: Boolean) = apply { this.shouldFetchVideoRoomAgain = shouldFetchVideoRoomAgain }

        override fun initClass(): Class<VideoRoomVideoChatFragment> = VideoRoomVideoChatFragment::class.java
    }
}
