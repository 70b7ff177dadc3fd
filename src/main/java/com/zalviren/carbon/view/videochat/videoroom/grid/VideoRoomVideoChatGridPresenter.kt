/*
 * Grid presenter contract for a video room, adding nothing beyond the base grid presenter for
 * texture render views.
 */
package com.zalviren.carbon.view.videochat.videoroom.grid

import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl.TextureRenderView
import com.zalviren.carbon.view.videochat.base.grid.BaseVideoChatGridPresenter

interface VideoRoomVideoChatGridPresenter : BaseVideoChatGridPresenter<TextureRenderView>
