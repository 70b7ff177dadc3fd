/*
 * Live-stream toolbar presenter contract: one call loads a stream by event and stream ids plus a
 * flag, and another opens a given stream.
 */
package com.zalviren.carbon.view.home.pages.events.livestream

import com.zalviren.carbon.model.entity.LiveStream
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter

interface LiveStreamDetailToolbarPresenter : BaseToolbarFragmentPresenter<LiveStreamDetailToolbarView> {

    fun fetchLiveStream(eventId: Long, liveStreamId: Long, inputIsFirst: Boolean)

    fun openLiveStream(liveStream: LiveStream)
}
