/*
 * Maps a "video_chat_configuration" resource with what a client needs to join a video meeting.
 * That means meeting and attendee ids, both internal and external, a media region, a join token,
 * and URLs for audio fallback, audio host, TURN control and signaling. All members are plain
 * strings taken as sent, null for any member the resource omits.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import com.squareup.moshi.Json;

import moe.banana.jsonapi2.JsonApi;
import moe.banana.jsonapi2.Resource;

@JsonApi(type = "video_chat_configuration")
public class VideoChatConfigurationJsonApi extends Resource {

    private static final long serialVersionUID = 729301846551093127L;
    /**
     * meeting_id and external_meeting_id are separate members; this class does not link one to the
     * other.
     */
    @Json(name = "meeting_id")
    private String meetingId;
    @Json(name = "external_meeting_id")
    private String externalMeetingId;
    @Json(name = "media_region")
    private String mediaRegion;
    @Json(name = "attendee_id")
    private String attendeeId;
    @Json(name = "external_user_id")
    private String externalUserId;
    @Json(name = "join_token")
    private String joinToken;
    /**
     * These URL fields stay as text; nothing here checks or combines them.
     */
    @Json(name = "audio_fallback_url")
    private String audioFallbackUrl;
    @Json(name = "audio_host_url")
    private String audioHostUrl;
    @Json(name = "turn_control_url")
    private String turnControlUrl;
    @Json(name = "signaling_url")
    private String signalingUrl;

    public String getMeetingId() {
        return meetingId;
    }

    public String getExternalMeetingId() {
        return externalMeetingId;
    }

    public String getMediaRegion() {
        return mediaRegion;
    }

    public String getAttendeeId() {
        return attendeeId;
    }

    public String getExternalUserId() {
        return externalUserId;
    }

    public String getJoinToken() {
        return joinToken;
    }

    public String getAudioFallbackUrl() {
        return audioFallbackUrl;
    }

    public String getAudioHostUrl() {
        return audioHostUrl;
    }

    public String getTurnControlUrl() {
        return turnControlUrl;
    }

    public String getSignalingUrl() {
        return signalingUrl;
    }
}
