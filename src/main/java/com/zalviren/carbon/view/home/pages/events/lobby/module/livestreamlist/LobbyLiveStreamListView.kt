/*
 * Contract for the lobby live-stream list view, which adds to the base child-list view a call to
 * open a fetched live stream's detail.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.livestreamlist

import com.zalviren.carbon.model.entity.LiveStream
import com.zalviren.carbon.model.entity.LobbyBlockContent
import com.zalviren.carbon.view.home.pages.events.lobby.module.base.childlist.BaseLobbyChildListView

interface LobbyLiveStreamListView : BaseLobbyChildListView<LobbyBlockContent> {
  fun openLiveStreamDetail(liveStream: LiveStream)
}
