/*
 * Video tile grid for a video room that also carries the room's moderator user ids. The Builder
 * copies those ids onto the fragment it builds, and the grid presenter reads them back through
 * getVideoRoomModeratorUserIds to mark moderators.
 */
package com.zalviren.carbon.view.videochat.videoroom.grid

import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl.TextureRenderView
import com.zalviren.carbon.dagger.controller.home.videochat.VideoChatModule
import com.zalviren.carbon.view.home.HomeActivity
import com.zalviren.carbon.view.videochat.base.grid.BaseVideoChatGridFragment
import com.zalviren.carbon.view.videochat.base.grid.BaseVideoChatGridPresenter
import javax.inject.Inject

class VideoRoomVideoChatGridFragment : BaseVideoChatGridFragment<TextureRenderView>(), VideoRoomVideoChatGridFragmentView {

    @Inject
    internal lateinit var presenterVideoRoomVideoChatGrid: VideoRoomVideoChatGridPresenter

    /**
     * Stays null when the Builder was given no ids. The grid presenter treats null as a room with
     * no moderators.
     */
    private var videoRoomModeratorUserIds: LongArray? = null

    override fun getVideoRoomModeratorUserIds(): LongArray? = videoRoomModeratorUserIds

    override fun initPresenter(): BaseVideoChatGridPresenter<TextureRenderView> = presenterVideoRoomVideoChatGrid

    /**
     * After the base setup, the video chat subcomponent injects presenterVideoRoomVideoChatGrid,
     * which initPresenter returns.
     */
    override fun initDagger() {
        super.initDagger()

        HomeActivity.getHomeControllerComponent()
                .createVideoChatSubComponent(VideoChatModule())
                .inject(this)
    }

    class Builder : BaseVideoChatGridFragment.Builder<TextureRenderView, VideoRoomVideoChatGridFragment>() {
        private var videoRoomModeratorUserIds: LongArray? = null

        /**
         * The base Builder creates the instance, and the ids are then written straight to its
         * field.
         */
        override fun build(): VideoRoomVideoChatGridFragment = super.build().also {
            it.videoRoomModeratorUserIds = videoRoomModeratorUserIds
        }

        /**
         * apply returns this Builder, so the call can be chained.
         */
        fun videoRoomModeratorUserIds(videoRoomModeratorUserIds: LongArray?) = apply {
            this.videoRoomModeratorUserIds = videoRoomModeratorUserIds
        }

        override fun initClass(): Class<VideoRoomVideoChatGridFragment> = VideoRoomVideoChatGridFragment::class.java
    }
}
