/*
 * Holds the string keys for realtime data as constants on an annotation type. Fields declared in
 * an annotation are implicitly public, static and final, so each one is a compile-time constant
 * that callers can use in switch cases and annotation values.
 */
package com.zalviren.carbon.provider.enums.realtime;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SOURCE retention drops the annotation after compilation, but the constants stay usable because
 * the compiler inlines them wherever they are referenced.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface RealtimeCommonKeys {
    String V4 = "v4";
    String V5 = "v5";
    String ALL = "all";
    String EVENT = "event";
    String USER = "user";
    String REGION = "region";
    String ANNOUNCEMENT = "announcement";
    String LOBBY = "lobby";
    String LOBBY_BLOCK = "block";
    String LOBBY_BLOCK_CONTENT = "block_content";
    String MEETING = "meeting";
    String ATTENDEE = "attendee";
    String SESSION = "session";
    String COMPONENT = "component";
    String SET = "set";
    String POLLING = "polling";
    String ITEM = "item";
    String BOARD = "board";
    String POST = "post";
    String COMMENT = "comment";
    String MAP = "map";
    String POST_COMMENT = "post_comment";

    String POST_LIKE = "post_like";
    String BANNER = "banner";

    /**
     * None of the other keys here contain a slash.
     */
    String DELIMITER = "/";

    String WEB_ITEM = "web_item";
    String NOTIFY_USER = "notify_user";
    String ACCOUNT = "account";

    String CONNECTION = "connection";
    String LIVE_STREAM = "live_stream";
    String QA = "qa";

    /**
     * This is the only camelCase key; all the others are lowercase with underscores, except INFO,
     * which starts with a dot.
     */
    String SERVER_TIME_OFFSET = "serverTimeOffset";
    String INFO = ".info";
    String VIDEO_ROOM = "video_room";
    String DESCRIPTION = "description";
    String POLL_RESULTS = "poll_results";
    String BADGE = "badge";
    String SESSION_JOIN = "session_join";
    String USER_DEPENDENT = "user_dependent";
    String EVENT_DEPENDENT = "event_dependent";
    String LAST_UPDATED_AT = "last_updated_at";
    String SINGLE_ITEM = "single_item";
    String SESSION_DETAIL = "session_detail";
    String SESSION_RATING = "session_rating";
    String VIDEO_ROOM_DETAIL = "video_room_detail";
    String TRACK = "track";
    String HARD_REFRESH = "hard_refresh";
    String SHAKE = "shake";
    String SOCIAL_ACCOUNT = "social_account";
}
