/*
 * Loads polls through EventInteractor on the io scheduler and hands results to the view on the
 * main thread. initPollingList stores the ids that refresh and submitAnswer reuse, so it must run
 * first. Until then, eventId and componentId hold -1 and the other two ids are null, and any
 * request would pass those values.
 */
package com.zalviren.carbon.view.event.polling

import com.zalviren.carbon.model.entity.Poll
import com.zalviren.carbon.model.response.PollListResponse
import com.zalviren.carbon.model.response.PollResponse
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenterImpl

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The polls of a component, or of one of its sessions or live streams; a vote sends the chosen
 * option and shows the poll as the server returns it.
 */
class PollingListFragmentPresenterImpl(private val eventInteractor: EventInteractor) :
    BaseListFragmentPresenterImpl<Poll, PollingListFragmentView>(), PollingListFragmentPresenter {

    /**
     * -1 until initPollingList sets the real id.
     */
    private var eventId: Long = -1L
    private var componentId: Long = -1L
    /**
     * Passed as given, null included, to every list and answer request.
     */
    private var sessionId: Long? = null
    private var liveStreamId: Long? = null

    override fun initPollingList(eventId: Long, componentId: Long, sessionId: Long?, liveStreamId: Long?) {
        this.eventId = eventId
        this.componentId = componentId
        this.sessionId = sessionId
        this.liveStreamId = liveStreamId
        executePollingList()
    }

    private fun executePollingList() {
        addDisposable(eventInteractor.getPollList(eventId, componentId, sessionId, liveStreamId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : WorkerDisposableSingleObserver<PollListResponse>(view, true) {
                override fun onSuccess(t: PollListResponse) {
                    super.onSuccess(t)
                    view.fillItemList(t.polls)
                }

                // A load error runs the base observer's handling, then switches the view to its
                // no-data state.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.onNoDataState()
                }
            }))
    }

    override fun refresh() {
        // The base refresh runs first, then the list is fetched again with the stored ids.
        super.refresh()
        executePollingList()
    }

    override fun submitAnswer(poll: Poll, selectedOption: Long) {
        // Every request sends the stored context ids together with the poll id and the chosen
        // option.
        addDisposable(eventInteractor.submitPollAnswer(eventId, componentId, sessionId, liveStreamId, poll.id, selectedOption)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : WorkerDisposableSingleObserver<PollResponse>(view, false) {
                override fun onSuccess(t: PollResponse) {
                    super.onSuccess(t)
                    // Only a success updates the view, using the server's copy of the poll; a null
                    // poll leaves the list as it was.
                    t.poll?.let { view.updateItem(it) }
                }
            }))
    }
}
