/*
 * Holds the fixed keys and texts used to build segment analytics records, all as constants in one
 * companion object. They cover lowercase action name fragments that can be joined with a dot,
 * property and trait key names, readable trigger titles, login provider names, target type labels
 * and two integer gathering type codes. Some titles are positional format templates, so callers
 * must fill their %1$s slot with String.format before using the text. Callers read every value as
 * SegmentKeys.NAME, and the compiler inlines it where it is used, so the file holds no state and
 * no logic.
 */
package com.zalviren.carbon.provider.manager.segment

/**
 * Source retention means the annotation is dropped at compile time and never reaches bytecode or
 * runtime. It declares no parameters, so its visible role here is to scope the companion constants
 * below, which are still compiled because they belong to the companion object.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class SegmentKeys {

    /**
     * Every member is a const val, so its value is copied into the calling code at compile time.
     * After changing one, every module that reads it must be recompiled, or it keeps the old text.
     */
    companion object {

        // region Action Parts
        const val ACTION_PART_DELIMITER = "."
        /**
         * Fragments are lowercase words, and joined with ACTION_PART_DELIMITER, profile and then
         * view would read profile.view. A dot inside a fragment would make such a joined name
         * ambiguous, so new fragments should avoid it.
         */
        const val ACTION_PART_PROFILE = "profile"
        const val ACTION_PART_ERROR = "error"
        const val ACTION_PART_BACKEND = "backend"
        const val ACTION_PART_CONTENT = "content"
        const val ACTION_PART_FRONTEND = "frontend"
        const val ACTION_PART_USER = "user"
        const val ACTION_PART_CONVERSATION = "conversation"
        const val ACTION_PART_ATTENDEE = "attendee"
        /**
         * Multi-word fragments use underscores rather than the delimiter, so social_account stays
         * a single part when joined.
         */
        const val ACTION_PART_SOCIAL_ACCOUNT = "social_account"
        const val ACTION_PART_TOGGLE = "toggle"
        const val ACTION_PART_ENABLED = "enabled"
        const val ACTION_PART_DISABLED = "disabled"
        const val ACTION_PART_ADD = "add"
        const val ACTION_PART_CONTACT = "contact"
        const val ACTION_PART_PORTRAIT = "portrait"
        const val ACTION_PART_LANDSCAPE = "landscape"
        const val ACTION_PART_VIEW = "view"
        const val ACTION_PART_SEND = "send"
        const val ACTION_PART_UPDATE = "update"
        const val ACTION_PART_LANGUAGE = "language"
        const val ACTION_PART_CHANGE = "change"
        const val ACTION_PART_PING = "ping"
        const val ACTION_PART_DELETE = "delete"
        const val ACTION_PART_ITEM = "item"
        const val ACTION_PART_ATTACHMENT = "attachment"
        const val ACTION_PART_AGENDA = "agenda"
        const val ACTION_PART_CALENDAR_VIEW = "calendar_view"
        const val ACTION_PART_INTERNAL_LINK = "internal_link"
        const val ACTION_PART_EXTERNAL_LINK = "external_link"
        const val ACTION_PART_HAPPENING_NOW_SESSION = "happening_now_session"
        const val ACTION_PART_HAPPENING_NOW_MEETING = "happening_now_meeting"
        const val ACTION_PART_NAVIGATION = "navigation"
        /**
         * The stored values log_in, log_out and sign_up differ in spelling from the constant names
         * LOGIN, LOGOUT and SIGNUP, so any text matching must use the values.
         */
        const val ACTION_PART_LOGIN = "log_in"
        const val ACTION_PART_LOGOUT = "log_out"
        const val ACTION_PART_SIGNUP = "sign_up"
        const val ACTION_PART_JOIN = "join"
        const val ACTION_PART_LEAVE = "leave"
        const val ACTION_PART_EVENT = "event"
        const val ACTION_PART_INSTALL = "install"
        const val ACTION_PART_ENABLE = "enable"
        const val ACTION_PART_RATE = "rate"
        const val ACTION_PART_SHARE = "share"
        const val ACTION_PART_REFER = "refer"
        const val ACTION_PART_POST = "post"
        const val ACTION_PART_REPORT = "report"
        const val ACTION_PART_LIVE_STREAM = "live_stream"
        const val ACTION_PART_START = "start"
        const val ACTION_PART_WATCH = "watch"
        const val ACTION_PART_COMPONENT = "component"
        const val ACTION_PART_ANNOUNCEMENT = "announcement"
        const val ACTION_PART_MAP = "map"
        const val ACTION_PART_BANNER = "banner"
        const val ACTION_PART_QR = "qr"
        const val ACTION_PART_SESSION = "session"
        const val ACTION_PART_CHAT_MESSAGE = "chat_message"
        const val ACTION_PART_FULL_SCREEN = "full_screen"
        /**
         * watch_on_desktop, watch_replay and watch_live are separate single fragments, not
         * ACTION_PART_WATCH joined with other parts.
         */
        const val ACTION_PART_WATCH_ON_DESKTOP = "watch_on_desktop"
        const val ACTION_PART_WATCH_REPLAY = "watch_replay"
        const val ACTION_PART_VIDEO_ROOM = "video_room"
        const val ACTION_PART_WEB_ITEM = "web_item"
        const val ACTION_PART_SCHEDULE_MEETING = "schedule_meeting"
        const val ACTION_PART_BUTTON = "button"
        const val ACTION_PART_HARD_REFRESH = "hard_refresh"
        const val ACTION_PART_UPTIME = "uptime"
        const val ACTION_PART_CLOSED_CAPTION = "closed_caption"
        const val ACTION_PART_CLICK = "click"
        const val ACTION_PART_PUSH_NOTIFICATION = "push_notification"
        const val ACTION_PART_WATCH_LIVE = "watch_live"
        const val ACTION_PART_APP = "app"
        const val ACTION_PART_CONNECTION = "connection"
        const val ACTION_PART_WHATS_UP = "whats_up"
        // endregion

        // region Properties
        const val PROPERTY_CONVERSATION_ID = "conversation_id"
        /**
         * Several property keys share their text with constants in other groups, such as language
         * with ACTION_PART_LANGUAGE and id with TRAIT_ID, so equal strings do not imply the same
         * role.
         */
        const val PROPERTY_ATTENDEE_ID = "attendee_id"
        const val PROPERTY_EVENT_ID = "event_id"
        const val PROPERTY_COMPONENT_NAME = "component_name"
        const val PROPERTY_ACTION_KEY = "action_key"
        const val PROPERTY_NEW_LANGUAGE = "new_language"
        const val PROPERTY_PREV_LANGUAGE = "prev_language"
        const val PROPERTY_USERS = "users"
        const val PROPERTY_ERROR_TYPE = "error_type"
        const val PROPERTY_ERROR_CODE = "error_code"
        const val PROPERTY_ERROR_MESSAGE = "error_message"
        const val PROPERTY_LANGUAGE = "language"
        const val PROPERTY_EVENT_NAME = "event_name"
        const val PROPERTY_REFERRER = "referrer"
        const val PROPERTY_ID = "id"
        const val PROPERTY_TYPE = "type"
        const val PROPERTY_NAME = "name"
        const val PROPERTY_CLICKED_VIEW = "clicked_view"
        const val PROPERTY_NOTIFICATION_TYPE = "notification_type"
        const val PROPERTY_NOTIFICATION_BODY = "notification_body"
        const val PROPERTY_NOTIFICATION_TITLE = "notification_title"
        const val PROPERTY_FEEDBACK = "feedback"
        const val PROPERTY_URL = "url"
        const val PROPERTY_IS_ENJOYING = "is_enjoying"
        /**
         * The constant name says stream provider type, but the stored key is provider_type.
         * PROPERTY_LOGIN_PROVIDER below stores just provider, so the two keys are different
         * strings.
         */
        const val PROPERTY_STREAM_PROVIDER_TYPE = "provider_type"
        const val PROPERTY_REFERRER_ID = "referrer_id"
        const val PROPERTY_GATHERING_TYPE = "gathering_type"
        const val PROPERTY_TARGET_NAME = "target_name"
        const val PROPERTY_TARGET_ID = "target_id"
        const val PROPERTY_TARGET_TYPE = "target_type"
        const val PROPERTY_FEATURE_TYPE_ID = "feature_type_id"
        const val PROPERTY_COMPONENT_ID = "component_id"
        const val PROPERTY_STATE = "state"
        const val PROPERTY_SOURCE = "source"
        const val PROPERTY_NAVIGATED_TO = "navigated_to"
        const val PROPERTY_DEFAULT_CALENDAR_VIEW = "default_calendar_view"
        const val PROPERTY_TARGET_COMPONENT_NAME = "target_component_name"
        const val PROPERTY_TARGET_COMPONENT_ID = "target_component_id"
        const val PROPERTY_VIEW_MODE = "view_mode"
        /**
         * The stored key is reason, not error_reason, even though the neighbouring error keys all
         * carry the error_ prefix.
         */
        const val PROPERTY_ERROR_REASON = "reason"
        const val PROPERTY_LOGIN_PROVIDER = "provider"
        // endregion

        // region Traits
        const val TRAIT_ID = "id"
        /**
         * TRAIT_ID repeats the text id of PROPERTY_ID, and TRAIT_EMAIL equals
         * LOGIN_PROVIDER_EMAIL, so these groups are kept apart only by constant name.
         */
        const val TRAIT_VERSION = "version"
        const val TRAIT_BUGSNAG_ID = "bugsnag_id"
        const val TRAIT_NOTIFICATION_KEY = "notification_key"
        const val TRAIT_APP_ID = "app_id"
        const val TRAIT_APP_NAME = "app_name"
        const val TRAIT_APP_VERSION = "app_version"
        const val TRAIT_FIRST_NAME = "first_name"
        const val TRAIT_LAST_NAME = "last_name"
        const val TRAIT_USER_LANGUAGE = "user_language"
        const val TRAIT_EMAIL = "email"
        const val TRAIT_PLATFORM = "platform"
        const val TRAIT_ADDRESS = "address"
        /**
         * Despite sitting in the traits region, this is display text rather than a key. Passed to
         * String.format with ACTION_CLOSED_CAPTIONS_CLICKED_TITLE, it yields Live Stream Closed
         * Captions Clicked.
         */
        const val CAPTION_LIVE_STREAM = "Live Stream"
        // endregion

        // region Trigger Languages
        // Agenda
        const val AGENDA_HAPPENING_NOW_TEXT_SESSION = "Session"
        /**
         * The agenda texts fit the %1$s slot of the agenda templates below. With
         * ACTION_AGENDA_HAPPENING_NOW_CLICK_TITLE_RELATED, this value gives Agenda - Happening Now
         * 1-1 Meeting Clicked.
         */
        const val AGENDA_HAPPENING_NOW_TEXT_1_1_MEETING = "1-1 Meeting"
        /**
         * With ACTION_AGENDA_CALENDAR_VIEW_NAVIGATE_TITLE_RELATED, Month formats to Agenda - Month
         * Navigated.
         */
        const val AGENDA_CALENDAR_VIEW_TEXT_DAY = "Day"
        const val AGENDA_CALENDAR_VIEW_TEXT_MONTH = "Month"
        const val AGENDA_CALENDAR_VIEW_TEXT_YEAR = "Year"
        // endregion

        //region Gathering Types
        const val GATHERING_TYPE_EVENT = 1
        /**
         * These two are the only Int constants in the object; every other value is a String. Their
         * values, 1 and 2, are distinct.
         */
        const val GATHERING_TYPE_COMMUNITY = 2
        // endregion

        // region Screen Trigger Titles
        const val SCREEN_MAP_TITLE = "Map Viewed"
        // endregion

        // region Action Trigger Titles
        const val ACTION_APP_INSTALL_TITLE = "App Installed"
        /**
         * Titles are plain readable text, unlike the dotted parts above. LiveStream here is one
         * word, while CAPTION_LIVE_STREAM contains a space.
         */
        const val ACTION_LIVE_STREAM_CLICK_TITLE = "LiveStream Clicked"
        const val ACTION_LIVE_STREAM_VIEW_TITLE = "LiveStream Viewed"
        /**
         * This has the same text as ACTION_SESSION_CHAT_MESSAGE_TITLE, so the title alone cannot
         * tell a live stream message from a session message, and other fields are needed to
         * separate them.
         */
        const val ACTION_LIVE_STREAM_CHAT_MESSAGE_TITLE = "Message Sent"
        const val ACTION_LOGIN_TITLE = "Logged In"
        const val ACTION_LOGOUT_TITLE = "Logged Out"
        const val ACTION_SIGNUP_TITLE = "Signed Up"
        const val ACTION_NOTIFICATION_CLICK_TITLE = "Push Notification Clicked"
        const val ACTION_POST_CLICK_TITLE = "Post Clicked"
        const val ACTION_POST_VIEW_TITLE = "Post Viewed"
        const val ACTION_ATTENDEE_CLICK_TITLE = "Attendee Clicked"
        const val ACTION_ANNOUNCEMENT_CLICK_TITLE = "Announcement Clicked"
        const val ACTION_ANNOUNCEMENT_VIEW_TITLE = "Announcement Viewed"
        const val ACTION_CONVERSATION_START_TITLE = "Conversation Started"
        const val ACTION_CONVERSATION_DELETE_TITLE = "Conversation Deleted"
        const val ACTION_CONVERSATION_REPORT_CLICK_TITLE = "Conversation Reported"
        const val ACTION_CONVERSATION_USER_ADD_TITLE = "Conversation User Added"
        const val ACTION_SOCIAL_ACCOUNT_CLICK_TITLE = "Social Account Clicked"
        const val ACTION_CONTACT_ADD_TITLE = "Contact Added"
        const val ACTION_ITEM_VIEW_TITLE = "Item Viewed"
        const val ACTION_ITEM_CLICK_TITLE = "Item Clicked"
        const val ACTION_ITEM_ATTACHMENT_CLICK_TITLE = "Attachment Clicked"
        const val ACTION_ITEM_CONTENT_VIEW_TITLE = "Item Content Viewed"
        /**
         * This shares its text with ACTION_SESSION_INTERNAL_LINK_CLICK_TITLE, and the external
         * link and attachment titles likewise match their session twins.
         */
        const val ACTION_ITEM_INTERNAL_LINK_CLICK_TITLE = "Internal Link Clicked"
        const val ACTION_ITEM_EXTERNAL_LINK_CLICK_TITLE = "External Link Clicked"
        const val ACTION_ITEM_SCHEDULE_MEETING_CLICK_TITLE = "Meeting Scheduled"
        const val ACTION_HAPPENING_NOW_MEETING_CLICK_TITLE = "Happening Now Clicked - Meeting"
        const val ACTION_HAPPENING_NOW_SESSION_CLICK_TITLE = "Happening Now Clicked - Session"
        const val ACTION_PROFILE_VIEW_TITLE = "Profile Viewed"
        const val ACTION_FRONTEND_ERROR_TITLE = "Frontend Error"
        const val ACTION_BACKEND_ERROR_TITLE = "Backend Error"
        const val ACTION_LANGUAGE_CHANGE_TITLE = "App Language Changed"
        /**
         * The RELATED titles are positional format templates. Kotlin's \$ escape makes the stored
         * text %1$s, which String.format fills with its first argument, so Day gives Agenda - Day
         * Clicked. Without formatting, the placeholder stays literally in the text.
         */
        const val ACTION_AGENDA_CALENDAR_VIEW_CLICK_TITLE_RELATED = "Agenda - %1\$s Clicked"
        const val ACTION_AGENDA_CALENDAR_VIEW_CLICK_TITLE = "Calendar View Clicked"
        const val ACTION_AGENDA_CALENDAR_VIEW_NAVIGATE_TITLE_RELATED = "Agenda - %1\$s Navigated"
        const val ACTION_AGENDA_CALENDAR_VIEW_NAVIGATE_TITLE = "Calendar Navigated"
        const val ACTION_AGENDA_HAPPENING_NOW_CLICK_TITLE_RELATED = "Agenda - Happening Now %1\$s Clicked"
        const val ACTION_APP_RATE_TITLE = "App Rated"
        const val ACTION_APP_REFER_TITLE = "App Referred"
        const val ACTION_QR_SHARE_TITLE = "QR Shared"
        const val ACTION_SESSION_WATCH_LIVE_CLICK_TITLE = "Live Stream Joined"
        const val ACTION_SESSION_CUSTOM_TAB_CLICK_TITLE = "Custom Tab Clicked"
        const val ACTION_SESSION_WATCH_ON_DESKTOP_CLICK_TITLE = "Watch on Desktop Clicked"
        const val ACTION_SESSION_WATCH_REPLAY_CLICK_TITLE = "Video Replay Watched"
        const val ACTION_EVENT_JOIN_TITLE = "Event Joined"
        const val ACTION_EVENT_LEAVE_TITLE = "Event Left"
        const val ACTION_EVENT_REFRESH_TITLE = "Event Refreshed"
        const val ACTION_STREAM_WATCHING_TITLE = "Stream Watching"
        const val ACTION_COMPONENT_CLICK_TITLE = "Feature Clicked"
        /**
         * This is a type label rather than a title. It holds Component, a value that no TYPE_
         * constant below has.
         */
        const val ACTION_COMPONENT_CLICK_TYPE = "Component"
        const val ACTION_BANNER_CLICK_TITLE = "Banner Clicked"
        const val ACTION_BANNER_VIEW_TITLE = "Banner Viewed"
        const val ACTION_WEB_ITEM_VIEW_TITLE = "Web Item Viewed"
        const val ACTION_SESSION_INTERNAL_LINK_CLICK_TITLE = "Internal Link Clicked"
        const val ACTION_SESSION_EXTERNAL_LINK_CLICK_TITLE = "External Link Clicked"
        const val ACTION_SESSION_ATTACHMENT_CLICK_TITLE = "Attachment Clicked"
        const val ACTION_SESSION_CLICK_TITLE = "Session Clicked"
        const val ACTION_SESSION_VIEW_TITLE = "Session Viewed"
        const val ACTION_SESSION_CHAT_MESSAGE_TITLE = "Message Sent"
        /**
         * These three templates put the argument first, so formatting the next one with
         * CAPTION_LIVE_STREAM yields Live Stream Closed Captions Language Updated. Calling
         * String.format with no argument throws MissingFormatArgumentException.
         */
        const val ACTION_CLOSED_CAPTIONS_CLICKED_TITLE = "%1\$s Closed Captions Clicked"
        const val ACTION_CLOSED_CAPTIONS_LANGUAGE_UPDATED_TITLE = "%1\$s Closed Captions Language Updated"
        /**
         * Unlike its neighbours, this name has no _TITLE suffix, and its text uses the singular
         * Caption.
         */
        const val ACTION_CLOSED_CAPTION_FULL_SCREEN_ENABLED = "%1\$s Closed Caption Full Screen Enabled"
        const val ACTION_EVENT_UPTIME_TITLE = "Event Uptime"
        const val ACTION_USER_DELETE_TITLE = "Account Deleted"
        const val ACTION_WHATS_UP_CLICK_TITLE = "Whats Up Clicked"
        // endregion

        //region Login Provider Strings
        const val LOGIN_PROVIDER_EMAIL = "email"
        /**
         * Provider values are lowercase single words with no separators.
         */
        const val LOGIN_PROVIDER_GOOGLE = "google"
        const val LOGIN_PROVIDER_LINKEDIN = "linkedin"
        const val LOGIN_PROVIDER_WEBEX = "webex"
        const val LOGIN_PROVIDER_SSO = "sso"
        //endregion

        // region Target Types
        const val TYPE_SESSION = "Session"
        /**
         * Type labels are PascalCase with no spaces, such as LiveStream, VideoRoom and WebItem.
         * They differ from the snake_case action parts for the same things, such as live_stream
         * and video_room.
         */
        const val TYPE_MEETING = "Meeting"
        const val TYPE_POST = "Post"
        const val TYPE_ANNOUNCEMENT = "Announcement"
        const val TYPE_MAP = "Map"
        const val TYPE_ITEM = "Item"
        const val TYPE_ATTENDEE = "Attendee"
        const val TYPE_LIVE_STREAM = "LiveStream"
        const val TYPE_VIDEO_ROOM = "VideoRoom"
        const val TYPE_WEB_ITEM = "WebItem"
        const val TYPE_SOCIAL_ACCOUNT = "SocialAccount"
        const val TYPE_EVENT = "Event"
        const val TYPE_USER = "User"
        const val TYPE_BANNER = "Banner"
        /**
         * Property is only a type label and has no tie to the PROPERTY_ key constants above.
         */
        const val TYPE_PROPERTY = "Property"
        // endregion

        // region Others
        const val OTHER = "other"
        /**
         * Both values here are lowercase snake_case like the action parts. custom_tab is not the
         * same text as the title Custom Tab Clicked, so one cannot stand in for the other.
         */
        const val CUSTOM_TAB = "custom_tab"
        // endregion
    }
}
