/*
 * Every request reads the ids stored by initQaList, so initQaList has to run before refresh or
 * askQuestion. initQaList starts two independent requests: one for the Q&A settings, which only
 * drive the anonymous switch, and one for the full question list. Both run on the io scheduler and
 * deliver on the main thread, and each subscription is registered with addDisposable. refresh
 * fetches only the list again.
 */
package com.zalviren.carbon.view.event.qanda

import com.zalviren.carbon.model.entity.Question
import com.zalviren.carbon.model.entity.QuestionAndAnswer
import com.zalviren.carbon.model.entity.jsonapi.PaginationHolder
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenterImpl

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The questions of a Q&A component (or of its session), newest first. Asking adds the new question
 * on top; the anonymous switch shows only where the Q&A allows anonymous questions.
 */
class QAListFragmentPresenterImpl(private val eventInteractor: EventInteractor) :
    BaseListFragmentPresenterImpl<Question, QAListFragmentView>(), QAListFragmentPresenter {

    /**
     * These stay -1, and the two below stay null, until initQaList stores the real values.
     */
    private var eventId: Long = -1L
    private var componentId: Long = -1L
    /**
     * Null session and live stream ids are passed unchanged to every interactor call.
     */
    private var sessionId: Long? = null
    private var liveStreamId: Long? = null

    override fun initQaList(eventId: Long, componentId: Long, sessionId: Long?, liveStreamId: Long?) {
        this.eventId = eventId
        this.componentId = componentId
        this.sessionId = sessionId
        this.liveStreamId = liveStreamId
        executeQaItem()
        executeQaList()
    }

    private fun executeQaItem() {
        addDisposable(eventInteractor.getQaItem(eventId, componentId, sessionId, liveStreamId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : WorkerDisposableSingleObserver<Array<QuestionAndAnswer>>(view, false, false) {
                override fun onSuccess(t: Array<QuestionAndAnswer>) {
                    super.onSuccess(t)
                    // An empty array hides the switch. Only the first item's isAnonymousAllowed is
                    // consulted.
                    view.updateAnonymousViewVisibility(t.isNotEmpty() && t[0].isAnonymousAllowed)
                }
            }))
    }

    private fun executeQaList() {
        // The whole list comes in one request, so scrolling to the end loads nothing more.
        setMoreDataFinished(true)
        // A null paginatedData becomes an empty list, so onSuccess always gets a mutable ArrayList
        // it can sort in place.
        addDisposable(eventInteractor.getQaList(eventId, componentId, sessionId, liveStreamId)
            .map { holder: PaginationHolder<List<Question>> -> ArrayList(holder.paginatedData ?: emptyList()) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : WorkerDisposableSingleObserver<ArrayList<Question>>(view, true) {
                override fun onSuccess(t: ArrayList<Question>) {
                    super.onSuccess(t)
                    // Example: questions with createdAt 3, 9 and 5 are shown in the order 9, 5, 3.
                    t.sortByDescending { it.createdAt }
                    view.fillItemList(t)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // A failed load puts the view into the no-data state after the base handling.
                    view.onNoDataState()
                }
            }))
    }

    override fun refresh() {
        // The base refresh runs first, then the list is fetched again. The Q&A settings are not
        // requested again.
        super.refresh()
        executeQaList()
    }

    /**
     * Always accepts the input, so the input field is cleared; a failed question is put back into
     * it.
     */
    override fun askQuestion(questionText: String, isAnonymous: Boolean): Boolean {
        // Blank input, such as only spaces, sends nothing and returns false.
        if (questionText.isBlank()) {
            return false
        }
        // The interactor takes the inverted flag: isAnonymous true is passed as false.
        addDisposable(eventInteractor.askQuestion(questionText, !isAnonymous, eventId, componentId, sessionId, liveStreamId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : WorkerDisposableSingleObserver<Question>(view, true) {
                override fun onSuccess(t: Question) {
                    super.onSuccess(t)
                    // Index 0 fits the newest-first order, so the new question lands on top.
                    view.insertItem(0, t)
                    view.scrollToFirstItem()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.fillBackMessageInput(questionText)
                }
            }))
        // Returns true as soon as the request starts, before its outcome is known.
        return true
    }
}
