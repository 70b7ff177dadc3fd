/*
 * Drives a live-stream detail toolbar. fetchLiveStream loads the stream by id from the default
 * Realm inside a Single and passes it to handleLiveStream, which refreshes the view and, on a
 * first load, may open the stream. Event-bus handlers watch component and stream updates, do
 * nothing until an id has been stored, and then either refresh the view or show a toast and leave
 * the screen. The stored liveStreamId and isFirst are shared by these paths, and most of them are
 * synchronized on the presenter.
 */
package com.zalviren.carbon.view.home.pages.events.livestream

import android.util.Log
import androidx.annotation.StringRes
import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.LiveStream
import com.zalviren.carbon.model.event.UpdateComponentEvent
import com.zalviren.carbon.model.event.UpdateLiveStreamEvent
import com.zalviren.carbon.provider.helper.SessionHelper
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.google.common.eventbus.Subscribe
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.manager.OpenUriProvider
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenterImpl
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.realm.Realm
import kotlin.io.use

class LiveStreamDetailToolbarPresenterImpl(private val openUriProvider: OpenUriProvider,
                                           private val telemetry: CarbonTelemetryListener) : BaseToolbarFragmentPresenterImpl<LiveStreamDetailToolbarView>(), LiveStreamDetailToolbarPresenter {
    /**
     * Each successful load clears this flag, so a stream opens on its own at most once for each
     * fetch that passes true.
     */
    private var isFirst = true
    /**
     * Stays null until fetchLiveStream runs, and both event handlers return early while it is
     * null.
     */
    private var liveStreamId: Long? = null

    override fun fetchLiveStream(eventId: Long, liveStreamId: Long, inputIsFirst: Boolean) {
        this.liveStreamId = liveStreamId
        this.isFirst = inputIsFirst

        // The result is tied to the presenter through addDisposable, and only the success case is
        // overridden here.
        addDisposable(
                Single.create { emitter: SingleEmitter<LiveStream> ->
                    Realm.getDefaultInstance().use { mRealm ->
                        val liveStream = RealmInteractorImpl.getAndCopyFromRealmById(mRealm, LiveStream::class.java, liveStreamId)
                        // A missing row becomes an error rather than a success, so
                        // handleLiveStream never receives null.
                        if (liveStream != null) emitter.onSuccess(liveStream) else emitter.onError(RuntimeException("Could not fetch liveStream with id: $liveStreamId"))
                    }
                }
                        .subscribeWith(object : WorkerDisposableSingleObserver<LiveStream>(view, true) {
                            override fun onSuccess(liveStream: LiveStream) {
                                super.onSuccess(liveStream)
                                handleLiveStream(liveStream)
                            }
                        }))
    }

    @Subscribe
    @Synchronized
    internal fun handleUpdateComponentEvent(updateComponentEvent: UpdateComponentEvent) {
        Logger.debug(TAG, "handleUpdateComponentEvent() called with: updateComponentEvent = $updateComponentEvent")

        // Ignore un-init livestream
        val liveStreamId = liveStreamId ?: return

        // use closes the Realm instance when the block exits, and this includes the early return
        // when the stream row is not found.
        Realm.getDefaultInstance().use { realm ->

            val curLiveStream = RealmInteractorImpl.getAndCopyFromRealmById(realm, LiveStream::class.java, liveStreamId)
                    ?: return

            // obj = amazon_player
            updateComponentEvent.`object`?.let { component ->
                if (curLiveStream.componentId == component.id) {
                    // remove-able & hide-able
                    if (updateComponentEvent.isRemoved || component.isHidden) {
                        // The match is made on componentId, so removing or hiding the linked
                        // component sends the user away even when the stream row has not changed.
                        kickUser(R.string.amazon_player_has_been_disabled)
                    }
                }
            }
        }

    }

    @Subscribe
    @Synchronized
    internal fun handleUpdateLiveStreamEvent(updateLiveStreamEvent: UpdateLiveStreamEvent) {
        Logger.debug(TAG, "handleUpdateLiveStreamEvent() called with: updateLiveStreamEvent = $updateLiveStreamEvent")

        // Ignore un-init livestream
        val liveStreamId = liveStreamId ?: return

        // Events for other stream ids are ignored.
        updateLiveStreamEvent.`object`?.let { updateLiveStream ->
            if (updateLiveStream.id == liveStreamId) {
                // remove-able
                if (updateLiveStreamEvent.isRemoved) {
                    kickUser(R.string.amazon_player_has_been_disabled)
                } else {
                    // The view is refreshed straight from the event payload, without reading Realm
                    // again.
                    view.updateLiveStreamDetail(updateLiveStream)
                }
            }
        }
    }

    @Synchronized
    override fun openLiveStream(liveStream: LiveStream) {
        telemetry.trackLiveStreamClick(liveStream, view.telemetryEventReferrer)

        // A stream with no component has nothing to open, so the user is asked to try again
        // instead.
        if (liveStream.component != null) {
            addDisposable(
                    SessionHelper.openStreamItem(openUriProvider, liveStream)
                            .subscribeWith(object : WorkerDisposableCompletableObserver(view, true) {
                                override fun onComplete() {
                                    super.onComplete()
                                    // The view is tracked only after the open completes. A failed
                                    // open records only the earlier click.
                                    telemetry.trackLiveStreamView(liveStream)
                                }
                            })
            )
        } else {
            Log.e(TAG, "openLiveStream Could not fetch component with id: " + liveStream.componentId)
            view.showSnackbarError(R.string.please_try_again)
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Helper
    // ---------------------------------------------------------------------------------------------

    @Synchronized
    private fun handleLiveStream(liveStream: LiveStream) {
        view.updateLiveStreamDetail(liveStream)

        // For example, a fetch with inputIsFirst true, chat active and a non-matching provider
        // type clears the flag but opens nothing. A later fetch with inputIsFirst false never
        // opens the stream on its own.
        if (isFirst) {
            isFirst = false

            // The stream opens when the provider-type check passes, or when chat, Q&A, poll and
            // custom tab are all inactive.
            when {
                // amazon
                SessionHelper.isAmazonPlayerType(liveStream.providerTypeOfStream) ||

                        // none of tab is active, we open the content
                        !(liveStream.isChatActive || liveStream.isQandAActive || liveStream.isPollActive || liveStream.isCustomTabActive)
                -> {
                    openLiveStream(liveStream)
                }
            }
        }
    }

    @Synchronized
    private fun kickUser(@StringRes messageRes: Int) {
        view.showToast(messageRes)
        // The toast is shown first, then the base class's delayed back press follows.
        activityBackPressDelayed()
    }

}
