/*
 * Builds the countdown block's view state from stored lobby, component and event data, and pushes
 * it to the view. initializeViewState opens a Realm instance asynchronously and walks from the
 * block to its component, event and event location. It then emits either an enabled state with the
 * time left before the start, or the shared DISABLED state. The result is delivered through a
 * worker observer registered with addDisposable. Both success and error mark the block as fully
 * loaded before updating the view, and an error always ends in the disabled state.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.countdown

import com.zalviren.carbon.provider.helper.ChatHelper
import com.zalviren.carbon.provider.helper.ComponentHelper
import com.zalviren.carbon.provider.helper.EventHelper
import com.zalviren.carbon.provider.helper.LobbyHelper
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.view.home.pages.events.lobby.module.base.BaseLobbyModulePresenterImpl
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import io.reactivex.rxjava3.core.Single

class LobbyCountdownPresenterImpl : BaseLobbyModulePresenterImpl<LobbyCountdownView>(), LobbyCountdownPresenter {
    
    override fun initializeViewState(blockId: Long) {
        // Kept outside the chain so the default result and the error handler use the same disabled
        // instance.
        val disabledViewState = LobbyCountdownView.ViewState.DISABLED
        addDisposable(RealmInteractorImpl.getRealmInstanceAsync()
                .flatMap { realm ->
                    var viewState = disabledViewState
                    // A missing block, component or event fails the Single instead of emitting a
                    // state, and onError then falls back to DISABLED.
                    val block = LobbyHelper.getBlock(realm, blockId)
                    if (block != null) {
                        val component = ComponentHelper.getComponent(block.componentId)
                        if (component != null) {
                            val event = component.event
                            if (event != null) {
                                // Lobby countdown currently only shown for main event
                                // and not for community or tracks or any other sub-events.
                                if(!EventHelper.isEventCommunity(event) && event.gatheringType == "event") {
                                    // Reached only for the main event kind; any other event skips
                                    // this and emits DISABLED as a normal result rather than as an
                                    // error.
                                    val eventLocation = event.eventLocation
                                    if (eventLocation != null) {
                                        if (eventLocation.startTime != null) {
                                            val startTime = eventLocation.startTime!!.toLong()
                                            val now = ChatHelper.getNowForChat()
                                            // The countdown is enabled only while now is before
                                            // the start, and at or after the start the disabled
                                            // state stays. For example, startTime 1000 and now 940
                                            // give (1000 - 940) * 1000 = 60000 remainingMillis.
                                            if (now < startTime) {
                                                viewState = LobbyCountdownView.ViewState(
                                                        isEnabled = true,
                                                        remainingMillis = (startTime - now) * 1000
                                                )
                                            }
                                        } else return@flatMap Single.error(RuntimeException("Couldn't find event start time"))
                                    } else return@flatMap Single.error(RuntimeException("Couldn't find event location"))
                                }
                            } else return@flatMap Single.error(RuntimeException("Couldn't find event"))
                        } else return@flatMap Single.error(RuntimeException("Couldn't find event"))
                    } else return@flatMap Single.error(RuntimeException("Could not find block with id $blockId"))
                    
                    // Reached when the event was filtered out, has already started, or produced
                    // the enabled state above.
                    return@flatMap Single.just(viewState)
                }
                .subscribeWith(object : WorkerDisposableSingleObserver<LobbyCountdownView.ViewState>(view, true) {
                    override fun onSuccess(viewState: LobbyCountdownView.ViewState) {
                        super.onSuccess(viewState)
                        
                        // On success the view is marked loaded and given the emitted state;
                        // errors are handled in onError below.
                        view.onBlockLoadedCompletely()
                        view.updateViewState(viewState)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)

                        // Errors still mark the block as loaded, then send DISABLED, which the
                        // fragment turns into removing the block.
                        view.onBlockLoadedCompletely()
                        view.updateViewState(disabledViewState)
                    }
                }))
    }
}
