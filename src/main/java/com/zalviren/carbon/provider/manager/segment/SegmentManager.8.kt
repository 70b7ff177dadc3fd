package com.zalviren.carbon.provider.manager.segment

import com.zalviren.carbon.R
import com.zalviren.carbon.core.CarbonApp
import com.zalviren.carbon.model.base.StreamItem
import com.zalviren.carbon.model.chatkit.Conversation
import com.zalviren.carbon.model.entity.Announcement
import com.zalviren.carbon.model.entity.Banner
import com.zalviren.carbon.model.entity.CustomTab
import com.zalviren.carbon.model.entity.Event
import com.zalviren.carbon.model.entity.Item
import com.zalviren.carbon.model.entity.User
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.segment.analytics.Analytics
import com.segment.analytics.Traits
import com.segment.analytics.android.integrations.amplitude.AmplitudeIntegration
import com.segment.analytics.android.integrations.intercom.IntercomIntegration
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.manager.telemetry.Telemetry
import io.intercom.android.sdk.Intercom
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

class SegmentManager : CarbonTelemetryListener, Telemetry<SegmentEvent> {

    companion object {
        /**
         * Every screen event below derives its name from this template by swapping the VIEWED text
         * for another EventType text. String.replace changes every occurrence, so the template
         * should hold the VIEWED text only where the action belongs.
         */
        private val SCREENS_ACTION_KEY = bindUrlPathTemplate(BasePaths.CLIENT_SCREENS_KEY)
    }

    /**
     * Anonymous identify method
     */
    override fun identifyAnonymousUser(): Disposable {
        // This is the fire-and-forget form. The returned Disposable comes from executeTask, and
        // the Completable form is the one to compose or await.
        return executeTask(identifyAnonymousUserAsync())
    }

    /**
     * Anonymous identify method - Asynchronous operation
     */
    override fun identifyAnonymousUserAsync(): Completable {
        // Traits are resolved first and identify runs inside the mapper. RxJava turns an exception
        // thrown there into an error of the returned Completable instead of a crash.
        return getAnonymousTraits().flatMapCompletable { traits ->
            getAnalytics().identify(traits)
            // Analytics.identify returns nothing observable, so completion only means the call was
            // handed to the analytics client.
            Completable.complete()
        }
    }

    /**
     * Individual identify method
     */
    override fun identify(user: User): Disposable {
        return executeTask(identifyAsync(user))
    }

    /**
     * Individual identify method - Asynchronous operation
     * @param user user to identify
     */
    override fun identifyAsync(user: User): Completable {
        Logger.a("Telemetry", "identify() called with user:$user")
        // Unlike the anonymous form, this attaches the traits to user.id. A null id becomes the
        // text "null" through toString().
        return getUserTraits(user).flatMapCompletable { traits ->
            getAnalytics().identify(user.id.toString(), traits, null)
            Completable.complete()
        }
    }

    /**
     * Individual unidentify method
     */
    override fun unIdentify() {
        Logger.a("unIdentify()")

        // fromCallable routes any exception from reset() to the error callback given here. A
        // failing reset is only logged and never rethrown.
        executeTask(Completable.fromCallable { getAnalytics().reset() }) {
            Logger.a("Telemetry", "unIdentify() EXCEPTION")
        }
    }

    override fun initialize() {
        // The write key is read from resources at startup, and both integrations must be
        // registered on the builder before build().
        val builder = Analytics.Builder(CarbonApp.getInstance(), ResourceHelper.t(R.string.analytics_write_key))
                .trackApplicationLifecycleEvents()
                .use(IntercomIntegration.FACTORY)
                .use(AmplitudeIntegration.FACTORY)

        // In development builds the queue flushes after every single event and every second, so
        // events show up at once. Otherwise the library defaults apply.
        if (ResourceHelper.c(R.bool.is_developing)) {
            builder.flushInterval(1, TimeUnit.SECONDS)
            builder.flushQueueSize(1)
        }

        // getAnalytics() resolves this singleton, so initialize() has to run before any identify,
        // track or reset. The library allows the singleton to be set only once.
        Analytics.setSingletonInstance(builder.build())
    }

    /**
     * Logs a frontend error.
     * @param message the error message
     */
    override fun logFrontendError(message: String) {
        // The event is built inline and logged synchronously, with no Completable to compose.
        val event = SegmentEvent(getErrorActionKey("frontend"), "Frontend Error")
        // LinkedHashMap keeps properties in insertion order.
        val properties: MutableMap<String, Any> = LinkedHashMap()
        properties["reason"] = message
        event.properties = properties
        log(event)
    }

    /**
     * Track add contact.
     *
     * @param user the user
     */
    override fun trackAddContact(user: User): Disposable {
        return executeTask(trackAddContactAsync(user))
    }

    /**
     * Track add contact (Asynchronous operation).
     *
     * @param user the user
     */
    override fun trackAddContactAsync(user: User): Completable {
        // Single.create defers the body until subscription, so the user fields are read when the
        // event is logged rather than when this method is called.
        return Single.create<SegmentEvent> {
            // LinkedIn member data, only when the user comes from the LinkedIn module
            val hdfv: HashMap<String, *>? =
                    if (user.isFromLinkedinModule && user.linkedinMember != null) {
                        // This value is used only when both the module flag is set and the member
                        // data is present. Otherwise HDFV is written as null.
                        user.linkedinMember

                    } else {
                        null
                    }

            // The name is the screens template with VIEWED swapped for ADD_CONTACT. The attendee
            // map is always sent, while the HDFV value is null when no LinkedIn member applies.
            it.onSuccess(SegmentEvent(
                    SCREENS_ACTION_KEY.replace(EventType.VIEWED.toString(), EventType.ADD_CONTACT.toString()),
                    SegmentEvent.ScreenEvent())
                    .putValue(Location.ATTENDEE, user.convertAsUserMap())
                    .putValue(Location.HDFV, hdfv
                            ?.convertAsHdfv()))
        }
        .flatMapCompletable {
            logAsync(it)
        }
    }

    /**
     * Track announcement click.
     *
     * @param announcement the announcement
     */
    override fun trackAnnouncementClick(announcement: Announcement): Disposable {
        return executeTask(trackAnnouncementClickAsync(announcement))
    }

    /**
     * Track announcement click (Asynchronous operation).
     *
     * @param announcement the announcement
     */
    override fun trackAnnouncementClickAsync(announcement: Announcement): Completable {
        // View and click share one builder and differ only in the event key and name passed in.
        return executeAnnouncementRelatedEvent(announcement,
                SegmentEvent(getEventClickKey("announcement"), "Announcement Clicked"))
    }

    /**
     * Track announcement view.
     *
     * @param announcement the announcement
     */
    override fun trackAnnouncementView(announcement: Announcement): Disposable {
        return executeTask(trackAnnouncementViewAsync(announcement))
    }

    /**
     * Track announcement view (Asynchronous operation).
     *
     * @param announcement the announcement
     */
    override fun trackAnnouncementViewAsync(announcement: Announcement): Completable {
        return executeAnnouncementRelatedEvent(announcement,
                SegmentEvent(getEventViewKey("announcement"), "Announcement Viewed"))
    }

    /**
     * Track app install.
     */
    override fun trackAppInstall(): Disposable {
        return executeTask(trackAppInstallAsync())
    }

    /**
     * Track app install (Asynchronous operation).
     */
    override fun trackAppInstallAsync(): Completable {
        return Single.create<SegmentEvent> {
            // This carries no properties, so only the derived event name identifies it.
            it.onSuccess(SegmentEvent(SCREENS_ACTION_KEY
                    .replace(EventType.VIEWED.toString(), EventType.APP_INSTALLED.toString()),
                    SegmentEvent.ScreenEvent()))
        }
        .flatMapCompletable {
            logAsync(it)
        }
    }

    /**
     * Track app rate.
     *
     * @param eventId the event id
     * @param response the rating response
     * @param feedback the feedback text
     */
    override fun trackAppRate(eventId: Long?, response: Boolean?, feedback: String?): Disposable {
        return executeTask(trackAppRateAsync(eventId, response, feedback))
    }

    /**
     * Track app rate (Asynchronous operation).
     *
     * @param eventId the event id
     * @param response the rating response
     * @param feedback the feedback text
     */
    override fun trackAppRateAsync(eventId: Long?, response: Boolean?, feedback: String?): Completable {
        return Single.create<SegmentEvent> {
            // All three values are nullable and are passed through as they are, so absent ones are
            // sent as null properties.
            it.onSuccess(SegmentEvent(SCREENS_ACTION_KEY
                    .replace(EventType.VIEWED.toString(), EventType.APP_RATED.toString()),
                    SegmentEvent.ScreenEvent())
                    .putValue(EVENT_ITEM, eventId)
                    .putValue(RATE_RESPONSE, response)
                    .putValue(RATE_FEEDBACK, feedback))
        }
        .flatMapCompletable {
            logAsync(it)
        }
    }

    /**
     * Track app refer.
     */
    override fun trackAppRefer(): Disposable {
        return executeTask(trackAppReferAsync())
    }

    /**
     * Track app refer (Asynchronous operation).
     */
    override fun trackAppReferAsync(): Completable {
        return Single.create<SegmentEvent> {
            it.onSuccess(SegmentEvent(SCREENS_ACTION_KEY
                    .replace(EventType.VIEWED.toString(), EventType.APP_REFERRED.toString()),
                    SegmentEvent.ScreenEvent()))
        }
        .flatMapCompletable {
            logAsync(it)
        }
    }

    /**
     * Track banner click.
     *
     * @param banner the banner
     */
    override fun trackBannerClick(banner: Banner?): Disposable {
        return executeTask(trackBannerClickAsync(banner))
    }

    /**
     * Track banner click (Asynchronous operation).
     *
     * @param banner the banner
     */
    override fun trackBannerClickAsync(banner: Banner?): Completable {
        // A null banner is passed on unchanged, and the shared helper decides what that produces.
        return executeBannerRelatedEvent(banner, SegmentEvent(getEventClickKey("banner"), "Banner Clicked"))
    }

    /**
     * Track banner view.
     *
     * @param banner the banner
     */
    override fun trackBannerView(banner: Banner?): Disposable {
        return executeTask(trackBannerViewAsync(banner))
    }

    /**
     * Track banner view (Asynchronous operation).
     *
     * @param banner the banner
     */
    override fun trackBannerViewAsync(banner: Banner?): Completable {
        return executeBannerRelatedEvent(banner, SegmentEvent(getEventViewKey("banner"), "Banner Viewed"))
    }

    /**
     * Track conversation start.
     *
     * @param conversation the conversation
     */
    override fun trackConversationStart(conversation: Conversation) : Disposable {
        return executeTask(trackConversationStartAsync(conversation))
    }

    /**
     * Track conversation start (Asynchronous operation).
     *
     * @param conversation the conversation
     */
    override fun trackConversationStartAsync(conversation: Conversation): Completable {
        return Single.create<SegmentEvent> {it.onSuccess(
                SegmentEvent(SCREENS_ACTION_KEY
                        .replace(EventType.VIEWED.toString(), EventType.CHAT_STARTED.toString()),
                        SegmentEvent.ScreenEvent())
                .putValue(Location.CONVERSATION, conversation))
        }
        .flatMapCompletable {
            logAsync(it)
        }
    }

    /**
     * Track conversation user add.
     *
     * @param conversation the conversation
     * @param addedUserIds the added user ids
     */
    override fun trackConversationUserAdd(conversation: Conversation, addedUserIds: Array<String>) : Disposable {
        return executeTask(trackConversationUserAddAsync(conversation, addedUserIds))
    }

    /**
     * Track conversation user add (Asynchronous operation).
     *
     * @param conversation the conversation
     * @param addedUserIds the added user ids
     */
    override fun trackConversationUserAddAsync(conversation: Conversation, addedUserIds: Array<String>): Completable {
        // The added ids travel inside the conversation value under "addedUserIds", not as a
        // separate event property.
        return Single.create<SegmentEvent> {it.onSuccess(
                SegmentEvent(SCREENS_ACTION_KEY
                        .replace(EventType.VIEWED.toString(), EventType.CHAT_USER_ADDED.toString()),
                        SegmentEvent.ScreenEvent())
                .putValue(Location.CONVERSATION, conversation.putValue("addedUserIds", addedUserIds)))
        }
        .flatMapCompletable {
            logAsync(it)
        }
    }

    /**
     * Track conversation report click.
     *
     * @param conversation the conversation
     */
    override fun trackConversationReportClick(conversation: Conversation) : Disposable {
        return executeTask(trackConversationReportClickAsync(conversation))
    }

    /**
     * Track conversation report click (Asynchronous operation).
     *
     * @param conversation the conversation
     */
    override fun trackConversationReportClickAsync(conversation: Conversation): Completable {
        return Single.create<SegmentEvent> {it.onSuccess(
                SegmentEvent(SCREENS_ACTION_KEY
                        .replace(EventType.VIEWED.toString(), EventType.CHAT_REPORTED.toString()),
                        SegmentEvent.ScreenEvent())
                .putValue(Location.CONVERSATION, conversation))
        }
        .flatMapCompletable {
            logAsync(it)
        }
    }

    /**
     * Track conversation delete.
     *
     * @param conversation the conversation
     */
    override fun trackConversationDelete(conversation: Conversation) : Disposable {
        return executeTask(trackConversationDeleteAsync(conversation))
    }

    /**
     * Track conversation delete (Asynchronous operation).
     *
     * @param conversation the conversation
     */
    override fun trackConversationDeleteAsync(conversation: Conversation): Completable {
        return Single.create<SegmentEvent> {it.onSuccess(
                SegmentEvent(SCREENS_ACTION_KEY
                        .replace(EventType.VIEWED.toString(), EventType.CHAT_DELETED.toString()),
                        SegmentEvent.ScreenEvent())
                .putValue(Location.CONVERSATION, conversation))
        }
        .flatMapCompletable {
            logAsync(it)
        }
    }

    /**
     * Track custom tab click.
     *
     * @param parentSessionId the parent session id
     * @param parentLiveStreamId the parent live stream id
     * @param customTab the clicked custom tab
     */
    override fun trackCustomTabClick(parentSessionId: Long?, parentLiveStreamId: Long?, customTab: CustomTab): Disposable {
        return executeTask(trackCustomTabClickAsync(parentSessionId, parentLiveStreamId, customTab))
    }

    /**
     * Track custom tab click (Asynchronous operation).
     *
     * @param parentSessionId the parent session id
     * @param parentLiveStreamId the parent live stream id
     * @param customTab the clicked custom tab
     */
    override fun trackCustomTabClickAsync(parentSessionId: Long?, parentLiveStreamId: Long?, customTab: CustomTab): Completable {
        // This map is declared outside the create block, so the body fills it at subscription
        // time.
        var parentItems: MutableMap<String, Any?> = LinkedHashMap()
        return Single.create<SegmentEvent> {
            if (parentSessionId != null) {
                // With a session id the map is rebuilt to start with it. Example: session 5 and
                // live stream null give {PARENT_SESSION_ID=5, PARENT_LIVE_STREAM_ID=null}.
                parentItems = linkedMapOf<String, Any?>(PARENT_SESSION_ID to parentSessionId)
            }
            // The live stream id is always written, even when null. Without a session id this is
            // the only entry, for example {PARENT_LIVE_STREAM_ID=9}.
            parentItems[PARENT_LIVE_STREAM_ID] = parentLiveStreamId
            it.onSuccess(SegmentEvent(SCREENS_ACTION_KEY
                    .replace(EventType.VIEWED.toString(), EventType.CLICKED.toString()),
                    SegmentEvent.ScreenEvent())
                    .putValue(CUSTOM_TAB_ITEM, customTab)
                    .putValue(PARENT_ITEMS, parentItems))
        }
        .flatMapCompletable {
            logAsync(it)
        }
    }

    /**
     * Gets calendar view type name for the given calendar view state.
     *
     * @param calendarViewState the calendar view
     */
    private fun getCalendarViewType(calendarViewState: Int): String {
        // Only DATE_PICKER and EVENT_LIST map to their own names. Every other state, including
        // unknown values, is reported as CALENDAR_GRID.
        return when (calendarViewState) {
            ViewType.DATE_PICKER -> CalendarViewType.DATE_PICKER

            ViewType.EVENT_LIST -> CalendarViewType.EVENT_LIST

            else -> CalendarViewType.CALENDAR_GRID
        }
    }

    /**
     * Track calendar view navigation.
     *
     * @param componentId the custom tab id
     * @param calendarViewState the calendar view
     */
    override fun trackCalendarViewNavigation(componentId: Long, calendarViewState: Int) : Disposable {
        return executeTask(trackCalendarViewNavigationAsync(componentId, calendarViewState))
    }

    /**
     * Track calendar view navigation (Asynchronous operation).
     *
     * @param componentId the custom tab id
     * @param calendarViewState the calendar view
     */
    override fun trackCalendarViewNavigationAsync(componentId: Long, calendarViewState: Int): Completable {
        return Single.create<SegmentEvent> {
            // The view type is reported as a name rather than the raw int state, alongside the
            // component id.
            it.onSuccess(SegmentEvent(SCREENS_ACTION_KEY
                    .replace(EventType.VIEWED.toString(), EventType.CALENDAR_NAVIGATION.toString()),
                    SegmentEvent.ScreenEvent())
                    .putValue(CALENDAR_VIEW_TYPE, getCalendarViewType(calendarViewState))
                    .putValue(CALENDAR_ITEM_ID,componentId)
            )
        }
        .flatMapCompletable {
            logAsync(it)
        }
    }

    /**
     * Track calendar view tab click.
     *
     * @param componentId the custom tab id
     * @param calendarViewState the calendar view
     */
    override fun trackCalendarViewTabClick(componentId: Long, calendarViewState: Int) : Disposable {
        return executeTask(trackCalendarViewTabClickAsync(componentId,calendarViewState))
    }

    /**
     * Track calendar view tab click (Asynchronous operation).
     *
     * @param componentId the custom tab id
     * @param calendarViewState the calendar view
     */
    override fun trackCalendarViewTabClickAsync(componentId: Long, calendarViewState: Int): Completable {
        return Single.create<SegmentEvent> {
            // This uses the same properties as navigation and differs only in the VIEW_SWITCH
            // event name.
            it.onSuccess(SegmentEvent(SCREENS_ACTION_KEY
                .replace(EventType.VIEWED.toString(), EventType.VIEW_SWITCH.toString()), SegmentEvent.ScreenEvent())
                .putValue(CALENDAR_VIEW_TYPE, getCalendarViewType(calendarViewState))
                .putValue(CALENDAR_ITEM_ID, componentId))
        }
        .flatMapCompletable {
            logAsync(it)
        }
    }

    /**
     * Track event uptime.
     *
     * @param eventId the event id
     */
    override fun trackEventUptime(eventId: Long) : Disposable {
        return executeTask(trackEventUptimeAsync(eventId))
    }

    /**
     * Track event uptime (Asynchronous operation).
     *
     * @param eventId the event id
     */
    override fun trackEventUptimeAsync(eventId: Long): Completable {
        // The event id is stored under the CUSTOM_TAB_ID key.
        return Single.create<SegmentEvent> {it.onSuccess(
                SegmentEvent(SCREENS_ACTION_KEY
                        .replace(EventType.VIEWED.toString(), EventType.SESSION_UPTIME.toString()),
                        SegmentEvent.ScreenEvent())
                .putValue(CUSTOM_TAB_ID, eventId))
        }
        .flatMapCompletable {
            logAsync(it)
        }
    }

    /**
     * Track event refresh.
     *
     * @param event the event
     */
    override fun trackEventRefresh(event: Event?) : Disposable {
        return executeTask(trackEventRefreshAsync(event))
    }

    /**
     * Track event refresh (Asynchronous operation).
     *
     * @param event the event
     */
    override fun trackEventRefreshAsync(event: Event?): Completable {
        return Single.create<SegmentEvent> {
            it.onSuccess(SegmentEvent(SCREENS_ACTION_KEY
                    .replace(EventType.VIEWED.toString(), EventType.EVENT_REFRESH.toString()),
                    SegmentEvent.ScreenEvent())
                    .putValue(EVENT_ITEM, event))
        }
        .flatMapCompletable {
            logAsync(it)
        }
    }

    /**
     * Track event join.
     *
     * @param eventId the event id
     */
    override fun trackEventJoin(eventId: Long?) : Disposable {
        return executeTask(trackEventJoinAsync(eventId))
    }

    /**
     * Track event join (Asynchronous operation).
     *
     * @param eventId the event id
     */
    override fun trackEventJoinAsync(eventId: Long?): Completable {
        return Single.create<SegmentEvent> {
            it.onSuccess(SegmentEvent(SCREENS_ACTION_KEY
                    .replace(EventType.VIEWED.toString(), EventType.JOIN_BUTTON.toString()),
                    SegmentEvent.ScreenEvent())
                    .putValue(EVENT_ITEM, eventId))
        }
        .flatMapCompletable {
            logAsync(it)
        }
    }

    /**
     * Track attendee click.
     *
     * @param eventId the event id
     * @param attendeeId the attendee id to track attendee click
     */
    override fun trackAttendeeClick(eventId: Long, attendeeId: Long): Disposable {
        return executeTask(trackAttendeeClickAsync(eventId, attendeeId))
    }

    /**
     * Track attendee click (Asynchronous operation).
     *
     * @param eventId the event id
     * @param attendeeId the attendee id to track attendee click
     */
    override fun trackAttendeeClickAsync(eventId: Long, attendeeId: Long): Completable {
        // The source list holds exactly the one attendee, so the filter always passes. Example:
        // event 7 and attendee 42 yield [[7, 42]].
        return Single.fromCallable {
            listOf(attendeeId)
        }
        // pairs the clicked attendee with its event
        .flatMap { list ->
            Observable.fromIterable(list)
                    .filter { it == attendeeId }
                    .map { listOf(eventId, it) }
                    .toList()
        }
        .flatMapCompletable {
                    // This event is named from EventGroup.ATTENDEES, not from the screens template
                    // used elsewhere.
                    logAsync(SegmentEvent(EventGroup.ATTENDEES
                          .replace(ActionType.CLICKED.toString()), SegmentEvent.ScreenEvent())
                    .putValue(Location.ATTENDEE_LIST, it.toList()))

        }
    }

                    //----------------------------------------------------------------
                    //------------------Caption Related Actions-----------------------
                    //----------------------------------------------------------------

    /**
     * Track caption clicked.
     *
     * @param streamItem the stream item
     * @param isEnabled whether captions are enabled
     * @param languageKey the caption language key
     * @param isPortrait whether the orientation is portrait
     * @param isButton whether the caption button was used
     */
    override fun trackCaptionClicked(streamItem : StreamItem?,
                                     isEnabled : Boolean,
                                     languageKey : String,
                                     isPortrait : Boolean,
                                     isButton : Boolean) : Disposable {
        return executeTask(trackCaptionClickedAsync(streamItem,
                                                    isEnabled,
                                                    languageKey,
                                                    isPortrait,
                                                    isButton))
    }

    /**
     * Track caption clicked.
     *
     * @param streamItem the stream item
     * @param isEnabled whether captions are enabled
     * @param languageKey the caption language key
     * @param isPortrait whether the orientation is portrait
     * @param isButton whether the caption button was used
     */
    override fun trackCaptionClickedAsync(streamItem : StreamItem?,
                                          isEnabled : Boolean,
                                          languageKey : String,
                                          isPortrait : Boolean,
                                          isButton : Boolean): Completable {
        // Only the caption events below end with onErrorResumeNext. Any failure in building or
        // logging them completes normally, so their callers never see an error.
        return Single.create<SegmentEvent> {
            // POSITION comes from isPortrait, and CAPTION_BUTTON_ACTION is ON when isButton is
            // true and OFF otherwise.
            it.onSuccess(SegmentEvent(SCREENS_ACTION_KEY
                    .replace(EventType.VIEWED.toString(), EventType.CLICKED.toString()),
                    SegmentEvent.ScreenEvent())
                    .putValue(POSITION, if (isPortrait) PositionType.PORTRAIT else PositionType.LANDSCAPE)
                    .putValue(CAPTION_IS_ON, isEnabled)
                    .putValue(CAPTION_LANGUAGE, languageKey)
                    .putValue(STREAM_OBJECT, streamItem)
                    .putValue(CAPTION_BUTTON_ACTION, if (isButton) ButtonActionType.ON else ButtonActionType.OFF))
        }
        .flatMapCompletable {
            logAsync(it)
        }
        .onErrorResumeNext({Completable.complete()})
    }

    /**
     * Track caption FullScreen is enabled.
     *
     * @param streamItem the stream item
     * @param languageKey the caption language key
     */
    override fun trackCaptionFullScreenEnabled(streamItem : StreamItem?, languageKey : String) : Disposable {
        return executeTask(trackCaptionFullScreenEnabledAsync(streamItem, languageKey))
    }

    /**
     * Track caption FullScreen is enabled (Asynchronous operation).
     *
     * @param streamItem the stream item
     * @param languageKey the caption language key
     */
    override fun trackCaptionFullScreenEnabledAsync(streamItem : StreamItem?, languageKey : String): Completable {
        return Single.create<SegmentEvent> {
            // CAPTION_IN_FULL_SCREEN_MODE is always true here, because this event is only sent on
            // enabling.
            it.onSuccess(SegmentEvent(SCREENS_ACTION_KEY
                    .replace(EventType.VIEWED.toString(), EventType.ENABLED.toString()),
                    SegmentEvent.ScreenEvent())
                    .putValue(CAPTION_IN_FULL_SCREEN_MODE, true)
                    .putValue(CAPTION_LANGUAGE, languageKey)
                    .putValue(STREAM_OBJECT, streamItem))
        }
        .flatMapCompletable {
            logAsync(it)
        }
        .onErrorResumeNext({ Completable.complete() })
    }

    /**
     * Track caption language is changed.
     *
     * @param streamItem the stream item
     * @param isEnabled whether captions are enabled
     * @param previousLanguageKey the previous caption language key
     * @param newLanguageKey the new caption language key
     * @param isPortrait whether the orientation is portrait
     */
    override fun trackCaptionLanguageUpdated(streamItem : StreamItem?,
                                             isEnabled : Boolean,
                                             previousLanguageKey : String,
                                             newLanguageKey : String,
                                             isPortrait : Boolean) : Disposable {
        return executeTask(trackCaptionLanguageUpdatedAsync(streamItem,
                                                            isEnabled,
                                                            previousLanguageKey,
                                                            newLanguageKey,
                                                            isPortrait))
    }

    /**
     * Track caption language is changed.
     *
     * @param streamItem the stream item
     * @param isEnabled whether captions are enabled
     * @param previousLanguageKey the previous caption language key
     * @param newLanguageKey the new caption language key
     * @param isPortrait whether the orientation is portrait
     */
    override fun trackCaptionLanguageUpdatedAsync(streamItem : StreamItem?,
                                                  isEnabled : Boolean,
                                                  previousLanguageKey : String,
                                                  newLanguageKey : String,
                                                  isPortrait : Boolean): Completable {
        return Single.create<SegmentEvent> {
            // Both the old and the new language are sent, so the change itself can be read from
            // one event.
            it.onSuccess(SegmentEvent(SCREENS_ACTION_KEY
                    .replace(EventType.VIEWED.toString(), EventType.UPDATED.toString()),
                    SegmentEvent.ScreenEvent())
                    .putValue(CAPTION_PREVIOUS_LANGUAGE, previousLanguageKey)
                    .putValue(CAPTION_LANGUAGE, newLanguageKey)
                    .putValue(STREAM_OBJECT, streamItem)
                    .putValue(CAPTION_IS_ON, isEnabled)
                    .putValue(POSITION, if (isPortrait) PositionType.PORTRAIT else PositionType.LANDSCAPE))
        }
        .flatMapCompletable {
            logAsync(it)
        }
        .onErrorResumeNext({ Completable.complete() })
    }

    /**
     * Track attachment click.
     *
     * @param parentSessionId the parent session id
     * @param parentItemId the parent item id
     * @param item the item of interest.
     */
    override fun trackAttachmentClick(parentSessionId: Long?, parentItemId: Long?, item: Item) : Disposable {
        return executeTask(trackAttachmentClickAsync(parentSessionId, parentItemId, item))
    }

    /**
     * Track attachment click (Asynchronous operation).
     *
     * @param parentSessionId the parent session id
     * @param parentItemId the parent item id
     * @param item the item of interest.
     */
    override fun trackAttachmentClickAsync(parentSessionId: Long?, parentItemId: Long?, item: Item): Completable {
        return Single.create<SegmentEvent> {
            // Either parent id may be null and is still sent as a property.
            it.onSuccess(SegmentEvent(SCREENS_ACTION_KEY
                    .replace(EventType.VIEWED.toString(), EventType.CLICKED.toString()),
                    SegmentEvent.ScreenEvent())
                    .putValue(PARENT_SESSION_ID, parentSessionId)
                    .putValue(PARENT_ITEM_ID, parentItemId)
                    .putValue(ATTACHMENT_ITEM, item))
        }
        .flatMapCompletable {
            logAsync(it)
        }
    }

    /**
     * Track what's up click.
     */
    override fun trackWhatsUpClick() : Disposable {
        return executeTask(trackWhatsUpClickAsync())
    }

    /**
     * Track what's up click (Asynchronous operation).
     */
    override fun trackWhatsUpClickAsync(): Completable {
        return Single.create<SegmentEvent> {
            // No properties are attached, so the event name is the whole payload.
            it.onSuccess(SegmentEvent(SCREENS_ACTION_KEY
                    .replace(EventType.VIEWED.toString(), EventType.CLICKED.toString()),
                    SegmentEvent.ScreenEvent()))
        }
        .flatMapCompletable {
            logAsync(it)
        }
    }

    /**
     * This returns the singleton installed by initialize(), which must therefore have run before
     * any call that reaches here.
     */
    private fun getAnalytics() : Analytics {
        return Analytics.with(CarbonApp.getInstance())
    }

    /**
     * Any exception from the Intercom client is caught and logged, so opening the messenger never
     * throws to the caller.
     */
    override fun displayMessenger() {
        try {
            Intercom.client().displayMessenger()
        } catch (e: Exception) {
            Logger.e("Telemetry", "Intercom.client().displayMessenger() failed", e)
        }
    }

    override fun addUserAttributes(attributes: Map<String, Any>) {
        // This calls identify without a user id. The attributes are added as traits to whichever
        // identity, anonymous or named, is current.
        getAnalytics().identify(Traits().apply { putAll(attributes) })
    }

    override fun addGlobalAttributes(attributes: Map<String, Any>) {
        // Context entries are attached to every event sent after this call and are not cleared by
        // this class.
        getAnalytics().analyticsContext.putAll(attributes)
    }

}
