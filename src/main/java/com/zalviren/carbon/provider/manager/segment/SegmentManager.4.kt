package com.zalviren.carbon.provider.manager.segment

import com.zalviren.carbon.model.base.WhatsUpItem
import com.zalviren.carbon.model.entity.Announcement
import com.zalviren.carbon.model.entity.Attendee
import com.zalviren.carbon.model.entity.Component
import com.zalviren.carbon.model.entity.Event
import com.zalviren.carbon.model.entity.Item
import com.zalviren.carbon.model.entity.MiniAttendee
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.model.entity.User
import com.zalviren.carbon.model.entity.VideoRoom
import com.zalviren.carbon.provider.helper.AttendeeHelper
import com.zalviren.carbon.provider.helper.ComponentHelper
import com.zalviren.carbon.provider.helper.EventHelper
import com.zalviren.carbon.provider.helper.ListItemHelper
import com.zalviren.carbon.provider.helper.SessionHelper
import com.zalviren.carbon.provider.manager.session.SessionManager
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.segment.analytics.Traits
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.manager.telemetry.Telemetry
import com.drarerex.frame.provider.manager.telemetry.TelemetryEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit

/**
 * Telemetry sink that builds SegmentEvents for app actions and sends them through logAsync; user
 * identity goes to the Segment client via identify.
 */
class SegmentManager : CarbonTelemetryListener, Telemetry<SegmentEvent> {

    /**
     * Identifies with a null user id, so only the anonymous traits are reported.
     */
    private fun identifyAnonymousUserAsync(): Completable {
        return this.getAnonymousTraits().flatMapCompletable { traits ->
            getAnalytics().identify(null, traits, null)
            return@flatMapCompletable Completable.complete()
        }
    }

    private fun getMyself(): User {
        return SessionManager.getCurrentUser()
    }

    /**
     * User fields are added on top of the anonymous traits; "id" duplicates the numeric id
     * alongside the string userId used in identify.
     */
    private fun getUserTraits(user: User): Single<Traits> {
        return this.getAnonymousTraits().flatMap { traits ->
            traits.putName(user.fullName).putValue("first_name", user.firstName)
                .putValue("last_name", user.lastName).putValue("address", user.placeAddress)
                .putValue("email", user.email).putValue("id", user.id)
            return@flatMap Single.just(traits)
        }
    }

    private fun identifyAsync(user: User): Completable {
        return this.getUserTraits(user).flatMapCompletable { traits ->
            getAnalytics().identify(user.id.toString(), traits, null)
            return@flatMapCompletable Completable.complete()
        }
    }

    private fun getQrActionKey(type: String): String {
        return ActionKeyBuilder().addPart("event").addPart("attendee").addPart("qr").addPart(type).build()
    }

    /**
     * 1 is Month and 2 is Year; every other value, including 0, maps to Day.
     */
    private fun getSegmentCalendarViewText(calendarViewState: Int): String {
        return when (calendarViewState) {
            1 -> "Month"
            2 -> "Year"
            else -> "Day"
        }
    }

    /**
     * A null or unrecognised gathering type maps to 0.
     */
    private fun getSegmentGatheringType(gatheringType: String?): Int {
        return when (gatheringType) {
            "event" -> 1
            "community" -> 2
            else -> 0
        }
    }

    /**
     * An unrecognised provider maps to an empty string rather than failing.
     */
    private fun getSegmentLoginProviderType(providerType: String): String {
        return when (providerType) {
            "linkedin.com" -> "linkedin"
            "google.com" -> "google"
            "sso" -> "sso"
            "webex" -> "webex"
            "password" -> "email"
            else -> ""
        }
    }

    private fun getUserActionKey(action: String): String {
        return ActionKeyBuilder().addPart("user").addPart(action).build()
    }

    /**
     * The event fields are null outside an event. A whatsUpType other than 1–4 leaves only the two
     * event keys. A failed cast still sets target_type, with null target fields.
     */
    private fun getWhatsUpClickProperties(whatsUpItem: WhatsUpItem): MutableMap<String, Any?> {
        // LinkedHashMap keeps keys in insertion order.
        val map: MutableMap<String, Any?> = LinkedHashMap()
        val insideEvent: Event? = EventHelper.getInsideEvent()
        map["event_id"] = insideEvent?.id
        map["event_name"] = insideEvent?.name
        when (whatsUpItem.whatsUpType) {
            1 -> {
                val session = whatsUpItem as? Session
                map["target_component_id"] = session?.component?.id
                map["target_component_name"] = session?.component?.name
                map["target_id"] = session?.id
                map["target_name"] = session?.name
                map["target_type"] = "Session"
            }

            2 -> {
                val attendee = whatsUpItem as? Attendee
                map["target_component_id"] = attendee?.component?.id
                map["target_component_name"] = attendee?.component?.name
                map["target_id"] = attendee?.id
                map["target_name"] = attendee?.user?.fullName
                map["target_type"] = "Attendee"
            }

            3 -> {
                val announcement = whatsUpItem as? Announcement
                map["target_component_id"] = announcement?.component?.id
                map["target_component_name"] = announcement?.component?.name
                map["target_id"] = announcement?.id
                map["target_name"] = announcement?.title
                map["target_type"] = "Announcement"
            }

            4 -> {
                val item = whatsUpItem as? Item
                map["target_component_id"] = item?.component?.id
                map["target_component_name"] = item?.component?.name
                map["target_id"] = item?.id
                map["target_name"] = item?.name
                map["target_type"] = "Item"
            }
        }
        return map
    }

    private fun innerTrackComponentClick(singleComponent: Single<Component>): Completable {
        return singleComponent.flatMapCompletable { component ->
            val event = SegmentEvent(getEventClickKey("component"), "Feature Clicked")
            // If the component's event is not found locally, the event is still logged, but with
            // no properties.
            val componentEvent: Event? = EventHelper.getEvent(component.eventId)
            if (componentEvent != null) {
                val map: MutableMap<String, Any?> = LinkedHashMap()
                map["type"] = "Component"
                map["event_id"] = componentEvent.id
                map["event_name"] = componentEvent.name
                map["component_id"] = component.id
                map["component_name"] = component.name
                map["feature_type_id"] = component.featureTypeId
                event.properties = map
            }
            return@flatMapCompletable logAsync(event as TelemetryEvent)
        }
    }

    // Event Tracking Methods
    fun trackAttendeeClickAsync(attendeeId: Long, componentId: Long): Completable {
        return Single.fromCallable<List<Attendee>> {
            var attendee: Attendee? = AttendeeHelper.getAttendee(attendeeId)
            if (attendee == null) {
                val miniAttendee: MiniAttendee? = AttendeeHelper.getMiniAttendee(attendeeId)
                if (miniAttendee != null) {
                    // Only the component id and the user are taken from the mini attendee; every
                    // other field keeps its Attendee(id) default.
                    attendee = Attendee(attendeeId)
                    var component: Component? = ComponentHelper.getComponent(miniAttendee.componentId)
                    if (component != null) {
                        // Type 3 is the attendee component; others resolve to the event's attendee component
                        if (component.typeId != 3) {
                            component = AttendeeHelper.getAttendeeComponentOfEvent(component.eventId)
                        }
                        if (component != null) {
                            attendee.componentId = component.id
                            attendee.user = miniAttendee.user
                        } else {
                            // Without a resolvable attendee component the local copy is dropped,
                            // so the delayed remote fetch runs instead.
                            attendee = null
                        }
                    } else {
                        attendee = null
                    }
                }
            }
            // An empty list rather than null stands for "not found", because an RxJava 3 Single
            // cannot emit null.
            if (attendee != null) listOf(attendee) else ArrayList<Attendee>()
        }.flatMap { attendees ->
            if (attendees.firstOrNull() == null) {
                // Not found locally: wait briefly, then fetch it; id -1 marks a failed fetch
                Completable.timer(750L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .andThen(AttendeeHelper.getOrFetchAttendeeAsync(attendeeId, componentId))
                    .onErrorResumeNext { e ->
                        Logger.e("Telemetry", "trackAttendeeClickAsync: getOrFetchAttendeeAsync: ", e)
                        // The fetch error is logged and swallowed, so a failed lookup ends
                        // tracking quietly instead of failing the returned Completable.
                        Single.just(Attendee(-1L))
                    }
                    .flatMap { attendee ->
                        if (attendee.id != -1L) Single.just(listOf(attendee)) else Single.just(attendees)
                    }
            } else {
                // A locally found attendee skips both the delay and the fetch.
                Single.just(attendees)
            }
        }.flatMapCompletable { attendees ->
            val attendee = attendees.firstOrNull()
            // Clicks on the current user's own attendee entry are not tracked.
            if (attendee != null && attendee.user.id != getMyself().id) {
                // Building inside Single.create turns an exception thrown while reading properties
                // into an error of the returned Completable.
                Single.create<SegmentEvent> { emitter ->
                    val event = SegmentEvent(getEventClickKey("attendee"), "Attendee Clicked")
                    val props = getComponentChildClickProperties(attendee.id, attendee.componentId)
                    props["type"] = "Attendee"
                    props["name"] = attendee.user.fullName
                    event.properties = props
                    emitter.onSuccess(event)
                }.flatMapCompletable { segmentEvent -> logAsync(segmentEvent as TelemetryEvent) }
            } else {
                Completable.complete()
            }
        }
    }

    fun trackAddContactAsync(user: User): Completable {
        return Single.create<SegmentEvent> { emitter ->
            val event = SegmentEvent(
                ActionKeyBuilder().addPart("connection").addPart("contact").addPart("add").build(),
                "Contact Added"
            )
            val props = getInsideEventProperties()
            props["name"] = user.fullName
            props["type"] = "User"
            props["id"] = user.id
            event.properties = props
            emitter.onSuccess(event)
        }.flatMapCompletable { segmentEvent -> logAsync(segmentEvent as TelemetryEvent) }
    }

    fun trackAttachmentClickAsync(parentSessionId: Long?, parentItemId: Long?, item: Item): Completable {
        return Single.create<SegmentEvent> { emitter ->
            val event: SegmentEvent = if (parentSessionId != null && parentSessionId != 0L) {
                SegmentEvent(getEventSessionClickKey("attachment"), "Attachment Clicked")
            } else {
                SegmentEvent(getEventItemClickKey("attachment"), "Attachment Clicked")
            }

            val props = getInternalLinkClickItemProperties(parentSessionId, parentItemId, item)
            // A true result ends the callback before onSuccess, so no event is logged with
            // incomplete properties. The emitter is passed in so the check can settle the Single
            // itself.
            if (checkFailureComponentRelatedRequiredProperties(props, emitter)) {
                return@create
            }

            event.properties = props

            emitter.onSuccess(event)
        }.flatMapCompletable { segmentEvent -> logAsync(segmentEvent as TelemetryEvent) }
    }

    private fun getInternalLinkClickSessionProperties(parentSessionId: Long?, parentItemId: Long?, session: Session): MutableMap<String, Any?> {
        val props = getInternalLinkParentProperties(parentSessionId, parentItemId)
        props["target_component_id"] = session.componentId
        // Null when the session's component is not loaded.
        props["target_component_name"] = session.component?.name

        props["target_id"] = session.id
        props["target_name"] = session.name

        props["target_type"] = "Session"

        return props
    }

    private fun getInternalLinkClickVideoRoomProperties(parentSessionId: Long?, parentItemId: Long?, videoRoom: VideoRoom): MutableMap<String, Any?> {
        val props = getInternalLinkParentProperties(parentSessionId, parentItemId)
        // The component is read locally only for its name, which stays null if the lookup finds
        // nothing.
        val component: Component? = ComponentHelper.getComponent(videoRoom.componentId)
        props["target_component_id"] = videoRoom.componentId
        props["target_component_name"] = component?.name

        props["target_id"] = videoRoom.id
        props["target_name"] = videoRoom.name

        props["target_type"] = "VideoRoom"

        return props
    }

    /**
     * A positive session id takes precedence over the item id. Ids that are null or ≤ 0, or that
     * match no local record, give an empty mutable map that callers can still add to.
     */
    private fun getInternalLinkParentProperties(parentSessionId: Long?, parentItemId: Long?): MutableMap<String, Any?> {
        var props: MutableMap<String, Any?> = mutableMapOf()
        if (parentSessionId != null && parentSessionId > 0L) {
            SessionHelper.getSession(parentSessionId)?.run {
                // Inside run, id, componentId and name are read from the looked-up session, not
                // from this manager.
                props = getComponentChildClickProperties(id, componentId)
                props["name"] = name
                props["type"] = "Session"
            }
        } else if (parentItemId != null && parentItemId > 0L) {
            ListItemHelper.getItem(parentItemId)?.run {
                props = getComponentChildClickProperties(id, componentId)
                props["name"] = name
                props["type"] = "Item"
            }
        }
        return props
    }

    fun trackAppInstallAsync(): Completable {
        return Single.create<SegmentEvent> { emitter ->
            val event = SegmentEvent(
                this.getAppActionKey("install"),
                "App Installed"
            )
            emitter.onSuccess(event)
        }.flatMapCompletable { segmentEvent -> this.logAsync(segmentEvent as TelemetryEvent) }
    }

    fun trackAppRateAsync(eventId: Long?, isEnjoying: Boolean?, feedback: String?): Completable {
        return Single.create<SegmentEvent> { emitter ->
            val event = SegmentEvent(this.getAppActionKey("rate"), "App Rated")
            val properties: MutableMap<String, Any?> = LinkedHashMap()
            // A null or non-positive eventId falls back to the current inside event. This is null
            // when the user is in no event.
            if (eventId != null && eventId > 0L) {
                properties.put("event_id", eventId)
            } else {
                properties.put("event_id", EventHelper.getInsideEvent()?.id)
            }

            // Both values may be null and are still sent as keys.
            properties.put("is_enjoying", isEnjoying)
            properties.put("feedback", feedback)
            event.properties = properties
            emitter.onSuccess(event)
        }.flatMapCompletable { segmentEvent -> this.logAsync(segmentEvent as TelemetryEvent) }
    }

    fun trackAppReferAsync(): Completable {
        return Single.create<SegmentEvent> { emitter ->
            val event = SegmentEvent(this.getAppActionKey("refer"), "App Referred")
            event.properties = this.getInsideEventProperties()
            emitter.onSuccess(event)
        }.flatMapCompletable { segmentEvent -> this.logAsync(segmentEvent as TelemetryEvent) }
    }

}
