/*
 * Maps a "session" resource of an event component: name, overview, start and end time, type code,
 * attendance and capacity, and ratings. It also holds feature flags for chat, polling, Q&A and a
 * custom tab, plus the ids of linked badges and items. Tracks come as a to-many relationship
 * resolved through the document the session was parsed from. Badges and items arrive only as ids,
 * to be looked up elsewhere.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import androidx.annotation.Nullable;

import com.squareup.moshi.Json;

import java.util.ArrayList;
import java.util.List;

import moe.banana.jsonapi2.HasMany;
import moe.banana.jsonapi2.JsonApi;
import moe.banana.jsonapi2.Resource;

@JsonApi(type = "session")
public class SessionJsonApi extends Resource {

    private static final long serialVersionUID = 527470595101551904L;
    @Json(name = "event_id")
    private long eventId;
    @Json(name = "component_id")
    private long componentId;
    private String name;
    private String overview;
    @Json(name = "start_time")
    private long startTime;
    @Json(name = "end_time")
    private long endTime;
    /**
     * Kept as a raw int code; nothing here maps it to named types.
     */
    @Json(name = "session_type")
    private int sessionType;
    @Json(name = "attendee_count")
    private long attendeeCount;
    /**
     * Callers read this together with isSessionLimited and attendeeCount; this class computes no
     * remaining places.
     */
    private int capacity;
    @Json(name = "is_session_limited")
    private boolean isSessionLimited;
    @Json(name = "rating_count")
    private long ratingCount;
    /**
     * Average as sent alongside rating_count; absent members read 0 and 0.0.
     */
    @Json(name = "average_rating")
    private float averageRating;
    @Json(name = "is_chat_enabled")
    private boolean isChatEnabled;
    @Json(name = "is_polling_enabled")
    private boolean isPollingEnabled;
    @Json(name = "is_qa_enabled")
    private boolean isQaEnabled;
    @Json(name = "is_custom_tab_enabled")
    private boolean isCustomTabEnabled;
    /**
     * Null when badge_ids or item_ids is absent. The getters hand back these arrays themselves, so
     * a caller's changes show in this resource.
     */
    @Json(name = "badge_ids")
    private Long[] badgeIds;
    @Json(name = "item_ids")
    private Long[] itemIds;
    @Nullable
    private HasMany<TrackJsonApi> tracks;

    public long getEventId() {
        return eventId;
    }

    public long getComponentId() {
        return componentId;
    }

    public String getName() {
        return name;
    }

    public String getOverview() {
        return overview;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getSessionType() {
        return sessionType;
    }

    public long getAttendeeCount() {
        return attendeeCount;
    }

    public int getCapacity() {
        return capacity;
    }

    public boolean isSessionLimited() {
        return isSessionLimited;
    }

    public long getRatingCount() {
        return ratingCount;
    }

    public float getAverageRating() {
        return averageRating;
    }

    public boolean isChatEnabled() {
        return isChatEnabled;
    }

    public boolean isPollingEnabled() {
        return isPollingEnabled;
    }

    public boolean isQaEnabled() {
        return isQaEnabled;
    }

    public boolean isCustomTabEnabled() {
        return isCustomTabEnabled;
    }

    public Long[] getBadgeIds() {
        return badgeIds;
    }

    public Long[] getItemIds() {
        return itemIds;
    }

    /**
     * Returns a fresh empty list when there is no tracks relationship; otherwise it returns the
     * tracks found in the session's document.
     */
    public List<TrackJsonApi> getTrackJsonApis() {
        if (tracks != null) return tracks.get(getDocument());
        return new ArrayList<>();
    }
}
