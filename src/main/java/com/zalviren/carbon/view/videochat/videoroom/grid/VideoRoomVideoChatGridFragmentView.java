/*
 * Grid screen contract that exposes the video room's moderator user ids, which may be null when
 * none were given.
 */
package com.zalviren.carbon.view.videochat.videoroom.grid;

import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl.TextureRenderView;
import com.zalviren.carbon.view.videochat.base.grid.BaseVideoChatGridFragmentView;

public interface VideoRoomVideoChatGridFragmentView extends BaseVideoChatGridFragmentView<TextureRenderView> {

    long[] getVideoRoomModeratorUserIds();
}
