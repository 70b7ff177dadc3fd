package com.zalviren.carbon.provider.manager.segment

import com.zalviren.carbon.R
import com.zalviren.carbon.core.CarbonApp
import com.zalviren.carbon.model.chatkit.Conversation
import com.zalviren.carbon.model.entity.Announcement
import com.zalviren.carbon.model.entity.Banner
import com.zalviren.carbon.model.entity.Item
import com.zalviren.carbon.model.entity.LiveStream
import com.zalviren.carbon.model.entity.Property
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.provider.helper.CarbonAppInfoHelper
import com.zalviren.carbon.provider.helper.EventHelper
import com.zalviren.carbon.provider.helper.UserHelper
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.zalviren.carbon.provider.manager.telemetry.TelemetryEventReferrer
import com.bugsnag.android.Bugsnag
import com.segment.analytics.Analytics
import com.segment.analytics.Properties
import com.segment.analytics.Traits
import com.drarerex.frame.provider.helper.AppInfoHelper
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.manager.telemetry.Telemetry
import com.drarerex.frame.provider.manager.telemetry.TelemetryEvent
import com.drarerex.frame.provider.utils.exception.OnPurposeException
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter

/**
 * Telemetry sink for Segment. Each execute* method builds its properties inside Single.create, so
 * no work runs until the returned Completable is subscribed.
 */
class SegmentManager : CarbonTelemetryListener, Telemetry<SegmentEvent> {

    companion object {

        private fun announcementLogCompletable(manager: SegmentManager, event: TelemetryEvent) =
                manager.logAsync(event)

        private fun fillAnnouncementEvent(manager: SegmentManager, announcement: Announcement,
                                          inputEvent: SegmentEvent, emitter: SingleEmitter<SegmentEvent>) {
            // The shared component properties come first, so the "type" and "name" written below
            // overwrite any same keys they hold.
            val properties: MutableMap<String, Any?> =
                    manager.getComponentChildClickProperties(announcement.id, announcement.componentId)
            // A true result stops here, before any property is written or onSuccess is called.
            if (manager.checkFailureComponentRelatedRequiredProperties(properties, emitter)) {
                return
            }

            properties["type"] = "Announcement"
            properties["name"] = announcement.title
            inputEvent.properties = properties

            emitter.onSuccess(inputEvent)
        }

        // Intentional aborts are swallowed silently, other failures are logged; both complete.
        private fun announcementErrorCompletable(e: Throwable): Completable {
            // OnPurposeException marks an intended abort, so only other errors reach the log.
            if (e !is OnPurposeException) {
                Logger.e("Telemetry", "executeAnnouncementRelatedEvent: ", e)
            }
            return Completable.complete()
        }
    }

    /**
     * Returns a Completable that always completes. A null banner, a failed property check and a
     * failed logAsync all end as complete.
     */
    private fun executeBannerRelatedEvent(banner: Banner?, inputEvent: SegmentEvent): Completable {
        return Single.create<SegmentEvent> {

            if (banner != null) {
                val properties: MutableMap<String, Any?> =
                        getEventProperties(banner.eventId)
                // A true result stops before the banner fields are written or onSuccess is called.
                if (checkFailureEventRelatedRequiredProperties(properties, it)) {
                    return@create
                }

                properties["id"] = banner.id
                properties["name"] = banner.name
                properties["type"] = "Banner"
                inputEvent.properties = properties

                it.onSuccess(inputEvent)
            } else {
                // This error is not an OnPurposeException, so a null banner is logged below and
                // then swallowed.
                it.onError(NullPointerException("Banner is null"))
            }
        }.flatMapCompletable { this.logAsync(it as TelemetryEvent) }
                .onErrorResumeNext {
                    // Errors from logAsync also arrive here, so sending telemetry can never fail
                    // the caller's chain.
                    if (it !is OnPurposeException) {
                        Logger.e("Telemetry", "executeBannerRelatedEvent: ", it)
                    }
                    Completable.complete()
                }
    }

    /**
     * sendReferrerInfo and eventReferrer are passed unchanged to getComponentChildClickProperties;
     * the defaults send no referrer.
     */
    private fun executeItemRelatedEvent(item: Item, inputEvent: SegmentEvent,
                                        sendReferrerInfo: Boolean = false,
                                        eventReferrer: TelemetryEventReferrer? = null): Completable {
        return Single.create<SegmentEvent> {
            val properties: MutableMap<String, Any?> =
                    getComponentChildClickProperties(item.id, item.componentId,
                            sendReferrerInfo, eventReferrer)
            if (checkFailureComponentRelatedRequiredProperties(properties, it)) {
                return@create
            }

            properties["type"] = "Item"
            properties["name"] = item.name
            inputEvent.properties = properties

            it.onSuccess(inputEvent)
        }.flatMapCompletable { this.logAsync(it as TelemetryEvent) }
                .onErrorResumeNext {
                    if (it !is OnPurposeException) {
                        Logger.e("Telemetry", "executeItemRelatedEvent: ", it)
                    }
                    Completable.complete()
                }
    }

    private fun executeLiveStreamRelatedEvent(liveStream: LiveStream, inputEvent: SegmentEvent,
                                              sendReferrerInfo: Boolean = false,
                                              eventReferrer: TelemetryEventReferrer? = null): Completable {
        return Single.create<SegmentEvent> {
            val properties: MutableMap<String, Any?> =
                    getComponentChildClickProperties(liveStream.id, liveStream.componentId,
                            sendReferrerInfo, eventReferrer)
            if (checkFailureComponentRelatedRequiredProperties(properties, it)) {
                return@create
            }

            properties["type"] = "LiveStream"
            // This must follow the shared properties call, since it copies "component_name" from
            // them. If that key is absent, "name" becomes null.
            properties["name"] = properties["component_name"]
            inputEvent.properties = properties

            it.onSuccess(inputEvent)
        }.flatMapCompletable { this.logAsync(it as TelemetryEvent) }
                .onErrorResumeNext {
                    if (it !is OnPurposeException) {
                        Logger.e("Telemetry", "executeLiveStreamRelatedEvent: ", it)
                    }
                    Completable.complete()
                }
    }

    private fun executeSessionRelatedEvent(session: Session, inputEvent: SegmentEvent,
                                           sendReferrerInfo: Boolean = false,
                                           eventReferrer: TelemetryEventReferrer? = null): Completable {
        return Single.create<SegmentEvent> {
            val properties: MutableMap<String, Any?> =
                    getComponentChildClickProperties(session.id, session.componentId,
                            sendReferrerInfo, eventReferrer)
            if (checkFailureComponentRelatedRequiredProperties(properties, it)) {
                return@create
            }

            properties["type"] = "Session"
            properties["name"] = session.name
            inputEvent.properties = properties

            it.onSuccess(inputEvent)
        }.flatMapCompletable { this.logAsync(it as TelemetryEvent) }
                .onErrorResumeNext {
                    if (it !is OnPurposeException) {
                        Logger.e("Telemetry", "executeSessionRelatedEvent: ", it)
                    }
                    Completable.complete()
                }
    }

    private fun getAgendaCalendarViewKey(child: String): String {
        return ActionKeyBuilder()
                .addPart("event")
                .addPart("agenda")
                .addPart("calendar_view")
                .addPart(child)
                .build()
    }

    private fun getAnalytics(): Analytics {
        return Analytics.with(CarbonApp.getInstance())
    }

    private fun getAnonymousTraits(): Single<Traits> {
        // Traits are built only after the notification token Single succeeds; if that Single
        // errors, no traits are emitted.
        return CarbonAppInfoHelper.getNotificationFcmToken().flatMap {
            val traits = Traits()
                    .putValue("app_id", CarbonAppInfoHelper.getAppId())
                    .putValue("app_name", ResourceHelper.t(R.string.app_name))
                    .putValue("app_version", AppInfoHelper.getVersionName())
                    .putValue("version", 1)
                    .putValue("platform", "android")
                    .putValue("user_language", AppInfoHelper.getLanguage())
                    .putValue("bugsnag_id", Bugsnag.getUser().getId())
                    .putValue("notification_key", it)
            // Wrapping in Single.just makes this flatMap act as a plain map over the token.
            return@flatMap Single.just(traits)
        }
    }

    private fun getAppActionKey(child: String): String {
        return ActionKeyBuilder()
                .addPart("app")
                .addPart(child)
                .build()
    }

    private fun getChatMessageSendKey(child: String): String {
        return ActionKeyBuilder()
                .addPart("event")
                .addPart(child)
                .addPart("chat_message")
                .addPart("send")
                .build()
    }

    private fun getConversationProperties(conversation: Conversation,
                                          addedUsers: Array<String>? = null): MutableMap<String, Any?> {
        // The map starts with "event_id" and gains "users" and "conversation_id".
        val properties: MutableMap<String, Any?> = getInsideEventProperties()

        val list = mutableListOf<Properties>()
        val me = getMyself()
        // Lists every participant except the current user.
        val memberIds = addedUsers?.map { it.toLongOrNull() } ?: conversation.memberIds
        memberIds.forEach {
            if (it != null && it != me.id) {
                val userProperties = Properties()
                userProperties["id"] = it
                // "name" is null when UserHelper has no user for this id.
                userProperties["name"] = UserHelper.getUser(it)?.fullName
                list.add(userProperties)
            }
        }
        // The list is empty when the current user is the only member.
        properties["users"] = list
        properties["conversation_id"] = conversation.id

        return properties
    }

    private fun getErrorActionKey(child: String): String {
        return ActionKeyBuilder()
                .addPart("app")
                .addPart("error")
                .addPart(child)
                .build()
    }

    private fun getEventActionKey(child: String): String {
        return ActionKeyBuilder()
                .addPart("event")
                .addPart(child)
                .build()
    }

    private fun getEventClickKey(child: String): String {
        return ActionKeyBuilder()
                .addPart("event")
                .addPart(child)
                .addPart("click")
                .build()
    }

    private fun getEventContentViewKey(child: String): String {
        // The child key is nested inside getEventViewKey, so the parts run "event", child,
        // "content", "view" in that order.
        val key = ActionKeyBuilder()
                .addPart(child)
                .addPart("content")
                .build()
        return getEventViewKey(key)
    }

    private fun getEventItemClickKey(child: String): String {
        return ActionKeyBuilder()
                .addPart("event")
                .addPart("item")
                .addPart(child)
                .addPart("click")
                .build()
    }

    private fun getEventLiveStreamClickKey(child: String): String {
        return ActionKeyBuilder()
                .addPart("event")
                .addPart("live_stream")
                .addPart(child)
                .addPart("click")
                .build()
    }

    private fun getEventSessionClickKey(child: String): String {
        return ActionKeyBuilder()
                .addPart("event")
                .addPart("session")
                .addPart(child)
                .addPart("click")
                .build()
    }

    private fun getEventStreamCaptionClickKey(child: String): String {
        return ActionKeyBuilder()
                .addPart("event")
                .addPart(child)
                .addPart("closed_caption")
                .addPart("click")
                .build()
    }

    private fun getEventStreamCaptionFullScreenEnableKey(child: String): String {
        return ActionKeyBuilder()
                .addPart("event")
                .addPart(child)
                .addPart("closed_caption")
                .addPart("full_screen")
                .addPart("enable")
                .build()
    }

    private fun getEventStreamCaptionLanguageUpdateKey(child: String): String {
        return ActionKeyBuilder()
                .addPart("event")
                .addPart(child)
                .addPart("closed_caption")
                .addPart("language")
                .addPart("update")
                .build()
    }

    private fun getEventStreamWatchingKey(child: String): String {
        return ActionKeyBuilder()
                .addPart("event")
                .addPart(child)
                .addPart("watch")
                .addPart("ping")
                .build()
    }

    private fun getEventViewKey(child: String): String {
        return ActionKeyBuilder()
                .addPart("event")
                .addPart(child)
                .addPart("view")
                .build()
    }

    private fun getExternalLinkClickProperties(parentSessionId: Long?, parentItemId: Long?,
                                               property: Property): MutableMap<String, Any?> {
        // The parent properties come first; the target_* keys are added on top of them.
        val properties: MutableMap<String, Any?> =
                getInternalLinkParentProperties(parentSessionId, parentItemId)
        properties["target_id"] = property.id
        properties["target_name"] = property.name
        properties["target_type"] = "Property"
        return properties
    }

    /**
     * Builds the same parts as getEventClickKey, so both give an equal key for the same child.
     */
    private fun getHappeningNowClickKey(child: String): String {
        return ActionKeyBuilder()
                .addPart("event")
                .addPart(child)
                .addPart("click")
                .build()
    }

    private fun getInsideEventProperties(): MutableMap<String, Any?> {
        val insideEvent = EventHelper.getInsideEvent()
        // The "event_id" key is always present; its value is null when there is no inside event.
        return mutableMapOf("event_id" to insideEvent?.id)
    }

    private fun getInternalLinkClickItemProperties(parentSessionId: Long?, parentItemId: Long?,
                                                   item: Item): MutableMap<String, Any?> {
        val properties: MutableMap<String, Any?> =
                getInternalLinkParentProperties(parentSessionId, parentItemId)
        properties["target_component_id"] = item.componentId
        // Both "target_component_name" and typeId below are null when the item has no component.
        properties["target_component_name"] = item.component?.name
        properties["target_id"] = item.id
        properties["target_name"] = item.name
        val typeId = item.component?.typeId
        // A typeId of 2 gives "Session". Any other value, including a null component, gives
        // "Item".
        properties["target_type"] = if (typeId == 2) "Session" else "Item"
        return properties
    }

}
