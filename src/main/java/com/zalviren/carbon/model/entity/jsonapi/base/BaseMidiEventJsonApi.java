/*
 * Holds the event attributes common to event resources, read by Moshi from the members named in
 * the annotations. Subclasses such as MidiEventJsonApi add only their resource type. Strings read
 * null, and primitives 0 or false, when a member is absent.
 */
package com.zalviren.carbon.model.entity.jsonapi.base;

import com.squareup.moshi.Json;

import moe.banana.jsonapi2.Resource;

/**
 * Event fields shared by the list ("midi") and the detail resources.
 */
public abstract class BaseMidiEventJsonApi extends Resource {

    private static final long serialVersionUID = 465200494606748983L;
    private String name;
    @Json(name = "gathering_type")
    private String gatheringType;
    @Json(name = "event_type")
    private String eventType;
    private String category;
    @Json(name = "picture_url")
    private String pictureUrl;
    @Json(name = "big_picture_url")
    private String bigPictureUrl;
    /**
     * start_time and end_time are longs with no unit fixed here. timezone is a separate string
     * member, and no time conversion happens in this class.
     */
    @Json(name = "start_time")
    private long startTime;
    @Json(name = "end_time")
    private long endTime;
    private String timezone;
    @Json(name = "location_name")
    private String locationName;
    @Json(name = "location_address")
    private String locationAddress;
    /**
     * Reads false when is_private is absent.
     */
    @Json(name = "is_private")
    private boolean isPrivate;
    /**
     * Only ids travel here, null when absent; the full-event contract BaseEventJsonApiModel
     * exposes Badge entities instead.
     */
    @Json(name = "badge_ids")
    private Long[] badgeIds;
    @Json(name = "pass_type")
    private String passType;

    public String getName() {
        return name;
    }

    public String getGatheringType() {
        return gatheringType;
    }

    public String getEventType() {
        return eventType;
    }

    public String getCategory() {
        return category;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getBigPictureUrl() {
        return bigPictureUrl;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getTimezone() {
        return timezone;
    }

    public String getLocationName() {
        return locationName;
    }

    public String getLocationAddress() {
        return locationAddress;
    }

    public boolean isPrivate() {
        return isPrivate;
    }

    public Long[] getBadgeIds() {
        return badgeIds;
    }

    public String getPassType() {
        return passType;
    }
}
