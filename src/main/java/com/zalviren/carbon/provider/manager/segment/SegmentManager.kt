/*
 * Turns app actions into Segment analytics calls. Each track method builds a property map from
 * local lookups of components, events, sessions and items, may check it for required keys, and
 * emits a SegmentEvent to logAsync. sendEvent and sendScreen then copy those properties into
 * Segment Properties and add the action key. initialize must run before anything reaches
 * getAnalytics, so that Analytics.with returns the configured singleton. A failed
 * required-property check surfaces as OnPurposeException, which some chains swallow silently and
 * others pass on to the subscriber. Action keys are dotted paths that ActionKeyBuilder assembles
 * from fixed parts.
 */
package com.zalviren.carbon.provider.manager.segment

import com.zalviren.carbon.R
import com.zalviren.carbon.core.CarbonApp
import com.zalviren.carbon.model.base.StreamItem
import com.zalviren.carbon.model.base.WhatsUpItem
import com.zalviren.carbon.model.chatkit.Conversation
import com.zalviren.carbon.model.entity.Announcement
import com.zalviren.carbon.model.entity.Attendee
import com.zalviren.carbon.model.entity.Banner
import com.zalviren.carbon.model.entity.Component
import com.zalviren.carbon.model.entity.CustomTab
import com.zalviren.carbon.model.entity.Error
import com.zalviren.carbon.model.entity.Event
import com.zalviren.carbon.model.entity.Item
import com.zalviren.carbon.model.entity.LiveStream
import com.zalviren.carbon.model.entity.MiniAttendee
import com.zalviren.carbon.model.entity.Post
import com.zalviren.carbon.model.entity.Property
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.model.entity.SocialAccount
import com.zalviren.carbon.model.entity.User
import com.zalviren.carbon.model.entity.VideoRoom
import com.zalviren.carbon.model.entity.WebItem
import com.zalviren.carbon.model.response.BaseResponseModel
import com.zalviren.carbon.provider.helper.AttendeeHelper
import com.zalviren.carbon.provider.helper.CalendarHelper
import com.zalviren.carbon.provider.helper.CarbonAppInfoHelper
import com.zalviren.carbon.provider.helper.ComponentHelper
import com.zalviren.carbon.provider.helper.EventHelper
import com.zalviren.carbon.provider.helper.ListItemHelper
import com.zalviren.carbon.provider.helper.MeetingHelper
import com.zalviren.carbon.provider.helper.SessionHelper
import com.zalviren.carbon.provider.helper.UserHelper
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.manager.session.SessionManager
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.zalviren.carbon.provider.manager.telemetry.TelemetryEventReferrer
import com.bugsnag.android.Bugsnag
import com.segment.analytics.Analytics
import com.segment.analytics.Options
import com.segment.analytics.Properties
import com.segment.analytics.Traits
import com.segment.analytics.android.integrations.amplitude.AmplitudeIntegration
import com.segment.analytics.android.integrations.intercom.IntercomIntegration
import com.drarerex.frame.provider.helper.AppInfoHelper
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.manager.telemetry.Telemetry
import com.drarerex.frame.provider.utils.exception.OnPurposeException
import io.intercom.android.sdk.Intercom
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.realm.Realm
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit
import okhttp3.Response as OkHttpResponse

/**
 * Sent as the platform trait in every trait set built by getAnonymousTraits, which user identify
 * calls reuse.
 */
const val ANALYTICS_PLATFORM = "android"
/**
 * Sent as the version trait next to the platform, so both anonymous and user identify calls carry
 * it.
 */
const val ANALYTICS_VERSION = 1
/**
 * Message of the OnPurposeException that the three required-property checks pass to an emitter
 * when a key is missing.
 */
private const val REQUIRED_PROPERTY_ERROR_MESSAGE = "Not sending Segment event since required properties are null."

/**
 * Telemetry sink for Segment. Most events come in pairs: the plain method passes the Async
 * Completable to executeTask and returns the resulting Disposable, and the Async method builds one
 * SegmentEvent inside a Single and hands it to logAsync, so no lookup or logging runs until the
 * returned Completable is subscribed.
 */
class SegmentManager : CarbonTelemetryListener, Telemetry<SegmentEvent> {

    companion object {

        /**
         * Log tag used by executeTask and the internal-link error handlers. Other log calls in
         * this class pass the same text as a literal.
         */
        private const val TAG = "Telemetry"

        /**
         * Shared instance, exposed to Java callers as a plain static field.
         */
        @JvmField
        val instance = SegmentManager()

        /**
         * Logs the filled announcement event through the given manager's logAsync.
         */
        private fun announcementLogCompletable(manager: SegmentManager, event: SegmentEvent) =
                manager.logAsync(event)

        /**
         * Fills inputEvent with the announcement's component and event keys, then its type and
         * title. If the component check fails, the check has already sent OnPurposeException to
         * the emitter and this returns, so onSuccess never follows an error.
         */
        private fun fillAnnouncementEvent(manager: SegmentManager, announcement: Announcement,
                                          inputEvent: SegmentEvent, emitter: SingleEmitter<SegmentEvent>) {
            val properties: MutableMap<String, Any?> =
                    manager.getComponentChildClickProperties(announcement.id, announcement.componentId)
            if (manager.checkFailureComponentRelatedRequiredProperties(properties, emitter)) {
                return
            }

            // type and name are added only after the check has passed, and they overwrite nothing
            // the check relies on.
            properties["type"] = "Announcement"
            properties["name"] = announcement.title
            inputEvent.properties = properties

            emitter.onSuccess(inputEvent)
        }

        // Intentional aborts are swallowed silently, other failures are logged; both complete.
        private fun announcementErrorCompletable(e: Throwable): Completable {
            if (e !is OnPurposeException) {
                Logger.e("Telemetry", "executeAnnouncementRelatedEvent: ", e)
            }
            return Completable.complete()
        }
    }

    /**
     * Analytics.with returns the singleton set in initialize. Every Segment call in this class
     * gets its client here, so calling anything before initialize would use a client built without
     * this configuration.
     */
    private fun getAnalytics(): Analytics {
        return Analytics.with(CarbonApp.getInstance())
    }

    /**
     * Subscribes on the io scheduler; a failure is only logged.
     */
    private fun executeTask(completable: Completable): Disposable {
        // Subscribing here is what starts a chain, so the create and fromCallable callbacks and
        // the helper lookups run on an io thread, unless a later step moves to another scheduler,
        // as the timer in trackAttendeeClickAsync does. The Async forms that callers subscribe to
        // directly run on the caller's thread. Errors end only in the log, and the returned
        // Disposable lets the caller cancel a chain that has not finished.
        return completable
                .subscribeOn(Schedulers.io())
                .subscribe({}, { Logger.e(TAG, "executeTask: ", it) })
    }

    override fun sendEvent(event: SegmentEvent) {
        Logger.debug("Telemetry", "sendEvent() called with event:$event")

        // Copies the event's map into a new Properties object, so adding action_key never writes
        // into the event's own map. A null map gives empty Properties.
        val properties = event.properties?.let {
            Properties().apply {
                putAll(it)
            }
        } ?: Properties()
        // Set after the copy, so it overrides any action_key the event's properties already held.
        properties["action_key"] = event.actionKey

        // Options are built only when both integrations and contexts are non-null. Otherwise track
        // receives null options.
        val options = if (event.integrations != null && event.contexts != null) {
            Options(event.integrations!!, event.contexts!!)
        } else {
            null
        }

        // Tracks under eventName, which subclasses may override. The action key travels only as a
        // property.
        getAnalytics().track(event.eventName, properties, options)
    }

    override fun sendScreen(event: SegmentEvent) {
        Logger.debug("Telemetry", "sendScreen() called with event:$event")

        val properties = event.properties?.let {
            Properties().apply {
                putAll(it)
            }
        } ?: Properties()
        properties["action_key"] = event.actionKey

        val options = if (event.integrations != null && event.contexts != null) {
            Options(event.integrations!!, event.contexts!!)
        } else {
            null
        }

        // Sends a screen call instead of a track call, with the event's category and name and the
        // same copied properties plus action_key as sendEvent.
        getAnalytics().screen(event.category, event.eventName, properties, options)
    }

    override fun log(event: SegmentEvent) {
        super.log(event)
    }

    override fun logAsync(event: SegmentEvent): Completable {
        return super.logAsync(event)
    }

    override fun initialize() {
        // Both the write key and the log level come from string resources. LogLevel.valueOf throws
        // IllegalArgumentException if the log-level string is not the exact name of an enum
        // constant. Intercom and Amplitude are added as integrations, and application lifecycle
        // events are tracked automatically.
        val builder = Analytics.Builder(CarbonApp.getInstance(), ResourceHelper.getString(R.string.analytics_write_key))
                .logLevel(Analytics.LogLevel.valueOf(ResourceHelper.getString(R.string.analytics_log_level)))
                .trackApplicationLifecycleEvents()
                .use(IntercomIntegration.FACTORY)
                .use(AmplitudeIntegration.FACTORY)

        // In development builds, events flush every second and after each single queued event, so
        // they show up at once instead of being batched.
        if (ResourceHelper.getBoolean(R.bool.is_developing)) {
            builder.flushInterval(1, TimeUnit.SECONDS)
            builder.flushQueueSize(1)
        }

        // Must run once and before any getAnalytics call. Segment's setSingletonInstance throws
        // IllegalStateException if a singleton already exists, and an earlier Analytics.with call
        // would already have created one.
        Analytics.setSingletonInstance(builder.build())
    }

    override fun displayMessenger() {
        // Any exception from the Intercom client is logged and swallowed, so the caller goes on
        // normally even if Intercom isn't ready.
        try {
            Intercom.client().displayMessenger()
        } catch (e: Exception) {
            Logger.e("Telemetry", "Intercom.client().displayMessenger() failed", e)
        }
    }

    override fun addUserAttributes(properties: Map<String, Any>?) {
        // identify is called without a user id, so the traits attach to whatever identity Segment
        // currently holds. Null properties still send an identify with empty traits.
        getAnalytics().identify(Traits().apply { properties?.let { putAll(it) } })
    }

    override fun addGlobalAttributes(properties: Map<String, Any?>?) {
        // Null leaves the context untouched. Otherwise the entries are merged into Segment's
        // analytics context, and later calls read that same context.
        properties?.let { getAnalytics().analyticsContext.putAll(it) }
    }

    // region Identify

    /**
     * Anonymous identify method
     */
    override fun identifyAnonymousUser(): Disposable {
        return executeTask(identifyAnonymousUserAsync())
    }

    /**
     * Anonymous identify method - Asynchronous operation
     */
    override fun identifyAnonymousUserAsync(): Completable {
        // Nothing is identified until the notification-token Single behind getAnonymousTraits
        // emits. If that Single errors, identify is never called and the error goes to the
        // subscriber.
        return getAnonymousTraits().flatMapCompletable { traits ->
            getAnalytics().identify(traits)
            Completable.complete()
        }
    }

    override fun identify(user: User): Disposable {
        return executeTask(identifyAsync(user))
    }

    override fun identifyAsync(user: User): Completable {
        Logger.debug("Telemetry", "identify() called with user:$user")
        // Unlike the anonymous form, this attaches the traits to user.id.
        return getUserTraits(user).flatMapCompletable { traits ->
            getAnalytics().identify(user.id.toString(), traits, null)
            Completable.complete()
        }
    }

    override fun unIdentify(): Completable {
        Logger.debug("Telemetry", "unIdentify() called")
        // fromAction defers reset, which clears Segment's stored identity, until the Completable
        // is subscribed. There is no Disposable form, so the caller must subscribe.
        return Completable.fromAction {
            getAnalytics().reset()
        }
    }

    private fun getMyself(): User {
        // Read on each call, so an event reflects whoever is signed in when its chain runs, not
        // when the chain was built.
        return SessionManager.getCurrentUser()
    }

    private fun getAnonymousTraits(): Single<Traits> {
        // Traits are built only after the FCM token Single emits, and the token is stored as
        // notification_key. The remaining values are read at that moment.
        return CarbonAppInfoHelper.getNotificationFcmToken().flatMap {
            val traits = Traits()
                    .putValue("app_id", CarbonAppInfoHelper.getAppId())
                    .putValue("app_name", ResourceHelper.getString(R.string.app_name))
                    .putValue("app_version", AppInfoHelper.getVersionName())
                    .putValue("version", ANALYTICS_VERSION)
                    .putValue("platform", ANALYTICS_PLATFORM)
                    .putValue("user_language", AppInfoHelper.getLanguage())
                    .putValue("bugsnag_id", Bugsnag.getUser().id)
                    .putValue("notification_key", it)
            return@flatMap Single.just(traits)
        }
    }

    private fun getUserTraits(user: User): Single<Traits> {
        // Starts from the anonymous traits and adds the user's name, first and last name, address,
        // email and id. A user identify therefore carries the same app and token keys as an
        // anonymous one.
        return this.getAnonymousTraits().flatMap { traits ->
            traits.putName(user.fullName).putValue("first_name", user.firstName)
                .putValue("last_name", user.lastName).putValue("address", user.placeAddress)
                .putValue("email", user.email).putValue("id", user.id)
            return@flatMap Single.just(traits)
        }
    }

    // endregion

    // region Errors

    /**
     * Logs a frontend error.
     * @param message the error message
     */
    override fun logFrontendError(message: String) {
        // Sent synchronously through log rather than through an Rx chain, so it goes out even when
        // no subscriber exists.
        val event = SegmentEvent(getErrorActionKey("frontend"), "Frontend Error")
        val properties: MutableMap<String, Any> = LinkedHashMap()
        properties["reason"] = message
        event.properties = properties
        log(event)
    }

    override fun logBackendError(error: Error?, baseResponse: BaseResponseModel) {
        val event = SegmentEvent(
            getErrorActionKey("backend"),
            "Backend Error"
        ).apply {
            properties = mutableMapOf<String, Any?>().apply {
                // retCode is sent as text. When error is null, error_message is null and
                // error_type becomes the text "null", because calling toString on a null value
                // gives that string. A null type on a non-null error gives the same text.
                put("error_code", baseResponse.retCode.toString())
                put("error_message", error?.errorMessage)
                put("error_type", error?.type.toString())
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
                // The HTTP status code goes in as a number here, while the other two overloads
                // send error_code as text. error_message combines the request URL with the
                // response message.
                put("error_code", response.code)
                put(
                    "error_message",
                    "requestUrl: ${response.request.url} message: ${response.message}"
                )
                // The fixed "0" here and "1" in the Retrofit overload tell OkHttp failures apart
                // from Retrofit ones. The BaseResponseModel overload sends the error's own type
                // instead.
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

    // endregion

    // region User

    override fun trackLogin(providerType: String): Completable {
        // Order matters. The current user is read when the chain is subscribed and identified
        // first, and andThen builds and logs Logged In only after identify completes, so the event
        // follows that user's identify call. If identify fails, the event is never logged.
        return Single.fromCallable { getMyself() }
                .flatMapCompletable { myself -> identifyAsync(myself) }
                .andThen(Single.create<SegmentEvent> { emitter ->
                    val segmentEvent = SegmentEvent(getUserActionKey("log_in"), "Logged In")
                    // Only the mapped provider is sent. An unrecognised provider type becomes an
                    // empty string rather than an error.
                    segmentEvent.properties = mapOf(
                            "provider" to getSegmentLoginProviderType(providerType)
                    )
                    emitter.onSuccess(segmentEvent)
                }
                        .flatMapCompletable { segmentEvent -> logAsync(segmentEvent) })
    }

    override fun trackLogout(): Completable {
        // Builds Logged Out with just the inside event's id and sends it. This does not reset
        // Segment's identity; unIdentify does that separately.
        return Single.create<SegmentEvent> { emitter -> trackLogoutEmitter(emitter) }
                .flatMapCompletable { segmentEvent -> trackLogoutLog(segmentEvent) }
    }

    private fun trackLogoutEmitter(emitter: SingleEmitter<SegmentEvent>) {

        val eventKey = getUserActionKey("log_out")
        val eventName = "Logged Out"

        emitter.onSuccess(SegmentEvent(eventKey, eventName).apply {
            properties = getInsideEventProperties()
        })
    }

    private fun trackLogoutLog(segmentEvent: SegmentEvent) = logAsync(segmentEvent)

    override fun trackSignup(providerType: String): Disposable {
        return executeTask(trackSignupAsync(providerType))
    }

    override fun trackSignupAsync(providerType: String): Completable {
        // Follows trackLogin's order: read the current user, identify them, then log Signed Up
        // with the mapped provider. The loadMyself arguments passed here are always this.
        return Single.fromCallable { trackSignupMyself(this) }
                .flatMapCompletable { myself -> trackSignupIdentify(this, myself) }
                .andThen(Single.create<SegmentEvent> { emitter -> trackSignupEmitter(providerType, this, emitter) }
                        .flatMapCompletable { segmentEvent -> trackSignupLog(this, segmentEvent) })
    }

    private fun trackSignupMyself(loadMyself: SegmentManager): User = loadMyself.getMyself()

    private fun trackSignupIdentify(loadMyself: SegmentManager, myself: User): Completable = loadMyself.identifyAsync(myself)

    private fun trackSignupEmitter(providerType: String, loadMyself: SegmentManager, emitter: SingleEmitter<SegmentEvent>) {
        val eventKey = loadMyself.getUserActionKey("sign_up")
        val eventName = "Signed Up"

        val props = mapOf("provider" to loadMyself.getSegmentLoginProviderType(providerType))

        emitter.onSuccess(SegmentEvent(eventKey, eventName).apply {
            properties = props
        })
    }

    private fun trackSignupLog(loadMyself: SegmentManager, segmentEvent: SegmentEvent) = loadMyself.logAsync(segmentEvent)

    override fun trackUserDelete(): Completable {
        // Logs Account Deleted with only the inside event's id. Resetting the identity is left to
        // the caller.
        return Single.create<SegmentEvent> { emitter -> trackUserDeleteEmitter(this, emitter) }
                .flatMapCompletable { segmentEvent -> trackUserDeleteLog(this, segmentEvent) }
    }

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

    private fun trackUserDeleteLog(loadMyself: SegmentManager, segmentEvent: SegmentEvent) = loadMyself.logAsync(segmentEvent)

    override fun trackAddContact(user: User): Disposable {
        return executeTask(trackAddContactAsync(user))
    }

    override fun trackAddContactAsync(user: User): Completable {
        // Adds the contact's name, the User type and the id on top of the inside event's id. No
        // required-property check runs, so the event is sent even without an inside event.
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
        }.flatMapCompletable { segmentEvent -> logAsync(segmentEvent) }
    }

    override fun trackProfileView(user: User): Disposable {
        return executeTask(trackProfileViewAsync(user))
    }

    override fun trackProfileViewAsync(user: User): Completable {
        // In RxJava 3 a Single cannot emit null, so the possibly missing user travels in a
        // one-element list. A null entry makes trackProfileViewFlow complete without logging.
        return Single.fromCallable { trackProfileViewUsers(user, this) }
                .flatMapCompletable { users -> trackProfileViewFlow(this, users) }
    }

    /**
     * The list holds null when no user is given or the user is the current user, so viewing one's
     * own profile sends nothing.
     */
    private fun trackProfileViewUsers(
            user: User?,
            loadMyself: SegmentManager
    ) = listOf(
            when {
                user == null || user.id == loadMyself.getMyself().id -> null
                else -> user
            }
    )

    private fun trackProfileViewFlow(loadMyself: SegmentManager, users: List<User?>): Completable {
        val user = users.firstOrNull()
                ?: return Completable.complete()
        return Single.create<SegmentEvent> { emitter ->
            val eventName = "Profile Viewed"
            val eventKey = ActionKeyBuilder()
                    .addPart("profile")
                    .addPart("view").build()

            emitter.onSuccess(SegmentEvent(eventKey, eventName).apply {
                // Starts from the inside event's id and adds the viewed user's id, name and User
                // type.
                val propertyMap = getInsideEventProperties()
                propertyMap.put("id", user.id)
                propertyMap.put("name", user.fullName)
                propertyMap.put("type", "User")

                properties = propertyMap
            })
        }.flatMapCompletable { segmentEvent ->
            loadMyself.logAsync(segmentEvent)
        }
    }

    override fun trackSocialAccountClick(socialAccount: SocialAccount): Disposable {
        return executeTask(trackSocialAccountClickAsync(socialAccount))
    }

    override fun trackSocialAccountClickAsync(socialAccount: SocialAccount): Completable {
        return Single.create<SegmentEvent> { emitter -> trackSocialAccountClickEmitter(socialAccount, this, emitter) }
                .flatMapCompletable { segmentEvent -> trackSocialAccountClickLog(this, segmentEvent) }
    }

    private fun trackSocialAccountClickEmitter(
            socialAccount: SocialAccount,
            loadMyself: SegmentManager,
            emitter: SingleEmitter<SegmentEvent>
    ) {
        val eventKey = loadMyself.getEventClickKey("social_account")
        val eventName = "Social Account Clicked"

        emitter.onSuccess(SegmentEvent(eventKey, eventName).apply {
            // No required-property check runs here, so the event is sent even when the component
            // or its event is missing and those values are null. name holds the social account's
            // type id as text, not a display name.
            properties = loadMyself.getComponentChildClickProperties(socialAccount.id, socialAccount.componentId).apply {
                put("type", "SocialAccount")
                put("name", socialAccount.typeId.toString())
            }
        })
    }

    private fun trackSocialAccountClickLog(
            loadMyself: SegmentManager,
            segmentEvent: SegmentEvent
    ) = loadMyself.logAsync(segmentEvent)

    // endregion

    // region App

    override fun trackAppInstall(): Disposable {
        return executeTask(trackAppInstallAsync())
    }

    override fun trackAppInstallAsync(): Completable {
        // App Installed carries no properties, so sendEvent sends only action_key.
        return Single.create<SegmentEvent> { emitter ->
            val event = SegmentEvent(
                this.getAppActionKey("install"),
                "App Installed"
            )
            emitter.onSuccess(event)
        }.flatMapCompletable { segmentEvent -> this.logAsync(segmentEvent) }
    }

    override fun trackAppRate(eventId: Long?, rating: Boolean?, feedbackText: String?): Disposable {
        return executeTask(trackAppRateAsync(eventId, rating, feedbackText))
    }

    override fun trackAppRateAsync(eventId: Long?, rating: Boolean?, feedbackText: String?): Completable {
        return Single.create<SegmentEvent> { emitter ->
            val event = SegmentEvent(this.getAppActionKey("rate"), "App Rated")
            val properties: MutableMap<String, Any?> = LinkedHashMap()
            // A positive eventId is used as given. Null, zero or a negative id falls back to the
            // inside event, whose id may itself be null; either way the event_id key is always
            // present.
            if (eventId != null && eventId > 0L) {
                properties.put("event_id", eventId)
            } else {
                properties.put("event_id", EventHelper.getInsideEvent()?.id)
            }

            // rating and feedbackText may both be null and are sent as they are.
            properties.put("is_enjoying", rating)
            properties.put("feedback", feedbackText)
            event.properties = properties
            emitter.onSuccess(event)
        }.flatMapCompletable { segmentEvent -> this.logAsync(segmentEvent) }
    }

    override fun trackAppRefer(): Disposable {
        return executeTask(trackAppReferAsync())
    }

    override fun trackAppReferAsync(): Completable {
        return Single.create<SegmentEvent> { emitter ->
            val event = SegmentEvent(this.getAppActionKey("refer"), "App Referred")
            // Only the inside event's id is sent; no check runs.
            event.properties = this.getInsideEventProperties()
            emitter.onSuccess(event)
        }.flatMapCompletable { segmentEvent -> this.logAsync(segmentEvent) }
    }

    override fun trackLanguageChange(): Disposable {
        return executeTask(trackLanguageChangeAsync())
    }

    /**
     * User changing the app language
     */
    override fun trackLanguageChangeAsync(): Completable {
        return Single.create<SegmentEvent> { emitter ->
            val segmentEvent = SegmentEvent(ActionKeyBuilder()
                    .addPart("app")
                    .addPart("language")
                    .addPart("change")
                    .build(), "App Language Changed")
            // Like the other inside-event events, this carries only event_id and is sent even when
            // no inside event exists.
            segmentEvent.properties = getInsideEventProperties()
            emitter.onSuccess(segmentEvent)
        }
                .flatMapCompletable { segmentEvent -> logAsync(segmentEvent) }
    }

    override fun trackPushNotificationClick(event: Event, title: String, body: String, id: Int?): Disposable {
        return executeTask(trackPushNotificationClickAsync(event, title, body, id))
    }

    override fun trackPushNotificationClickAsync(event: Event, title: String, body: String, id: Int?): Completable {
        return Single.create<SegmentEvent> { emitter -> trackPushNotificationClickEmitter(event, title, body, id, emitter) }
                .flatMapCompletable { segmentEvent -> trackPushNotificationClickLog(segmentEvent) }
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

        // The fourth argument arrives here as type and is sent as notification_type. Title and
        // body go out unchanged beside the event's id and name, and no check runs.
        emitter.onSuccess(SegmentEvent(actionKey, eventName).apply {
            properties = getEventProperties(event).apply {
                put("notification_title", title)
                put("notification_body", body)
                put("notification_type", type)
            }
        })
    }

    private fun trackPushNotificationClickLog(segmentEvent: SegmentEvent): Completable {
        return logAsync(segmentEvent)
    }

    // endregion

    // region Event

    override fun trackAnnouncementClick(announcement: Announcement): Disposable {
        return executeTask(trackAnnouncementClickAsync(announcement))
    }

    override fun trackAnnouncementClickAsync(announcement: Announcement): Completable {
        // Announcement events fail quietly. A failed required-property check completes without
        // logging, and any other error is logged and then completed, so callers never see an
        // error.
        return executeAnnouncementRelatedEvent(announcement,
                SegmentEvent(getEventClickKey("announcement"), "Announcement Clicked"))
    }

    override fun trackAnnouncementView(announcement: Announcement): Disposable {
        return executeTask(trackAnnouncementViewAsync(announcement))
    }

    override fun trackAnnouncementViewAsync(announcement: Announcement): Completable {
        return executeAnnouncementRelatedEvent(announcement,
                SegmentEvent(getEventViewKey("announcement"), "Announcement Viewed"))
    }

    override fun trackBannerClick(banner: Banner): Disposable {
        return executeTask(trackBannerClickAsync(banner))
    }

    override fun trackBannerClickAsync(banner: Banner): Completable {
        // Banner click and view share executeBannerRelatedEvent and differ only in key and name.
        return executeBannerRelatedEvent(banner, SegmentEvent(getEventClickKey("banner"), "Banner Clicked"))
    }

    override fun trackBannerView(banner: Banner): Disposable {
        return executeTask(trackBannerViewAsync(banner))
    }

    override fun trackBannerViewAsync(banner: Banner): Completable {
        return executeBannerRelatedEvent(banner, SegmentEvent(getEventViewKey("banner"), "Banner Viewed"))
    }

    override fun trackAttendeeClick(eventId: Long, attendeeId: Long): Disposable {
        return executeTask(trackAttendeeClickAsync(eventId, attendeeId))
    }

    override fun trackAttendeeClickAsync(eventId: Long, attendeeId: Long): Completable {
        // First tries the full attendee stored locally. Failing that, it builds a partial Attendee
        // from the mini attendee, taking the user from it and the component from the mini
        // attendee's own component or its event's attendee component. The result is a list of zero
        // or one attendee, because a Single cannot emit null.
        return Single.fromCallable<List<Attendee>> {
            var attendee: Attendee? = AttendeeHelper.getAttendee(attendeeId)
            if (attendee == null) {
                val miniAttendee: MiniAttendee? = AttendeeHelper.getMiniAttendee(attendeeId)
                if (miniAttendee != null) {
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
                            // Without a usable component no attendee is kept, so the list stays
                            // empty and the remote fallback below may run.
                            attendee = null
                        }
                    } else {
                        attendee = null
                    }
                }
            }
            if (attendee != null) listOf(attendee) else ArrayList<Attendee>()
        }.flatMap { attendees ->
            val attendeeComponent = AttendeeHelper.getAttendeeComponentOfEvent(eventId)
            // The fallback runs only when nothing was found locally and eventId has an attendee
            // component. The timer completes on the Android main thread, so the fetch is
            // subscribed from there unless it picks its own scheduler, and the following steps run
            // on whatever thread it emits on.
            if (attendees.firstOrNull() == null && attendeeComponent != null) {
                // Not found locally: wait briefly, then fetch it from the event's attendee
                // component; id -1 marks a failed fetch
                Completable.timer(750L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .andThen(AttendeeHelper.getOrFetchAttendeeAsync(attendeeId, attendeeComponent.id))
                    .onErrorResumeNext { e ->
                        Logger.e("Telemetry", "trackAttendeeClickAsync: getOrFetchAttendeeAsync: ", e)
                        Single.just(Attendee(-1L))
                    }
                    .flatMap { attendee ->
                        if (attendee.id != -1L) Single.just(listOf(attendee)) else Single.just(attendees)
                    }
            } else {
                // With an attendee already found, or no attendee component to fetch from, the list
                // passes on unchanged.
                Single.just(attendees)
            }
        }.flatMapCompletable { attendees ->
            val attendee = attendees.firstOrNull()
            // The current user's own attendee card is never logged. An empty list or a failed
            // fetch also ends in completion without an event.
            if (attendee != null && attendee.user.id != getMyself().id) {
                Single.create<SegmentEvent> { emitter ->
                    val event = SegmentEvent(getEventClickKey("attendee"), "Attendee Clicked")
                    // The attendee's component and that component's event supply the
                    // required-style keys, but no check runs here.
                    val props = getComponentChildClickProperties(attendee.id, attendee.componentId)
                    props["type"] = "Attendee"
                    props["name"] = attendee.user.fullName
                    event.properties = props
                    emitter.onSuccess(event)
                }.flatMapCompletable { segmentEvent -> logAsync(segmentEvent) }
            } else {
                Completable.complete()
            }
        }
    }

    override fun trackCalendarViewNavigation(componentId: Long, viewState: Int): Disposable {
        return executeTask(trackCalendarViewNavigationAsync(componentId, viewState))
    }

    override fun trackCalendarViewNavigationAsync(componentId: Long, viewState: Int): Completable {
        return Single.create<SegmentEvent> { emitter ->
            val event =
                SegmentEvent(getAgendaCalendarViewKey("navigation"), "Calendar Navigated").apply {
                    // Starts from the component and its event's keys. sendReferrerInfo keeps its
                    // false default, so no referrer keys are added.
                    val properties = getComponentChildClickProperties(componentId = componentId)
                    val component = ComponentHelper.getComponent(componentId)
                    // Without the component, neither gathering_type nor default_calendar_view is
                    // set, but the event is still sent with null component and event keys.
                    component?.also {
                        EventHelper.getEvent(it.eventId)?.also { event ->
                            properties["gathering_type"] =
                                getSegmentGatheringType(event.gatheringType)
                        }
                        properties["default_calendar_view"] = it.defaultCalendarView
                    }
                    // Sent as whatever CalendarHelper returns for the view state number.
                    properties["navigated_to"] = CalendarHelper.getPresetAgendaViewState(viewState)
                    this.properties = properties
                }
            emitter.onSuccess(event)
        }
            .flatMapCompletable(::logAsync)
    }

    override fun trackCalendarViewTabClick(componentId: Long, viewState: Int): Disposable {
        return executeTask(trackCalendarViewTabClickAsync(componentId, viewState))
    }

    override fun trackCalendarViewTabClickAsync(componentId: Long, viewState: Int): Completable {
        return Single.create<SegmentEvent> { emitter ->
            val event =
                SegmentEvent(getAgendaCalendarViewKey("click"), "Calendar View Clicked").apply {
                    val properties = getComponentChildClickProperties(componentId = componentId)
                    val component = ComponentHelper.getComponent(componentId)
                    component?.also {
                        EventHelper.getEvent(it.eventId)?.also { event ->
                            properties["gathering_type"] =
                                getSegmentGatheringType(event.gatheringType)
                        }
                        properties["default_calendar_view"] = it.defaultCalendarView
                    }
                    // Same properties as the navigation event, except the view goes in
                    // clicked_view.
                    properties["clicked_view"] = CalendarHelper.getPresetAgendaViewState(viewState)
                    this.properties = properties
                }
            emitter.onSuccess(event)
        }
            .flatMapCompletable(::logAsync)
    }

    override fun trackComponentClick(component: Component): Disposable {
        return executeTask(trackComponentClickAsync(component))
    }

    override fun trackComponentClick(componentId: Long): Disposable {
        return executeTask(trackComponentClickAsync(componentId))
    }

    override fun trackComponentClickAsync(component: Component): Completable {
        // Wraps the given component in a Single so both overloads share one path.
        return innerTrackComponentClick(Single.fromCallable { component })
    }

    override fun trackComponentClickAsync(componentId: Long): Completable {
        // Loads the component asynchronously. If that Single fails, no event is logged and the
        // error reaches the subscriber.
        return innerTrackComponentClick(ComponentHelper.getComponentAsync(componentId))
    }

    private fun innerTrackComponentClick(singleComponent: Single<Component>): Completable {
        return singleComponent.flatMapCompletable { component ->
            val event = SegmentEvent(getEventClickKey("component"), "Feature Clicked")
            val componentEvent: Event? = EventHelper.getEvent(component.eventId)
            // When the component's event is missing, Feature Clicked is still logged but with null
            // properties, so sendEvent sends only action_key.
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
            return@flatMapCompletable logAsync(event)
        }
    }

    override fun trackCustomTabClick(parentSessionId: Long?, parentLiveStreamId: Long?, customTab: CustomTab): Disposable {
        return executeTask(trackCustomTabClickAsync(parentSessionId, parentLiveStreamId, customTab))
    }

    override fun trackCustomTabClickAsync(
        parentSessionId: Long?,
        parentLiveStreamId: Long?,
        customTab: CustomTab
    ): Completable {
        return Single.create<SegmentEvent> { emitter ->
            var properties: MutableMap<String, Any?> = mutableMapOf()
            val key: String
            val name: String

            // A sessionId of 0 is treated like null, meaning there is no session. The else branch
            // then requires liveStreamId to be non-null; otherwise `!!` throws inside the Single.
            if (parentSessionId != null && parentSessionId != 0L) {
                // The session is looked up by id, and its null-safe fields feed the shared
                // component properties.
                SessionHelper.getSession(parentSessionId).also { session ->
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
                // use closes the Realm instance when the block ends, so the live stream is read
                // and its properties built inside the block.
                Realm.getDefaultInstance().use { realm ->
                    RealmInteractorImpl.getAndCopyFromRealmById(
                        realm,
                        LiveStream::class.java,
                        parentLiveStreamId!!
                    )?.also { liveStream ->
                        properties = getComponentChildClickProperties(
                            liveStream.id,
                            liveStream.componentId
                        )
                    }
                }
                // Set in either outcome of the lookup, so a missing live stream still sends the
                // LiveStream type with a null name.
                properties["type"] = "LiveStream"
                // A live stream is named after its component
                properties["name"] = properties["component_name"]

                key = getEventLiveStreamClickKey("custom_tab")
                name = "Custom Tab Clicked"
            }

            // The tab's name and url are nested as a map under custom_tab in both branches.
            properties["custom_tab"] = HashMap<String, Any>().apply {
                put("name", customTab.name)
                put("url", customTab.url)
            }

            SegmentEvent(key, name).apply {
                this.properties = properties
            }
                .also(emitter::onSuccess)
        }
            .flatMapCompletable(::logAsync)
    }

    override fun trackEventJoin(componentId: Long?): Disposable {
        return executeTask(trackEventJoinAsync(componentId))
    }

    override fun trackEventJoinAsync(componentId: Long?): Completable {
        return Single.create<SegmentEvent> { emitter ->
            SegmentEvent(getEventActionKey("join"), "Event Joined").apply {
                // A null id gives a null event. The properties are still built from it, and the
                // event is still sent with "type" and a gathering type derived from null.
                val event = componentId?.let(EventHelper::getEvent)
                properties = getEventProperties(event).apply {
                    put("type", "Event")
                    put("gathering_type", getSegmentGatheringType(event?.gatheringType))
                }
            }
                .also(emitter::onSuccess)
        }
            .flatMapCompletable(::logAsync)
    }

    override fun trackEventLeave(): Disposable {
        // Uses CarbonTelemetryListener's default, which calls trackEventLeave(null). That runs a
        // chain which completes without sending anything.
        return super<CarbonTelemetryListener>.trackEventLeave()
    }

    override fun trackEventLeave(event: Event?): Disposable {
        return executeTask(trackEventLeaveAsync(event))
    }

    override fun trackEventLeaveAsync(): Completable {
        // The interface default passes null, which completes at once with nothing sent.
        return super<CarbonTelemetryListener>.trackEventLeaveAsync()
    }

    override fun trackEventLeaveAsync(event: Event?): Completable {
        // A null event completes without sending anything.
        return event?.let { trackEventLeaveAsync(it.id) } ?: Completable.complete()
    }

    /**
     * Event leave
     */
    private fun trackEventLeaveAsync(eventId: Long): Completable {
        // Wrapped in listOfNotNull because a Single cannot emit null. An unknown event id gives an
        // empty list, and the chain completes without logging.
        return Single.fromCallable { listOfNotNull(EventHelper.getEvent(eventId)) }
                .flatMapCompletable { events ->
                    val event = events.firstOrNull()
                    if (event == null) {
                        Completable.complete()
                    } else {
                        Single.create<SegmentEvent> { emitter ->
                            val segmentEvent = SegmentEvent(getEventActionKey("leave"), "Event Left")
                            val properties = getEventProperties(event)
                            properties["type"] = "Event"
                            segmentEvent.properties = properties
                            emitter.onSuccess(segmentEvent)
                        }
                                .flatMapCompletable { segmentEvent -> logAsync(segmentEvent) }
                    }
                }
    }

    override fun trackEventRefresh(event: Event): Disposable {
        return executeTask(trackEventRefreshAsync(event))
    }

    override fun trackEventRefreshAsync(event: Event): Completable {
        return Single.create<SegmentEvent> { emitter ->
            val segmentEvent = SegmentEvent(getEventActionKey("hard_refresh"), "Event Refreshed")
            // Takes the id and name from the event object that was passed in, without a lookup.
            val properties = getEventProperties(event)
            properties["type"] = "Event"
            segmentEvent.properties = properties
            emitter.onSuccess(segmentEvent)
        }
                .flatMapCompletable { segmentEvent -> logAsync(segmentEvent) }
    }

    override fun trackEventUptime(eventId: Long): Disposable {
        return executeTask(trackEventUptimeAsync(eventId))
    }

    /**
     * Event uptime
     */
    override fun trackEventUptimeAsync(eventId: Long): Completable {
        return Single.create<SegmentEvent> { emitter ->
            val segmentEvent = SegmentEvent(getEventActionKey("uptime"), "Event Uptime")
            // Uses the Long overload, which looks the event up by id. An unknown id leaves
            // event_id and event_name null, but the event is still sent.
            val properties = getEventProperties(eventId)
            properties["type"] = "Event"
            segmentEvent.properties = properties
            emitter.onSuccess(segmentEvent)
        }
                .flatMapCompletable { segmentEvent -> logAsync(segmentEvent) }
    }

    override fun trackQrShare(componentId: Long?, itemId: Long?): Disposable {
        return executeTask(trackQrShareAsync(componentId, itemId))
    }

    /**
     * The first id names the event whose attendee card of the current user is shared, the second
     * the component it is shared from.
     */
    override fun trackQrShareAsync(componentId: Long?, itemId: Long?): Completable {
        return Single.fromCallable { trackQrShareAttendees(componentId, this) }
                .flatMapCompletable { attendees -> trackQrShareFlow(itemId, this, attendees) }
    }

    /**
     * Looks up the current user's attendee in the event with the given id. A null id gives a
     * one-element list holding null, which trackQrShareFlow treats as nothing to send.
     */
    private fun trackQrShareAttendees(id: Long?, loadMyself: SegmentManager) = listOf(
            if (id == null) null else AttendeeHelper.getEventAttendee(id, loadMyself.getMyself().id)
    )

    private fun trackQrShareFlow(id: Long?, loadMyself: SegmentManager, attendees: List<Attendee?>): Completable {
        val attendee = attendees.firstOrNull()
                ?: return Completable.complete()
        return Single
                .create<SegmentEvent> { emitter ->
                    val component = if (id == null) null else ComponentHelper.getComponent(id)
                    val actionKey = loadMyself.getQrActionKey("share")
                    val eventName = "QR Shared"

                    emitter.onSuccess(SegmentEvent(actionKey, eventName).apply {
                        // The event keys come from the attendee's own event rather than from the
                        // id passed in.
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
                    loadMyself.logAsync(segmentEvent)
                }
    }

    override fun trackWhatsUpClick(whatsUpItem: WhatsUpItem): Disposable {
        return executeTask(trackWhatsUpClickAsync(whatsUpItem))
    }

    override fun trackWhatsUpClickAsync(whatsUpItem: WhatsUpItem): Completable {
        return Single.create<SegmentEvent> { emitter -> trackWhatsUpClickEmitter(whatsUpItem, this, emitter) }
                .flatMapCompletable { segmentEvent -> logAsync(segmentEvent) }
    }

    private fun trackWhatsUpClickEmitter(
            item: WhatsUpItem,
            loadMyself: SegmentManager,
            emitter: SingleEmitter<SegmentEvent>
    ) {
        val actionKey = loadMyself.getEventClickKey("whats_up")
        val eventName = "Whats Up Clicked"

        // A failed check has already sent OnPurposeException to the emitter. This chain has no
        // error handler, so the error reaches the subscriber, where executeTask logs it.
        emitter.onSuccess(SegmentEvent(actionKey, eventName).apply {
            // A failed check returns from this method itself, past both the assignment and
            // onSuccess. Only a map that passes the check becomes the event's properties.
            loadMyself.getWhatsUpClickProperties(item).let { map ->
                if (loadMyself.checkFailureEventRelatedRequiredProperties(map, emitter)) return
                properties = map
            }
        })
    }

    // endregion

    // region Conversation

    override fun trackConversationDelete(conversationItem: Conversation): Disposable {
        return executeTask(trackConversationDeleteAsync(conversationItem))
    }

    override fun trackConversationDeleteAsync(conversationItem: Conversation): Completable {
        // The four conversation events differ only in key and name. All take their properties from
        // getConversationProperties, and none runs a check.
        return Single.create<SegmentEvent> { emitter ->
            SegmentEvent(
                ActionKeyBuilder()
                    .addPart("conversation")
                    .addPart("delete")
                    .build(),
                "Conversation Deleted"
            ).apply {
                properties = getConversationProperties(conversationItem)
            }
                .also(emitter::onSuccess)
        }
            .flatMapCompletable(::logAsync)
    }

    override fun trackConversationReportClick(conversationItem: Conversation): Disposable {
        return executeTask(trackConversationReportClickAsync(conversationItem))
    }

    override fun trackConversationReportClickAsync(conversationItem: Conversation): Completable {
        return Single.create<SegmentEvent> { emitter ->
            SegmentEvent(
                ActionKeyBuilder()
                    .addPart("conversation")
                    .addPart("report")
                    .addPart("click")
                    .build(),
                "Conversation Reported"
            ).apply {
                properties = getConversationProperties(conversationItem)
            }
                .also(emitter::onSuccess)
        }
            .flatMapCompletable(::logAsync)
    }

    override fun trackConversationStart(conversationItem: Conversation): Disposable {
        return executeTask(trackConversationStartAsync(conversationItem))
    }

    override fun trackConversationStartAsync(conversationItem: Conversation): Completable {
        return Single.create<SegmentEvent> { emitter ->
            SegmentEvent(
                ActionKeyBuilder()
                    .addPart("conversation")
                    .addPart("start")
                    .build(),
                "Conversation Started"
            ).apply {
                properties = getConversationProperties(conversationItem)
            }
                .also(emitter::onSuccess)
        }
            .flatMapCompletable(::logAsync)
    }

    override fun trackConversationUserAdd(conversationItem: Conversation, addedUserIds: Array<String>?): Disposable {
        return executeTask(trackConversationUserAddAsync(conversationItem, addedUserIds))
    }

    override fun trackConversationUserAddAsync(
        conversationItem: Conversation,
        addedUserIds: Array<String>?
    ): Completable {
        return Single.create<SegmentEvent> { emitter ->
            SegmentEvent(
                ActionKeyBuilder()
                    .addPart("conversation")
                    .addPart("user")
                    .addPart("add")
                    .build(),
                "Conversation User Added"
            ).apply {
                // When addedUserIds is given, only the added users are listed instead of every
                // member.
                properties = getConversationProperties(conversationItem, addedUserIds)
            }
                .also(emitter::onSuccess)
        }
            .flatMapCompletable(::logAsync)
    }

    // endregion

    // region Item, Session, LiveStream

    override fun trackItemClick(item: Item): Disposable {
        return executeTask(trackItemClickAsync(item))
    }

    override fun trackItemClick(item: Item, referrer: TelemetryEventReferrer?): Disposable {
        return executeTask(trackItemClickAsync(item, referrer))
    }

    override fun trackItemClickAsync(item: Item): Completable {
        // Passes a null referrer. The click path still sends referrer keys, using the item's
        // component as a FEATURE referrer when none is given.
        return trackItemClickAsync(item, null)
    }

    override fun trackItemClickAsync(item: Item, referrer: TelemetryEventReferrer?): Completable {
        return executeItemRelatedEvent(item,
            SegmentEvent(getEventClickKey("item"), "Item Clicked"),
            true,
            referrer
        )
    }

    override fun trackItemView(item: Item): Disposable {
        return executeTask(trackItemViewAsync(item))
    }

    override fun trackItemViewAsync(item: Item): Completable {
        // Views send no referrer keys, because sendReferrerInfo keeps its false default.
        return executeItemRelatedEvent(item, SegmentEvent(getEventViewKey("item"), "Item Viewed"))
    }

    override fun trackItemContentView(item: Item): Disposable {
        return executeTask(trackItemContentViewAsync(item))
    }

    override fun trackItemContentViewAsync(item: Item): Completable {
        // Unlike the click and view paths, no required-property check runs, so the event goes out
        // even with null event or component keys.
        return Single.create<SegmentEvent> { emitter ->
            val segmentEvent = SegmentEvent(getEventContentViewKey("item"), "Item Content Viewed")
            val properties = getComponentChildClickProperties(item.id, item.componentId)
            properties["type"] = "Item"
            properties["name"] = item.name
            segmentEvent.properties = properties
            emitter.onSuccess(segmentEvent)
        }
                .flatMapCompletable { segmentEvent -> logAsync(segmentEvent) }
    }

    override fun trackItemScheduleMeetingClick(item: Item): Disposable {
        return executeTask(trackItemScheduleMeetingClickAsync(item))
    }

    /**
     * Track if the user has clicked Schedule Meeting on an item
     */
    override fun trackItemScheduleMeetingClickAsync(item: Item): Completable {
        // Same unchecked properties as the content view, sent under the item schedule_meeting
        // click key.
        return Single.create<SegmentEvent> { emitter ->
            val segmentEvent = SegmentEvent(getEventItemClickKey("schedule_meeting"), "Meeting Scheduled")
            val properties = getComponentChildClickProperties(item.id, item.componentId)
            properties["type"] = "Item"
            properties["name"] = item.name
            segmentEvent.properties = properties
            emitter.onSuccess(segmentEvent)
        }
                .flatMapCompletable { segmentEvent -> logAsync(segmentEvent) }
    }

    override fun trackItemChatMessage(id: Long): Disposable {
        return executeTask(trackItemChatMessageAsync(id))
    }

    override fun trackItemChatMessageAsync(id: Long): Completable {
        return Single.create<SegmentEvent> { emitter ->
            val item = ListItemHelper.getItem(id)
            // The item may be missing. Then id is left out and the event, component and name
            // values are null, but the event is still sent.
            val segmentEvent = SegmentEvent(getChatMessageSendKey("item"), "Message Sent")
            val properties = getComponentChildClickProperties(item?.id, item?.componentId)
            properties["type"] = "Item"
            properties["name"] = item?.name
            segmentEvent.properties = properties
            emitter.onSuccess(segmentEvent)
        }
                .flatMapCompletable { segmentEvent -> logAsync(segmentEvent) }
    }

    override fun trackSessionClick(session: Session): Disposable {
        return executeTask(trackSessionClickAsync(session))
    }

    override fun trackSessionClick(session: Session, referrer: TelemetryEventReferrer): Disposable {
        return executeTask(trackSessionClickAsync(session, referrer))
    }

    override fun trackSessionClickAsync(session: Session): Completable {
        // The click overloads pass sendReferrerInfo as true; the form without a referrer falls
        // back to the session's component as a FEATURE referrer.
        return executeSessionRelatedEvent(session,
            SegmentEvent(getEventClickKey("session"), "Session Clicked"),
            true
        )
    }

    override fun trackSessionClickAsync(session: Session, referrer: TelemetryEventReferrer): Completable {
        return executeSessionRelatedEvent(session,
            SegmentEvent(getEventClickKey("session"), "Session Clicked"),
            true,
            referrer
        )
    }

    override fun trackSessionView(session: Session): Disposable {
        return executeTask(trackSessionViewAsync(session))
    }

    override fun trackSessionViewAsync(session: Session): Completable {
        // Views send no referrer keys, and a failed check completes silently in
        // executeSessionRelatedEvent.
        return executeSessionRelatedEvent(session, SegmentEvent(getEventViewKey("session"), "Session Viewed"))
    }

    override fun trackSessionChatMessage(sessionId: Long): Disposable {
        return executeTask(trackSessionChatMessageAsync(sessionId))
    }

    override fun trackSessionChatMessageAsync(sessionId: Long): Completable {
        return Single.create<SegmentEvent> { emitter -> trackSessionChatMessageEmitter(sessionId, this, emitter) }
                .flatMapCompletable { segmentEvent -> trackSessionChatMessageLog(this, segmentEvent) }
    }

    private fun trackSessionChatMessageEmitter(
            sessionId: Long,
            loadMyself: SegmentManager,
            emitter: SingleEmitter<SegmentEvent>
    ) {
        // A missing session gives the same null-valued map that an unknown item gives in
        // trackItemChatMessageAsync, and the event is still sent.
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

    private fun trackSessionChatMessageLog(loadMyself: SegmentManager, segmentEvent: SegmentEvent) = loadMyself.logAsync(segmentEvent)

    override fun trackSessionStreamWatching(session: Session): Disposable {
        return executeTask(trackSessionStreamWatchingAsync(session))
    }

    override fun trackSessionStreamWatchingAsync(session: Session): Completable {
        return Single.create<SegmentEvent> { emitter -> trackSessionStreamWatchingEmitter(session, this, emitter) }
                .flatMapCompletable { segmentEvent -> trackSessionStreamWatchingLog(this, segmentEvent) }
    }

    private fun trackSessionStreamWatchingEmitter(
            session: Session,
            loadMyself: SegmentManager,
            emitter: SingleEmitter<SegmentEvent>
    ) {
        // Stream Watching uses the watch ping key. No check runs, so a session whose component is
        // missing is still reported.
        val eventKey = loadMyself.getEventStreamWatchingKey("session")
        val eventName = "Stream Watching"

        emitter.onSuccess(SegmentEvent(eventKey, eventName).apply {
            properties = loadMyself.getComponentChildClickProperties(session.id, session.componentId).apply {
                put("type", "Session")
                put("name", session.name)
            }
        })
    }

    private fun trackSessionStreamWatchingLog(loadMyself: SegmentManager, segmentEvent: SegmentEvent) = loadMyself.logAsync(segmentEvent)

    override fun trackSessionWatchLiveClick(session: Session): Disposable {
        return executeTask(trackSessionWatchLiveClickAsync(session))
    }

    override fun trackSessionWatchLiveClickAsync(session: Session): Completable {
        return Single.create<SegmentEvent> { emitter -> trackSessionWatchLiveClickEmitter(session, this, emitter) }
                .flatMapCompletable { segmentEvent -> trackSessionWatchLiveClickLog(this, segmentEvent) }
    }

    private fun trackSessionWatchLiveClickEmitter(
            session: Session,
            loadMyself: SegmentManager,
            emitter: SingleEmitter<SegmentEvent>
    ) {
        val eventKey = ActionKeyBuilder()
                .addPart("event")
                .addPart("session")
                .addPart("watch_live")
                .addPart("click")
                .build()
        val eventName = "Live Stream Joined"

        emitter.onSuccess(SegmentEvent(eventKey, eventName).apply {
            // No check runs, so the event goes out even when the component or event lookups return
            // nothing.
            properties = loadMyself.getComponentChildClickProperties(session.id, session.componentId).apply {
                put("type", "Session")
                put("name", session.name)
            }
        })
    }

    private fun trackSessionWatchLiveClickLog(
            loadMyself: SegmentManager,
            segmentEvent: SegmentEvent
    ) = loadMyself.logAsync(segmentEvent)

    override fun trackSessionWatchOnDesktopClick(session: Session): Disposable {
        return executeTask(trackSessionWatchOnDesktopClickAsync(session))
    }

    override fun trackSessionWatchOnDesktopClickAsync(session: Session): Completable {
        return Single.create<SegmentEvent> { emitter -> trackSessionWatchOnDesktopClickEmitter(session, this, emitter) }
                .flatMapCompletable { segmentEvent -> trackSessionWatchOnDesktopClickLog(this, segmentEvent) }
    }

    private fun trackSessionWatchOnDesktopClickEmitter(
            session: Session,
            loadMyself: SegmentManager,
            emitter: SingleEmitter<SegmentEvent>
    ) {
        val eventKey = ActionKeyBuilder()
                .addPart("event")
                .addPart("session")
                .addPart("watch_on_desktop")
                .addPart("click")
                .build()
        val eventName = "Watch on Desktop Clicked"

        // This is the only session watch event that checks the component rule. A failure has
        // already sent OnPurposeException to the emitter, and this chain has no error handler, so
        // executeTask logs it as an error.
        emitter.onSuccess(SegmentEvent(eventKey, eventName).apply {
            properties = loadMyself.getComponentChildClickProperties(session.id, session.componentId).apply {

                // Because apply is inline, this return leaves the whole method, so onSuccess is
                // never reached when the check reports a failure.
                if (loadMyself.checkFailureComponentRelatedRequiredProperties(this, emitter)) return

                put("type", "Session")
                put("name", session.name)
            }
        })
    }

    private fun trackSessionWatchOnDesktopClickLog(
            loadMyself: SegmentManager,
            segmentEvent: SegmentEvent
    ) = loadMyself.logAsync(segmentEvent)

    override fun trackSessionWatchReplayClick(session: Session): Disposable {
        return executeTask(trackSessionWatchReplayClickAsync(session))
    }

    override fun trackSessionWatchReplayClickAsync(session: Session): Completable {
        return Single.create<SegmentEvent> { emitter -> trackSessionWatchReplayClickEmitter(session, this, emitter) }
                .flatMapCompletable { segmentEvent -> trackSessionWatchReplayClickLog(this, segmentEvent) }
    }

    private fun trackSessionWatchReplayClickEmitter(
            session: Session,
            loadMyself: SegmentManager,
            emitter: SingleEmitter<SegmentEvent>
    ) {
        val eventKey = ActionKeyBuilder()
                .addPart("event")
                .addPart("session")
                .addPart("watch_replay")
                .addPart("click")
                .build()
        val eventName = "Video Replay Watched"

        emitter.onSuccess(SegmentEvent(eventKey, eventName).apply {
            // Like watch live, this runs no required-property check.
            properties = loadMyself.getComponentChildClickProperties(session.id, session.componentId).apply {
                put("type", "Session")
                put("name", session.name)
            }
        })
    }

    private fun trackSessionWatchReplayClickLog(
            loadMyself: SegmentManager,
            segmentEvent: SegmentEvent
    ) = loadMyself.logAsync(segmentEvent)

    override fun trackLiveStreamClick(liveStream: LiveStream): Disposable {
        return executeTask(trackLiveStreamClickAsync(liveStream))
    }

    override fun trackLiveStreamClick(liveStream: LiveStream, referrer: TelemetryEventReferrer?): Disposable {
        return executeTask(trackLiveStreamClickAsync(liveStream, referrer))
    }

    override fun trackLiveStreamClickAsync(liveStream: LiveStream): Completable {
        // Live stream clicks send referrer keys; without a referrer, the stream's component
        // becomes a FEATURE referrer.
        return executeLiveStreamRelatedEvent(liveStream,
            SegmentEvent(getEventClickKey("live_stream"), "LiveStream Clicked"),
            true
        )
    }

    override fun trackLiveStreamClickAsync(liveStream: LiveStream, referrer: TelemetryEventReferrer?): Completable {
        return executeLiveStreamRelatedEvent(liveStream,
            SegmentEvent(getEventClickKey("live_stream"), "LiveStream Clicked"),
            true,
            referrer
        )
    }

    override fun trackLiveStreamView(liveStream: LiveStream): Disposable {
        return executeTask(trackLiveStreamViewAsync(liveStream))
    }

    override fun trackLiveStreamViewAsync(liveStream: LiveStream): Completable {
        return executeLiveStreamRelatedEvent(liveStream, SegmentEvent(getEventViewKey("live_stream"), "LiveStream Viewed"))
    }

    override fun trackLiveStreamChatMessage(componentId: Long): Disposable {
        return executeTask(trackLiveStreamChatMessageAsync(componentId))
    }

    override fun trackLiveStreamChatMessageAsync(componentId: Long): Completable {
        // The argument is looked up as a LiveStream id.
        val liveStreamId = componentId
        return Single.create<SegmentEvent> { emitter ->
            Realm.getDefaultInstance().use {
                val liveStream = RealmInteractorImpl.getAndCopyFromRealmById(it, LiveStream::class.java, liveStreamId)
                // Nothing is logged when the live stream isn't stored locally
                if (liveStream != null) {
                    val segmentEvent = SegmentEvent(getChatMessageSendKey("live_stream"), "Message Sent")
                    val properties = getComponentChildClickProperties(liveStream.id, liveStream.componentId)
                    properties["type"] = "LiveStream"
                    properties["name"] = liveStream.component?.name
                    segmentEvent.properties = properties
                    emitter.onSuccess(segmentEvent)
                } else {
                    // Signalled as an intentional abort, so the handler below can tell it apart
                    // from real failures and complete. Other errors still reach the subscriber.
                    emitter.onError(OnPurposeException("Live stream not found locally"))
                }
            }
        }
                .flatMapCompletable { segmentEvent -> logAsync(segmentEvent) }
                .onErrorResumeNext { e ->
                    if (e is OnPurposeException) Completable.complete() else Completable.error(e)
                }
    }

    override fun trackLiveStreamWatching(liveStream: LiveStream): Disposable {
        return executeTask(trackLiveStreamWatchingAsync(liveStream))
    }

    /**
     * User watching an active live stream
     */
    override fun trackLiveStreamWatchingAsync(liveStream: LiveStream): Completable {
        return Single.create<SegmentEvent> { emitter ->
            val segmentEvent = SegmentEvent(getEventStreamWatchingKey("live_stream"), "Stream Watching")
            val properties = getComponentChildClickProperties(liveStream.id, liveStream.componentId)
            properties["type"] = "LiveStream"
            // orEmpty sends an empty name when the component or its name is missing, where the
            // chat message event sends null instead.
            properties["name"] = liveStream.component?.name.orEmpty()
            segmentEvent.properties = properties
            emitter.onSuccess(segmentEvent)
        }
                .flatMapCompletable { segmentEvent -> logAsync(segmentEvent) }
    }

    override fun trackHappeningNowChildClick(session: Session, componentId: Long): Disposable {
        return executeTask(trackHappeningNowChildClickAsync(session, componentId))
    }

    override fun trackHappeningNowChildClick(session: Session, componentId: Long, referrer: TelemetryEventReferrer): Disposable {
        return executeTask(trackHappeningNowChildClickAsync(session, componentId, referrer))
    }

    override fun trackHappeningNowChildClickAsync(session: Session, componentId: Long): Completable {
        return innerTrackHappeningNowChildClickAsync(session, componentId, null)
    }

    override fun trackHappeningNowChildClickAsync(session: Session, componentId: Long, referrer: TelemetryEventReferrer): Completable {
        return innerTrackHappeningNowChildClickAsync(session, componentId, referrer)
    }

    /**
     * Track a Happening Now click on a session or a meeting
     */
    private fun innerTrackHappeningNowChildClickAsync(inputObject: Session, componentId: Long, referrer: TelemetryEventReferrer?): Completable {
        // Meetings and sessions take different paths. A meeting's id is converted with
        // MeetingHelper and gets only event keys plus a referrer, checked against the event rule.
        // A session gets component and event keys, checked against the component rule.
        return Single.create<SegmentEvent> { emitter ->
            var properties: MutableMap<String, Any?> = mutableMapOf()
            val liveStreamId = if (inputObject.isMeeting) MeetingHelper.convertId(inputObject.id) else inputObject.id
            val name = if (inputObject.isMeeting) "Happening Now Clicked - Meeting" else "Happening Now Clicked - Session"
            val type = if (inputObject.isMeeting) "happening_now_meeting" else "happening_now_session"
            val segmentEvent = SegmentEvent(getHappeningNowClickKey(type), name)
            val component = ComponentHelper.getComponent(componentId)
            if (component != null) {
                val event = EventHelper.getEvent(component.eventId)
                if (event != null) {
                    properties = if (inputObject.isMeeting) {
                        // A meeting without a referrer is given the component as a FEATURE
                        // referrer here, because getEventChildClickProperties does not fill one in
                        // itself.
                        getEventChildClickProperties(liveStreamId, event, true,
                                referrer ?: TelemetryEventReferrer(componentId, "FEATURE"))
                    } else {
                        // With sendReferrerInfo set to true, a null referrer makes
                        // getComponentChildClickProperties use the component as a FEATURE
                        // referrer.
                        getComponentChildClickProperties(liveStreamId, component,
                                event, true, referrer)
                    }
                    properties["gathering_type"] = getSegmentGatheringType(event.gatheringType)
                }
                // The component's default calendar view is sent only when there is no referrer.
                // With a referrer the value is "other".
                properties["default_calendar_view"] = if (referrer == null) component.defaultCalendarView else "other"
            }
            // If the component or its event is missing, the map lacks required keys and the check
            // fails. This chain has no error handler, so the OnPurposeException reaches the
            // subscriber, where executeTask logs it.
            val failed = if (inputObject.isMeeting) {
                checkFailureEventRelatedRequiredProperties(properties, emitter)
            } else {
                checkFailureComponentRelatedRequiredProperties(properties, emitter)
            }
            if (failed) {
                return@create
            }
            properties["name"] = inputObject.name
            segmentEvent.properties = properties
            emitter.onSuccess(segmentEvent)
        }
                .flatMapCompletable { segmentEvent -> logAsync(segmentEvent) }
    }

    override fun trackVideoRoomChatMessage(id: Long, videoRoomId: Long, videoRoomName: String): Disposable {
        return executeTask(trackVideoRoomChatMessageAsync(id, videoRoomId, videoRoomName))
    }

    /**
     * id is the component of the video room.
     */
    override fun trackVideoRoomChatMessageAsync(id: Long, videoRoomId: Long, videoRoomName: String): Completable {
        // The video room id is passed first, so it becomes the property id, and the first argument
        // is used as the component id.
        return Single.create<SegmentEvent> { emitter -> trackVideoRoomChatMessageEmitter(videoRoomId, id, videoRoomName, this, emitter) }
                .flatMapCompletable { segmentEvent -> trackVideoRoomChatMessageLog(this, segmentEvent) }
    }

    private fun trackVideoRoomChatMessageEmitter(
            id: Long, componentId: Long, videoRoomName: String,
            loadMyself: SegmentManager,
            emitter: SingleEmitter<SegmentEvent>
    ) {
        val eventKey = loadMyself.getChatMessageSendKey("video_room")
        val eventName = "Message Sent"

        emitter.onSuccess(SegmentEvent(eventKey, eventName).apply {
            properties = loadMyself.getComponentChildClickProperties(id, componentId).apply {
                put("type", "VideoRoom")
                put("name", videoRoomName)
            }
        })
    }

    private fun trackVideoRoomChatMessageLog(loadMyself: SegmentManager, segmentEvent: SegmentEvent) = loadMyself.logAsync(segmentEvent)

    override fun trackMapView(map: com.zalviren.carbon.model.entity.Map): Disposable {
        return executeTask(trackMapViewAsync(map))
    }

    override fun trackMapViewAsync(map: com.zalviren.carbon.model.entity.Map): Completable {
        return Single.create<SegmentEvent> { emitter -> trackMapViewEmitter(map, emitter) }
                .flatMapCompletable { segmentEvent -> trackMapViewLog(segmentEvent) }
    }

    private fun trackMapViewEmitter(
            map: com.zalviren.carbon.model.entity.Map,
            emitter: SingleEmitter<SegmentEvent>
    ) {
        val eventKey = getEventViewKey("map")
        val eventName = "Map Viewed"

        emitter.onSuccess(SegmentEvent(eventKey, eventName).apply {
            // No check runs, so an unknown component still sends the event with null component and
            // event keys.
            properties = getComponentChildClickProperties(map.id, map.componentId).apply {
                put("type", "Map")
                put("name", map.name)
            }
        })
    }

    private fun trackMapViewLog(segmentEvent: SegmentEvent) = logAsync(segmentEvent)

    override fun trackPostClick(post: Post): Disposable {
        return executeTask(trackPostClickAsync(post))
    }

    override fun trackPostClickAsync(post: Post): Completable {
        return Single.create<SegmentEvent> { emitter -> trackPostClickEmitter(post, emitter) }
                .flatMapCompletable { segmentEvent -> trackPostClickLog(segmentEvent) }
    }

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
                // getComponentChildClickProperties.
                put("name", this["component_name"])
            }
        })
    }

    private fun trackPostClickLog(segmentEvent: SegmentEvent) = logAsync(segmentEvent)

    override fun trackPostView(post: Post): Disposable {
        return executeTask(trackPostViewAsync(post))
    }

    override fun trackPostViewAsync(post: Post): Completable {
        return Single.create<SegmentEvent> { emitter -> trackPostViewEmitter(post, emitter) }
                .flatMapCompletable { segmentEvent -> trackPostViewLog(segmentEvent) }
    }

    private fun trackPostViewEmitter(
            post: Post,
            emitter: SingleEmitter<SegmentEvent>
    ) {
        val eventKey = getEventViewKey("post")
        val eventName = "Post Viewed"

        emitter.onSuccess(SegmentEvent(eventKey, eventName).apply {
            properties = getComponentChildClickProperties(post.id, post.componentId).apply {
                put("type", "Post")
                // The name is the component's name, not the post's.
                put("name", this["component_name"])
            }
        })
    }

    private fun trackPostViewLog(segmentEvent: SegmentEvent) = logAsync(segmentEvent)

    override fun trackWebItemView(webItem: WebItem): Disposable {
        return executeTask(trackWebItemViewAsync(webItem))
    }

    override fun trackWebItemViewAsync(webItem: WebItem): Completable {
        return Single.create<SegmentEvent> { emitter -> trackWebItemViewEmitter(webItem, this, emitter) }
                .flatMapCompletable { segmentEvent -> trackWebItemViewLog(this, segmentEvent) }
    }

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
                // Like posts, a web item is named after its component rather than its own name.
                put("name", this["component_name"])
            }
        })
    }

    private fun trackWebItemViewLog(
            loadMyself: SegmentManager,
            segmentEvent: SegmentEvent
    ) = loadMyself.logAsync(segmentEvent)

    // endregion

    // region Links

    override fun trackAttachmentClick(parentSessionId: Long?, parentItemId: Long?, attachment: Item): Disposable {
        return executeTask(trackAttachmentClickAsync(parentSessionId, parentItemId, attachment))
    }

    override fun trackAttachmentClickAsync(parentSessionId: Long?, parentItemId: Long?, attachment: Item): Completable {
        return Single.create<SegmentEvent> { emitter ->
            val event: SegmentEvent = if (parentSessionId != null && parentSessionId != 0L) {
                SegmentEvent(getEventSessionClickKey("attachment"), "Attachment Clicked")
            } else {
                SegmentEvent(getEventItemClickKey("attachment"), "Attachment Clicked")
            }

            val props = getInternalLinkClickItemProperties(parentSessionId, parentItemId, attachment)
            // A true result ends the callback before onSuccess, so no event is logged with
            // incomplete properties.
            if (checkFailureComponentRelatedRequiredProperties(props, emitter)) {
                return@create
            }

            event.properties = props

            emitter.onSuccess(event)
        }.flatMapCompletable { segmentEvent -> logAsync(segmentEvent) }
    }

    override fun trackExternalLinkClick(parentSessionId: Long?, parentItem: Long?, property: Property): Disposable {
        return executeTask(trackExternalLinkClickAsync(parentSessionId, parentItem, property))
    }

    override fun trackExternalLinkClickAsync(parentSessionId: Long?, parentItem: Long?, property: Property): Completable {
        return Single.create<SegmentEvent> { emitter ->
            val segmentEvent = if (parentSessionId != null && parentSessionId != 0L) {
                SegmentEvent(getEventSessionClickKey("external_link"), "External Link Clicked")
            } else {
                SegmentEvent(getEventItemClickKey("external_link"), "External Link Clicked")
            }
            // Takes the same parent properties as internal links, plus the property's id, name and
            // the Property type. Only the component rule is checked, because no target component
            // keys are set.
            val properties = getExternalLinkClickProperties(parentSessionId, parentItem, property)
            // A failed check is not caught on this chain, so it reaches the subscriber as
            // OnPurposeException.
            if (checkFailureComponentRelatedRequiredProperties(properties, emitter)) {
                return@create
            }
            segmentEvent.properties = properties
            emitter.onSuccess(segmentEvent)
        }
                .flatMapCompletable { segmentEvent -> logAsync(segmentEvent) }
    }

    override fun trackInternalLinkClick(parentSessionId: Long?, parentItemId: Long?, propertyTargetItem: Item): Disposable {
        return executeTask(trackInternalLinkClickAsync(parentSessionId, parentItemId, propertyTargetItem))
    }

    override fun trackInternalLinkClick(parentSessionId: Long?, parentItemId: Long?, propertyTargetSession: Session): Disposable {
        return executeTask(trackInternalLinkClickAsync(parentSessionId, parentItemId, propertyTargetSession))
    }

    override fun trackInternalLinkClick(parentSessionId: Long?, parentItemId: Long?, propertyTargetVideoRoom: VideoRoom): Disposable {
        return executeTask(trackInternalLinkClickAsync(parentSessionId, parentItemId, propertyTargetVideoRoom))
    }

    /**
     * Any error other than OnPurposeException is logged. Every error is then swallowed so the
     * caller's chain completes.
     */
    override fun trackInternalLinkClickAsync(parentSessionId: Long?, parentItemId: Long?, propertyTargetItem: Item): Completable {
        return Single.create<SegmentEvent> { emitter ->
            val segmentEvent = if (parentSessionId != null && parentSessionId != 0L) {
                SegmentEvent(getEventSessionClickKey("internal_link"), "Internal Link Clicked")
            } else {
                SegmentEvent(getEventItemClickKey("internal_link"), "Internal Link Clicked")
            }
            // If neither parent id resolves, the map is empty, the check fails, and the handler
            // below completes without logging.
            val properties = getInternalLinkClickItemProperties(parentSessionId, parentItemId, propertyTargetItem)
            if (checkFailureInternalClickRelatedRequiredProperties(properties, emitter)) {
                return@create
            }
            segmentEvent.properties = properties
            emitter.onSuccess(segmentEvent)
        }
                .flatMapCompletable { segmentEvent -> logAsync(segmentEvent) }
                .onErrorResumeNext { e ->
                    if (e !is OnPurposeException) {
                        Logger.e(TAG, "trackInternalLinkClickAsync Item: ", e)
                    }
                    Completable.complete()
                }
    }

    override fun trackInternalLinkClickAsync(parentSessionId: Long?, parentItemId: Long?, propertyTargetSession: Session): Completable {
        return Single.create<SegmentEvent> { emitter ->
            val segmentEvent = if (parentSessionId != null && parentSessionId != 0L) {
                SegmentEvent(getEventSessionClickKey("internal_link"), "Internal Link Clicked")
            } else {
                SegmentEvent(getEventItemClickKey("internal_link"), "Internal Link Clicked")
            }
            val properties = getInternalLinkClickSessionProperties(parentSessionId, parentItemId, propertyTargetSession)
            if (checkFailureInternalClickRelatedRequiredProperties(properties, emitter)) {
                return@create
            }
            segmentEvent.properties = properties
            emitter.onSuccess(segmentEvent)
        }
                .flatMapCompletable { segmentEvent -> logAsync(segmentEvent) }
                .onErrorResumeNext { e ->
                    if (e !is OnPurposeException) {
                        Logger.e(TAG, "trackInternalLinkClickAsync Session: ", e)
                    }
                    Completable.complete()
                }
    }

    override fun trackInternalLinkClickAsync(parentSessionId: Long?, parentItemId: Long?, propertyTargetVideoRoom: VideoRoom): Completable {
        return Single.create<SegmentEvent> { emitter ->
            val segmentEvent = if (parentSessionId != null && parentSessionId > 0L) {
                SegmentEvent(getEventSessionClickKey("internal_link"), "Internal Link Clicked")
            } else {
                SegmentEvent(getEventItemClickKey("internal_link"), "Internal Link Clicked")
            }
            // The target component's name needs a component lookup, because the video room
            // supplies only its component id.
            val properties = getInternalLinkClickVideoRoomProperties(parentSessionId, parentItemId, propertyTargetVideoRoom)
            if (checkFailureInternalClickRelatedRequiredProperties(properties, emitter)) {
                return@create
            }
            segmentEvent.properties = properties
            emitter.onSuccess(segmentEvent)
        }
                .flatMapCompletable { segmentEvent -> logAsync(segmentEvent) }
                .onErrorResumeNext { e ->
                    if (e !is OnPurposeException) {
                        Logger.e(TAG, "trackInternalLinkClickAsync VideoRoom: ", e)
                    }
                    Completable.complete()
                }
    }

    // endregion

    //----------------------------------------------------------------
    //------------------Caption Related Actions-----------------------
    //----------------------------------------------------------------

    override fun trackCaptionClicked(streamItem: StreamItem, isEnabled: Boolean, languageKey: String?, isPortrait: Boolean, isButton: Boolean): Disposable {
        return executeTask(trackCaptionClickedAsync(streamItem, isEnabled, languageKey, isPortrait, isButton))
    }

    override fun trackCaptionClickedAsync(
        streamItem: StreamItem,
        isEnabled: Boolean,
        languageKey: String?,
        isPortrait: Boolean,
        isButton: Boolean
    ): Completable {
        // Runs inside with(streamItem), so parentLiveStream, parentSession and
        // providerTypeOfStream are read from the stream item.
        return Single.create<SegmentEvent> { emitter ->
            with(streamItem) {
                val itemType: String
                val name: String?
                val typeString: String
                val eventTypeString: String
                val id: Long?
                val componentId: Long?
                val liveStream = parentLiveStream
                val session = parentSession
                // A parent live stream takes precedence over a parent session. With neither, the
                // chain errors with a NullPointerException that the handler below logs and
                // completes.
                when {
                    liveStream != null -> {
                        itemType = "live_stream"
                        typeString = "LiveStream"
                        eventTypeString = "Live Stream"
                        id = liveStream.id
                        componentId = liveStream.componentId
                        // A live stream is named after its component.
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
                    else -> return@create emitter.onError(
                        NullPointerException("Couldn't create Segment Event for track captions button click")
                    )
                }

                // All three values must be non-null before an event is built.
                if (componentId != null && id != null && name != null) {
                    // After onSuccess, the also block returns from the create callback, so the
                    // trailing onError below runs only when a required value was null.
                    SegmentEvent(
                        getEventStreamCaptionClickKey(itemType),
                        "$eventTypeString Closed Captions Clicked"
                    ).apply {
                        this.properties =
                            getComponentChildClickProperties(id, componentId).apply {
                                put("type", typeString)
                                put("name", name)
                                put("provider_type", providerTypeOfStream)
                                put("state", if (isEnabled) "enabled" else "disabled")
                                put("language", languageKey)
                                put("view_mode", if (isPortrait) "portrait" else "landscape")
                                put(
                                    "source",
                                    if (isButton) "button" else "toggle"
                                )
                            }
                    }.also(emitter::onSuccess)
                        .also { return@create }
                }
            } // with(streamItem)

            // Reached only when the non-null check failed, for example for a session whose name is
            // null.
            emitter.onError(
                NullPointerException("Couldn't create Segment Event for track captions button click")
            )
        }
            .flatMapCompletable(::logAsync)
            .onErrorResumeNext { ex: Throwable ->
                Logger.e("Telemetry", "trackCaptionsButtonClickedAsync: ", ex)
                // Every failure, including the deliberate ones above, is logged and turned into
                // completion, so callers never see an error.
                return@onErrorResumeNext Completable.complete()
            }
    }

    override fun trackCaptionFullScreenEnabled(streamItem: StreamItem, languageKey: String?): Disposable {
        return executeTask(trackCaptionFullScreenEnabledAsync(streamItem, languageKey))
    }

    override fun trackCaptionFullScreenEnabledAsync(streamItem: StreamItem, languageKey: String?): Completable {
        return Single.create<SegmentEvent> { emitter ->
            with(streamItem) {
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
                        // As in the caption click event, a live stream without a component gets an
                        // empty name and is still sent.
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
                    else -> return@create emitter.onError(
                        NullPointerException("Couldn't create Segment Event for track caption full screen enable")
                    )
                }

                // Uses the same non-null rule and early return as the caption click event. A
                // session with a null name or id falls through to the onError below.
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
                        .also { return@create }
                }
            } // with(streamItem)

            emitter.onError(
                NullPointerException("Couldn't create Segment Event for track caption full screen enable")
            )
        }
            .flatMapCompletable(::logAsync)
            .onErrorResumeNext { ex: Throwable ->
                Logger.e("Telemetry", "trackCaptionsButtonClickedAsync: ", ex)
                return@onErrorResumeNext Completable.complete()
            }
    }

    override fun trackCaptionLanguageUpdated(streamItem: StreamItem, isEnabled: Boolean, previousLanguageKey: String?, newLanguageKey: String?, isPortrait: Boolean): Disposable {
        return executeTask(trackCaptionLanguageUpdatedAsync(streamItem, isEnabled, previousLanguageKey, newLanguageKey, isPortrait))
    }

    override fun trackCaptionLanguageUpdatedAsync(
        streamItem: StreamItem,
        isEnabled: Boolean,
        previousLanguageKey: String?,
        newLanguageKey: String?,
        isPortrait: Boolean
    ): Completable {
        // Equal keys, including both being null, end the chain with an error before any lookup.
        // The error is logged and completed, so no update event is sent.
        return Single.create<SegmentEvent> { emitter ->
            if (previousLanguageKey == newLanguageKey) return@create emitter.onError(
                NullPointerException("Language keys are same, therefore we will not fire caption language update event")
            )

            with(streamItem) {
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
                    else -> return@create emitter.onError(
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
                                put("state", if (isEnabled) "enabled" else "disabled")
                                put("prev_language", previousLanguageKey)
                                put("new_language", newLanguageKey)
                                put("view_mode", if (isPortrait) "portrait" else "landscape")
                            }
                    }.also(emitter::onSuccess)
                        .also { return@create }
                }
            } // with(streamItem)

            emitter.onError(
                NullPointerException("Couldn't create Segment Event for track captions language update")
            )
        }
            .flatMapCompletable(::logAsync)
            .onErrorResumeNext { ex: Throwable ->
                Logger.e("Telemetry", "trackCaptionsButtonClickedAsync: ", ex)
                return@onErrorResumeNext Completable.complete()
            }
    }

    // region Execute helpers

    private fun executeAnnouncementRelatedEvent(
        announcement: Announcement,
        inputSegmentEvent: SegmentEvent
    ): Completable {
        // Delegates to the companion helpers: fill the event, log it through this manager, and
        // swallow any failure.
        return Single.create<SegmentEvent> { emitter -> fillAnnouncementEvent(this, announcement, inputSegmentEvent, emitter) }
                .flatMapCompletable { announcementLogCompletable(this, it) }
                .onErrorResumeNext { announcementErrorCompletable(it) }
    }

    /**
     * Returns a Completable that always completes. A failed property check and a failed logAsync
     * both end as complete.
     */
    private fun executeBannerRelatedEvent(banner: Banner?, inputEvent: SegmentEvent): Completable {
        return Single.create<SegmentEvent> {

            if (banner != null) {
                // The event keys come from the banner's eventId. No component keys are added, so
                // only the event rule is checked.
                val properties: MutableMap<String, Any?> =
                        getEventProperties(banner.eventId)
                if (checkFailureEventRelatedRequiredProperties(properties, it)) {
                    return@create
                }

                properties["id"] = banner.id
                properties["name"] = banner.name
                properties["type"] = "Banner"
                inputEvent.properties = properties

                it.onSuccess(inputEvent)
            } else {
                // Logged by the handler below and then completed.
                it.onError(NullPointerException("Banner is null"))
            }
        }.flatMapCompletable { this.logAsync(it) }
                .onErrorResumeNext {
                    if (it !is OnPurposeException) {
                        Logger.e("Telemetry", "executeBannerRelatedEvent: ", it)
                    }
                    Completable.complete()
                }
    }

    private fun executeItemRelatedEvent(item: Item, inputEvent: SegmentEvent,
                                        sendReferrerInfo: Boolean = false,
                                        eventReferrer: TelemetryEventReferrer? = null): Completable {
        return Single.create<SegmentEvent> {
            // Passes the referrer flag through. With the flag set and no referrer, the item's
            // component becomes a FEATURE referrer.
            val properties: MutableMap<String, Any?> =
                    getComponentChildClickProperties(item.id, item.componentId,
                            sendReferrerInfo, eventReferrer)
            // A failed check has already sent OnPurposeException. The handler below completes it
            // without logging, while any other error is logged first.
            if (checkFailureComponentRelatedRequiredProperties(properties, it)) {
                return@create
            }

            properties["type"] = "Item"
            properties["name"] = item.name
            inputEvent.properties = properties

            it.onSuccess(inputEvent)
        }.flatMapCompletable { this.logAsync(it) }
                .onErrorResumeNext {
                    if (it !is OnPurposeException) {
                        Logger.e("Telemetry", "executeItemRelatedEvent: ", it)
                    }
                    Completable.complete()
                }
    }

    /**
     * Same steps as executeItemRelatedEvent, but the name is copied from component_name instead of
     * a field of the stream.
     */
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
            // them.
            properties["name"] = properties["component_name"]
            inputEvent.properties = properties

            it.onSuccess(inputEvent)
        }.flatMapCompletable { this.logAsync(it) }
                .onErrorResumeNext {
                    if (it !is OnPurposeException) {
                        Logger.e("Telemetry", "executeLiveStreamRelatedEvent: ", it)
                    }
                    Completable.complete()
                }
    }

    /**
     * Same steps as executeItemRelatedEvent, with the session's type and name.
     */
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
        }.flatMapCompletable { this.logAsync(it) }
                .onErrorResumeNext {
                    if (it !is OnPurposeException) {
                        Logger.e("Telemetry", "executeSessionRelatedEvent: ", it)
                    }
                    Completable.complete()
                }
    }

    // endregion

    // region Required properties

    // Returns true when a required property is missing, reporting the failure to the emitter if one is given.
    private fun checkFailureComponentRelatedRequiredProperties(
        properties: MutableMap<String, Any?>,
        emitter: SingleEmitter<SegmentEvent>? = null
    ): Boolean {
        // Builds on the event check, so the event, component and internal click checks form a
        // chain where each adds keys to the one before.
        return if (checkFailureEventRelatedRequiredProperties(properties) || properties["component_id"] == null || properties["component_name"] == null) {
            // Reached when the event keys or the component keys are missing. The inner event check
            // was given no emitter, so onError is sent at most once, from this level.
            emitter?.onError(OnPurposeException(REQUIRED_PROPERTY_ERROR_MESSAGE))
            true
        } else {
            false
        }
    }

    private fun checkFailureEventRelatedRequiredProperties(
        properties: MutableMap<String, Any?>,
        emitter: SingleEmitter<SegmentEvent>? = null
    ): Boolean {
        // A key that is present but holds null counts as missing. This matters because
        // getEventProperties and the component maps always put both keys, even when the lookups
        // fail.
        return if (properties["event_id"] == null || properties["event_name"] == null) {
            // Without an emitter, only the boolean result is returned. The component check relies
            // on this when it calls here.
            emitter?.onError(OnPurposeException(REQUIRED_PROPERTY_ERROR_MESSAGE))
            true
        } else {
            false
        }
    }

    private fun checkFailureInternalClickRelatedRequiredProperties(
        properties: MutableMap<String, Any?>,
        emitter: SingleEmitter<SegmentEvent>? = null
    ): Boolean {
        // Internal clicks need everything the component check needs plus target_component_id and
        // target_component_name. An absent key and a key holding null both count as missing.
        return if (checkFailureComponentRelatedRequiredProperties(properties) || properties["target_component_id"] == null || properties["target_component_name"] == null) {
            emitter?.onError(OnPurposeException(REQUIRED_PROPERTY_ERROR_MESSAGE))
            true
        } else {
            false
        }
    }

    // endregion

    // region Properties

    private fun getEventProperties(eventId: Long?): MutableMap<String, Any?> {
        // Looks the event up only for a non-null id. Either way both keys are present, possibly as
        // null.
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
        event: Event? = null,
        sendReferrerInfo: Boolean = false,
        referrer: TelemetryEventReferrer? = null
    ): MutableMap<String, Any?> {
        // Used for meetings, so no component keys are added; only the event rule can pass on this
        // map.
        return mutableMapOf<String, Any?>().apply {
            // "id" is added only when present. The event keys are always put, possibly with null
            // values, and the required-property checks treat those nulls as missing.
            id?.let {
                put("id", id)
            }
            put("event_id", event?.id)
            put("event_name", event?.name)

            // Unlike the component variant, no FEATURE fallback is added here when the referrer is
            // null.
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
        // Resolves the component first, then its event through component.eventId. For example, a
        // componentId 7 whose component has eventId 3 gives event 3's id and name. An unknown
        // componentId leaves every event and component value null, which fails the component
        // check.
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
            // id is left out when null, while the event and component keys are always present,
            // possibly as null.
            id?.let {
                put("id", id)
            }
            put("event_id", event?.id)
            put("event_name", event?.name)
            put("component_id", component?.id)
            put("component_name", component?.name)
            put("feature_type_id", component?.featureTypeId)

            // When referrer info is wanted but no referrer is given, the component itself is used
            // as the referrer with type "FEATURE".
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

    private fun getConversationProperties(conversation: Conversation,
                                          addedUsers: Array<String>? = null): MutableMap<String, Any?> {
        // Starts with only the inside event's id.
        val properties: MutableMap<String, Any?> = getInsideEventProperties()

        val list = mutableListOf<Properties>()
        val me = getMyself()
        // Lists every participant except the current user.
        val memberIds = addedUsers?.map { it.toLongOrNull() } ?: conversation.memberIds
        memberIds.forEach {
            // The current user and null ids are skipped. Names come from a local user lookup and
            // may be null.
            if (it != null && it != me.id) {
                val userProperties = Properties()
                userProperties["id"] = it
                userProperties["name"] = UserHelper.getUser(it)?.fullName
                list.add(userProperties)
            }
        }
        // Sent as a list of Properties, one for each listed user.
        properties["users"] = list
        properties["conversation_id"] = conversation.id

        return properties
    }

    private fun getExternalLinkClickProperties(parentSessionId: Long?, parentItemId: Long?,
                                               property: Property): MutableMap<String, Any?> {
        val properties: MutableMap<String, Any?> =
                getInternalLinkParentProperties(parentSessionId, parentItemId)
        properties["target_id"] = property.id
        properties["target_name"] = property.name
        properties["target_type"] = "Property"
        return properties
    }

    private fun getInsideEventProperties(): MutableMap<String, Any?> {
        val insideEvent = EventHelper.getInsideEvent()
        // Only event_id is set, so a map that starts here would never pass the event rule. None of
        // the methods that use it run a check.
        return mutableMapOf("event_id" to insideEvent?.id)
    }

    private fun getInternalLinkClickItemProperties(parentSessionId: Long?, parentItemId: Long?,
                                                   item: Item): MutableMap<String, Any?> {
        val properties: MutableMap<String, Any?> =
                getInternalLinkParentProperties(parentSessionId, parentItemId)
        // Target keys are added on top of the parent keys. target_component_name comes from the
        // item's own component.
        properties["target_component_id"] = item.componentId
        properties["target_component_name"] = item.component?.name
        properties["target_id"] = item.id
        properties["target_name"] = item.name
        val typeId = item.component?.typeId
        // A component typeId of 2 labels the target Session. Any other type, or a missing
        // component, labels it Item.
        properties["target_type"] = if (typeId == 2) "Session" else "Item"
        return properties
    }

    private fun getInternalLinkClickSessionProperties(parentSessionId: Long?, parentItemId: Long?, session: Session): MutableMap<String, Any?> {
        val props = getInternalLinkParentProperties(parentSessionId, parentItemId)
        props["target_component_id"] = session.componentId
        props["target_component_name"] = session.component?.name

        props["target_id"] = session.id
        props["target_name"] = session.name

        props["target_type"] = "Session"

        return props
    }

    private fun getInternalLinkClickVideoRoomProperties(parentSessionId: Long?, parentItemId: Long?, videoRoom: VideoRoom): MutableMap<String, Any?> {
        val props = getInternalLinkParentProperties(parentSessionId, parentItemId)
        val component: Component? = ComponentHelper.getComponent(videoRoom.componentId)
        props["target_component_id"] = videoRoom.componentId
        props["target_component_name"] = component?.name

        // The target id and name come from the video room itself, and its type is always
        // VideoRoom.
        props["target_id"] = videoRoom.id
        props["target_name"] = videoRoom.name

        props["target_type"] = "VideoRoom"

        return props
    }

    private fun getInternalLinkParentProperties(parentSessionId: Long?, parentItemId: Long?): MutableMap<String, Any?> {
        // Starts empty and stays empty when neither id is positive or the lookup finds nothing. An
        // empty map then fails every required-property check.
        var props: MutableMap<String, Any?> = mutableMapOf()
        if (parentSessionId != null && parentSessionId > 0L) {
            // Inside run, id, componentId and name refer to the session, not to this manager.
            SessionHelper.getSession(parentSessionId)?.run {
                props = getComponentChildClickProperties(id, componentId)
                props["name"] = name
                props["type"] = "Session"
            }
        } else if (parentItemId != null && parentItemId > 0L) {
            // The session id takes precedence: the item is used only when the session id is null
            // or not positive.
            ListItemHelper.getItem(parentItemId)?.run {
                props = getComponentChildClickProperties(id, componentId)
                props["name"] = name
                props["type"] = "Item"
            }
        }
        return props
    }

    private fun getWhatsUpClickProperties(whatsUpItem: WhatsUpItem): MutableMap<String, Any?> {
        // Keeps insertion order. Only the event keys are checked later, so the target keys may all
        // be null.
        val map: MutableMap<String, Any?> = LinkedHashMap()
        val insideEvent: Event? = EventHelper.getInsideEvent()
        map["event_id"] = insideEvent?.id
        map["event_name"] = insideEvent?.name
        // Each branch casts with as?, so an item whose runtime class does not match its type gets
        // null target values but keeps its target_type label. An unknown type adds no target keys
        // at all.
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

    private fun getSegmentGatheringType(gatheringType: String?): Int {
        // Unknown and null types map to 0.
        return when (gatheringType) {
            "event" -> 1
            "community" -> 2
            else -> 0
        }
    }

    private fun getSegmentLoginProviderType(providerType: String): String {
        // Unknown providers map to an empty string, which is still sent.
        return when (providerType) {
            "linkedin.com" -> "linkedin"
            "google.com" -> "google"
            "sso" -> "sso"
            "webex" -> "webex"
            "password" -> "email"
            else -> ""
        }
    }

    // endregion

    // region Action keys

    private fun getAgendaCalendarViewKey(child: String): String {
        return ActionKeyBuilder()
                .addPart("event")
                .addPart("agenda")
                .addPart("calendar_view")
                .addPart(child)
                .build()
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

    /**
     * Builds child and content first, then uses that whole key as the middle part of the event
     * view key. For item this gives the parts event, item, content, view in that order.
     */
    private fun getEventContentViewKey(child: String): String {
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

    private fun getHappeningNowClickKey(child: String): String {
        // Has the same parts as getEventClickKey. Here the child is happening_now_session or
        // happening_now_meeting.
        return ActionKeyBuilder()
                .addPart("event")
                .addPart(child)
                .addPart("click")
                .build()
    }

    private fun getQrActionKey(type: String): String {
        return ActionKeyBuilder().addPart("event").addPart("attendee").addPart("qr").addPart(type).build()
    }

    private fun getUserActionKey(action: String): String {
        return ActionKeyBuilder().addPart("user").addPart(action).build()
    }

    // endregion
}
