package com.zalviren.carbon.provider.manager.segment

import androidx.compose.runtime.internal.StabilityInferred
import com.zalviren.carbon.model.base.WhatsUpItem
import com.zalviren.carbon.model.entity.Event
import com.zalviren.carbon.model.entity.Item
import com.zalviren.carbon.model.entity.LiveStream
import com.zalviren.carbon.model.entity.Post
import com.zalviren.carbon.model.entity.Property
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.model.entity.SocialAccount
import com.zalviren.carbon.model.entity.User
import com.zalviren.carbon.model.entity.WebItem
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.manager.telemetry.Telemetry
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import java.util.Locale
import javax.inject.Inject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Serves both CarbonTelemetryListener and Telemetry<SegmentEvent>. Most events come in pairs: the
 * plain method passes the Async Completable to executeTask and returns the resulting Disposable,
 * and the Async method builds one SegmentEvent and hands it to logAsync. trackLogin, trackLogout,
 * trackUserDelete and unIdentify have no plain variant and return the Completable directly.
 */
@StabilityInferred(parameters = 0)
class SegmentManager @Inject constructor(
    private val prefManager: PrefManager,
    private val client: Client
) : CarbonTelemetryListener, Telemetry<SegmentEvent> {

    companion object

    override fun trackEventUptimeAsync(eventId: Long): Completable =
        Single.create<SegmentEvent> {
            Logger.a("Telemetry", "trackEventUptime($eventId) called")
            it.onSuccess(
                SegmentEvent(
                    name = "socio.event.uptime",
                    properties = buildJsonObject {
                        put("event_id", eventId)
                    }
                )
            )
        }.flatMapCompletable { segmentEvent -> logAsync(segmentEvent) }

    override fun trackExternalLinkClick(parentSessionId: Long?, parentItemId: Long?, property: Property): Disposable =
        executeTask(trackExternalLinkClickAsync(parentSessionId, parentItemId, property))

    override fun trackExternalLinkClickAsync(parentSessionId: Long?, parentItemId: Long?, property: Property): Completable =
        Single.create<SegmentEvent> {
            Logger.a("Telemetry", "trackExternalLinkClick($parentSessionId, $parentItemId, $property) called")
            it.onSuccess(
                SegmentEvent(
                    name = "socio.external.link.clicked",
                    properties = buildJsonObject {
                        // A null key becomes an empty string, so label is always a string and
                        // never JSON null.
                        put("label", property.key ?: "")
                        put("url", property.value)
                        // Both parent ids are nullable. A null id is still written, as JSON null,
                        // so the key is always present.
                        put("socio.session.id", parentSessionId)
                        put("socio.item.id", parentItemId)
                    }
                )
            )
        }.flatMapCompletable { segmentEvent -> logAsync(segmentEvent) }

    override fun trackItemChatMessage(itemId: Long): Disposable =
        executeTask(trackItemChatMessageAsync(itemId))

    override fun trackItemChatMessageAsync(itemId: Long): Completable =
        Single.create<SegmentEvent> {
            Logger.a("Telemetry", "trackItemChatMessage($itemId) called")
            it.onSuccess(
                SegmentEvent(
                    name = "socio.item.chat.message_sent",
                    properties = buildJsonObject {
                        // Uses the same "socio.item.id" key as the external link event, so both
                        // can be matched on the item id.
                        put("socio.item.id", itemId)
                    }
                )
            )
        }.flatMapCompletable { segmentEvent -> logAsync(segmentEvent) }

    override fun trackItemContentView(item: Item): Disposable =
        executeTask(trackItemContentViewAsync(item))

    override fun trackItemContentViewAsync(item: Item): Completable =
        Single.create<SegmentEvent> {
            Logger.a("Telemetry", "trackItemContentView($item) called")
            it.onSuccess(
                SegmentEvent(
                    name = "socio.item.content.viewed",
                    properties = item.jsonObject
                )
            )
        }.flatMapCompletable { segmentEvent -> logAsync(segmentEvent) }

    override fun trackItemScheduleMeetingClick(item: Item): Disposable =
        executeTask(trackItemScheduleMeetingClickAsync(item))

    override fun trackItemScheduleMeetingClickAsync(item: Item): Completable =
        Single.create<SegmentEvent> {
            Logger.a("Telemetry", "trackItemScheduleMeetingClick($item) called")
            it.onSuccess(
                SegmentEvent(
                    name = "socio.item.card.schedule_a_meeting_clicked",
                    properties = item.jsonObject
                )
            )
        }.flatMapCompletable { segmentEvent -> logAsync(segmentEvent) }

    override fun trackItemView(item: Item): Disposable =
        executeTask(trackItemViewAsync(item))

    /**
     * Item views go through executeItemRelatedEvent with a key from getEventViewKey("item")
     * instead of a fixed event name. Session and live stream views follow the same pattern with
     * their own helper.
     */
    override fun trackItemViewAsync(item: Item): Completable =
        executeItemRelatedEvent(item, SegmentEvent(getEventViewKey("item"), "Item Viewed"))

    override fun trackLanguageChange(): Disposable =
        executeTask(trackLanguageChangeAsync())

    override fun trackLanguageChangeAsync(): Completable =
        Single.create<SegmentEvent> {
            Logger.a("Telemetry", "trackLanguageChange() called")
            // If the event has no language set, the device default is used, formatted by
            // Locale.toString() (for example "en_US").
            val newValue = client.carbon.eventProperties.value.language ?: Locale.getDefault().toString()
            val oldValue = prefManager.lastLanguage
            // The label records the switch as old-new. For example, last language "en_US" and new
            // language "de_DE" give "en_US-de_DE".
            val label = "$oldValue-$newValue"
                // The language change event is built with key= here, while most events in this
                // class use name=.
                it.onSuccess(
                    SegmentEvent(
                        key = "socio.language.changed",
                        properties = buildJsonObject {
                            put("label", label)
                        }
                    )
                )
            }.flatMapCompletable { segmentEvent -> logAsync(segmentEvent) }

    override fun trackLiveStreamChatMessage(liveStreamId: Long): Disposable =
        executeTask(trackLiveStreamChatMessageAsync(liveStreamId))

    override fun trackLiveStreamChatMessageAsync(liveStreamId: Long): Completable =
        Single.create<SegmentEvent> {
            Logger.a("Telemetry", "trackLiveStreamChatMessage($liveStreamId) called")
            it.onSuccess(
                SegmentEvent(
                    name = "socio.livestream.chat.message_sent",
                    properties = buildJsonObject {
                        put("socio.livestream.id", liveStreamId)
                    }
                )
            )
        }.flatMapCompletable { segmentEvent -> logAsync(segmentEvent) }

    override fun trackLiveStreamView(liveStream: LiveStream): Disposable =
        executeTask(trackLiveStreamViewAsync(liveStream))

    override fun trackLiveStreamViewAsync(liveStream: LiveStream): Completable =
        executeLiveStreamRelatedEvent(liveStream, SegmentEvent(getEventViewKey("live_stream"), "LiveStream Viewed"))

    override fun trackLiveStreamWatching(liveStream: LiveStream): Disposable =
        executeTask(trackLiveStreamWatchingAsync(liveStream))

    override fun trackLiveStreamWatchingAsync(liveStream: LiveStream): Completable =
        Single.create<SegmentEvent> {
            Logger.a("Telemetry", "trackLiveStreamWatching($liveStream) called")
            // The properties are the whole live stream jsonObject, the same payload used for live
            // stream views.
            it.onSuccess(
                SegmentEvent(
                    name = "socio.livestream.session.entered",
                    properties = liveStream.jsonObject
                )
            )
        }.flatMapCompletable { segmentEvent -> logAsync(segmentEvent) }

    override fun trackLogin(providerType: String): Completable =
        Single.fromCallable { getMyself() }
            .flatMapCompletable { user -> identify(user) }
            .andThen(Single.create<SegmentEvent> {
                Logger.a("Telemetry", "trackLogin() called")
                it.onSuccess(
                    SegmentEvent(
                        key = "socio.user.auth.logged_in",
                        properties = buildJsonObject {
                            put("login_provider", providerType)
                            // The same provider value goes under both a snake_case and a camelCase
                            // key, so readers of either spelling get it. Dropping one key drops
                            // the property for those readers.
                            put("loginProvider", providerType)
                        }
                    )
                )
            })
            .flatMapCompletable { segmentEvent -> logAsync(segmentEvent) }

    override fun trackLogout(): Completable =
        Single.create<SegmentEvent> {
            Logger.a("Telemetry", "trackLogout() called")
            // If no user is stored, loginProvider is null, and both keys below are sent as JSON
            // null instead of being left out.
            val loginProvider = prefManager.user?.loginProviderCamelCase
            it.onSuccess(
                SegmentEvent(
                    key = "socio.user.auth.logged_out",
                    properties = buildJsonObject {
                        put("login_provider", loginProvider)
                        put("loginProvider", loginProvider)
                    }
                )
            )
        }.flatMapCompletable { segmentEvent -> logAsync(segmentEvent) }

    override fun trackMapView(map: com.zalviren.carbon.model.entity.Map): Disposable =
        executeTask(trackMapViewAsync(map))

    override fun trackMapViewAsync(map: com.zalviren.carbon.model.entity.Map): Completable =
        Single.create<SegmentEvent> {
            Logger.a("Telemetry", "trackMapView($map) called")
            it.onSuccess(
                SegmentEvent(
                    name = "socio.map.page.viewed",
                    properties = map.jsonObject
                )
            )
        }.flatMapCompletable { segmentEvent -> logAsync(segmentEvent) }

    override fun trackPostClick(post: Post): Disposable =
        executeTask(trackPostClickAsync(post))

    override fun trackPostClickAsync(post: Post): Completable =
        Single.create<SegmentEvent> {
            Logger.a("Telemetry", "trackPostClick($post) called")
            it.onSuccess(
                SegmentEvent(
                    name = "socio.post.card.clicked",
                    properties = post.jsonObject
                )
            )
        }.flatMapCompletable { segmentEvent -> logAsync(segmentEvent) }

    override fun trackPostView(post: Post): Disposable =
        executeTask(trackPostViewAsync(post))

    override fun trackPostViewAsync(post: Post): Completable =
        Single.create<SegmentEvent> {
            Logger.a("Telemetry", "trackPostView($post) called")
            it.onSuccess(
                SegmentEvent(
                    name = "socio.post.view.viewed",
                    properties = post.jsonObject
                )
            )
        }.flatMapCompletable { segmentEvent -> logAsync(segmentEvent) }

    override fun trackProfileView(user: User?): Disposable =
        executeTask(trackProfileViewAsync(user))

    override fun trackProfileViewAsync(user: User?): Completable =
        Single.fromCallable {
            Logger.a("Telemetry", "trackProfileView($user) called")
        }.flatMapCompletable {
            // The profile view is attached to the current event's item from eventProperties, not
            // to the viewed user. The user only shows up through item_id.
            executeItemRelatedEvent(
                client.carbon.eventProperties.value.eventItem,
                SegmentEvent(
                    key = "socio.user.profile.viewed",
                    properties = buildJsonObject {
                        // A null user still sends the event, with item_id as JSON null.
                        put("item_id", user?.id)
                        put("entity_type", "user")
                        put("tag_name", "profile")
                    }
                )
            )
        }

    override fun trackPushNotificationClick(event: Event?, title: String?, body: String?, type: Int?): Disposable =
        executeTask(trackPushNotificationClickAsync(event, title, body, type))

    override fun trackPushNotificationClickAsync(event: Event?, title: String?, body: String?, type: Int?): Completable =
        Single.create<SegmentEvent> {
            // An empty or null title falls back to body. Title "" with body "Hi" gives label "Hi".
            // If both are null, the label is JSON null.
            val label = if (!title.isNullOrEmpty()) title else body
            Logger.a("Telemetry", "trackPushNotificationClick($label, $type) called")
            it.onSuccess(
                SegmentEvent(
                    name = "socio.notification.items.clicked_$type",
                    properties = buildJsonObject {
                        put("label", label)
                        // With no event, event_id and url are written as JSON null rather than
                        // omitted.
                        put("event_id", event?.id)
                        put("url", event?.qrCodeLink)
                    }
                )
            )
        }.flatMapCompletable { segmentEvent -> logAsync(segmentEvent) }

    override fun trackQrShare(eventId: Long?, componentId: Long?): Disposable =
        executeTask(trackQrShareAsync(eventId, componentId))

    override fun trackQrShareAsync(eventId: Long?, componentId: Long?): Completable =
        Single.fromCallable {
            // The log runs first, and the event is built in a nested chain after it.
            Logger.a("Telemetry", "trackQrShare($eventId, $componentId) called")
        }.flatMapCompletable {
            Single.create<SegmentEvent> {
                it.onSuccess(
                    SegmentEvent(
                        name = "socio.item.qrcode.shared",
                        properties = buildJsonObject {
                            // Either id may be null and is then sent as JSON null.
                            put("event_id", eventId)
                            put("component_id", componentId)
                        }
                    )
                )
            }.flatMapCompletable { segmentEvent -> logAsync(segmentEvent) }
        }

    override fun trackSessionChatMessage(sessionId: Long): Disposable =
        executeTask(trackSessionChatMessageAsync(sessionId))

    override fun trackSessionChatMessageAsync(sessionId: Long): Completable =
        Single.create<SegmentEvent> {
            Logger.a("Telemetry", "trackSessionChatMessage($sessionId) called")
            it.onSuccess(
                SegmentEvent(
                    name = "socio.session.chat.message_sent",
                    properties = buildJsonObject {
                        // Uses the same "socio.session.id" key as the external link event.
                        put("socio.session.id", sessionId)
                    }
                )
            )
        }.flatMapCompletable { segmentEvent -> logAsync(segmentEvent) }

    override fun trackSessionStreamWatching(session: Session): Disposable =
        executeTask(trackSessionStreamWatchingAsync(session))

    override fun trackSessionStreamWatchingAsync(session: Session): Completable =
        Single.create<SegmentEvent> {
            Logger.a("Telemetry", "trackSessionStreamWatching($session) called")
            it.onSuccess(
                SegmentEvent(
                    name = "socio.session.livestream.entered",
                    properties = session.jsonObject
                )
            )
        }.flatMapCompletable { segmentEvent -> logAsync(segmentEvent) }

    override fun trackSessionView(session: Session): Disposable =
        executeTask(trackSessionViewAsync(session))

    /**
     * Session views use the session helper and a key from getEventViewKey("session"), in the same
     * way as item views.
     */
    override fun trackSessionViewAsync(session: Session): Completable =
        executeSessionRelatedEvent(session, SegmentEvent(getEventViewKey("session"), "Session Viewed"))

    override fun trackSessionWatchLiveClick(session: Session): Disposable =
        executeTask(trackSessionWatchLiveClickAsync(session))

    override fun trackSessionWatchLiveClickAsync(session: Session): Completable =
        Single.create<SegmentEvent> {
            Logger.a("Telemetry", "trackSessionWatchLiveClick($session) called")
            it.onSuccess(
                SegmentEvent(
                    name = "socio.session.livestream.watch_live_button_clicked",
                    properties = session.jsonObject
                )
            )
        }.flatMapCompletable { segmentEvent -> logAsync(segmentEvent) }

    override fun trackSessionWatchOnDesktopClick(session: Session): Disposable =
        executeTask(trackSessionWatchOnDesktopClickAsync(session))

    override fun trackSessionWatchOnDesktopClickAsync(session: Session): Completable =
        Single.create<SegmentEvent> {
            Logger.a("Telemetry", "trackSessionWatchOnDesktopClick($session) called")
            it.onSuccess(
                SegmentEvent(
                    name = "socio.session.livestream.watch_live_on_desktop_clicked",
                    properties = session.jsonObject
                )
            )
        }.flatMapCompletable { segmentEvent -> logAsync(segmentEvent) }

    override fun trackSessionWatchReplayClick(session: Session): Disposable =
        executeTask(trackSessionWatchReplayClickAsync(session))

    override fun trackSessionWatchReplayClickAsync(session: Session): Completable =
        Single.create<SegmentEvent> {
            Logger.a("Telemetry", "trackSessionWatchReplayClick($session) called")
            it.onSuccess(
                SegmentEvent(
                    name = "socio.session.livestream.replay_button_clicked",
                    properties = session.jsonObject
                )
            )
        }.flatMapCompletable { segmentEvent -> logAsync(segmentEvent) }

    override fun trackSignup(providerType: String): Disposable =
        executeTask(trackSignupAsync(providerType))

    override fun trackSignupAsync(providerType: String): Completable =
        Single.fromCallable { getMyself() }
            .flatMapCompletable { user -> identify(user) }
            .andThen(Single.create<SegmentEvent> {
                Logger.a("Telemetry", "trackSignup() called")
                it.onSuccess(
                    SegmentEvent(
                        key = "socio.user.auth.signed_up",
                        properties = buildJsonObject {
                            put("login_provider", providerType)
                            put("loginProvider", providerType)
                        }
                    )
                )
            })
            .flatMapCompletable { segmentEvent -> logAsync(segmentEvent) }

    override fun trackSocialAccountClick(socialAccount: SocialAccount): Disposable =
        executeTask(trackSocialAccountClickAsync(socialAccount))

    override fun trackSocialAccountClickAsync(socialAccount: SocialAccount): Completable =
        Single.create<SegmentEvent> {
            Logger.a("Telemetry", "trackSocialAccountClick($socialAccount) called")
            it.onSuccess(
                SegmentEvent(
                    name = "socio.social.account.clicked",
                    properties = socialAccount.jsonObject
                )
            )
        }.flatMapCompletable { segmentEvent -> logAsync(segmentEvent) }

    override fun trackUserDelete(): Completable =
        Single.create<SegmentEvent> {
            Logger.a("Telemetry", "trackUserDelete() called")
            // Same as trackLogout: with no stored user, both provider keys carry JSON null.
            val loginProvider = prefManager.user?.loginProviderCamelCase
            it.onSuccess(
                SegmentEvent(
                    key = "socio.user.deleted",
                    properties = buildJsonObject {
                        put("login_provider", loginProvider)
                        put("loginProvider", loginProvider)
                    }
                )
            )
        }.flatMapCompletable { segmentEvent -> logAsync(segmentEvent) }

    override fun trackVideoRoomChatMessage(componentId: Long, videoRoomId: Long, videoRoomName: String): Disposable =
        executeTask(trackVideoRoomChatMessageAsync(componentId, videoRoomId, videoRoomName))

    override fun trackVideoRoomChatMessageAsync(componentId: Long, videoRoomId: Long, videoRoomName: String): Completable =
        Single.create<SegmentEvent> {
            Logger.a("Telemetry", "trackVideoRoomChatMessage($componentId, $videoRoomId, $videoRoomName) called")
            it.onSuccess(
                SegmentEvent(
                    name = "socio.video.chat.message_sent",
                    properties = buildJsonObject {
                        // All three values go under dotted socio.* keys, matching the other chat
                        // message events.
                        put("socio.component.id", componentId)
                        put("socio.video.room.id", videoRoomId)
                        put("socio.video.room.name", videoRoomName)
                    }
                )
            )
        }.flatMapCompletable { segmentEvent -> logAsync(segmentEvent) }

    override fun trackWebItemView(item: WebItem): Disposable =
        executeTask(trackWebItemViewAsync(item))

    override fun trackWebItemViewAsync(item: WebItem): Completable =
        Single.create<SegmentEvent> {
            Logger.a("Telemetry", "trackWebItemView($item) called")
            it.onSuccess(
                SegmentEvent(
                    name = "socio.webitem.viewed",
                    properties = item.jsonObject
                )
            )
        }.flatMapCompletable { segmentEvent -> logAsync(segmentEvent) }

    override fun trackWhatsUpClick(whatsUpItem: WhatsUpItem): Disposable =
        executeTask(trackWhatsUpClickAsync(whatsUpItem))

    override fun trackWhatsUpClickAsync(whatsUpItem: WhatsUpItem): Completable =
        Single.create<SegmentEvent> {
            Logger.a("Telemetry", "trackWhatsUpClick($whatsUpItem) called")
            it.onSuccess(
                SegmentEvent(
                    name = "socio.whatsup.clicked",
                    properties = whatsUpItem.jsonObject
                )
            )
        }.flatMapCompletable { segmentEvent -> logAsync(segmentEvent) }

    override fun unIdentify(): Completable {
        // This log line runs as soon as unIdentify() is called, even if the returned Completable
        // is never used. The analytics reset sits only in the lambda below.
        Logger.a("Telemetry", "unIdentify() called")
        return Completable.fromAction {
            getAnalytics().reset()
        }
    }
}
