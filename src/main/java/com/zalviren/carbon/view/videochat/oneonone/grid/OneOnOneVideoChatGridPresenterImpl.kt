package com.zalviren.carbon.view.videochat.oneonone.grid

import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl.TextureRenderView
import com.zalviren.carbon.provider.network.interactor.videochat.VideoChatInteractor
import com.zalviren.carbon.view.videochat.base.grid.BaseVideoChatGridPresenterImpl
import com.google.gson.Gson

/**
 * A one-on-one call has no moderators, so the base grid rules apply as they are.
 */
class OneOnOneVideoChatGridPresenterImpl(
        gson: Gson,
        videoChatInteractor: VideoChatInteractor
) : BaseVideoChatGridPresenterImpl<TextureRenderView>(gson, videoChatInteractor), OneOnOneVideoChatGridPresenter
