package com.zalviren.carbon.provider.manager.segment

import androidx.compose.runtime.internal.StabilityInferred
import com.zalviren.carbon.model.base.WhatsUpItem
import com.zalviren.carbon.model.entity.Attendee
import com.zalviren.carbon.model.entity.Event
import com.zalviren.carbon.model.entity.Post
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.model.entity.SocialAccount
import com.zalviren.carbon.model.entity.User
import com.zalviren.carbon.model.entity.WebItem
import com.zalviren.carbon.provider.helper.AttendeeHelper
import com.zalviren.carbon.provider.helper.ComponentHelper
import com.zalviren.carbon.provider.helper.SessionHelper
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.drarerex.frame.provider.manager.telemetry.Telemetry
import com.drarerex.frame.provider.manager.telemetry.TelemetryEvent
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter

// Private helpers that build the Segment event for each tracked action, as the emitter body
// or as the step that sends the event on.
@StabilityInferred(parameters = 0)
class SegmentManager : CarbonTelemetryListener, Telemetry<SegmentEvent> {
    private fun trackLogoutEmitter(emitter: SingleEmitter<SegmentEvent>) {

        val eventKey = getUserActionKey("log_out")
        val eventName = "Logged Out"

        emitter.onSuccess(SegmentEvent(eventKey, eventName).apply {
            properties = getInsideEventProperties()
        })
    }

    private fun trackLogoutLog(segmentEvent: SegmentEvent) = logAsync(segmentEvent as TelemetryEvent)

    private fun trackMapViewEmitter(
            map: com.zalviren.carbon.model.entity.Map,
            emitter: SingleEmitter<SegmentEvent>
    ) {
        val eventKey = getEventViewKey("map")
        val eventName = "Map Viewed"

        emitter.onSuccess(SegmentEvent(eventKey, eventName).apply {
            properties = getComponentChildClickProperties(map.id, map.componentId).apply {
                put("type", "Map")
                put("name", map.name)
            }
        })
    }

    private fun trackMapViewLog(segmentEvent: SegmentEvent) = logAsync(segmentEvent as TelemetryEvent)

    private fun trackPostClickEmitter(
            post: Post,
            emitter: SingleEmitter<SegmentEvent>
    ) {
        val eventKey = getEventClickKey("post")
        val eventName = "Post Clicked"

        emitter.onSuccess(SegmentEvent(eventKey, eventName).apply {
            properties = getComponentChildClickProperties(post.id, post.componentId).apply {
                put("type", "Post")
                // The name is read back from the map just built, so it must follow
                // getComponentChildClickProperties. If that map has no component_name key, the
                // name is null.
                put("name", this["component_name"])
            }
        })
    }

    private fun trackPostClickLog(segmentEvent: SegmentEvent) = logAsync(segmentEvent as TelemetryEvent)

    private fun trackPostViewEmitter(
            post: Post,
            emitter: SingleEmitter<SegmentEvent>
    ) {
        val eventKey = getEventViewKey("post")
        val eventName = "Post Viewed"

        emitter.onSuccess(SegmentEvent(eventKey, eventName).apply {
            properties = getComponentChildClickProperties(post.id, post.componentId).apply {
                put("type", "Post")
                // The name is the component's name, not the post's, and it is copied from the base
                // map after that map is built.
                put("name", this["component_name"])
            }
        })
    }

    private fun trackPostViewLog(segmentEvent: SegmentEvent) = logAsync(segmentEvent as TelemetryEvent)

    private fun trackProfileViewUsers(
            user: User?,
            loadMyself: SegmentManager
    ) = listOf(
            when {
                // Viewing your own profile, or no profile at all, still yields a one-element list
                // holding null, never an empty list.
                user == null || user.id == loadMyself.getMyself().id -> null
                else -> user
            }
    )

    private fun trackProfileViewFlow(loadMyself: SegmentManager, users: List<User?>): Completable {
        // firstOrNull returns null both for an empty list and for the list holding only null from
        // the users step, so either case ends here and no event is built or logged.
        val user = users.firstOrNull()
                ?: return Completable.complete()
        return Single.create<SegmentEvent> { emitter ->
            val eventName = "Profile Viewed"
            // This key is assembled in place from "profile" and "view" rather than through one of
            // the shared key helpers.
            val eventKey = ActionKeyBuilder()
                    .addPart("profile")
                    .addPart("view").build()

            emitter.onSuccess(SegmentEvent(eventKey, eventName).apply {
                val propertyMap = getInsideEventProperties()
                // These puts run after the base map is built, so id, name and type replace any
                // keys of the same name from getInsideEventProperties.
                propertyMap.put("id", user.id)
                propertyMap.put("name", user.fullName)
                propertyMap.put("type", "User")

                properties = propertyMap
            })
        }.flatMapCompletable { segmentEvent ->
            loadMyself.logAsync(segmentEvent as TelemetryEvent)
        }
    }

    private fun trackPushNotificationClickEmitter(
            event: Event?,
            title: String?,
            body: String?,
            type: Int?,
            emitter: SingleEmitter<SegmentEvent>
    ) {
        val actionKey = ActionKeyBuilder()
                .addPart("push_notification")
                .addPart("click").build()

        val eventName = "Push Notification Clicked"

        emitter.onSuccess(SegmentEvent(actionKey, eventName).apply {
            // The notification fields are added on top of the event properties. Null title, body
            // or type are stored as null values, not left out.
            properties = getEventProperties(event).apply {
                put("notification_title", title)
                put("notification_body", body)
                put("notification_type", type)
            }
        })
    }

    private fun trackPushNotificationClickLog(segmentEvent: SegmentEvent): Completable {
        return logAsync(segmentEvent as TelemetryEvent)
    }

    /**
     * A null id still gives a one-element list holding null, so the flow below treats it the same
     * as a missing attendee.
     */
    private fun trackQrShareAttendees(id: Long?, loadMyself: SegmentManager) = listOf(
            if (id == null) null else AttendeeHelper.getEventAttendee(id, loadMyself.getMyself().id)
    )

    private fun trackQrShareFlow(id: Long?, loadMyself: SegmentManager, attendees: List<Attendee?>): Completable {
        // This exits early when the first attendee is null, which covers a null id in the
        // attendees step.
        val attendee = attendees.firstOrNull()
                ?: return Completable.complete()
        return Single
                .create<SegmentEvent> { emitter ->
                    val component = if (id == null) null else ComponentHelper.getComponent(id)
                    val actionKey = loadMyself.getQrActionKey("share")
                    val eventName = "QR Shared"

                    emitter.onSuccess(SegmentEvent(actionKey, eventName).apply {
                        properties = getEventProperties(attendee.event).apply {
                            put("id", attendee.id)
                            put("type", "Attendee")
                            put("name", attendee.user.fullName)
                            put("component_id", id)
                            put("component_name", component?.name)
                            put("feature_type_id", component?.featureTypeId)
                        }
                    })
                }
                .flatMapCompletable { segmentEvent ->
                    loadMyself.logAsync(segmentEvent as TelemetryEvent)
                }
    }

    private fun trackSessionChatMessageEmitter(
            sessionId: Long,
            loadMyself: SegmentManager,
            emitter: SingleEmitter<SegmentEvent>
    ) {
        // The session may be absent. The safe calls below then send null id, component id and name
        // instead of failing.
        val session = SessionHelper.getSession(sessionId)
        val eventKey = loadMyself.getChatMessageSendKey("session")
        val eventName = "Message Sent"

        emitter.onSuccess(SegmentEvent(eventKey, eventName).apply {
            properties = loadMyself.getComponentChildClickProperties(session?.id, session?.componentId).apply {
                put("type", "Session")
                put("name", session?.name)
            }
        })
    }

    private fun trackSessionChatMessageLog(loadMyself: SegmentManager, segmentEvent: SegmentEvent) = loadMyself.logAsync(segmentEvent as TelemetryEvent)

    private fun trackSessionStreamWatchingEmitter(
            session: Session,
            loadMyself: SegmentManager,
            emitter: SingleEmitter<SegmentEvent>
    ) {
        val eventKey = loadMyself.getEventStreamWatchingKey("session")
        val eventName = "Stream Watching"

        emitter.onSuccess(SegmentEvent(eventKey, eventName).apply {
            properties = loadMyself.getComponentChildClickProperties(session.id, session.componentId).apply {
                put("type", "Session")
                put("name", session.name)
            }
        })
    }

    private fun trackSessionStreamWatchingLog(loadMyself: SegmentManager, segmentEvent: SegmentEvent) = loadMyself.logAsync(segmentEvent as TelemetryEvent)

    private fun trackSessionWatchLiveClickEmitter(
            session: Session,
            loadMyself: SegmentManager,
            emitter: SingleEmitter<SegmentEvent>
    ) {
        // The four parts are joined in this order. Reordering them changes the key that is sent.
        val eventKey = ActionKeyBuilder()
                .addPart("event")
                .addPart("session")
                .addPart("watch_live")
                .addPart("click")
                .build()
        val eventName = "Live Stream Joined"

        emitter.onSuccess(SegmentEvent(eventKey, eventName).apply {
            properties = loadMyself.getComponentChildClickProperties(session.id, session.componentId).apply {
                put("type", "Session")
                put("name", session.name)
            }
        })
    }


    private fun trackSessionWatchLiveClickLog(
            loadMyself: SegmentManager,
            segmentEvent: SegmentEvent
    ) = loadMyself.logAsync(segmentEvent as TelemetryEvent)

    private fun trackSessionWatchOnDesktopClickEmitter(
            session: Session,
            loadMyself: SegmentManager,
            emitter: SingleEmitter<SegmentEvent>
    ) {
        // The parts follow the same order as the watch-live key, differing only in the third part.
        val eventKey = ActionKeyBuilder()
                .addPart("event")
                .addPart("session")
                .addPart("watch_on_desktop")
                .addPart("click")
                .build()
        val eventName = "Watch on Desktop Clicked"

        emitter.onSuccess(SegmentEvent(eventKey, eventName).apply {
            properties = loadMyself.getComponentChildClickProperties(session.id, session.componentId).apply {

                // Because apply is inline, this return leaves the whole method, so onSuccess is
                // never reached when the check reports a failure. The emitter is handed to the
                // check, and this method sends nothing else to it on that path.
                if (loadMyself.checkFailureComponentRelatedRequiredProperties(this, emitter)) return

                put("type", "Session")
                put("name", session.name)
            }
        })
    }

    private fun trackSessionWatchOnDesktopClickLog(
            loadMyself: SegmentManager,
            segmentEvent: SegmentEvent
    ) = loadMyself.logAsync(segmentEvent as TelemetryEvent)

    private fun trackSessionWatchReplayClickEmitter(
            session: Session,
            loadMyself: SegmentManager,
            emitter: SingleEmitter<SegmentEvent>
    ) {
        // The parts follow the same order as the watch-live key, differing only in the third part.
        val eventKey = ActionKeyBuilder()
                .addPart("event")
                .addPart("session")
                .addPart("watch_replay")
                .addPart("click")
                .build()
        val eventName = "Video Replay Watched"

        emitter.onSuccess(SegmentEvent(eventKey, eventName).apply {
            properties = loadMyself.getComponentChildClickProperties(session.id, session.componentId).apply {
                put("type", "Session")
                put("name", session.name)
            }
        })
    }

    private fun trackSessionWatchReplayClickLog(
            loadMyself: SegmentManager,
            segmentEvent: SegmentEvent
    ) = loadMyself.logAsync(segmentEvent as TelemetryEvent)

    private fun trackSignupMyself(loadMyself: SegmentManager): User = loadMyself.getMyself()

    /**
     * This identify call takes the user read by trackSignupMyself, so that read must come first.
     */
    private fun trackSignupIdentify(loadMyself: SegmentManager, myself: User): Completable = loadMyself.identifyAsync(myself)

    private fun trackSignupEmitter(providerType: String, loadMyself: SegmentManager, emitter: SingleEmitter<SegmentEvent>) {
        val eventKey = loadMyself.getUserActionKey("sign_up")
        val eventName = "Signed Up"

        // This is the only event whose properties are just the provider, with nothing merged from
        // the shared property builders. The map is read-only.
        val props = mapOf("provider" to loadMyself.getSegmentLoginProviderType(providerType))

        emitter.onSuccess(SegmentEvent(eventKey, eventName).apply {
            properties = props
        })
    }

    private fun trackSignupLog(loadMyself: SegmentManager, segmentEvent: SegmentEvent) = loadMyself.logAsync(segmentEvent as TelemetryEvent)

    private fun trackSocialAccountClickEmitter(
            socialAccount: SocialAccount,
            loadMyself: SegmentManager,
            emitter: SingleEmitter<SegmentEvent>
    ) {
        val eventKey = loadMyself.getEventClickKey("social_account")
        val eventName = "Social Account Clicked"

        emitter.onSuccess(SegmentEvent(eventKey, eventName).apply {
            properties = loadMyself.getComponentChildClickProperties(socialAccount.id, socialAccount.componentId).apply {
                put("type", "SocialAccount")
                // The name here is the numeric typeId turned into text, not a display name.
                put("name", socialAccount.typeId.toString())
            }
        })
    }

    private fun trackSocialAccountClickLog(
            loadMyself: SegmentManager,
            segmentEvent: SegmentEvent
    ) = loadMyself.logAsync(segmentEvent as TelemetryEvent)

    private fun trackUserDeleteEmitter(
            loadMyself: SegmentManager,
            emitter: SingleEmitter<SegmentEvent>
    ) {
        val actionKey = loadMyself.getUserActionKey("delete")
        val eventName = "Account Deleted"

        emitter.onSuccess(SegmentEvent(actionKey, eventName).apply {
            properties = loadMyself.getInsideEventProperties()
        })
    }

    private fun trackUserDeleteLog(loadMyself: SegmentManager, segmentEvent: SegmentEvent) = loadMyself.logAsync(segmentEvent as TelemetryEvent)

    private fun trackVideoRoomChatMessageEmitter(
            id: Long, componentId: Long, videoRoomName: String,
            loadMyself: SegmentManager,
            emitter: SingleEmitter<SegmentEvent>
    ) {
        val eventKey = loadMyself.getChatMessageSendKey("video_room")
        // The event name matches the session chat event. Only the key, "video_room" here versus
        // "session", tells the two apart.
        val eventName = "Message Sent"

        emitter.onSuccess(SegmentEvent(eventKey, eventName).apply {
            properties = loadMyself.getComponentChildClickProperties(id, componentId).apply {
                put("type", "VideoRoom")
                put("name", videoRoomName)
            }
        })
    }

    private fun trackVideoRoomChatMessageLog(loadMyself: SegmentManager, segmentEvent: SegmentEvent) = loadMyself.logAsync(segmentEvent as TelemetryEvent)

    private fun trackWebItemViewEmitter(
            item: WebItem,
            loadMyself: SegmentManager,
            emitter: SingleEmitter<SegmentEvent>
    ) {
        val actionKey = loadMyself.getEventViewKey("web_item")
        val eventName = "Web Item Viewed"

        emitter.onSuccess(SegmentEvent(actionKey, eventName).apply {
            properties = loadMyself.getComponentChildClickProperties(item.id, item.componentId).apply {
                put("type", "WebItem")
                // This reuses the base map's component_name as the item name, so a missing key
                // gives a null name.
                put("name", this["component_name"])
            }
        })
    }

    private fun trackWebItemViewLog(
            loadMyself: SegmentManager,
            segmentEvent: SegmentEvent
    ) = loadMyself.logAsync(segmentEvent as TelemetryEvent)

    private fun trackWhatsUpClickEmitter(
            item: WhatsUpItem,
            loadMyself: SegmentManager,
            emitter: SingleEmitter<SegmentEvent>
    ) {
        val actionKey = loadMyself.getEventClickKey("whats_up")
        val eventName = "Whats Up Clicked"

        emitter.onSuccess(SegmentEvent(actionKey, eventName).apply {
            // As in the desktop-click emitter, a failed check returns from this method itself,
            // past both the assignment and onSuccess. Only a map that passes the check becomes the
            // event's properties.
            loadMyself.getWhatsUpClickProperties(item).let { map ->
                if (loadMyself.checkFailureEventRelatedRequiredProperties(map, emitter)) return
                properties = map
            }
        })
    }

}
