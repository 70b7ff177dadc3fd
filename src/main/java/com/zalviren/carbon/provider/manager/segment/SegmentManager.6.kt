package com.zalviren.carbon.provider.manager.segment

import com.zalviren.carbon.model.entity.Event
import com.zalviren.carbon.model.entity.Item
import com.zalviren.carbon.model.entity.LiveStream
import com.zalviren.carbon.model.entity.Property
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.model.entity.VideoRoom
import com.zalviren.carbon.provider.helper.ComponentHelper
import com.zalviren.carbon.provider.helper.EventHelper
import com.zalviren.carbon.provider.helper.ListItemHelper
import com.zalviren.carbon.provider.helper.MeetingHelper
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.zalviren.carbon.provider.manager.telemetry.TelemetryEventReferrer
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.manager.telemetry.Telemetry
import com.drarerex.frame.provider.manager.telemetry.TelemetryEvent
import com.drarerex.frame.provider.utils.exception.OnPurposeException
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.realm.Realm

/**
 * Each track method builds its SegmentEvent inside a Single and hands it to logAsync, so no lookup
 * or logging runs until the returned Completable is subscribed.
 */
class SegmentManager : CarbonTelemetryListener, Telemetry<SegmentEvent> {

    /**
     * Event leave
     */
    fun trackEventLeaveAsync(eventId: Long): Completable {
        // RxJava 3 rejects a null from fromCallable, so the nullable lookup is wrapped in a list.
        // An empty list means the event is not found.
        return Single.fromCallable { listOfNotNull(EventHelper.getEvent(eventId)) }
                .flatMapCompletable { events ->
                    val event = events.firstOrNull()
                    // An unknown event id completes without logging anything.
                    if (event == null) {
                        Completable.complete()
                    } else {
                        Single.create<SegmentEvent> { emitter ->
                            val segmentEvent = SegmentEvent(getEventActionKey("leave"), "Event Left")
                            val properties = getEventProperties(event)
                            // Set after getEventProperties, so this value replaces any "type" that
                            // map already held.
                            properties["type"] = "Event"
                            segmentEvent.properties = properties
                            emitter.onSuccess(segmentEvent)
                        }
                                .flatMapCompletable { segmentEvent -> logAsync(segmentEvent as TelemetryEvent) }
                    }
                }
    }

    fun trackEventRefreshAsync(event: Event): Completable {
        return Single.create<SegmentEvent> { emitter ->
            val segmentEvent = SegmentEvent(getEventActionKey("hard_refresh"), "Event Refreshed")
            val properties = getEventProperties(event)
            properties["type"] = "Event"
            segmentEvent.properties = properties
            emitter.onSuccess(segmentEvent)
        }
                .flatMapCompletable { segmentEvent -> logAsync(segmentEvent as TelemetryEvent) }
    }

    /**
     * Event uptime
     */
    fun trackEventUptimeAsync(eventId: Long): Completable {
        return Single.create<SegmentEvent> { emitter ->
            val segmentEvent = SegmentEvent(getEventActionKey("uptime"), "Event Uptime")
            // Unlike the leave and refresh trackers, this passes the id and not a loaded Event.
            val properties = getEventProperties(eventId)
            properties["type"] = "Event"
            segmentEvent.properties = properties
            emitter.onSuccess(segmentEvent)
        }
                .flatMapCompletable { segmentEvent -> logAsync(segmentEvent as TelemetryEvent) }
    }

    fun trackItemChatMessageAsync(itemId: Long): Completable {
        return Single.create<SegmentEvent> { emitter ->
            val item = ListItemHelper.getItem(itemId)
            val segmentEvent = SegmentEvent(getChatMessageSendKey("item"), "Message Sent")
            // The item may be missing. The ids and the name are then passed as null and the event
            // is still logged.
            val properties = getComponentChildClickProperties(item?.id, item?.componentId)
            properties["type"] = "Item"
            properties["name"] = item?.name
            segmentEvent.properties = properties
            emitter.onSuccess(segmentEvent)
        }
                .flatMapCompletable { segmentEvent -> logAsync(segmentEvent as TelemetryEvent) }
    }

    fun trackItemContentViewAsync(item: Item): Completable {
        return Single.create<SegmentEvent> { emitter ->
            val segmentEvent = SegmentEvent(getEventContentViewKey("item"), "Item Content Viewed")
            val properties = getComponentChildClickProperties(item.id, item.componentId)
            properties["type"] = "Item"
            properties["name"] = item.name
            segmentEvent.properties = properties
            emitter.onSuccess(segmentEvent)
        }
                .flatMapCompletable { segmentEvent -> logAsync(segmentEvent as TelemetryEvent) }
    }

    /**
     * Track if the user has clicked Schedule Meeting on an item
     */
    fun trackItemScheduleMeetingClickAsync(item: Item): Completable {
        return Single.create<SegmentEvent> { emitter ->
            val segmentEvent = SegmentEvent(getEventItemClickKey("schedule_meeting"), "Meeting Scheduled")
            val properties = getComponentChildClickProperties(item.id, item.componentId)
            properties["type"] = "Item"
            properties["name"] = item.name
            segmentEvent.properties = properties
            emitter.onSuccess(segmentEvent)
        }
                .flatMapCompletable { segmentEvent -> logAsync(segmentEvent as TelemetryEvent) }
    }

    /**
     * User changing the app language
     */
    fun trackLanguageChangeAsync(): Completable {
        return Single.create<SegmentEvent> { emitter ->
            val segmentEvent = SegmentEvent(ActionKeyBuilder()
                    .addPart("app")
                    .addPart("language")
                    .addPart("change")
                    .build(), "App Language Changed")
            segmentEvent.properties = getInsideEventProperties()
            emitter.onSuccess(segmentEvent)
        }
                .flatMapCompletable { segmentEvent -> logAsync(segmentEvent as TelemetryEvent) }
    }

    fun trackLiveStreamChatMessageAsync(liveStreamId: Long): Completable {
        return Single.create<SegmentEvent> { emitter ->
            Realm.getDefaultInstance().use {
                // Realm is closed when use returns, so everything read from liveStream happens
                // inside this block.
                val liveStream = RealmInteractorImpl.getAndCopyFromRealmById(it, LiveStream::class.java, liveStreamId)
                // Nothing is emitted when the live stream isn't stored locally
                if (liveStream != null) {
                    val segmentEvent = SegmentEvent(getChatMessageSendKey("live_stream"), "Message Sent")
                    val properties = getComponentChildClickProperties(liveStream.id, liveStream.componentId)
                    properties["type"] = "LiveStream"
                    // Stays null when there is no component, while the watching tracker falls back
                    // to an empty string.
                    properties["name"] = liveStream.component?.name
                    segmentEvent.properties = properties
                    emitter.onSuccess(segmentEvent)
                }
            }
        }
                .flatMapCompletable { segmentEvent -> logAsync(segmentEvent as TelemetryEvent) }
    }

    /**
     * User watching an active live stream
     */
    fun trackLiveStreamWatchingAsync(liveStream: LiveStream): Completable {
        return Single.create<SegmentEvent> { emitter ->
            val segmentEvent = SegmentEvent(getEventStreamWatchingKey("live_stream"), "Stream Watching")
            val properties = getComponentChildClickProperties(liveStream.id, liveStream.componentId)
            properties["type"] = "LiveStream"
            properties["name"] = liveStream.component?.name.orEmpty()
            segmentEvent.properties = properties
            emitter.onSuccess(segmentEvent)
        }
                .flatMapCompletable { segmentEvent -> logAsync(segmentEvent as TelemetryEvent) }
    }

    fun trackLogin(providerType: String): Completable {
        // andThen makes the identify call finish before the login event is built. If identify
        // fails, the login event is never sent.
        return Single.fromCallable { getMyself() }
                .flatMapCompletable { myself -> identifyAsync(myself) }
                .andThen(Single.create<SegmentEvent> { emitter ->
                    val segmentEvent = SegmentEvent(getUserActionKey("log_in"), "Logged In")
                    // The only property is the provider, mapped through
                    // getSegmentLoginProviderType.
                    segmentEvent.properties = mapOf(
                            "provider" to getSegmentLoginProviderType(providerType)
                    )
                    emitter.onSuccess(segmentEvent)
                }
                        .flatMapCompletable { segmentEvent -> logAsync(segmentEvent as TelemetryEvent) })
    }

    fun trackExternalLinkClickAsync(parentSessionId: Long?, parentItemId: Long?, property: Property): Completable {
        return Single.create<SegmentEvent> { emitter ->
            val segmentEvent = if (parentSessionId != null && parentSessionId != 0L) {
                SegmentEvent(getEventSessionClickKey("external_link"), "External Link Clicked")
            } else {
                SegmentEvent(getEventItemClickKey("external_link"), "External Link Clicked")
            }
            val properties = getExternalLinkClickProperties(parentSessionId, parentItemId, property)
            // A true result means the check has already been given the emitter, so return before
            // onSuccess is called.
            if (checkFailureComponentRelatedRequiredProperties(properties, emitter)) {
                return@create
            }
            segmentEvent.properties = properties
            emitter.onSuccess(segmentEvent)
        }
                .flatMapCompletable { segmentEvent -> logAsync(segmentEvent as TelemetryEvent) }
    }

    /**
     * Any error other than OnPurposeException is logged. Every error is then swallowed so the
     * caller's chain completes. The external link tracker has no such handler, and its errors
     * reach the subscriber.
     */
    fun trackInternalLinkClickAsync(parentSessionId: Long?, parentItemId: Long?, item: Item): Completable {
        return Single.create<SegmentEvent> { emitter ->
            val segmentEvent = if (parentSessionId != null && parentSessionId != 0L) {
                SegmentEvent(getEventSessionClickKey("internal_link"), "Internal Link Clicked")
            } else {
                SegmentEvent(getEventItemClickKey("internal_link"), "Internal Link Clicked")
            }
            val properties = getInternalLinkClickItemProperties(parentSessionId, parentItemId, item)
            if (checkFailureInternalClickRelatedRequiredProperties(properties, emitter)) {
                return@create
            }
            segmentEvent.properties = properties
            emitter.onSuccess(segmentEvent)
        }
                .flatMapCompletable { segmentEvent -> logAsync(segmentEvent as TelemetryEvent) }
                .onErrorResumeNext { e ->
                    if (e !is OnPurposeException) {
                        Logger.e(TAG, "trackInternalLinkClickAsync Item: ", e)
                    }
                    Completable.complete()
                }
    }

    fun trackInternalLinkClickAsync(parentSessionId: Long?, parentItemId: Long?, session: Session): Completable {
        return Single.create<SegmentEvent> { emitter ->
            val segmentEvent = if (parentSessionId != null && parentSessionId != 0L) {
                SegmentEvent(getEventSessionClickKey("internal_link"), "Internal Link Clicked")
            } else {
                SegmentEvent(getEventItemClickKey("internal_link"), "Internal Link Clicked")
            }
            val properties = getInternalLinkClickSessionProperties(parentSessionId, parentItemId, session)
            if (checkFailureInternalClickRelatedRequiredProperties(properties, emitter)) {
                return@create
            }
            segmentEvent.properties = properties
            emitter.onSuccess(segmentEvent)
        }
                .flatMapCompletable { segmentEvent -> logAsync(segmentEvent as TelemetryEvent) }
                .onErrorResumeNext { e ->
                    if (e !is OnPurposeException) {
                        Logger.e(TAG, "trackInternalLinkClickAsync Session: ", e)
                    }
                    Completable.complete()
                }
    }

    fun trackInternalLinkClickAsync(parentSessionId: Long?, parentItemId: Long?, videoRoom: VideoRoom): Completable {
        return Single.create<SegmentEvent> { emitter ->
            val segmentEvent = if (parentSessionId != null && parentSessionId > 0L) {
                SegmentEvent(getEventSessionClickKey("internal_link"), "Internal Link Clicked")
            } else {
                SegmentEvent(getEventItemClickKey("internal_link"), "Internal Link Clicked")
            }
            val properties = getInternalLinkClickVideoRoomProperties(parentSessionId, parentItemId, videoRoom)
            if (checkFailureInternalClickRelatedRequiredProperties(properties, emitter)) {
                return@create
            }
            segmentEvent.properties = properties
            emitter.onSuccess(segmentEvent)
        }
                .flatMapCompletable { segmentEvent -> logAsync(segmentEvent as TelemetryEvent) }
                .onErrorResumeNext { e ->
                    if (e !is OnPurposeException) {
                        Logger.e(TAG, "trackInternalLinkClickAsync VideoRoom: ", e)
                    }
                    Completable.complete()
                }
    }

    /**
     * Track a Happening Now click on a session or a meeting
     */
    fun trackHappeningNowChildClickAsync(inputObject: Session, componentId: Long, referrer: TelemetryEventReferrer?): Completable {
        return Single.create<SegmentEvent> { emitter ->
            var properties: MutableMap<String, Any?> = mutableMapOf()
            // Meeting ids go through MeetingHelper.convertId before being used as the child id.
            // Session ids are used as they are.
            val liveStreamId = if (inputObject.isMeeting) MeetingHelper.convertId(inputObject.id) else inputObject.id
            val name = if (inputObject.isMeeting) "Happening Now Clicked - Meeting" else "Happening Now Clicked - Session"
            val type = if (inputObject.isMeeting) "happening_now_meeting" else "happening_now_session"
            val segmentEvent = SegmentEvent(getHappeningNowClickKey(type), name)
            val component = ComponentHelper.getComponent(componentId)
            if (component != null) {
                val event = EventHelper.getEvent(component.eventId)
                if (event != null) {
                    properties = if (inputObject.isMeeting) {
                        getEventChildClickProperties(liveStreamId, event, true,
                                referrer ?: TelemetryEventReferrer(componentId, "FEATURE"))
                    } else {
                        getComponentChildClickProperties(liveStreamId, component,
                                event, true, referrer)
                    }
                    // Only present when the component's event is found.
                    properties["gathering_type"] = getSegmentGatheringType(event.gatheringType)
                }
                // Written whenever the component exists, even without an event. A supplied
                // referrer turns it into "other" instead of the component's own view.
                properties["default_calendar_view"] = if (referrer == null) component.defaultCalendarView else "other"
            }
            if (inputObject.isMeeting) {
                checkFailureEventRelatedRequiredProperties(properties, emitter)
            } else {
                checkFailureComponentRelatedRequiredProperties(properties, emitter)
            }
            // Set last, so the session's name replaces any "name" the property builders put in.
            properties["name"] = inputObject.name
            segmentEvent.properties = properties
            emitter.onSuccess(segmentEvent)
        }
                .flatMapCompletable { segmentEvent -> logAsync(segmentEvent as TelemetryEvent) }
    }

    companion object {

        private const val TAG = "Telemetry"
    }

}
