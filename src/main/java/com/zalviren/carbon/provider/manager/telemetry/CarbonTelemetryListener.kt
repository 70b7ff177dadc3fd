/*
 * Declares the app-level telemetry calls on top of FrameTelemetryListener: identity, error logging
 * and one track call for each user action. Most actions come as a pair: a fire-and-forget form
 * returning a Disposable, and an Async form returning a Completable that does nothing until
 * subscribed. trackLogin, trackLogout, trackUserDelete and unIdentify exist only as Completables,
 * so callers must subscribe to them. The two no-argument trackEventLeave forms have defaults that
 * pass a null event.
 */
package com.zalviren.carbon.provider.manager.telemetry

import com.zalviren.carbon.model.base.StreamItem
import com.zalviren.carbon.model.base.WhatsUpItem
import com.zalviren.carbon.model.chatkit.Conversation
import com.zalviren.carbon.model.entity.Announcement
import com.zalviren.carbon.model.entity.Banner
import com.zalviren.carbon.model.entity.Component
import com.zalviren.carbon.model.entity.CustomTab
import com.zalviren.carbon.model.entity.Event
import com.zalviren.carbon.model.entity.Item
import com.zalviren.carbon.model.entity.LiveStream
import com.zalviren.carbon.model.entity.Post
import com.zalviren.carbon.model.entity.Property
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.model.entity.SocialAccount
import com.zalviren.carbon.model.entity.User
import com.zalviren.carbon.model.entity.VideoRoom
import com.zalviren.carbon.model.entity.WebItem
import com.zalviren.carbon.model.response.BaseResponseModel
import com.drarerex.frame.provider.manager.telemetry.FrameTelemetryListener

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.Disposable

interface CarbonTelemetryListener: FrameTelemetryListener {

    /**
     * Null is allowed. In SegmentManager, null leaves the shared analytics context unchanged.
     */
    fun addGlobalAttributes(properties: Map<String, Any?>?)

    /**
     * In SegmentManager, these become identify traits sent without a user id.
     */
    fun addUserAttributes(properties: Map<String, Any>?)

    /**
     * Nothing happens until the returned Completable is subscribed.
     */
    fun unIdentify(): Completable

    fun identify(user: User): Disposable

    /**
     * In SegmentManager, the user's traits include the anonymous traits, so both wait for the
     * notification token.
     */
    fun identifyAsync(user: User): Completable

    /**
     * Identifies the current user anonymously.
     */
    fun identifyAnonymousUser(): Disposable

    /**
     * Identifies the current user anonymously.
     */
    fun identifyAnonymousUserAsync(): Completable

    /**
     * In SegmentManager, this must run once and before any other call reaches the Segment client.
     */
    fun initialize()

    override fun logFrontendError(message: String)

    fun logBackendError(response: retrofit2.Response<Any>)

    fun logBackendError(response: okhttp3.Response)

    /**
     * The error may be null. Its message is then sent as null and its type as the text null.
     */
    fun logBackendError(error: com.zalviren.carbon.model.entity.Error?, baseResponse: BaseResponseModel)

    override fun displayMessenger()

    /**
     * The provider string is mapped to a short name, and unknown ones are sent as an empty string.
     * The user is identified before the event is logged.
     */
    fun trackLogin(providerType: String): Completable

    fun trackLogout(): Completable

    /**
     * Follows the same order as trackLogin, but comes as a Disposable and Completable pair.
     */
    fun trackSignup(providerType: String): Disposable

    fun trackSignupAsync(providerType: String): Completable

    fun trackAddContact(user: User): Disposable

    fun trackAddContactAsync(user: User): Completable

    fun trackAnnouncementClick(announcement: Announcement): Disposable

    fun trackAnnouncementClickAsync(announcement: Announcement): Completable

    fun trackAnnouncementView(announcement: Announcement): Disposable

    fun trackAnnouncementViewAsync(announcement: Announcement): Completable

    fun trackAppInstall(): Disposable

    fun trackAppInstallAsync(): Completable

    fun trackAppRate(eventId: Long?, rating: Boolean?, feedbackText: String?): Disposable

    fun trackAppRateAsync(eventId: Long?, rating: Boolean?, feedbackText: String?): Completable

    fun trackAppRefer(): Disposable

    fun trackAppReferAsync(): Completable

    /**
     * A non-null, non-zero session id makes the session the parent. Otherwise the item id is used.
     */
    fun trackAttachmentClick(parentSessionId: Long?, parentItemId: Long?, attachment: Item): Disposable

    fun trackAttachmentClickAsync(parentSessionId: Long?, parentItemId: Long?, attachment: Item): Completable

    /**
     * The current user's own attendee card is not tracked. An attendee missing locally may be
     * fetched through the event's attendee component after a short delay.
     */
    fun trackAttendeeClick(eventId: Long, attendeeId: Long): Disposable

    fun trackAttendeeClickAsync(eventId: Long, attendeeId: Long): Completable

    fun trackBannerClick(banner: Banner): Disposable

    fun trackBannerClickAsync(banner: Banner): Completable

    fun trackBannerView(banner: Banner): Disposable

    fun trackBannerViewAsync(banner: Banner): Completable

    fun trackCalendarViewNavigation(componentId: Long, viewState: Int): Disposable

    fun trackCalendarViewNavigationAsync(componentId: Long, viewState: Int): Completable

    fun trackCalendarViewTabClick(componentId: Long, viewState: Int): Disposable

    fun trackCalendarViewTabClickAsync(componentId: Long, viewState: Int): Completable

    fun trackComponentClick(component: Component): Disposable

    fun trackComponentClick(componentId: Long): Disposable

    fun trackComponentClickAsync(component: Component): Completable

    fun trackComponentClickAsync(componentId: Long): Completable

    fun trackConversationDelete(conversationItem: Conversation): Disposable

    fun trackConversationDeleteAsync(conversationItem: Conversation): Completable

    fun trackConversationReportClick(conversationItem: Conversation): Disposable

    fun trackConversationReportClickAsync(conversationItem: Conversation): Completable

    fun trackConversationStart(conversationItem: Conversation): Disposable

    fun trackConversationStartAsync(conversationItem: Conversation): Completable

    /**
     * Ids that do not parse as numbers are skipped. Null lists all conversation members instead.
     */
    fun trackConversationUserAdd(conversationItem: Conversation, addedUserIds: Array<String>?): Disposable

    fun trackConversationUserAddAsync(conversationItem: Conversation, addedUserIds: Array<String>?): Completable

    /**
     * A null or zero session id makes the live stream id the parent.
     */
    fun trackCustomTabClick(parentSessionId: Long?, parentLiveStreamId: Long?, customTab: CustomTab): Disposable

    fun trackCustomTabClickAsync(parentSessionId: Long?, parentLiveStreamId: Long?, customTab: CustomTab): Completable

    /**
     * A null component id still sends Event Joined, with null event keys.
     */
    fun trackEventJoin(componentId: Long?): Disposable

    fun trackEventJoinAsync(componentId: Long?): Completable

    fun trackEventLeave(event: Event?): Disposable

    /**
     * The default passes null, which SegmentManager completes without sending anything.
     */
    fun trackEventLeave(): Disposable = trackEventLeave(null)

    fun trackEventLeaveAsync(event: Event?): Completable

    /**
     * The default passes null, which completes at once.
     */
    fun trackEventLeaveAsync(): Completable = trackEventLeaveAsync(null)

    fun trackEventRefresh(event: Event): Disposable

    fun trackEventRefreshAsync(event: Event): Completable

    fun trackEventUptime(eventId: Long): Disposable

    fun trackEventUptimeAsync(eventId: Long): Completable

    fun trackExternalLinkClick(parentSessionId: Long?, parentItem: Long?, property: Property): Disposable

    fun trackExternalLinkClickAsync(parentSessionId: Long?, parentItem: Long?, property: Property): Completable

    /**
     * The session may be a meeting. The form without a referrer falls back to the component as a
     * FEATURE referrer.
     */
    fun trackHappeningNowChildClick(session: Session, componentId: Long): Disposable

    fun trackHappeningNowChildClick(session: Session, componentId: Long, referrer: TelemetryEventReferrer): Disposable

    fun trackHappeningNowChildClickAsync(session: Session, componentId: Long): Completable

    fun trackHappeningNowChildClickAsync(session: Session, componentId: Long, referrer: TelemetryEventReferrer): Completable

    fun trackInternalLinkClick(parentSessionId: Long?, parentItemId: Long?, propertyTargetItem: Item): Disposable

    fun trackInternalLinkClick(parentSessionId: Long?, parentItemId: Long?, propertyTargetSession: Session): Disposable

    fun trackInternalLinkClick(parentSessionId: Long?, parentItemId: Long?, propertyTargetVideoRoom: VideoRoom): Disposable

    fun trackInternalLinkClickAsync(parentSessionId: Long?, parentItemId: Long?, propertyTargetItem: Item): Completable

    fun trackInternalLinkClickAsync(parentSessionId: Long?, parentItemId: Long?, propertyTargetSession: Session): Completable

    fun trackInternalLinkClickAsync(parentSessionId: Long?, parentItemId: Long?, propertyTargetVideoRoom: VideoRoom): Completable

    fun trackItemChatMessage(id: Long): Disposable

    fun trackItemChatMessageAsync(id: Long): Completable

    fun trackItemClick(item: Item): Disposable

    fun trackItemClickAsync(item: Item): Completable

    fun trackItemClick(item: Item, referrer: TelemetryEventReferrer?): Disposable

    fun trackItemClickAsync(item: Item, referrer: TelemetryEventReferrer?): Completable

    fun trackItemView(item: Item): Disposable

    fun trackItemViewAsync(item: Item): Completable

    fun trackItemContentView(item: Item): Disposable

    fun trackItemContentViewAsync(item: Item): Completable

    fun trackItemScheduleMeetingClick(item: Item): Disposable

    fun trackItemScheduleMeetingClickAsync(item: Item): Completable

    fun trackLanguageChange(): Disposable

    fun trackLanguageChangeAsync(): Completable

    /**
     * SegmentManager looks the argument up as a LiveStream id and sends nothing when the stream is
     * not stored locally.
     */
    fun trackLiveStreamChatMessage(componentId: Long): Disposable

    fun trackLiveStreamChatMessageAsync(componentId: Long): Completable

    fun trackLiveStreamClick(liveStream: LiveStream): Disposable

    fun trackLiveStreamClickAsync(liveStream: LiveStream): Completable

    fun trackLiveStreamClick(liveStream: LiveStream, referrer: TelemetryEventReferrer?): Disposable

    fun trackLiveStreamClickAsync(liveStream: LiveStream, referrer: TelemetryEventReferrer?): Completable

    fun trackLiveStreamView(liveStream: LiveStream): Disposable

    fun trackLiveStreamViewAsync(liveStream: LiveStream): Completable

    fun trackLiveStreamWatching(liveStream: LiveStream): Disposable

    fun trackLiveStreamWatchingAsync(liveStream: LiveStream): Completable

    fun trackMapView(map: com.zalviren.carbon.model.entity.Map): Disposable

    fun trackMapViewAsync(map: com.zalviren.carbon.model.entity.Map): Completable

    fun trackPostClick(post: Post): Disposable

    fun trackPostClickAsync(post: Post): Completable

    fun trackPostView(post: Post): Disposable

    fun trackPostViewAsync(post: Post): Completable

    fun trackProfileView(user: User): Disposable

    fun trackProfileViewAsync(user: User): Completable

    /**
     * The last argument is sent as notification_type.
     */
    fun trackPushNotificationClick(event: Event, title: String, body: String, id: Int?): Disposable

    fun trackPushNotificationClickAsync(event: Event, title: String, body: String, id: Int?): Completable

    /**
     * Nothing is sent when the first id is null or when no attendee card of the current user is
     * found for it.
     */
    fun trackQrShare(componentId: Long?, itemId: Long?): Disposable

    fun trackQrShareAsync(componentId: Long?, itemId: Long?): Completable

    fun trackSessionChatMessage(sessionId: Long): Disposable

    fun trackSessionChatMessageAsync(sessionId: Long): Completable

    fun trackSessionClick(session: Session): Disposable

    fun trackSessionClickAsync(session: Session): Completable

    fun trackSessionClick(session: Session, referrer: TelemetryEventReferrer): Disposable

    fun trackSessionClickAsync(session: Session, referrer: TelemetryEventReferrer): Completable

    fun trackSessionView(session: Session): Disposable

    fun trackSessionViewAsync(session: Session): Completable

    fun trackSessionStreamWatching(session: Session): Disposable

    fun trackSessionStreamWatchingAsync(session: Session): Completable

    fun trackSessionWatchLiveClick(session: Session): Disposable

    fun trackSessionWatchLiveClickAsync(session: Session): Completable

    /**
     * Sent only when the session's component and event are both found.
     */
    fun trackSessionWatchOnDesktopClick(session: Session): Disposable

    fun trackSessionWatchOnDesktopClickAsync(session: Session): Completable

    fun trackSessionWatchReplayClick(session: Session): Disposable

    fun trackSessionWatchReplayClickAsync(session: Session): Completable

    fun trackSocialAccountClick(socialAccount: SocialAccount): Disposable

    fun trackSocialAccountClickAsync(socialAccount: SocialAccount): Completable

    fun trackUserDelete(): Completable

    /**
     * SegmentManager uses the first id as the component id and the second as the video room id.
     */
    fun trackVideoRoomChatMessage(id: Long, videoRoomId: Long, videoRoomName: String): Disposable

    fun trackVideoRoomChatMessageAsync(id: Long, videoRoomId: Long, videoRoomName: String): Completable

    fun trackWebItemView(webItem: WebItem): Disposable

    fun trackWebItemViewAsync(webItem: WebItem): Completable

    /**
     * Only the inside event's keys are required, so the target keys may be null.
     */
    fun trackWhatsUpClick(whatsUpItem: WhatsUpItem): Disposable

    fun trackWhatsUpClickAsync(whatsUpItem: WhatsUpItem): Completable

    // CC telemetry stuff

    fun trackCaptionClicked(streamItem: StreamItem, isInSession: Boolean, captionLanguageKey: String?, isPortraitMode: Boolean, isNewCaptionIcon: Boolean): Disposable

    /**
     * SegmentManager reads the second argument as whether captions are enabled and the last as
     * whether a button rather than a toggle was used. It reports on the stream item's parent live
     * stream or session.
     */
    fun trackCaptionClickedAsync(streamItem: StreamItem, isInSession: Boolean, captionLanguageKey: String?, isPortraitMode: Boolean, isNewCaptionIcon: Boolean): Completable

    fun trackCaptionLanguageUpdated(streamItem: StreamItem, isInSession: Boolean, previousCaptionLanguageKey: String?, newCaptionLanguageKey: String?, isPortraitMode: Boolean): Disposable

    /**
     * Equal previous and new keys send nothing.
     */
    fun trackCaptionLanguageUpdatedAsync(streamItem: StreamItem, isInSession: Boolean, previousCaptionLanguageKey: String?, newCaptionLanguageKey: String?, isPortraitMode: Boolean): Completable

    fun trackCaptionFullScreenEnabled(streamItem: StreamItem, captionLanguageKey: String?): Disposable

    /**
     * Only the provider type and the language are sent, beside the parent's ids and name.
     */
    fun trackCaptionFullScreenEnabledAsync(streamItem: StreamItem, captionLanguageKey: String?): Completable
}
