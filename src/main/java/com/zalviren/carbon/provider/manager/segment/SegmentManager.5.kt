package com.zalviren.carbon.provider.manager.segment

import com.zalviren.carbon.model.base.StreamItem
import com.zalviren.carbon.model.chatkit.Conversation
import com.zalviren.carbon.model.entity.CustomTab
import com.zalviren.carbon.model.entity.LiveStream
import com.zalviren.carbon.provider.helper.CalendarHelper
import com.zalviren.carbon.provider.helper.ComponentHelper
import com.zalviren.carbon.provider.helper.EventHelper
import com.zalviren.carbon.provider.helper.SessionHelper
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.manager.telemetry.Telemetry
import io.reactivex.rxjava3.core.Completable
import io.realm.Realm

/**
 * Every track method follows the same pattern: it builds one SegmentEvent inside a Single, passes
 * it to logAsync and adds the subscription to compositeDisposable.
 */
class SegmentManager :
    CarbonTelemetryListener,
    Telemetry<SegmentEvent> {

    private fun trackCalendarViewNavigationAsync(componentId: Long, position: Int) {
        // There is no onErrorResumeNext here, unlike the caption trackers, so any failure in the
        // lookups or in logAsync goes to the default error handler.
        compositeDisposable.add(buildSingle { emitter ->
            val event =
                SegmentEvent(getAgendaCalendarViewKey("navigation"), "Calendar Navigated").apply {
                    // Starts from the component's base click properties. The extra fields below
                    // are added only when the lookups succeed.
                    val properties = getComponentChildClickProperties(componentId = componentId)
                    val component = ComponentHelper.getComponent(componentId)
                    component?.also {
                        // "gathering_type" is set only when both the component and its event
                        // exist; otherwise the key is left out.
                        EventHelper.getEvent(it.eventId)?.also { event ->
                            properties["gathering_type"] =
                                getSegmentGatheringType(event.gatheringType)
                        }
                        // "default_calendar_view" depends only on the component being found, not
                        // on its event.
                        properties["default_calendar_view"] = it.defaultCalendarView
                    }
                    // The position is turned into a view state by CalendarHelper and is always
                    // set, even when the component lookup fails.
                    properties["navigated_to"] = CalendarHelper.getPresetAgendaViewState(position)
                    this.properties = properties
                }
            emitter.onSuccess(event)
        }
            .flatMapCompletable(::logAsync)
            .subscribeWithDefaultErrorHandler()
        )
    }

    private fun trackCalendarViewTabClickAsync(componentId: Long, position: Int) {
        // This uses the same property layout as the navigation event, but records the target under
        // "clicked_view" instead of "navigated_to".
        compositeDisposable.add(buildSingle { emitter ->
            val event =
                SegmentEvent(getAgendaCalendarViewKey("click"), "Calendar View Clicked").apply {
                    val properties = getComponentChildClickProperties(componentId = componentId)
                    val component = ComponentHelper.getComponent(componentId)
                    component?.also {
                        EventHelper.getEvent(it.eventId)?.also { event ->
                            properties["gathering_type"] =
                                getSegmentGatheringType(event.gatheringType)
                        }
                        // Like the navigation event, this is added whenever the component is
                        // found, regardless of the event lookup.
                        properties["default_calendar_view"] = it.defaultCalendarView
                    }
                    properties["clicked_view"] = CalendarHelper.getPresetAgendaViewState(position)
                    this.properties = properties
                }
            emitter.onSuccess(event)
        }
            .flatMapCompletable(::logAsync)
            .subscribeWithDefaultErrorHandler()
        )
    }

    override fun trackCaptionClickedAsync(
        streamItem: StreamItem?,
        fromButton: Boolean,
        languageKey: String,
        enabled: Boolean,
        portrait: Boolean
    ) {
        compositeDisposable.add(buildSingle { emitter ->
            streamItem?.let {
                with(it) {
                    val itemType: String
                    val name: String?
                    val typeString: String
                    val eventTypeString: String
                    val id: Long?
                    val componentId: Long?
                    val liveStream = parentLiveStream
                    val session = parentSession
                    // The live stream is checked first, so an item that has both a parent live
                    // stream and a parent session is reported as a live stream.
                    when {
                        liveStream != null -> {
                            itemType = "live_stream"
                            typeString = "LiveStream"
                            eventTypeString = "Live Stream"
                            id = liveStream.id
                            componentId = liveStream.componentId
                            // A live stream is named after its component. It falls back to an
                            // empty string, so this branch never fails the name check; only a
                            // session's name can be null.
                            name = liveStream.component?.name ?: ""
                        }
                        session != null -> {
                            itemType = "session"
                            typeString = "Session"
                            eventTypeString = "Session"
                            id = session.id
                            componentId = session.componentId
                            name = session.name
                        }
                        else -> return@buildSingle emitter.onError(
                            NullPointerException("Couldn't create Segment Event for track captions button click")
                        )
                    }

                    // All three values must be non-null before an event is built. Missing any one
                    // of them ends in the onError at the end of the block.
                    if (componentId != null && id != null && name != null) {
                        // The `return@buildSingle` after onSuccess is required. Without it,
                        // control would fall through to the onError below and signal a second
                        // terminal event on the same emitter.
                        SegmentEvent(
                            getEventStreamCaptionClickKey(itemType),
                            "$eventTypeString Closed Captions Clicked"
                        ).apply {
                            this.properties =
                                getComponentChildClickProperties(id, componentId).apply {
                                    put("type", typeString)
                                    put("name", name)
                                    put("provider_type", providerTypeOfStream)
                                    put("state", if (enabled) "enabled" else "disabled")
                                    put("language", languageKey)
                                    put("view_mode", if (portrait) "portrait" else "landscape")
                                    put(
                                        "source",
                                        if (fromButton) "button" else "toggle"
                                    )
                                }
                        }.also(emitter::onSuccess)
                            .also { return@buildSingle }
                    }
                } // with(streamItem)
            } // streamItem

            // This is reached when streamItem is null, or when componentId, id or name is null. In
            // those cases no event is sent.
            emitter.onError(
                NullPointerException("Couldn't create Segment Event for track captions button click")
            )
        }
            .flatMapCompletable(::logAsync)
            .onErrorResumeNext { ex: Throwable ->
                Logger.e("Telemetry", "trackCaptionsButtonClickedAsync: ", ex)
                // Errors are logged and swallowed here, so subscribeWithDefaultErrorHandler never
                // sees them. That includes the NullPointerExceptions raised deliberately above and
                // any failure from logAsync.
                return@onErrorResumeNext Completable.complete()
            }
            .subscribeWithDefaultErrorHandler()
        )
    }

    override fun trackCaptionFullScreenEnabledAsync(streamItem: StreamItem?, languageKey: String) {
        compositeDisposable.add(buildSingle { emitter ->
            streamItem?.let {
                with(it) {
                    val itemType: String
                    val name: String?
                    val typeString: String
                    val eventTypeString: String
                    val id: Long?
                    val componentId: Long?
                    val liveStream = parentLiveStream
                    val session = parentSession
                    when {
                        liveStream != null -> {
                            itemType = "live_stream"
                            typeString = "LiveStream"
                            eventTypeString = "Live Stream"
                            id = liveStream.id
                            componentId = liveStream.componentId
                            name = liveStream.component?.name ?: ""
                        }
                        session != null -> {
                            itemType = "session"
                            typeString = "Session"
                            eventTypeString = "Session"
                            id = session.id
                            componentId = session.componentId
                            name = session.name
                        }
                        else -> return@buildSingle emitter.onError(
                            NullPointerException("Couldn't create Segment Event for track caption full screen enable")
                        )
                    }

                    if (componentId != null && id != null && name != null) {
                        SegmentEvent(
                            getEventStreamCaptionFullScreenEnableKey(itemType),
                            "$eventTypeString Closed Caption Full Screen Enabled"
                        ).apply {
                            this.properties =
                                getComponentChildClickProperties(id, componentId).apply {
                                    put("type", typeString)
                                    put("name", name)
                                    put("provider_type", providerTypeOfStream)
                                    put("language", languageKey)
                                }
                        }.also(emitter::onSuccess)
                            .also { return@buildSingle }
                    }
                } // with(streamItem)
            } // streamItem

            emitter.onError(
                NullPointerException("Couldn't create Segment Event for track caption full screen enable")
            )
        }
            .flatMapCompletable(::logAsync)
            .onErrorResumeNext { ex: Throwable ->
                Logger.e("Telemetry", "trackCaptionsButtonClickedAsync: ", ex)
                // This is the same swallow-and-log handling as in the click tracker, so a failed
                // or skipped event never reaches the default error handler.
                return@onErrorResumeNext Completable.complete()
            }
            .subscribeWithDefaultErrorHandler()
        )
    }

    override fun trackCaptionLanguageUpdatedAsync(
        previousLanguageKey: String,
        newLanguageKey: String,
        streamItem: StreamItem?,
        enabled: Boolean,
        portrait: Boolean
    ) {
        compositeDisposable.add(buildSingle { emitter ->
            if (previousLanguageKey == newLanguageKey) return@buildSingle emitter.onError(
                NullPointerException("Language keys are same, therefore we will not fire caption language update event")
            )

            streamItem?.let {
                with(it) {
                    val itemType: String
                    val name: String?
                    val typeString: String
                    val eventTypeString: String
                    val id: Long?
                    val componentId: Long?
                    val liveStream = parentLiveStream
                    val session = parentSession
                    when {
                        liveStream != null -> {
                            itemType = "live_stream"
                            typeString = "LiveStream"
                            eventTypeString = "Live Stream"
                            id = liveStream.id
                            componentId = liveStream.componentId
                            name = liveStream.component?.name ?: ""
                        }
                        session != null -> {
                            itemType = "session"
                            typeString = "Session"
                            eventTypeString = "Session"
                            id = session.id
                            componentId = session.componentId
                            name = session.name
                        }
                        else -> return@buildSingle emitter.onError(
                            NullPointerException("Couldn't create Segment Event for track captions language update")
                        )
                    }

                    if (componentId != null && id != null && name != null) {
                        SegmentEvent(
                            getEventStreamCaptionLanguageUpdateKey(itemType),
                            "$eventTypeString Closed Captions Language Updated"
                        ).apply {
                            this.properties =
                                getComponentChildClickProperties(id, componentId).apply {
                                    put("type", typeString)
                                    put("name", name)
                                    put("provider_type", providerTypeOfStream)
                                    put("state", if (enabled) "enabled" else "disabled")
                                    put("prev_language", previousLanguageKey)
                                    put("new_language", newLanguageKey)
                                    put("view_mode", if (portrait) "portrait" else "landscape")
                                }
                        }.also(emitter::onSuccess)
                            .also { return@buildSingle }
                    }
                } // with(streamItem)
            } // streamItem

            emitter.onError(
                NullPointerException("Couldn't create Segment Event for track captions language update")
            )
        }
            .flatMapCompletable(::logAsync)
            .onErrorResumeNext { ex: Throwable ->
                Logger.e("Telemetry", "trackCaptionsButtonClickedAsync: ", ex)
                // Both the same-language short-circuit and missing stream data end here quietly.
                return@onErrorResumeNext Completable.complete()
            }
            .subscribeWithDefaultErrorHandler()
        )
    }

    override fun trackConversationDeleteAsync(conversation: Conversation) {
        compositeDisposable.add(buildSingle { emitter ->
            SegmentEvent(
                ActionKeyBuilder()
                    .addPart("conversation")
                    .addPart("delete")
                    .build(),
                "Conversation Deleted"
            ).apply {
                // The action key is assembled from ordered parts, here "conversation" then
                // "delete". The part order defines the key.
                properties = getConversationProperties(conversation)
            }
                .also(emitter::onSuccess)
        }
            .flatMapCompletable(::logAsync)
            .subscribeWithDefaultErrorHandler()
        )
    }

    override fun trackConversationReportClickAsync(conversation: Conversation) {
        compositeDisposable.add(buildSingle { emitter ->
            SegmentEvent(
                ActionKeyBuilder()
                    .addPart("conversation")
                    .addPart("report")
                    .addPart("click")
                    .build(),
                "Conversation Reported"
            ).apply {
                properties = getConversationProperties(conversation)
            }
                .also(emitter::onSuccess)
        }
            .flatMapCompletable(::logAsync)
            .subscribeWithDefaultErrorHandler()
        )
    }

    override fun trackConversationStartAsync(conversation: Conversation) {
        compositeDisposable.add(buildSingle { emitter ->
            SegmentEvent(
                ActionKeyBuilder()
                    .addPart("conversation")
                    .addPart("start")
                    .build(),
                "Conversation Started"
            ).apply {
                properties = getConversationProperties(conversation)
            }
                .also(emitter::onSuccess)
        }
            .flatMapCompletable(::logAsync)
            .subscribeWithDefaultErrorHandler()
        )
    }

    override fun trackConversationUserAddAsync(
        conversation: Conversation,
        addedUserIds: Array<String>
    ) {
        compositeDisposable.add(buildSingle { emitter ->
            SegmentEvent(
                ActionKeyBuilder()
                    .addPart("conversation")
                    .addPart("user")
                    .addPart("add")
                    .build(),
                "Conversation User Added"
            ).apply {
                // The added user ids are passed along with the conversation, so this event's
                // properties can differ from the other conversation events.
                properties = getConversationProperties(conversation, addedUserIds)
            }
                .also(emitter::onSuccess)
        }
            .flatMapCompletable(::logAsync)
            .subscribeWithDefaultErrorHandler()
        )
    }

    override fun trackCustomTabClickAsync(
        sessionId: Long?,
        liveStreamId: Long?,
        customTab: CustomTab
    ) {
        compositeDisposable.add(buildSingle { emitter ->
            var properties: MutableMap<String, Any?> = mutableMapOf()
            val key: String
            val name: String

            // A sessionId of 0 is treated like null, meaning there is no session. The else branch
            // then requires liveStreamId to be non-null; otherwise `!!` throws inside the Single
            // and the error goes to the default handler.
            if (sessionId != null && sessionId != 0L) {
                // If no session is found, the properties are built from null id and componentId,
                // and "name" is put as null. The event is still sent.
                SessionHelper.getSession(sessionId).also { session ->
                    properties = getComponentChildClickProperties(
                        session?.id,
                        session?.componentId
                    )
                    properties["name"] = session?.name
                    properties["type"] = "Session"
                }

                key = getEventSessionClickKey("custom_tab")
                name = "Custom Tab Clicked"
            } else {
                // use closes the Realm when the block ends, so the properties are built while it
                // is still open.
                Realm.getDefaultInstance().use { realm ->
                    RealmInteractorImpl.getAndCopyFromRealmById(
                        realm,
                        LiveStream::class.java,
                        liveStreamId!!
                    )?.also { liveStream ->
                        properties = getComponentChildClickProperties(
                            liveStream.id,
                            liveStream.componentId
                        )
                    }
                }
                // If no live stream was found, properties is still the empty map. "type" and
                // "custom_tab" are still added, and "name" becomes null because "component_name"
                // is absent.
                properties["type"] = "LiveStream"
                // A live stream is named after its component
                properties["name"] = properties["component_name"]

                key = getEventLiveStreamClickKey("custom_tab")
                name = "Custom Tab Clicked"
            }

            // The tab's name and url are sent as a nested map under one key rather than as
            // top-level properties.
            properties["custom_tab"] = HashMap<String, Any>().apply {
                put("name", customTab.name)
                put("url", customTab.url)
            }

            // Both branches use the same display name; only the key differs between session and
            // live stream.
            SegmentEvent(key, name).apply {
                this.properties = properties
            }
                .also(emitter::onSuccess)
        }
            .flatMapCompletable(::logAsync)
            .subscribeWithDefaultErrorHandler()
        )
    }

    private fun trackEventJoinAsync(eventId: Long?) {
        compositeDisposable.add(buildSingle { emitter ->
            SegmentEvent(getEventActionKey("join"), "Event Joined").apply {
                // A null eventId gives a null event. The properties are still built from it, and
                // the event is still sent with "type" and a gathering type derived from null.
                val event = eventId?.let(EventHelper::getEvent)
                properties = getEventProperties(event).apply {
                    put("type", "Event")
                    put("gathering_type", getSegmentGatheringType(event?.gatheringType))
                }
            }
                .also(emitter::onSuccess)
        }
            .flatMapCompletable(::logAsync)
            .subscribeWithDefaultErrorHandler()
        )
    }
}
