/*
 * Subgraph that injects the five video chat fragments, both one-on-one and video room, with
 * presenters from VideoChatModule. Each overload takes a concrete fragment type, so the argument's
 * declared type fixes at compile time which one runs. A fragment held only as a supertype would
 * not compile against these methods.
 */
package com.zalviren.carbon.dagger.controller.home.videochat;

import com.zalviren.carbon.view.videochat.oneonone.OneOnOneVideoChatFragment;
import com.zalviren.carbon.view.videochat.oneonone.grid.OneOnOneVideoChatGridFragment;
import com.zalviren.carbon.view.videochat.videoroom.VideoRoomVideoChatFragment;
import com.zalviren.carbon.view.videochat.videoroom.grid.VideoRoomVideoChatGridFragment;
import com.zalviren.carbon.view.videochat.videoroom.participants.VideoRoomParticipantListFragment;

import dagger.Subcomponent;

@Subcomponent(
    modules = {
        VideoChatModule.class
    })
public interface VideoChatSubComponent {

    /**
     * Injections
     **/
    void inject(OneOnOneVideoChatGridFragment fragment);

    void inject(VideoRoomVideoChatGridFragment fragment);

    void inject(OneOnOneVideoChatFragment fragment);

    void inject(VideoRoomVideoChatFragment fragment);

    void inject(VideoRoomParticipantListFragment fragment);
}
