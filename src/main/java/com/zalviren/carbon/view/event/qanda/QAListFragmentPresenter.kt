/*
 * Presenter contract for a Q&A question list: set it up with the event and component ids, reload
 * it, and post new questions.
 */
package com.zalviren.carbon.view.event.qanda

import com.zalviren.carbon.model.entity.Question
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenter

interface QAListFragmentPresenter : BaseListFragmentPresenter<Question, QAListFragmentView> {

    fun askQuestion(questionText: String, isAnonymous: Boolean): Boolean

    fun initQaList(eventId: Long, componentId: Long, sessionId: Long?, liveStreamId: Long?)

    fun refresh()
}
