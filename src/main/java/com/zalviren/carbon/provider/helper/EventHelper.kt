/*
 * Gathers event helpers in one singleton. It reads the current ("inside") event and other events
 * from the default Realm and copies stored fields onto events that came from the network. It also
 * sorts and filters event lists, holds API path templates, builds query-string URLs, turns bitmaps
 * into QR codes, Base64 text and drawables, and shows event dialogs. Many methods come in pairs:
 * an overload without a Realm opens the default Realm with use, which closes it on return, and
 * delegates to an overload that takes a Realm. Incremental loading shares UserBoard records under
 * one key: getTimestampForComponent reads the last timestamp, getTimestampDifferenceUrl adds it to
 * the request URL, and handleResponseForDifference stores the new one from the response meta.
 */
package com.zalviren.carbon.provider.helper

import android.app.Activity
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.InputType
import android.text.TextUtils
import android.util.Base64
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.preference.PreferenceManager

import com.zalviren.carbon.R
import com.zalviren.carbon.core.CarbonApp
import com.zalviren.carbon.model.entity.Event
import com.zalviren.carbon.model.entity.InternalLinkItem
import com.zalviren.carbon.model.entity.QrItem
import com.zalviren.carbon.model.entity.jsonapi.LastUpdatedAtMeta
import com.zalviren.carbon.model.entity.realtime.UserBoard
import com.zalviren.carbon.model.realm.RealmMyEvents
import com.zalviren.carbon.model.response.CarbonArrayDocument
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.manager.session.SessionManager
import com.zalviren.carbon.provider.network.helper.MoshiHelper
import com.zalviren.carbon.view.home.pages.events.eventcode.dialog.EventCodeDialogFragment
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import com.drarerex.frame.provider.builder.AlertDialogBuilder
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.manager.DialogManager
import com.drarerex.frame.provider.manager.GlideProvider
import com.drarerex.frame.provider.manager.LocaleManager
import com.drarerex.frame.provider.manager.OpenUriProvider
import com.drarerex.frame.provider.utils.DateHelper
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.NumberUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.utils.WindowHelper
import com.drarerex.frame.provider.widget.OnAsyncGetter
import com.drarerex.frame.provider.widget.dialog.ActionItem
import com.drarerex.frame.provider.widget.dialog.AlertDialogFragment

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.realm.Realm
import io.realm.RealmResults

import java.io.ByteArrayOutputStream
import java.util.Hashtable

import moe.banana.jsonapi2.ResourceIdentifier

object EventHelper {

    /**
     * Every Logger call in this object uses this tag.
     */
    val TAG = EventHelper::class.java.simpleName

    /**
     * The Long delays in this group are milliseconds, so 250 is a quarter second and 2000 two
     * seconds.
     */
    const val LIST_DELAY: Long = 750
    const val DEBOUNCE_DELAY_SEARCH: Long = 250      //0.25 sec
    const val SESSION_LIST_DELAY: Long = 2000      //2 sec
    const val SEARCH_UPDATE_DELAY: Long = 750
    /**
     * Sentinel meaning "no ID". createUserForwardDataUrl compares both eventId and componentId
     * against it to decide which one, if either, is used to find the event.
     */
    const val NO_TRACK_BADGE_ID = -1L
    const val CHAT_DELAY: Long = 750
    const val CONNECTION_DELAY: Long = 500
    private const val COMMENTS_PATH = "/comments"
    /**
     * Separator handed to concatFields by prepareUnknownIds when it joins IDs for the ids query
     * parameter.
     */
    const val DELIMITER_IDS = ","
    const val KEY_IDENTIFIER = "identifier"
    /**
     * Query key under which getTimestampDifferenceUrl sends the stored timestamp.
     */
    const val KEY_LAST_UPDATED_AT = "last_updated_at"
    /**
     * Query key for the joined ID string in getWholeUnknownChildListJsonApi.
     */
    private const val KEY_IDS = "ids"
    /**
     * Query keys written by createUserForwardDataUrl. KEY_USER_NAME, KEY_USER_EMAIL and
     * KEY_USER_COMPANY are added only for URLs starting with SLIDO_URL, so for those URLs the
     * email appears under two keys.
     */
    private const val KEY_FIRST_NAME = "first_name"
    private const val KEY_LAST_NAME = "last_name"
    private const val KEY_EMAIL = "email"
    private const val KEY_EXTERNAL_ID = "external_id"
    private const val KEY_LANGUAGE = "lang"
    private const val KEY_USER_ID = "user_id"
    private const val KEY_USER_NAME = "user_name"
    private const val KEY_USER_EMAIL = "user_email"
    private const val KEY_USER_COMPANY = "user_company"
    /**
     * SharedPreferences key shared by hasCommunity and setHasCommunity; while it was never
     * written, hasCommunity reports true.
     */
    private const val KEY_HAS_COMMUNITY = "has_community"

    //External links
    private const val KEY_REFERRER_UTM_SOURCE = "utm_source"
    /**
     * Query keys and fixed values used by getReferUrl. The three utm entries are added whenever
     * there is a current user, after any name and email entries.
     */
    private const val KEY_REFERRER_UTM_CHANNEL = "utm_channel"
    private const val KEY_REFERRER_UTM_CAMPAIGN = "utm_campaign"
    private const val KEY_REFERRER_FIRST_NAME = "firstname"
    const val KEY_REFERRER_LAST_NAME = "lastname"
    private const val KEY_REFERRER_EMAIL = "email"
    private const val KEY_REFERRER_UTM_SOURCE_CUSTOMER = "Referral-Customer"
    private const val KEY_REFERRER_UTM_CHANNEL_ANDROID = "SocioEventAppAndroid"
    private const val KEY_REFERRER_UTM_CAMPAIGN_PROGRAM = "SocioReferralProgram"
    /**
     * Compared with startsWith against the raw URL, so only a URL that begins with exactly this
     * text, with no scheme in front, gets the extra user fields.
     */
    private const val SLIDO_URL = "sli.do/"
    /**
     * Width and height in pixels requested from QRCodeWriter. generateQr sizes its bitmap from the
     * matrix it gets back, not from this constant.
     */
    private const val QR_DIMENSION = 512
    /**
     * Date patterns in the usual Java pattern letters: EEE is a short day name and EEEE the full
     * one, MMM a short month name and MMMM the full one, and h:mm aaa a 12-hour time with an AM/PM
     * marker.
     */
    const val DATE_FORMAT = "EEE, MMM d, yyyy, h:mm aaa"
    const val DATE_FORMAT_ANNOUNCEMENT = "EEEE, h:mm aaa"
    const val DATE_FORMAT_MEETING_MESSAGE = "EEE, MM/dd/yy, h:mm aaa"
    const val DATE_FORMAT_MEETING = "EEE, MMM d"
    const val DATE_FORMAT_MEETING_DETAIL = "EEEE, MMM d"
    const val DATE_FORMAT_SESSION_LINKED = "MMM d, yyyy"
    const val DATE_FORMAT_SESSION_DETAIL = "EEEE, MMMM d"
    const val DATE_FORMAT_SESSION_CONFLICT = "MMMM d"
    const val DATE_FORMAT_SESSION = "h:mm aaa"
    const val DATE_FORMAT_GROUP_CHAT = "MMM d, h:mm aaa"
    const val DATE_FORMAT_YEAR = "yyyy"
    const val DATE_FORMAT_SEARCH = "EEE, MMM d, h:mm aaa"
    /**
     * Each segment starts with a slash, so the templates below join them with no separator.
     */
    private const val WAITING_PATH = "/waiting"
    private const val POSTS_PATH = "/posts"
    private const val LIKES_PATH = "/likes"
    private const val ITEMS_PATH = "/items"
    private const val SEARCH_PATH = "/search"
    private const val QUESTION_AND_ANSWER_PATH = "/question_and_answer"
    private const val QUESTIONS_PATH = "/questions"
    private const val Q_A_ITEM_PATH = "/qa_item"

    //path segments
    const val EVENTS_PATH = "/events"
    const val SESSIONS_PATH = "/sessions"
    const val USERS_PATH = "/users"
    private const val COMPONENTS_PATH = "/components"
    private const val ATTENDED_PATH = "/attended"
    private const val ATTENDEES_PATH = "/attendees"
    private const val ATTENDEE_USERS_PATH = "/attendee_users"
    private const val HAPPENING_NOW_PATH = "/happening_now_sessions"
    const val LIVE_STREAMS_PATH = "/live_streams"
    private const val LOBBY_BLOCKS_PATH = "/blocks"

    /**
     * Templates use positional %1$s, %2$s and %3$s placeholders for String.format-style filling.
     * The escaped \$ stops Kotlin from reading $s as string interpolation. For example,
     * V4_EVENTS_ID filled with 5 gives v4/events/5.
     */
    private const val V4 = "v4"
    const val V4_EVENTS = "$V4/events"
    private const val V4_EVENTS_ID = "$V4/events/%1\$s"

    /**
     * Arguments are the event ID, then the component ID: 5 and 9 give
     * v4/events/5/components/9/items.
     */
    const val V4_ITEMS = "$V4/events/%1\$s/components/%2\$s$ITEMS_PATH"
    private const val V4_COMPONENTS = "$V4/events/%1\$s$COMPONENTS_PATH"
    private const val V4_COMPONENTS_ID = "$V4/events/%1\$s$COMPONENTS_PATH/%2\$s"

    //Posts
    const val V4_POSTS = "$V4/events/%1\$s$COMPONENTS_PATH/%2\$s$POSTS_PATH"
    const val V4_SESSIONS = "$V4/events/%1\$s$COMPONENTS_PATH/%2\$s$SESSIONS_PATH"
    private const val V4_SESSIONS_ID = "$V4/events/%1\$s$COMPONENTS_PATH/%2\$s$SESSIONS_PATH/%3\$s"
    private const val V4_POSTS_ID = "$V4/events/%1\$s$COMPONENTS_PATH/%2\$s$POSTS_PATH/%3\$s"
    /**
     * Takes event, component and post IDs in that order: 5, 9 and 12 give
     * v4/events/5/components/9/posts/12/comments.
     */
    const val V4_COMMENTS = "$V4/events/%1\$s$COMPONENTS_PATH/%2\$s$POSTS_PATH/%3\$s$COMMENTS_PATH"
    const val V4_LIKES = "$V4/events/%1\$s$COMPONENTS_PATH/%2\$s$POSTS_PATH/%3\$s$LIKES_PATH"
    /**
     * Component-level Q&A paths sit under a fixed /qa_item segment. For example,
     * V4_COMPONENT_QUESTIONS with 5 and 9 gives
     * v4/events/5/components/9/qa_item/question_and_answer/questions.
     */
    private const val V4_COMPONENT_QUESTION_AND_ANSWER = "$V4/events/%1\$s$COMPONENTS_PATH/%2\$s$Q_A_ITEM_PATH$QUESTION_AND_ANSWER_PATH"
    const val V4_COMPONENT_QUESTIONS = "$V4/events/%1\$s$COMPONENTS_PATH/%2\$s$Q_A_ITEM_PATH$QUESTION_AND_ANSWER_PATH$QUESTIONS_PATH"
    const val V4_COMPONENT_WAITING_QUESTIONS = "$V4/events/%1\$s$COMPONENTS_PATH/%2\$s$Q_A_ITEM_PATH$QUESTION_AND_ANSWER_PATH$QUESTIONS_PATH$WAITING_PATH"

    private const val V4_COMPONENT_QA_ITEM = "$V4/events/%1\$s$COMPONENTS_PATH/%2\$s$Q_A_ITEM_PATH"

    /**
     * %3$s follows the component ID with no slash, so the third argument must bring its own
     * leading slash, such as SESSIONS_PATH. With 5, 9, /sessions and 4 this gives
     * v4/events/5/components/9/sessions/4/question_and_answer.
     */
    private const val V4_CHILD_QUESTION_AND_ANSWER = "$V4/events/%1\$s$COMPONENTS_PATH/%2\$s%3\$s/%4\$s$QUESTION_AND_ANSWER_PATH"
    const val V4_CHILD_QUESTIONS = "$V4/events/%1\$s$COMPONENTS_PATH/%2\$s%3\$s/%4\$s$QUESTION_AND_ANSWER_PATH$QUESTIONS_PATH"
    const val V4_CHILD_WAITING_QUESTIONS = "$V4/events/%1\$s$COMPONENTS_PATH/%2\$s%3\$s/%4\$s$QUESTION_AND_ANSWER_PATH$QUESTIONS_PATH$WAITING_PATH"

    private const val V4_CHILD_QA_ITEM = "$V4/events/%1\$s$COMPONENTS_PATH/%2\$s%3\$s"
    private const val V4_CHILD_QA_ITEM_ID = "$V4/events/%1\$s$COMPONENTS_PATH/%2\$s%3\$s/%4\$s"

    /**
     * Same layout as the v4 templates, only with the v5 prefix.
     */
    private const val V5 = "v5"
    const val V5_EVENTS = "$V5/events"
    private const val V5_EVENTS_ID = "$V5/events/%1\$s"
    const val V5_EVENTS_SEARCH = "$V5/events/search"
    private const val V5_COMPONENTS = "$V5/events/%1\$s$COMPONENTS_PATH"
    private const val V5_COMPONENTS_ID = "$V5/events/%1\$s$COMPONENTS_PATH/%2\$s"

    /**
     * V4_ATTENDED_EVENTS takes no argument and is always v4/events/attended. The session
     * participants path takes event, component and session IDs.
     */
    const val V4_ATTENDEES = "$V4/events/%1\$s$ATTENDEES_PATH"
    const val V4_ATTENDED_EVENTS = "$V4$EVENTS_PATH$ATTENDED_PATH"
    const val V4_SESSION_PARTICIPANTS = "$V4/events/%1\$s$COMPONENTS_PATH/%2\$s$SESSIONS_PATH/%3\$s$ATTENDEES_PATH"

    /**
     * Lobby block paths take the event, component and block IDs in that order: 5, 9 and 3 in
     * V5_LOBBY_BLOCK_ITEMS give v5/events/5/components/9/blocks/3/items.
     */
    const val V5_LOBBY_BLOCKS = "$V5/events/%1\$s$COMPONENTS_PATH/%2\$s$LOBBY_BLOCKS_PATH"
    const val V5_LOBBY_BLOCKS_ID = "$V5/events/%1\$s$COMPONENTS_PATH/%2\$s$LOBBY_BLOCKS_PATH/%3\$s"
    const val V5_LOBBY_AGENDA_SESSIONS = "$V5/events/%1\$s$COMPONENTS_PATH/%2\$s$LOBBY_BLOCKS_PATH/%3\$s$SESSIONS_PATH"
    const val V5_LOBBY_BLOCK_LIVE_STREAMS = "$V5/events/%1\$s$COMPONENTS_PATH/%2\$s$LOBBY_BLOCKS_PATH/%3\$s$LIVE_STREAMS_PATH"
    const val V5_LOBBY_HAPPENING_NOW = "$V5/events/%1\$s$COMPONENTS_PATH/%2\$s$LOBBY_BLOCKS_PATH/%3\$s$HAPPENING_NOW_PATH"
    const val V5_LOBBY_BLOCK_ITEMS = "$V5/events/%1\$s$COMPONENTS_PATH/%2\$s$LOBBY_BLOCKS_PATH/%3\$s$ITEMS_PATH"

    const val EVENT_OVERVIEW_ZOOM_LEVEL = 16.0f

    /**
     * Paths for fetching items by ID. V4_UNKNOWN_USERS takes no argument; the other three take the
     * event ID.
     */
    const val V4_UNKNOWN_USERS = "$V4$USERS_PATH"
    const val V4_UNKNOWN_ATTENDEE_USERS = "$V4/events/%1\$s$ATTENDEE_USERS_PATH"
    const val V4_UNKNOWN_SESSIONS = "$V4/events/%1\$s$SESSIONS_PATH"
    const val V4_UNKNOWN_ITEMS = "$V4/events/%1\$s$ITEMS_PATH"

    const val DELAY_LIST_SCROLL = 3

    /**
     * Keep the screen on for the current event when it has virtual or hybrid type
     */
    @JvmStatic
    @Synchronized
    fun checkKeepScreenOn(activity: Activity) {
        // The inside event is read and passed on while the instance is still open inside use; the
        // three-argument checkKeepScreenOn reads only its eventType and gatheringType.
        Realm.getDefaultInstance().use { realm ->
            checkKeepScreenOn(activity, getInsideEventFromRealm(realm))
        }

    }

    /**
     * Opens the default Realm only for this lookup, and use closes it even when the lookup throws;
     * callers need no Realm of their own.
     */
    @JvmStatic
    fun getEvent(eventId: Long): Event? {
        Realm.getDefaultInstance().use { realm ->
            return getEvent(realm, eventId)
        }
    }

    /**
     * Only createUserForwardDataUrl uses this, to read the event's QR code for the external_id
     * parameter. The result is null when no QrItem has this eventId.
     */
    @JvmStatic
    private fun getEventQrItem(eventId: Long): QrItem? {
        Realm.getDefaultInstance().use { realm ->
            return getEventQrItem(realm, eventId)
        }
    }

    /**
     * Gives an empty string when the event is not stored or has no location.
     */
    @JvmStatic
    fun getEventTimezone(eventId: Long): String {
        return getEventTimezone(getEvent(eventId))
    }

    @JvmStatic
    @Synchronized
    fun getInsideEvent(): Event? {
        Realm.getDefaultInstance().use { instance ->
            return getInsideEvent(instance)
        }
    }

    /**
     * Check if current event is a community
     */
    @JvmStatic
    fun isCurrentEventCommunity(): Boolean {
        // Gives false when no event is inside, because isEventCommunity treats null as not a
        // community.
        Realm.getDefaultInstance().use { realm ->
            return isCurrentEventCommunity(realm)
        }
    }

    @JvmStatic
    fun isCurrentEventHybridOrVirtual(): Boolean {
        Realm.getDefaultInstance().use { realm ->
            return isCurrentEventHybridOrVirtual(realm)
        }
    }


    /**
     * Uses upcoming order: ascending start time, with events that lack a location or a valid time
     * at the end.
     */
    @JvmStatic
    @Synchronized
    fun orderEventList(inputEventList: ArrayList<Event>): Single<ArrayList<Event>> {
        return orderEventList(inputEventList, false)
    }


    /**
     * Gives back the input event after copying the stored description, load flag and isInside onto
     * it, or the input unchanged when no stored event has its ID.
     */
    @JvmStatic
    fun updateEventDetailFromRealm(event: Event): Event? {
        Realm.getDefaultInstance().use { realm ->
            return updateEventDetailFromRealm(realm, event)
        }
    }

    /**
     * The detail, midi and mini updates copy growing sets of stored fields. Detail copies three
     * fields, midi adds badges, and mini adds six more on top of midi.
     */
    @JvmStatic
    @Synchronized
    fun updateMidiEventFromRealm(inputEvent: Event): Event? {
        Realm.getDefaultInstance().use { realm ->
            return updateMidiEventFromRealm(realm, inputEvent)
        }
    }

    @JvmStatic
    @Synchronized
    fun updateMidiEventListFromRealm(eventList: List<Event>): List<Event> {
        Realm.getDefaultInstance().use { realm ->
            return updateMidiEventListFromRealm(realm, eventList)
        }
    }

    @JvmStatic
    @Synchronized
    fun updateMiniEventFromRealm(inputEvent: Event?): Event? {
        Realm.getDefaultInstance().use { realm ->
            return updateMiniEventFromRealm(realm, inputEvent)
        }
    }

    @JvmStatic
    @Synchronized
    fun updateMiniEventListFromRealm(eventList: List<Event>?): List<Event>? {
        Realm.getDefaultInstance().use { realm ->
            return updateMiniEventListFromRealm(realm, eventList)
        }
    }

    /**
     * Finds the event by ID through getEventFromRealm, then hands the result to
     * copyObjectProperties; what that returns is what callers get.
     */
    @JvmStatic
    fun getEvent(realm: Realm, eventId: Long): Event? {
        return RealmInteractorImpl.copyObjectProperties(realm, getEventFromRealm(realm, eventId))
    }

    @JvmStatic
    private fun getEventQrItem(realm: Realm, eventId: Long): QrItem? {
        return RealmInteractorImpl.copyObjectProperties(realm, getEventQrItemFromRealm(realm, eventId))
    }

    /**
     * Get timezone for event
     *
     * @return timezone id or empty
     */
    @JvmStatic
    fun getEventTimezone(event: Event?): String {
        // A null event and a null location both fall through to the empty string, so callers
        // cannot tell the two cases apart from the result.
        event?.eventLocation?.let { safeEventLocation ->
            return safeEventLocation.timezone
        }
        return ""
    }

    /**
     * Provide current event from realm
     *
     * @param instance Realm instance
     * @return current event or null
     */
    @JvmStatic
    @Synchronized
    fun getInsideEvent(instance: Realm): Event? {
        // When several events are marked inside, getInsideEventFromRealm picks the last one in the
        // query results.
        return RealmInteractorImpl.copyObjectProperties(instance, getInsideEventFromRealm(instance))
    }

    /**
     * Check if current event is a community
     */
    @JvmStatic
    private fun isCurrentEventCommunity(realm: Realm): Boolean {
        return isEventCommunity(getInsideEvent(realm))
    }

    /**
     * Check if current event is hybrid or virtual type
     */
    @JvmStatic
    fun isCurrentEventHybridOrVirtual(realm: Realm): Boolean {
        // Looks only at eventType. checkKeepScreenOn also keeps the screen on for a gatheringType
        // other than event, so the two can disagree for the same event.
        return isEventHybridOrVirtual(getInsideEvent(realm))
    }

    @JvmStatic
    @Synchronized
    fun orderEventList(inputEventList: ArrayList<Event>, isPastOrder: Boolean): Single<ArrayList<Event>> {
        // Single.just copies the input into a new list at call time, so the caller's list keeps
        // its order; the sort itself runs when the Single is subscribed.
        return Single.just(ArrayList(inputEventList))

                .map { events ->
                    events.sortWith(Comparator { firstEvent, secondEvent ->

                        val firstEventLocation = firstEvent.eventLocation
                        val secondEventLocation = secondEvent.eventLocation

                        // Events with no location sort after all events that have one. Kotlin's
                        // sortWith on a MutableList is a stable sort, so those events keep their
                        // relative input order.
                        if (firstEventLocation == null || secondEventLocation == null) {
                            (if (firstEventLocation == null) 1 else 0) - (if (secondEventLocation == null) 1 else 0)
                        } else {
                            // With isPastOrder, events sort by end time, newest first; otherwise
                            // by start time, earliest first. Start times 100 and 50 put the 50
                            // event first, while end times 100 and 50 with isPastOrder put the 100
                            // event first.
                            val firstTime: Long?
                            val secondTime: Long?

                            if (isPastOrder) {
                                firstTime = firstEventLocation.endTime
                                secondTime = secondEventLocation.endTime
                            } else {
                                firstTime = firstEventLocation.startTime
                                secondTime = secondEventLocation.startTime
                            }

                            // An event whose time fails this check sorts after events with a valid
                            // time, and such events keep their relative input order.
                            if (NumberUtils.isValid(firstTime) && NumberUtils.isValid(secondTime)) {
                                // Each time becomes a Date through DateHelper using its own
                                // event's timezone, and those Dates are compared rather than the
                                // raw numbers.
                                val firstDate = DateHelper.toDate(firstTime!!, firstEventLocation.timezone)
                                val secondDate = DateHelper.toDate(secondTime!!, secondEventLocation.timezone)

                                (if (isPastOrder) secondDate.compareTo(firstDate) else firstDate.compareTo(secondDate))
                            } else
                                (if (NumberUtils.isValid(firstTime)) 0 else 1) - (if (NumberUtils.isValid(secondTime)) 0 else 1)
                        }
                    })
                    events
                }
    }

    /**
     * JvmName gives the extension its own JVM name. Compiled, it takes (GradientDrawable,
     * Integer), the same signature JvmOverloads generates for the Int? overload below, and the two
     * would clash without it. It always uses the default dark_gray fallback.
     */
    @JvmName("makeGradientDrawableColoredWith")
    fun GradientDrawable.makeGradientDrawableColored(color: Int?) =
        makeGradientDrawableColored(this, color)

    @JvmStatic
    private fun updateEventDetailFromRealm(realm: Realm, inputEvent: Event): Event? {
        // Loads the stored event by the input's ID with getAndCopyFromRealmById. A missing record
        // gives null, and the input comes back untouched.
        val localEvent = RealmInteractorImpl.getAndCopyFromRealmById(realm, Event::class.java, inputEvent.id)
        return updateEventDetailFromRealm(inputEvent, localEvent)
    }

    @JvmStatic
    @Synchronized
    fun updateMiniEventFromRealm(realm: Realm, inputEvent: Event?): Event? {
        // A null input is returned as is, and an unknown ID leaves the input unchanged. Otherwise
        // the midi fields are copied first, then picture URL, event type, app, refer flag, pass
        // type and preferences; the last three go through the V3 setters.
        if (inputEvent != null) {
            val localEvent = getEvent(realm, inputEvent.id)
            if (localEvent != null) {
                updateMidiEventFromRealm(inputEvent, localEvent)
                inputEvent.bigPictureUrl = localEvent.bigPictureUrl
                inputEvent.eventType = localEvent.eventType
                inputEvent.eventApp = localEvent.eventApp
                inputEvent.setReferEnabledV3(localEvent.isReferEnabled)
                inputEvent.setPassTypeV3(localEvent.passType)
                inputEvent.setPreferencesV3(localEvent.preferencesV3)
            }
        }
        // The input object itself is changed and returned; no new Event is built.
        return inputEvent
    }

    @JvmStatic
    @JvmOverloads
    fun makeGradientDrawableColored(
        drawable: GradientDrawable,
        gradientColor: String?,
        @ColorRes fallbackColorDrawable: Int = R.color.dark_gray,
    ) {
        // isErrorOccurred starts true, so any path that does not reach a successful setColor ends
        // at the fallback: null, empty or unparsable text. For example, "#FF0000" is applied,
        // while "#12" makes Color.parseColor throw and dark_gray is used.
        var isErrorOccurred = true
        if (TextUtilsFrame.isNotEmpty(gradientColor)) {
            try {
                drawable.setColor(Color.parseColor(gradientColor))
                isErrorOccurred = false
            } catch (ignored: Exception) {
                Logger.e(TAG, "makeGradientDrawableColored: ", ignored)
            }

        }
        if (isErrorOccurred) {
            // The fallback is a color resource ID, resolved to a color value through
            // ResourceHelper.getColor.
            drawable.setColor(ResourceHelper.getColor(fallbackColorDrawable))
        }
    }

    @JvmStatic
    @JvmOverloads
    fun makeGradientDrawableColored(
        drawable: GradientDrawable,
        color: Int?,
        @ColorRes fallbackColorDrawable: Int = R.color.dark_gray,
    ) {
        // A null color takes the fallback. Any exception from setColor is logged and also leads to
        // the fallback.
        var isErrorOccurred = true
        if (color != null) {
            try {
                drawable.setColor(color)
                isErrorOccurred = false
            } catch (ignored: Exception) {
                Logger.e(TAG, "makeGradientDrawableColored: ", ignored)
            }

        }
        if (isErrorOccurred) {
            drawable.setColor(ResourceHelper.getColor(fallbackColorDrawable))
        }
    }

    @JvmStatic
    private fun updateEventDetailFromRealm(destinationEvent: Event?, sourceEvent: Event?): Event? {
        // Copies only description, isSuccessfullyLoaded and isInside. When either side is null
        // nothing is copied, and destinationEvent is returned, possibly null.
        if (destinationEvent != null && sourceEvent != null) {
            destinationEvent.description = sourceEvent.description
            destinationEvent.isSuccessfullyLoaded = sourceEvent.isSuccessfullyLoaded
            destinationEvent.isInside = sourceEvent.isInside
        }
        return destinationEvent
    }

    @JvmStatic
    @Synchronized
    fun updateMidiEventFromRealm(realm: Realm, inputEvent: Event): Event? {
        // Looks up the stored copy through getEvent(realm, id); an unknown ID yields null and so
        // no change.
        val localEvent = getEvent(realm, inputEvent.id)
        return updateMidiEventFromRealm(inputEvent, localEvent)
    }

    @JvmStatic
    @Synchronized
    fun updateMidiEventListFromRealm(realm: Realm, eventList: List<Event>): List<Event> {
        // An empty list skips the loop. Each event runs its own Realm lookup and is updated in
        // place, and the same list object is returned.
        if (ListUtils.isNotEmpty(eventList))
            for (event in eventList) {
                updateMidiEventFromRealm(realm, event)
            }
        return eventList
    }

    @JvmStatic
    @Synchronized
    fun updateMiniEventListFromRealm(realm: Realm, eventList: List<Event>?): List<Event>? {
        // Each event is updated in place through updateMiniEventFromRealm, and the same list
        // reference is returned.
        if (ListUtils.isNotEmpty(eventList))
            for (event in eventList!!) {
                updateMiniEventFromRealm(realm, event)
            }
        return eventList
    }

    @JvmStatic
    @Synchronized
    fun checkKeepScreenOn(activity: Activity, eventId: Long) {
        // An unknown ID gives a null event, which switches keep-screen-on off.
        checkKeepScreenOn(activity, getEvent(eventId))
    }

    @JvmStatic
    @Synchronized
    fun updateMidiEventFromRealm(inputEvent: Event?, localEvent: Event?): Event? {
        // Returns the input reference itself. Badges are taken from the stored event after the
        // three detail fields.
        var outputEvent = inputEvent
        if (inputEvent != null && localEvent != null) {
            updateEventDetailFromRealm(inputEvent, localEvent)
            inputEvent.badges = localEvent.badges
        }
        return outputEvent
    }

    @JvmStatic
    @Synchronized
    fun checkKeepScreenOn(activity: Activity, event: Event?) {
        // The screen stays on when eventType is set to anything other than in_person; failing
        // that, when gatheringType is set to anything other than event. An in_person event with
        // gatheringType community keeps the screen on; an in_person event with gatheringType event
        // does not. A null event, or both fields empty, turns it off.
        var isScreenKeepOn = false
        if (event != null) {
            val eventType = event.eventType
            if (TextUtilsFrame.isNotEmpty(eventType)) {
                isScreenKeepOn = "in_person" != eventType
            }

            if (!isScreenKeepOn) {
                val gatheringType = event.gatheringType
                if (TextUtilsFrame.isNotEmpty(gatheringType)) {
                    isScreenKeepOn = "event" != gatheringType
                }
            }
        }

        // This runs on every path, so an earlier on state is cleared when the event no longer
        // qualifies.
        WindowHelper.setKeepScreenOn(activity, isScreenKeepOn)
    }

    @JvmStatic
    fun bitmapToDrawable(bitmap: Bitmap?): Drawable? {
        return if (bitmap != null) BitmapDrawable(ResourceHelper.getResources(), bitmap) else null
    }

    @JvmStatic
    fun bitmapToString(bitmap: Bitmap?): String? {
        return if (bitmap != null) {
            // PNG is lossless, so the quality value 100 has no effect on it. Base64.DEFAULT output
            // contains line breaks, and stringToBitmap decodes with the same flag.
            val baos = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)
            val b = baos.toByteArray()
            Base64.encodeToString(b, Base64.DEFAULT)
        } else {
            null
        }
    }

    /**
     * Extract from realm a list of {@link RealmMyEvents}
     * that contains id for the registered user's events.
     * Create a {@link Single} emitter from the previous list.
     * If the input id exists in the new single return true
     *
     * @param event                       Event to be checked
     * @param realmMyEventsRealmResults list of registered events from realm
     * @return true if the id exist in the list of events
     */
    @JvmStatic
    @Synchronized
    fun checkEventIsAttended(
        event: Event?,
        realmMyEventsRealmResults: RealmResults<RealmMyEvents>,
    ): Single<Boolean> {
        Logger.debug(TAG, "checkEventIsAttended() called with: event = [$event], realmMyEventsRealmResults = [$realmMyEventsRealmResults]")
        // The body runs on subscription. A null event and a missing RealmMyEvents record both end
        // in NullPointerException errors rather than false. Only the last record is read; an empty
        // events list there gives false, and membership is decided by List.contains, so by
        // Event.equals. The RealmResults are read at subscription, so that must happen on the
        // Realm's own thread while it is open.
        return Single.create { input ->
            if (event == null) {
                input.onError(NullPointerException("checkEventIsAttended: input event is null"))
                return@create
            }
            if (ListUtils.isNotEmpty(realmMyEventsRealmResults)) {
                val myEvents = realmMyEventsRealmResults.last()
                if (myEvents != null) {
                    val eventList: List<Event> = myEvents.events
                    if (ListUtils.isNotEmpty(eventList)) {
                        input.onSuccess(eventList.contains(event))
                    } else {
                        input.onSuccess(false)
                    }
                    return@create
                }
            }
            input.onError(NullPointerException("checkEventIsAttended: user couldn't be checked for the event"))
        }
    }

    /**
     * Keep the screen on for the event of the component with {@param componentId} when it has virtual or hybrid type
     */
    @JvmStatic
    @Synchronized
    fun checkKeepScreenOnWithComponent(activity: Activity, componentId: Long) {
        // If the component cannot be found, keep-screen-on is switched off rather than left as it
        // was. The component's event is read with the same open Realm.
        Realm.getDefaultInstance().use { realm ->
            val component = ComponentHelper.getComponent(realm, componentId)
            if (component != null) {
                checkKeepScreenOn(activity, component.getEvent(realm))
            } else
                WindowHelper.setKeepScreenOn(activity, false)
        }
    }

    /**
     * Insert into url key=value data for current user
     */
    @JvmStatic
    private fun createUserForwardDataUrl(url: String, eventId: Long, componentId: Long): String {
        Logger.debug(TAG, "createUserForwardDataUrl() called with: url = [$url], eventId = [$eventId], componentId = [$componentId]")
        // LinkedHashMap keeps insertion order, so entries reach addQueriesToUrl in the order they
        // are added here: user id, names and email, the SLIDO_URL extras, external_id, then lang.
        val iterableMap = LinkedHashMap<String, String>()
        val user = SessionManager.getCurrentUser()

        // Without a current user, no user fields are added, but external_id and lang still can be.
        if (user != null) {
            iterableMap[KEY_USER_ID] = user.id.toString()
            val firstName = user.firstName
            if (TextUtilsFrame.isNotEmpty(firstName)) {
                iterableMap[KEY_FIRST_NAME] = firstName!!
            }
            val lastName = user.lastName
            if (TextUtilsFrame.isNotEmpty(lastName)) {
                iterableMap[KEY_LAST_NAME] = lastName!!
            }
            val email = user.email
            if (TextUtilsFrame.isNotEmpty(email)) {
                iterableMap[KEY_EMAIL] = email
            }
            //adding all values for Questions sli.do
            if (TextUtilsFrame.isNotEmpty(url) && url.startsWith(SLIDO_URL)) {
                // These extras apply only to URLs starting with SLIDO_URL; the email then appears
                // under both KEY_EMAIL and KEY_USER_EMAIL.
                if (TextUtilsFrame.isNotEmpty(user.fullName)) {
                    iterableMap[KEY_USER_NAME] = user.fullName
                }
                if (TextUtilsFrame.isNotEmpty(email)) {
                    iterableMap[KEY_USER_EMAIL] = email
                }
                val companyName = user.company
                if (companyName != null && TextUtilsFrame.isNotEmpty(companyName)) {
                    iterableMap[KEY_USER_COMPANY] = companyName
                }
            }
        }

        //add external id of the event
        var event: Event? = null
        // eventId wins when both IDs are set. Each public wrapper passes NO_TRACK_BADGE_ID for one
        // of the two, so only one source is used from those entry points. When both are the
        // sentinel, no external_id is added.
        if (eventId != NO_TRACK_BADGE_ID) {
            event = getEvent(eventId)
        } else if (componentId != NO_TRACK_BADGE_ID) {
            val component = ComponentHelper.getComponent(componentId)
            event = component?.getEvent()
        }

        if (event != null) {
            // external_id is the stored QR code of the event. An event without a QrItem, or with
            // an empty code, adds nothing.
            val qrItem = getEventQrItem(event.id)
            if (qrItem != null) {
                val qrCode = qrItem.code
                if (qrCode != null && TextUtilsFrame.isNotEmpty(qrCode)) {
                    iterableMap[KEY_EXTERNAL_ID] = qrCode
                }
            }
        }

        //add language
        val language = LocaleManager.getLanguage(CarbonApp.getInstance())
        // The language comes from LocaleManager for the application context and is the last entry
        // added.
        if (language != null && TextUtilsFrame.isNotEmpty(language)) {
            iterableMap[KEY_LANGUAGE] = language
        }

        return OpenUriProvider.addQueriesToUrl(url, iterableMap)
    }

    @JvmStatic
    fun createUserForwardDataUrlWithComponentId(url: String, componentId: Long): String {
        return createUserForwardDataUrl(url, NO_TRACK_BADGE_ID, componentId)
    }

    @JvmStatic
    fun createUserForwardDataUrlWithEventId(url: String, eventId: Long): String {
        return createUserForwardDataUrl(url, eventId, NO_TRACK_BADGE_ID)
    }

    @JvmStatic
    fun generateQr(input: String): Bitmap? {
        // UTF-8 lets non-ASCII input be encoded. A margin of 0 asks for no quiet-zone border
        // around the code.
        val writer = QRCodeWriter()
        try {
            val hintMap = Hashtable<EncodeHintType, Any>()
            hintMap[EncodeHintType.CHARACTER_SET] = "UTF-8"
            hintMap[EncodeHintType.MARGIN] = 0

            val matrix = writer.encode(input, BarcodeFormat.QR_CODE, QR_DIMENSION, QR_DIMENSION, hintMap)
            val width = matrix.getWidth()
            val height = matrix.getHeight()
            // RGB_565 has no alpha channel, which is enough for black and white. Each matrix cell
            // is copied with setPixel, so a 512 by 512 matrix takes 262,144 calls.
            val bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
            for (x in 0 until width) {
                for (y in 0 until height) {
                    bmp.setPixel(x, y, if (matrix.get(x, y)) Color.BLACK else Color.WHITE)
                }
            }
            return bmp
        } catch (e: WriterException) {
            Logger.e(TAG, "generateQr: ", e)
            return null
        }

    }

    @JvmStatic
    fun generateQrDrawable(input: String): Drawable? {
        // Null whenever generateQr fails, otherwise the QR bitmap wrapped with the app's
        // resources.
        val generatedBitmap = generateQr(input)
        return if (generatedBitmap != null) BitmapDrawable(ResourceHelper.getResources(), generatedBitmap) else null
    }

    /**
     * Draw the view with its background into a new bitmap
     */
    @JvmStatic
    fun getBitmapFromView(view: View): Bitmap {
        // The view must already be laid out, because a zero width or height makes
        // Bitmap.createBitmap throw. The software layer type set here stays on the view after the
        // call.
        val b = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val c = Canvas(b)
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        // The background is drawn first, or white when there is none, so transparent parts of the
        // view do not come out transparent in the ARGB_8888 bitmap.
        val bgDrawable = view.background
        if (bgDrawable != null)
            bgDrawable.draw(c)
        else
            c.drawColor(Color.WHITE)
        view.draw(c)
        return b
    }


    /**
     * Provide event from realm
     *
     * @param realm   Realm instance
     * @param eventId to check
     * @return event or null
     */
    @JvmStatic
    fun getEventFromRealm(realm: Realm, eventId: Long): Event? {
        // Unlike getEvent(realm, id), the result is not passed through copyObjectProperties.
        return RealmInteractorImpl.getRealmObjectById(realm, Event::class.java, eventId)
    }


    @JvmStatic
    fun getEventListDependsTime(
        isPast: Boolean,
        eventList: List<Event>,
    ): Single<ArrayList<Event>> {
        // The current time is taken once per call, not once per event, and divided by 1000 into
        // seconds before conversion.
        val currentTime = DateHelper.nowMillis()
        val currentUtcDate = DateHelper.toDate(currentTime / 1000)
        return Observable.just(ArrayList(eventList))
                .flatMapIterable { items -> items }
                .filter { event ->
                    val eventLocation = event.eventLocation
                    // Events lacking a location, a valid start time or a timezone are dropped from
                    // both the past and the upcoming result.
                    if (eventLocation == null) {
                        return@filter false
                    }

                    // A null start time becomes 0, which then goes through NumberUtils.isValid
                    // like any other value.
                    val eventTime = if (eventLocation.startTime != null) eventLocation.startTime!! else 0L
                    val eventTimezone: String = eventLocation.timezone
                    if (!NumberUtils.isValid(eventTime) || !TextUtilsFrame.isNotEmpty(eventTimezone)) {
                        return@filter false
                    }

                    val eventDate = DateHelper.toDate(eventTime, eventTimezone)
                    // Past means now is strictly after the start, so an event starting exactly now
                    // counts as upcoming. The filter keeps input order.
                    return@filter if (isPast) currentUtcDate.after(eventDate) else !currentUtcDate.after(eventDate)
                }
                .toList()
                .map { events -> ArrayList(events) }
    }

    @JvmStatic
    private fun getEventQrItemFromRealm(realm: Realm, eventId: Long): QrItem? {
        // Queries on the eventId field; if several QrItems share an eventId, findFirst picks the
        // first result.
        return realm.where(QrItem::class.java).equalTo("eventId", eventId).findFirst()
    }

    @JvmStatic
    @Synchronized
    fun getInsideEventFromRealm(instance: Realm): Event? {
        // Every event with isInside set is fetched and the last result is returned;
        // makeEventsOutside clears the flag on all of them.
        val insideEvents = instance.where(Event::class.java).equalTo("isInside", true).findAll()
        return if (ListUtils.isNotEmpty(insideEvents)) insideEvents.last() else null
    }

    @JvmStatic
    fun getInsideEventTimezone(): String {
        // Empty string when no event is inside or the inside event has no location.
        return getEventTimezone(getInsideEvent())
    }

    /**
     * Returns 1 when the item has a usable link target, 2 otherwise
     */
    @JvmStatic
    fun <T : InternalLinkItem> getItemViewType(item: T?): Int {
        // A null item or targetType no_target gives 2. external gives 1 with a non-empty url and 2
        // without one. Any other type, null included, gives 1 only when targetId is above 0, so
        // targetId 5 gives 1 and 0 gives 2.
        return if (item == null) 2 else {
            val targetType = item.targetType
            if ("no_target" == targetType)
                2
            else if ("external" == targetType)
                if (TextUtilsFrame.isNotEmpty(item.url)) 1 else 2
            else // if any unknown type
            if (item.targetId > 0)
                1
            else 2
        }
    }

    @JvmStatic
    fun getReferUrl(): String {
        // Without a current user, the base URL from resources is returned with no parameters. With
        // one, empty names or email are skipped, but the three utm entries are always added.
        val user = SessionManager.getCurrentUser()
        return if (user != null) {
            val iterableMap = LinkedHashMap<String, String>()
            val firstName = user.firstName
            if (firstName != null && TextUtilsFrame.isNotEmpty(firstName)) {
                iterableMap[KEY_REFERRER_FIRST_NAME] = firstName
            }
            val lastName = user.lastName
            if (lastName != null && TextUtilsFrame.isNotEmpty(lastName)) {
                iterableMap[KEY_REFERRER_LAST_NAME] = lastName
            }
            val email = user.email
            if (TextUtilsFrame.isNotEmpty(email)) {
                iterableMap[KEY_REFERRER_EMAIL] = email
            }
            iterableMap[KEY_REFERRER_UTM_SOURCE] = KEY_REFERRER_UTM_SOURCE_CUSTOMER
            iterableMap[KEY_REFERRER_UTM_CHANNEL] = KEY_REFERRER_UTM_CHANNEL_ANDROID
            iterableMap[KEY_REFERRER_UTM_CAMPAIGN] = KEY_REFERRER_UTM_CAMPAIGN_PROGRAM
            OpenUriProvider.addQueriesToUrl(ResourceHelper.getString(R.string.events_refer_socio_url), iterableMap)
        } else
            ResourceHelper.getString(R.string.events_refer_socio_url)
    }

    /**
     * Insert into page url data for finding difference between current and last response if there was previous data
     */
    @JvmStatic
    fun getTimestampDifferenceUrl(initialUrl: String?, diffTimestamp: Long): Single<String> {
        // The URL is built on subscription. A timestamp of 0 or less leaves the map empty, so no
        // last_updated_at parameter is added.
        return Single.fromCallable {
            val keyValueMap = LinkedHashMap<String, String>()
            if (diffTimestamp > 0) {
                keyValueMap[KEY_LAST_UPDATED_AT] = diffTimestamp.toString()
            }
            OpenUriProvider.addQueriesToUrl(initialUrl, keyValueMap)
        }
    }

    @JvmStatic
    @Synchronized
    fun getTimestampForComponent(itemType: String, eventId: Long, componentId: Long): UserBoard? {
        // Reads the UserBoard saved by storeTimestampForComponent for the same itemType, event and
        // component IDs and the current user; null when nothing was stored.
        Realm.getDefaultInstance().use { realm ->
            return RealmInteractorImpl.getAndCopyFromRealmById(realm, UserBoard::class.java,
                getTimestampIdForComponent(itemType, eventId, componentId)
            )
        }
    }

    @JvmStatic
    @Synchronized
    fun getTimestampForLobbyBlock(itemType: String, eventId: Long, componentId: Long, blockId: Long): UserBoard? {
        // Same as getTimestampForComponent, but keyed with the block ID as well, so it pairs with
        // storeTimestampForLobbyBlock.
        Realm.getDefaultInstance().use { realm ->
            return RealmInteractorImpl.getAndCopyFromRealmById(realm, UserBoard::class.java,
                getTimestampIdForLobbyBlock(itemType, eventId, componentId, blockId)
            )
        }
    }

    @JvmStatic
    @Synchronized
    private fun getTimestampIdForComponent(itemType: String, eventId: Long, componentId: Long): String {
        // The key joins itemType, the event and component IDs, the literal board and the current
        // user's ID, so each user keeps separate timestamps. The lobby variant below puts blockId
        // before board, so its keys differ from component keys with the same first three parts.
        return TextUtilsFrame.concatFields("/", itemType, eventId.toString(), componentId.toString(),
            "board",
            SessionManager.getCurrentUser().id.toString())

    }

    @JvmStatic
    @Synchronized
    private fun getTimestampIdForLobbyBlock(itemType: String, eventId: Long, componentId: Long, blockId: Long): String {
        return TextUtilsFrame.concatFields("/", itemType, eventId.toString(), componentId.toString(),
            blockId.toString(), "board",
            SessionManager.getCurrentUser().id.toString())

    }

    @JvmStatic
    fun <T : ResourceIdentifier> getWholeUnknownChildListJsonApi(ids: String,
                                                                 onUrlGetter: OnAsyncGetter<String, Void?>,
                                                                 onSingleJsonApiPageGetter: OnAsyncGetter<Single<CarbonArrayDocument<T>>, String>): Single<List<T>> {
        // onUrlGetter is called on subscription, before the ids check, so it runs even when ids is
        // empty. Empty ids then give an empty list without calling the page getter.
        return Single.fromCallable<String> { onUrlGetter.onGet() }
                .flatMap { initialUrl ->
                    if (!TextUtilsFrame.isNotEmpty(ids))
                        return@flatMap Single.just(ArrayList())

                    // The ids string is added as the ids query parameter. The anonymous getter
                    // passed to MoshiHelper only forwards each URL it receives to
                    // onSingleJsonApiPageGetter.
                    val keyValueMap = LinkedHashMap<String, String>()
                    keyValueMap[KEY_IDS] = ids
                    MoshiHelper.getInstance().getResourceListRecursion(OpenUriProvider.addQueriesToUrl(initialUrl, keyValueMap), object : OnAsyncGetter<Single<CarbonArrayDocument<T>>, String> {

                        override fun onGet(resultUrl: String): Single<CarbonArrayDocument<T>> {
                                return onSingleJsonApiPageGetter.onGet(resultUrl)
                            }
                    })
                }
    }

    @JvmStatic
    fun <ResourceIdentifierType : ResourceIdentifier> handleResponseForDifference(
        listResponse: CarbonArrayDocument<ResourceIdentifierType>,
        itemType: String, eventId: Long, componentId: Long): Single<CarbonArrayDocument<ResourceIdentifierType>> {
        // Reads last_updated_at from the response meta through LastUpdatedAtMeta; a missing meta
        // object means nothing is stored. The response passes through unchanged, and storing
        // happens only on subscription.
        return Single.fromCallable {
            val dataMeta = MoshiHelper.getInstance().getObjectFromJsonBuffer(listResponse.meta, LastUpdatedAtMeta::class.java)
            if (dataMeta != null) {
                storeTimestampForComponent(dataMeta.getLastUpdatedAt(), itemType, eventId, componentId)
            }
            listResponse
        }
    }

    @JvmStatic
    fun <ResourceIdentifierType : ResourceIdentifier> handleResponseForLobbyBlockDifference(
        listResponse: CarbonArrayDocument<ResourceIdentifierType>,
        itemType: String, eventId: Long, componentId: Long, blockId: Long): Single<CarbonArrayDocument<ResourceIdentifierType>> {
        return Single.fromCallable {
            // Same as handleResponseForDifference, but the timestamp is stored under the lobby
            // block key.
            val dataMeta = MoshiHelper.getInstance().getObjectFromJsonBuffer(listResponse.meta, LastUpdatedAtMeta::class.java)
            if (dataMeta != null) {
                storeTimestampForLobbyBlock(dataMeta.getLastUpdatedAt(), itemType, eventId, componentId, blockId)
            }
            listResponse
        }
    }

    @JvmStatic
    fun hasCommunity(): Boolean {
        // Reads true until setHasCommunity has written a value.
        return PreferenceManager
                .getDefaultSharedPreferences(CarbonApp.getInstance())
                .getBoolean(KEY_HAS_COMMUNITY, true)
    }

    @JvmStatic
    @Synchronized
    fun hasInsideEvent(): Boolean {
        // True when any stored event has isInside set; this opens the default Realm through
        // getInsideEvent.
        return getInsideEvent() != null
    }

    @JvmStatic
    fun initAppLogoForWelcome(activity: Activity, inputImageView: ImageView) {
        // FIT_XY stretches the image to the view bounds. White-label builds load the launcher icon
        // and others a bundled drawable, both with the transformation from GlideProvider.rounded.
        inputImageView.scaleType = ImageView.ScaleType.FIT_XY
        GlideProvider.loadDrawable(activity, if (CarbonAppInfoHelper.isWhiteLabel) R.mipmap.ic_launcher else R.drawable.ic_socio_icon, inputImageView, GlideProvider.rounded(R.dimen.simple_icon_radius))
    }

    @JvmStatic
    fun initAppNameForWelcome(textView: TextView) {
        // White-label builds show app_name; others show the app_name_formerly_socio string.
        textView.text = ResourceHelper.getString(if (CarbonAppInfoHelper.isWhiteLabel) R.string.app_name else R.string.app_name_formerly_socio)
    }

    @JvmStatic
    fun isEventCommunity(event: Event?): Boolean {
        // Only the exact value community counts; a null event or an empty gatheringType gives
        // false.
        if (event != null) {
            val gatheringType = event.gatheringType
            if (TextUtilsFrame.isNotEmpty(gatheringType)) {
                return "community" == gatheringType
            }
        }
        return false
    }

    /**
     * Check if event is hybrid or virtual type
     */
    @JvmStatic
    private fun isEventHybridOrVirtual(event: Event?): Boolean {
        // A null event, or a null or empty type, gives false. Any other type than in_person gives
        // true, unknown values included.
        return event?.eventType?.let { eventType ->
            TextUtilsFrame.isNotEmpty(eventType) && "in_person" != eventType
        } ?: false
    }

    @JvmStatic
    fun isEventVirtual(event: Event?): Boolean {
        // True only for the exact value virtual; hybrid events give false.
        return event?.eventType?.let { eventType ->
            TextUtilsFrame.isNotEmpty(eventType) && "virtual" == eventType
        } ?: false
    }

    @JvmStatic
    @Synchronized
    fun makeEventsOutside() {
        // All changes run inside one executeTransaction. The exception is caught inside the
        // lambda, so the transaction still commits whatever flags were cleared before the failure.
        Realm.getDefaultInstance().use { r ->
            r.executeTransaction { realm ->
                try {
                    val insideEvents = realm.where(Event::class.java)
                            .equalTo("isInside", true)
                            .findAll()

                    if (ListUtils.isNotEmpty(insideEvents)) {
                        val count = insideEvents.size
                        for (position in 0 until count) {
                            val event = insideEvents[position]
                            // Entries that are null or already cleared are skipped; each cleared
                            // event is written back with copyToRealmOrUpdateSync on the same
                            // transaction Realm.
                            if (event != null && event.isInside) {
                                event.isInside = false
                                RealmInteractorImpl.copyToRealmOrUpdateSync(realm, event)
                            }
                        }
                    }
                } catch (e: Exception) {
                    Logger.e(TAG, "makeEventsOutside: ", e)
                }
            }
        }
    }

    @JvmStatic
    @Synchronized
    fun orderCommunityList(inputEventList: ArrayList<Event>): Single<ArrayList<Event>> {
        // String.compareTo compares char codes, so the order is case-sensitive: "Zeta" sorts
        // before "alpha". The input list is copied first and sorted on subscription.
        return Single.just(ArrayList(inputEventList))

                .map { events ->
                    events.sortWith(Comparator { firstCommunity, secondCommunity ->
                        firstCommunity.name.compareTo(secondCommunity.name)
                    })

                    events
                }
    }

    @JvmStatic
    @Synchronized
    fun orderEventAndCommunityList(inputEventList: ArrayList<Event>, isReverse: Boolean): Single<ArrayList<Event>> {
        // The split into communities and events happens at call time; only the sorts wait for
        // subscription. Communities always come first, by name, followed by the other events by
        // time, with isReverse used as isPastOrder. For example, event B starting at 50, community
        // Zed and event A starting at 10 give Zed, A, B.
        val communities = ArrayList<Event>()
        val events = ArrayList<Event>()

        for (event in inputEventList) {
            if (isEventCommunity(event)) {
                communities.add(event)
            } else {
                events.add(event)
            }
        }

        return Single.zip(
            orderCommunityList(communities),
            orderEventList(events, isReverse)
        ) { orderedCommunityList, orderedEventList ->
            ArrayList<Event>().apply {
                addAll(orderedCommunityList)
                addAll(orderedEventList)
            }
        }
    }

    @JvmStatic
    fun <T> prepareItemList(inputItemIds: List<Long>,
                            onItemGetter: OnAsyncGetter<T, Long>,
                            onListFetcher: OnAsyncGetter<Single<List<T>>, Set<Long>>): Single<ArrayList<T>> {
        // The callable runs on subscription and returns the same inputItemIds list it passed to
        // ListUtils.removeDuplicates. Repeated IDs are skipped below through processedIds in any
        // case.
        return Single.fromCallable<List<Long>> {
            ListUtils.removeDuplicates(inputItemIds)
            inputItemIds
        }
                .flatMap { itemIds ->
                    val outputList = ArrayList<T>()
                    // For IDs 1, 2, 1 and 3, where onItemGetter finds 1 and 3, the output starts
                    // with items 1 and 3. ID 2 goes to a single onListFetcher call, and its
                    // results are appended, giving 1, 3, 2.
                    val processedIds = HashSet<Long>()
                    val unknownItemIds = HashSet<Long>()
                    for (itemId in itemIds) {
                        if (!processedIds.contains(itemId)) {
                            processedIds.add(itemId)
                            // first try to get item with the item getter
                            val itemObj = onItemGetter.onGet(itemId)
                            if (itemObj != null) {
                                outputList.add(itemObj)
                            } else {
                                unknownItemIds.add(itemId)
                            }
                        }
                    }

                    // When every ID was found locally, onListFetcher is never called.
                    if (ListUtils.isEmpty(unknownItemIds))
                        return@flatMap Single.just(outputList)

                    // then fetch the unknown items with the list fetcher
                    onListFetcher
                            .onGet(unknownItemIds)
                            .flatMap { serverItems ->
                                outputList.addAll(serverItems)
                                Single.just(outputList)
                            }
                }
                .onErrorResumeNext { e ->
                    Logger.e(TAG, "getItemList: ", e)
                    // Any error, from the item getter, the fetcher or the Single it returns, is
                    // logged and replaced by an empty list, so items already found locally are
                    // dropped too.
                    Single.just(ArrayList())
                }
    }

    @JvmStatic
    fun prepareUnknownIds(unknownIds: Set<Long>): String {

        // IDs are turned to strings in the set's iteration order; for a HashSet, like the one
        // prepareItemList builds, that need not match the original ID order.
        val idList = ArrayList<String>().apply {
            for (id in unknownIds) {
                add(id.toString())
            }
        }

        return TextUtilsFrame.concatFields(DELIMITER_IDS, *idList.toTypedArray())
    }

    @JvmStatic
    fun setHasCommunity(hasCommunity: Boolean) {
        PreferenceManager
                .getDefaultSharedPreferences(CarbonApp.getInstance())
                .edit()
                .putBoolean(KEY_HAS_COMMUNITY, hasCommunity)
                .apply()
    }

    @JvmStatic
    fun showCodeError(dialogManager: DialogManager?, title: String?, message: String?): Unit {
        // Nothing is shown when dialogManager is null. The lambda passed to the builder dismisses
        // the dialog it is given.
        dialogManager?.apply {
            val alertDialogBuilder = AlertDialogBuilder()
                    .J(title)
                    .w(message)
                    .B(R.string.close)
                    .A { dialog, _ -> dialog.dismiss() }
            showDialog(alertDialogBuilder)
        }
    }

    @JvmStatic
    fun showEventCodeDialog(
        event: Event,
        listener: EventCodeDialogFragment.JoinButtonListener,
    ) {
        // The event only decides the dialog's community flag.
        EventCodeDialogFragment.Builder()
                .isCommunity(isEventCommunity(event))
                .joinButtonListener(listener)
                .show()
    }

    @JvmStatic
    @Synchronized
    fun showExitEventDialog(
        dialogManager: DialogManager?, exitEvent: Event,
        onPositiveClickListener: DialogInterface.OnClickListener?,
        onNeutralClickListener: DialogInterface.OnClickListener?,
    ): Boolean {
        // Returns false without showing anything when dialogManager is null, and true once the
        // dialog has been handed to it. Community events get the community title and text.
        if (dialogManager != null) {
            val leaveTitle: Int
            val leaveMessage: Int

            if (isEventCommunity(exitEvent)) {
                leaveTitle = R.string.event_exit_dialog_title_with_community
                leaveMessage = R.string.event_exit_dialog_text_with_community
            } else {
                leaveTitle = R.string.event_exit_dialog_title
                leaveMessage = R.string.event_exit_dialog_text
            }

            val dialogBuilder = AlertDialogBuilder()
                    .I(leaveTitle)
                    .v(leaveMessage)
                    .E(onPositiveClickListener)
                    .A(onNeutralClickListener)
            dialogManager.showDialog(dialogBuilder)
            return true
        } else
            return false
    }

    @JvmStatic
    fun showInviteOnlyDialog(dialogManager: DialogManager, title: String?, message: String?,
                             onUpdateProfileClickListener: View.OnClickListener?,
                             onRequestAccessClickListener: View.OnClickListener?) {
        // TextUtils.isEmpty treats null as empty, so a null or empty title or message is replaced
        // with a generic error string before the dialog is built.
        var inputMessage = message
        var inputTitle = title
        if (TextUtils.isEmpty(message)) {
            Logger.d(TAG, "showInviteOnlyDialog(): message is empty")
            inputMessage = ResourceHelper.getString(R.string.error_generic)
        }

        if (TextUtils.isEmpty(title)) {
            Logger.d(TAG, "showInviteOnlyDialog(): title is empty")
            inputTitle = ResourceHelper.getString(R.string.error)
        }

        // Buttons are added in this order: update profile, request access, then cancel in holo red
        // light. Cancel does nothing but write a debug log.
        val alertDialogFragment = AlertDialogFragment.Builder()
                .setTitle(inputTitle)
                .setMessage(inputMessage)
                .newButton(R.string.update_profile)
                .setOnClickListener(onUpdateProfileClickListener)
                .addButton()
                .newButton(R.string.request_access)
                .setOnClickListener(onRequestAccessClickListener)
                .addButton()
                .newButton(R.string.cancel)
                .setButtonColor(android.R.color.holo_red_light)
                .setOnClickListener { view -> Logger.debug(TAG, "onClick() cancel called with: v = [$view]") }
                .addButton()

        dialogManager.showDialogFragment(alertDialogFragment)
    }

    @JvmStatic
    fun showRequestAccessDialog(
        dialogManager: DialogManager,
        isCommunity: Boolean,
        onRequestAccessInputPostListener: ActionItem.OnEditTextInputPostListener?,
    ) {
        // isCommunity only picks which message string is used.
        val communityRequestMessageId = if (isCommunity) R.string.request_access_message_with_community else R.string.request_access_message
        val alertDialogBuilder = AlertDialogBuilder()
                .I(R.string.request_access_title)
                .v(communityRequestMessageId)
                .q(true)
                .m(true)
                .r(true)
                .F(R.string.ok)
                .s(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
                .z(onRequestAccessInputPostListener)
                .C { dialog, which -> Logger.debug(TAG, "onClick() called with: dialog = [$dialog], which = [$which]") }
        dialogManager.showDialog(alertDialogBuilder)
    }

    @JvmStatic
    @Synchronized
    fun storeTimestampForComponent(timestamp: Long, itemType: String, eventId: Long, componentId: Long) {
        // Timestamps of 0 or less are ignored, so a response without a usable value never replaces
        // a stored one. The UserBoard is written under the same key that getTimestampForComponent
        // reads.
        if (timestamp <= 0)
            return

        val userBoard = UserBoard(getTimestampIdForComponent(itemType, eventId, componentId), timestamp)
        RealmInteractorImpl.copyToRealmOrUpdateSync(userBoard)
    }

    @JvmStatic
    @Synchronized
    fun storeTimestampForLobbyBlock(timestamp: Long, itemType: String, eventId: Long, componentId: Long, blockId: Long) {
        // Non-positive timestamps are ignored here too; the key includes blockId and matches
        // getTimestampForLobbyBlock.
        if (timestamp <= 0)
            return

        val userBoard = UserBoard(getTimestampIdForLobbyBlock(itemType, eventId, componentId, blockId), timestamp)
        RealmInteractorImpl.copyToRealmOrUpdateSync(userBoard)
    }

    @JvmStatic
    fun stringToBitmap(encodedString: String?): Bitmap? {
        // Null or empty input gives null. Invalid Base64 makes Base64.decode throw
        // IllegalArgumentException, which is logged and also gives null. Bytes that BitmapFactory
        // cannot decode come back as null from decodeByteArray.
        try {
            if (TextUtilsFrame.isNotEmpty(encodedString)) {
                val encodeByte = Base64.decode(encodedString, Base64.DEFAULT)
                return BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.size)
            }
            return null
        } catch (e: Exception) {
            Logger.e(TAG, "stringToBitmap: ", e)
            return null
        }

    }

    @JvmStatic
    fun updateEventListDetailFromRealmAsync(inputSingleList: Single<List<Event>>): Single<List<Event>> {
        // Each event goes through the one-argument updateEventDetailFromRealm, which opens and
        // closes a default Realm per event. The elvis keeps the original event if that call
        // returns null, and toList keeps the input order.
        return inputSingleList
                .toObservable()
                .flatMapIterable { inputEventList -> inputEventList }
                .map { inputEvent -> updateEventDetailFromRealm(inputEvent) ?: inputEvent }
                .toList()
    }
}
