/*
 * Dagger subcomponent that injects the video room list fragment from VideoRoomModule.
 */
package com.zalviren.carbon.dagger.controller.home.events.videoroomlist;

import com.zalviren.carbon.view.home.pages.events.videoroomlist.VideoRoomListFragment;

import dagger.Subcomponent;

@Subcomponent(
    modules = {
        VideoRoomModule.class
    })
public interface VideoRoomSubComponent {

    /**
     * Injections
     **/
    void inject(VideoRoomListFragment videoRoomListFragment);
}
