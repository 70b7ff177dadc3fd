package com.zalviren.carbon.provider.manager.segment

import com.zalviren.carbon.model.entity.Announcement
import com.zalviren.carbon.model.entity.Component
import com.zalviren.carbon.model.entity.Error
import com.zalviren.carbon.model.entity.Event
import com.zalviren.carbon.model.entity.Item
import com.zalviren.carbon.model.entity.LiveStream
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.model.entity.VideoRoom
import com.zalviren.carbon.model.response.BaseResponseModel
import com.zalviren.carbon.provider.helper.ComponentHelper
import com.zalviren.carbon.provider.helper.EventHelper
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.zalviren.carbon.provider.manager.telemetry.TelemetryEventReferrer
import com.segment.analytics.Analytics
import com.segment.analytics.Options
import com.segment.analytics.Properties
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.manager.telemetry.Telemetry
import com.drarerex.frame.provider.utils.exception.OnPurposeException
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.disposables.Disposable
import okhttp3.Response as OkHttpResponse

class SegmentManager : CarbonTelemetryListener, Telemetry<SegmentEvent> {

    private fun getAnalytics(): Analytics {
        // The Analytics instance is fetched on every send instead of being cached in this class.
        return Analytics.with(APP.instance)
    }

    override fun sendEvent(event: SegmentEvent) {
        Logger.a("Telemetry", "sendEvent() called with event:$event")

        // The event's properties are copied into a new Properties object, so adding action_key
        // does not change event.properties. action_key overwrites any entry of the same name.
        val properties = event.properties?.let {
            Properties().apply {
                putAll(it)
            }
        } ?: Properties()
        properties["action_key"] = event.actionKey

        // Options is built only when integrations and contexts are both set. If either is missing,
        // null is passed for both.
        val options = if (event.integrations != null && event.contexts != null) {
            Options(event.integrations, event.contexts)
        } else {
            null
        }

        getAnalytics().track(event.eventName, properties, options)
    }

    override fun sendScreen(event: SegmentEvent) {
        Logger.a("Telemetry", "sendScreen() called with event:$event")

        // Same copying as in sendEvent, so the screen call and the track call carry the same keys.
        val properties = event.properties?.let {
            Properties().apply {
                putAll(it)
            }
        } ?: Properties()
        properties["action_key"] = event.actionKey

        val options = if (event.integrations != null && event.contexts != null) {
            Options(event.integrations, event.contexts)
        } else {
            null
        }

        // The event's category becomes the screen category and eventName the screen name.
        getAnalytics().screen(event.category, event.eventName, properties, options)
    }

    override fun trackComponentClick(component: Component): Disposable {
        return executeTask(trackComponentClickAsync(component))
    }

    override fun trackComponentClick(componentId: Long): Disposable {
        return executeTask(trackComponentClickAsync(componentId))
    }

    override fun trackComponentClickAsync(component: Component): Completable {
        return innerTrackComponentClick(Single.fromCallable { component })
    }

    override fun trackComponentClickAsync(componentId: Long): Completable {
        // Looking the component up by id can fail. That failure is absorbed by onErrorResumeNext
        // in innerTrackComponentClick.
        return innerTrackComponentClick(ComponentHelper.getComponentAsync(componentId))
    }

    private fun innerTrackComponentClick(singleComponent: Single<Component>): Completable {
        return singleComponent
            .map { component ->
                val event = SegmentEvent(getEventClickKey("component"), "Component Clicked").apply {
                    // No id and no referrer info are sent for component clicks, only event and
                    // component fields.
                    properties = getComponentChildClickProperties(
                        null,
                        component,
                        EventHelper.getEvent(component.eventId)
                    )
                }
                event
            }
            .filter { event ->
                !checkFailureComponentRelatedRequiredProperties(event.properties!!)
            }
            .flatMapCompletable {
                logAsync(it)
            }
            .onErrorResumeNext { Completable.complete() }
    }

    override fun trackEventLeave(): Disposable {
        // The qualified super picks CarbonTelemetryListener's implementation explicitly.
        return super<CarbonTelemetryListener>.trackEventLeave()
    }

    override fun trackEventLeave(event: Event?): Disposable {
        return executeTask(trackEventLeaveAsync(event))
    }

    override fun trackEventLeaveAsync(): Completable {
        return super<CarbonTelemetryListener>.trackEventLeaveAsync()
    }

    override fun trackEventLeaveAsync(event: Event?): Completable {
        // fromCallable reads lastEvent at subscribe time, not when the Completable is built. If
        // either the last or the current event is null, the chain completes without sending
        // anything.
        return Single.fromCallable { listOf(eventBusManager.lastEvent, event) }
                .flatMapCompletable { (lastEvent, currentEvent) ->
                    if (lastEvent != null && currentEvent != null) {
                        trackEventLeaveAsync(lastEvent as Event, currentEvent as Event)
                    } else {
                        Completable.complete()
                    }
                }
    }

    override fun trackHappeningNowChildClick(inputObject: Session, componentId: Long): Disposable {
        return trackHappeningNowChildClick(
            inputObject,
            componentId,
            null
        )
    }

    override fun trackHappeningNowChildClick(
        inputObject: Session,
        componentId: Long,
        referrer: TelemetryEventReferrer?
    ): Disposable {
        return executeTask(
            trackHappeningNowChildClickAsync(
                inputObject,
                componentId,
                referrer
            )
        )
    }

    override fun trackHappeningNowChildClickAsync(
        inputObject: Session,
        componentId: Long
    ): Completable {
        return trackHappeningNowChildClickAsync(
            inputObject,
            componentId,
            null
        )
    }

    override fun trackHappeningNowChildClickAsync(
        inputObject: Session,
        componentId: Long,
        referrer: TelemetryEventReferrer?
    ): Completable {
        return Single.create<SegmentEvent> { emitter ->
            val segmentEvent = SegmentEvent(getEventClickKey("session"), "Session Clicked").apply {
                // A null referrer here makes the component the referrer, marked "FEATURE".
                properties = getComponentChildClickProperties(inputObject.id, componentId, true, referrer)
            }
            // The check itself calls onError on the emitter when it fails, so onSuccess runs only
            // when it passes and the Single never gets both. This chain has no onErrorResumeNext,
            // so the OnPurposeException reaches the subscriber rather than being swallowed.
            if (!checkFailureComponentRelatedRequiredProperties(segmentEvent.properties!!, emitter)) {
                emitter.onSuccess(segmentEvent)
            }
        }
                .flatMapCompletable { segmentEvent -> logAsync(segmentEvent) }
    }

    override fun trackInternalLinkClick(
        parentSessionId: Long?,
        parentItemId: Long?,
        item: Item
    ): Disposable {
        return executeTask(
            trackInternalLinkClickAsync(
                parentSessionId,
                parentItemId,
                item
            )
        )
    }

    override fun trackInternalLinkClickAsync(
        parentSessionId: Long?,
        parentItemId: Long?,
        item: Item
    ): Completable {
        return Single.create<SegmentEvent> { emitter ->
            val event = SegmentEvent(getEventClickKey("internal_link"), "Internal Click").apply {
                // A parent session id takes priority. Otherwise event_id and event_name come from
                // looking up parentItemId, and a null parentItemId leaves both null.
                properties = (parentSessionId?.let { getEventChildClickProperties(it, it) }
                    ?: getEventProperties(parentItemId)).toMutableMap().apply {
                    put("item_id", item.id)
                    put("item_name", item.name)
                    put("item_type", item.type)
                }
            }
            if (!checkFailureInternalClickRelatedRequiredProperties(event.properties!!)) {
                emitter.onSuccess(event)
            } else {
                // Raised only to end the chain; the onErrorResumeNext below turns it into plain
                // completion.
                emitter.onError(OnPurposeException("Not sending Segment event since required properties are null."))
            }
        }
                .flatMapCompletable {
                    logAsync(it)
                }
                .onErrorResumeNext { Completable.complete() }
    }

    override fun trackItemClick(item: Item): Disposable {
        return trackItemClick(item, null)
    }

    override fun trackItemClick(item: Item, referrer: TelemetryEventReferrer?): Disposable {
        return executeTask(trackItemClickAsync(item, referrer))
    }

    override fun trackItemClickAsync(item: Item): Completable {
        return trackItemClickAsync(item, null)
    }

    override fun trackItemClickAsync(item: Item, referrer: TelemetryEventReferrer?): Completable {
        return executeItemRelatedEvent(item, 
            SegmentEvent(getEventClickKey("item"), "Item Clicked"), 
            true,
            referrer
        )
    }


    override fun trackLiveStreamClick(liveStream: LiveStream): Disposable {
        return trackLiveStreamClick(liveStream, null)
    }

    override fun trackLiveStreamClick(
        liveStream: LiveStream,
        referrer: TelemetryEventReferrer?
    ): Disposable {
        return executeTask(trackLiveStreamClickAsync(liveStream, referrer))
    }

    override fun trackLiveStreamClickAsync(liveStream: LiveStream): Completable {
        return trackLiveStreamClickAsync(liveStream, null)
    }

    override fun trackLiveStreamClickAsync(
        liveStream: LiveStream,
        referrer: TelemetryEventReferrer?
    ): Completable {
        return executeLiveStreamRelatedEvent(liveStream, 
            SegmentEvent(getEventClickKey("live_stream"), "LiveStream Clicked"),
            true,
            referrer
        )
    }

    override fun trackSessionClick(session: Session): Disposable {
        return trackSessionClick(session, null)
    }

    override fun trackSessionClick(session: Session, referrer: TelemetryEventReferrer?): Disposable {
        return executeTask(trackSessionClickAsync(session, referrer))
    }

    override fun trackSessionClickAsync(session: Session): Completable {
        return trackSessionClickAsync(session, null)
    }

    override fun trackSessionClickAsync(
        session: Session,
        referrer: TelemetryEventReferrer?
    ): Completable {
        return executeSessionRelatedEvent(session, 
            SegmentEvent(getEventClickKey("session"), "Session Clicked"),
            true,
            referrer
        )
    }

    override fun trackInternalLinkClick(
        parentSessionId: Long?,
        parentItemId: Long?,
        session: Session
    ): Disposable {
        return executeTask(
            trackInternalLinkClickAsync(
                parentSessionId,
                parentItemId,
                session
            )
        )
    }

    override fun trackInternalLinkClickAsync(
        parentSessionId: Long?,
        parentItemId: Long?,
        session: Session
    ): Completable {
        return Single.create<SegmentEvent> { emitter ->
            val event = SegmentEvent(getEventClickKey("internal_link"), "Internal Click").apply {
                properties = (parentSessionId?.let { getEventChildClickProperties(it, it) }
                    ?: getEventProperties(parentItemId)).toMutableMap().apply {
                    put("session_id", session.id)
                    put("session_name", session.name)
                    put("session_type", session.type)
                }
            }
            if (!checkFailureInternalClickRelatedRequiredProperties(event.properties!!)) {
                emitter.onSuccess(event)
            } else {
                emitter.onError(OnPurposeException("Not sending Segment event since required properties are null."))
            }
        }
                .flatMapCompletable {
                    logAsync(it)
                }
                .onErrorResumeNext { Completable.complete() }
    }

    override fun trackInternalLinkClick(
        parentSessionId: Long?,
        parentItemId: Long?,
        videoRoom: VideoRoom
    ): Disposable {
        return executeTask(
            trackInternalLinkClickAsync(
                parentSessionId,
                parentItemId,
                videoRoom
            )
        )
    }

    override fun trackInternalLinkClickAsync(
        parentSessionId: Long?,
        parentItemId: Long?,
        videoRoom: VideoRoom
    ): Completable {
        return Single.create<SegmentEvent> { emitter ->
            val event = SegmentEvent(getEventClickKey("internal_link"), "Internal Click").apply {
                properties = (parentSessionId?.let { getEventChildClickProperties(it, it) }
                    ?: getEventProperties(parentItemId)).toMutableMap().apply {
                    put("video_room_id", videoRoom.id)
                    put("video_room_name", videoRoom.name)
                    put("video_room_type", videoRoom.type)
                }
            }
            if (!checkFailureInternalClickRelatedRequiredProperties(event.properties!!)) {
                emitter.onSuccess(event)
            } else {
                emitter.onError(OnPurposeException("Not sending Segment event since required properties are null."))
            }
        }
                .flatMapCompletable {
                    logAsync(it)
                }
                .onErrorResumeNext { Completable.complete() }
    }

    override fun logBackendError(error: Error, baseResponse: BaseResponseModel) {
        val event = SegmentEvent(
            getErrorActionKey("backend"),
            "Backend Error"
        ).apply {
            properties = mutableMapOf<String, Any?>().apply {
                put("error_code", baseResponse.retCode.toString())
                put("error_message", error.errorMessage)
                put("error_type", error.type.toString())
            }
        }
        log(event)
    }

    override fun logBackendError(response: OkHttpResponse) {
        val event = SegmentEvent(
            getErrorActionKey("backend"),
            "Backend Error"
        ).apply {
            properties = mutableMapOf<String, Any?>().apply {
                // Unlike the other two overloads, the status code is stored as an Int rather than
                // a String.
                put("error_code", response.code)
                put(
                    "error_message",
                    "requestUrl: ${response.request.url} message: ${response.message}"
                )
                // A fixed error_type marks errors built from a raw OkHttp response; the Retrofit
                // overload uses "1", and the Error overload uses error.type.
                put("error_type", "0")
            }
        }
        log(event)
    }

    override fun logBackendError(response: retrofit2.Response<Any>) {
        val event = SegmentEvent(
            getErrorActionKey("backend"),
            "Backend Error"
        ).apply {
            properties = mutableMapOf<String, Any?>().apply {
                put("error_code", response.code().toString())
                put("error_message", response.message())
                put("error_type", "1")
            }
        }
        log(event)
    }

    override fun log(event: SegmentEvent) {
        super.log(event)
    }

    override fun logAsync(event: SegmentEvent): Completable {
        return super.logAsync(event)
    }


    // Returns true when a required property is missing, reporting the failure to the emitter if one is given.
    private fun checkFailureComponentRelatedRequiredProperties(
        properties: MutableMap<String, Any?>,
        emitter: SingleEmitter<SegmentEvent>? = null
    ): Boolean {
        // Builds on the event check, so the event, component and internal click checks form a
        // chain where each adds keys to the one before. No emitter is passed down, so only this
        // level's emitter is told of a failure.
        return if (checkFailureEventRelatedRequiredProperties(properties) || properties["component_id"] == null || properties["component_name"] == null) {
            emitter?.onError(OnPurposeException("Not sending Segment event since required properties are null."))
            true
        } else {
            false
        }
    }

    private fun checkFailureEventRelatedRequiredProperties(
        properties: MutableMap<String, Any?>,
        emitter: SingleEmitter<SegmentEvent>? = null
    ): Boolean {
        return if (properties["event_id"] == null || properties["event_name"] == null) {
            emitter?.onError(OnPurposeException("Not sending Segment event since required properties are null."))
            true
        } else {
            false
        }
    }

    private fun checkFailureInternalClickRelatedRequiredProperties(
        properties: MutableMap<String, Any?>,
        emitter: SingleEmitter<SegmentEvent>? = null
    ): Boolean {
        // Internal clicks need everything the component check needs (event_id, event_name,
        // component_id, component_name) plus target_component_id and target_component_name. An
        // absent key and a key holding null both count as missing.
        return if (checkFailureComponentRelatedRequiredProperties(properties) || properties["target_component_id"] == null || properties["target_component_name"] == null) {
            emitter?.onError(OnPurposeException("Not sending Segment event since required properties are null."))
            true
        } else {
            false
        }
    }

    private fun executeAnnouncementRelatedEvent(
        announcement: Announcement,
        inputSegmentEvent: SegmentEvent
    ): Completable {
        return Single.create<SegmentEvent> { emitter ->
            inputSegmentEvent.properties = getEventChildClickProperties(announcement.id, announcement.eventId)
            if (!checkFailureEventRelatedRequiredProperties(inputSegmentEvent.properties!!, emitter)) {
                emitter.onSuccess(inputSegmentEvent)
            }
        }
                .flatMapCompletable {
                    logAsync(it)
                }
                .onErrorResumeNext { Completable.complete() }
    }

    private fun getEventProperties(eventId: Long?): MutableMap<String, Any?> {
        // A null id skips the lookup, giving a map with event_id and event_name both null.
        return getEventProperties(eventId?.let { EventHelper.getEvent(it) })
    }

    private fun getEventProperties(event: Event?): MutableMap<String, Any?> {
        return mutableMapOf<String, Any?>().apply {
            put("event_id", event?.id)
            put("event_name", event?.name)
        }
    }

    private fun getEventChildClickProperties(
        id: Long? = null,
        eventId: Long? = null,
        sendReferrerInfo: Boolean = false,
        referrer: TelemetryEventReferrer? = null
    ): MutableMap<String, Any?> {
        return getEventChildClickProperties(
            id,
            eventId?.let { EventHelper.getEvent(it) },
            sendReferrerInfo,
            referrer
        )
    }

    private fun getEventChildClickProperties(
        id: Long? = null,
        event: Event? = null,
        sendReferrerInfo: Boolean = false,
        referrer: TelemetryEventReferrer? = null
    ): MutableMap<String, Any?> {
        return mutableMapOf<String, Any?>().apply {
            // "id" is added only when present. The event and component keys are always put,
            // possibly with null values, and the required-property checks treat those nulls as
            // missing.
            id?.let {
                put("id", id)
            }
            put("event_id", event?.id)
            put("event_name", event?.name)

            if (sendReferrerInfo && referrer != null) {
                put("referrer_id", referrer.id)
                put("referrer", referrer.type)
            }
        }
    }

    private fun getComponentChildClickProperties(
        id: Long? = null,
        componentId: Long? = null,
        sendReferrerInfo: Boolean = false,
        referrer: TelemetryEventReferrer? = null
    ): MutableMap<String, Any?> {
        // The event is looked up only when the component is found. A missing component leaves
        // component and event keys null, which fails the component check.
        val component = componentId?.let { ComponentHelper.getComponent(it) }
        return getComponentChildClickProperties(
            id,
            component,
            component?.let { EventHelper.getEvent(it.eventId) },
            sendReferrerInfo,
            referrer
        )
    }

    private fun getComponentChildClickProperties(
        id: Long? = null,
        component: Component? = null,
        event: Event? = null,
        sendReferrerInfo: Boolean = false,
        referrer: TelemetryEventReferrer? = null
    ): MutableMap<String, Any?> {
        return mutableMapOf<String, Any?>().apply {
            id?.let {
                put("id", id)
            }
            put("event_id", event?.id)
            put("event_name", event?.name)
            put("component_id", component?.id)
            put("component_name", component?.name)
            put("feature_type_id", component?.featureTypeId)

            // When referrer info is wanted but no referrer is given, the component itself is used
            // as the referrer with type "FEATURE". The event-level builder omits both keys in that
            // case instead.
            if (sendReferrerInfo) {
                if (referrer != null) {
                    put("referrer_id", referrer.id)
                    put("referrer", referrer.type)
                } else {
                    put("referrer_id", component?.id)
                    put("referrer", "FEATURE")
                }
            }
        }
    }

    /**
     * For example, "item" becomes "item_click".
     */
    private fun getEventClickKey(itemType: String): String {
        return "${itemType}_click"
    }

    /**
     * For example, "backend" becomes "backend_error".
     */
    private fun getErrorActionKey(type: String): String {
        return "${type}_error"
    }

    companion object {
        /**
         * Exposed as a static field so Java callers can read SegmentManager.instance directly. It
         * is created eagerly when the class is first loaded.
         */
        @JvmField
        val instance = SegmentManager()
    }

}
