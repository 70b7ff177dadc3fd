/*
 * Screen contract for a video room call: supplies its event and component ids, shows toasts by
 * string resource, and accepts a refreshed room.
 */
package com.zalviren.carbon.view.videochat.videoroom;

import com.zalviren.carbon.model.entity.VideoRoom;
import com.zalviren.carbon.view.videochat.base.BaseVideoChatFragmentView;

public interface VideoRoomVideoChatFragmentView extends BaseVideoChatFragmentView {

    long getComponentId();

    long getEventId();

    void showToast(int messageId);

    void updateVideoRoom(VideoRoom videoRoom);
}
