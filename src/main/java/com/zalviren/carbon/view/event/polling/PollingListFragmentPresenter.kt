/*
 * Presenter contract for a poll list: load it for an event, component and optional session or live
 * stream, reload it, and submit one chosen option.
 */
package com.zalviren.carbon.view.event.polling

import com.zalviren.carbon.model.entity.Poll
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenter

interface PollingListFragmentPresenter : BaseListFragmentPresenter<Poll, PollingListFragmentView> {

    fun initPollingList(eventId: Long, componentId: Long, sessionId: Long?, liveStreamId: Long?)

    fun refresh()

    fun submitAnswer(poll: Poll, selectedOption: Long)
}
