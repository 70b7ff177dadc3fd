/*
 * Builds the description block's view state from stored lobby data. initializeViewState opens a
 * Realm instance and loads the block, its settings and its first content entry.
 * initializeViewVariables then fetches the block's component and reads its event to derive
 * date-range text, a progress fraction and location visibility. Both success and error mark the
 * block as loaded before pushing a state to the view, and every failure path ends in the disabled
 * state. The values "-1" and -1 serve as "not available" markers carried into the view state.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.description

import com.zalviren.carbon.model.entity.EventLocation
import com.zalviren.carbon.model.entity.LobbyBlock
import com.zalviren.carbon.model.entity.LobbyBlockContent
import com.zalviren.carbon.model.entity.LobbyBlockSettings
import com.zalviren.carbon.provider.helper.ComponentHelper
import com.zalviren.carbon.provider.helper.EventHelper
import com.zalviren.carbon.provider.helper.LobbyHelper
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.view.home.pages.events.lobby.module.base.BaseLobbyModulePresenterImpl
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.utils.DateHelper
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import io.reactivex.rxjava3.core.Single

class LobbyDescriptionPresenterImpl : BaseLobbyModulePresenterImpl<LobbyDescriptionView>(), LobbyDescriptionPresenter {

    /**
     * Sent to the view when the event is missing, and through onError when the block, its settings
     * or its content is missing.
     */
    val disabledViewState: LobbyDescriptionView.ViewState = LobbyDescriptionView.ViewState.DISABLED

    /**
     * Status is never shown before the start. After it, "always_show" is true, "after_event" needs
     * now past the end, and "during_event" needs now within start..end inclusive. Any other
     * setting, including the "-1" default, is false. Example: start 100, end 200, now 250 gives
     * false for "during_event" and true for "after_event".
     */
    private fun determineEventStatusVisibility(now: Long, eventStartTime: Long, eventEndTime: Long, eventStatusVisibilitySetting: String): Boolean {
        return when {
            now >= eventStartTime -> {
                when (eventStatusVisibilitySetting) {
                    "always_show" -> true
                    "after_event" -> now > eventEndTime
                    "during_event" -> now in eventStartTime..eventEndTime
                    else -> false
                }
            }
            else -> {
                false
            }
        }
    }

    /**
     * The elapsed fraction is clamped to 0..1. Example: start 100, end 200, now 150 gives 50 / 100
     * = 0.5. The division runs only when start < now < end, so its divisor is always positive,
     * even when start equals end.
     */
    private fun calculateEventProgress(now: Long, eventStartTime: Long, eventEndTime: Long): Float {
        return when {
            now <= eventStartTime -> {
                0f
            }
            now >= eventEndTime -> {
                1f
            }
            else -> {
                (now - eventStartTime) / (eventEndTime - eventStartTime).toFloat()
            }
        }
    }

    private fun determineLocationVisibility(visibilitySetting: Boolean, eventType: String): Boolean {
        // The "-1" default event type fails both comparisons, so a missing type hides the
        // location.
        return visibilitySetting && (eventType == "in_person" || eventType == "hybrid")
    }

    private fun getEventDays(startTime: Long, endTime: Long, timezone: String): String {
        val formattedDate = DateHelper.formatDateRange(startTime, endTime, timezone)
        // The formatted range is split at its first hyphen and rejoined with " - ".
        return formattedDate.substringBefore("-") + " - " + formattedDate.substringAfter("-")
    }

    private fun getTimeFields(eventLocation: EventLocation): Triple<Long, Long, String>? {
        // Missing values become -1 or "-1", and any one of them makes this return null, so the
        // caller leaves the days text and progress at their -1 markers.
        val timezone = eventLocation.timezone?: "-1"
        val eventStartTime = eventLocation.startTime?.toLong() ?: -1
        val eventEndTime = eventLocation.endTime?.toLong() ?: -1
        return if (eventStartTime != -1L && eventEndTime != -1L && timezone != "-1") {
            Triple(eventStartTime, eventEndTime, timezone)
        } else null
    }

    private fun setEventProgress(eventStartTime: Long, eventEndTime: Long, timezone: String, eventStatusVisibilitySetting: String): Float {
        // The current time comes from DateHelper for the event's timezone and is compared directly
        // with the stored start and end.
        val now = DateHelper.getCurrentTimeInTimezone(timezone)
        // -1f tells the view that progress is not shown; otherwise the value lies in 0..1.
        return if (determineEventStatusVisibility(now, eventStartTime, eventEndTime, eventStatusVisibilitySetting)) {
            calculateEventProgress(now, eventStartTime, eventEndTime)
        } else -1f
    }

    private fun initializeViewVariables(lobbyBlock: LobbyBlock, blockContent: LobbyBlockContent, blockSettings: LobbyBlockSettings): Single<LobbyDescriptionView.ViewState> {
        // The component is fetched asynchronously; a missing event is logged and emits the
        // disabled state as a success, so onSuccess handles it.
        return ComponentHelper.getComponentAsync(lobbyBlock.componentId).flatMap { component ->
            val event = component.event ?: kotlin.run {
                Logger.e(TAG, "initializeViewVariables: ", RuntimeException("Couldn't find event"))
                return@flatMap Single.just(disabledViewState)
            }
            // Missing content data yields an empty description rather than an error.
            val descriptionText = blockContent.data?.descriptionText ?: ""
            val eventName = event.name
            val eventPictureUrl = event.pictureUrl
            val isCommunity = EventHelper.isEventCommunity(event)
            val eventStatusVisibilitySetting = blockSettings.eventStatusVisibility ?: "-1"
            val isEventLocationVisible = blockSettings.eventLocationVisible ?: false
            val eventType = event.eventType ?: "-1"
            val isLocationVisible = determineLocationVisibility(isEventLocationVisible, eventType)
            val eventLocation = event.eventLocation
            // These keep their -1 markers unless the location has a start time, an end time and a
            // timezone.
            var eventDays = "-1"
            var eventProgress = -1f
            if (eventLocation != null) {
                getTimeFields(eventLocation)?.let { (eventStartTime, eventEndTime, timezone) ->
                    eventDays = getEventDays(eventStartTime, eventEndTime, timezone)
                    eventProgress = setEventProgress(eventStartTime, eventEndTime, timezone, eventStatusVisibilitySetting)
                }
            }
            // view state
            val viewState = LobbyDescriptionView.ViewState.buildViewState(eventPictureUrl, eventName, eventDays, eventProgress, eventLocation, isLocationVisible, isCommunity, descriptionText)
            Single.just(viewState)
        }
    }

    override fun initializeViewState(blockId: Long) {
        addDisposable(
                RealmInteractorImpl.getRealmInstanceAsync()
                        .flatMap { realm ->
                            val mLobbyBlock = LobbyHelper.getBlock(realm, blockId) ?: return@flatMap Single.error(RuntimeException("Couldn't find block with $blockId"))
                            val mLobbyBlockSettings = mLobbyBlock.settings ?: return@flatMap Single.error(RuntimeException("Couldn't find block settings"))
                            val lobbyBlockContents = LobbyHelper.getBlockContents(realm, blockId) ?: return@flatMap Single.error(
                                    RuntimeException("Couldn't find block content"))
                            // Only the first content entry is used; an empty list is treated like
                            // missing content.
                            val blockContent = lobbyBlockContents.firstOrNull() ?: return@flatMap Single.error(RuntimeException("Couldn't find block content"))
                            initializeViewVariables(mLobbyBlock, blockContent, mLobbyBlockSettings)
                        }
                        .subscribeWith(object : WorkerDisposableSingleObserver<LobbyDescriptionView.ViewState>(view, true) {
                            override fun onSuccess(viewState: LobbyDescriptionView.ViewState) {
                                super.onSuccess(viewState)
                                // Called before updateViewState in both callbacks, so the block
                                // counts as loaded even when it ends up disabled.
                                view.onBlockLoadedCompletely()
                                view.updateViewState(viewState)
                            }

                            override fun onError(e: Throwable) {
                                super.onError(e)
                                view.onBlockLoadedCompletely()
                                view.updateViewState(disabledViewState)
                            }
                        })
        )
    }
}
