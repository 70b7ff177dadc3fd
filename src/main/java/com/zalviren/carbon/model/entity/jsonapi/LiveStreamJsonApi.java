/*
 * Read-only JSON:API resource of type "live_stream": a named stream with a picture, a url and a
 * provider type, placed in one event and component. It has a start and an end time, seven feature
 * switches and a badge id array. Every value arrives through deserialization and is returned
 * unchanged.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import com.squareup.moshi.Json;

import moe.banana.jsonapi2.JsonApi;
import moe.banana.jsonapi2.Resource;

@JsonApi(type = "live_stream")
public class LiveStreamJsonApi extends Resource {

    private static final long serialVersionUID = 682149667120641717L;
    @Json(name = "event_id")
    private long eventId;
    @Json(name = "component_id")
    private long componentId;
    private String name;
    @Json(name = "picture_url")
    private String pictureUrl;
    private String url;
    @Json(name = "provider_type")
    private String providerType;
    /**
     * Start and end are longs taken as sent. Nothing here checks that end follows start, or
     * converts their unit.
     */
    @Json(name = "start_time")
    private long startTime;
    @Json(name = "end_time")
    private long endTime;
    /**
     * Each switch is a primitive boolean, so a key the server leaves out reads as false, not as
     * unknown.
     */
    @Json(name = "is_chat_active")
    private boolean isChatActive;
    /**
     * The field and getter spell this flag isQandAActive, while the JSON key is is_qanda_active.
     */
    @Json(name = "is_qanda_active")
    private boolean isQandAActive;
    @Json(name = "is_poll_active")
    private boolean isPollActive;
    @Json(name = "is_custom_tab_active")
    private boolean isCustomTabActive;
    @Json(name = "is_caption_active")
    private boolean isCaptionActive;
    @Json(name = "is_caption_settings_active")
    private boolean isCaptionSettingsActive;
    @Json(name = "is_tts_active")
    private boolean isTtsActive;
    @Json(name = "badge_ids")
    private Long[] badgeIds;

    public long getEventId() {
        return eventId;
    }

    public long getComponentId() {
        return componentId;
    }

    public String getName() {
        return name;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getProviderType() {
        return providerType;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public boolean isChatActive() {
        return isChatActive;
    }

    public boolean isQandAActive() {
        return isQandAActive;
    }

    public boolean isPollActive() {
        return isPollActive;
    }

    public boolean isCustomTabActive() {
        return isCustomTabActive;
    }

    public boolean isCaptionActive() {
        return isCaptionActive;
    }

    public boolean isCaptionSettingsActive() {
        return isCaptionSettingsActive;
    }

    public boolean isTtsActive() {
        return isTtsActive;
    }

    public Long[] getBadgeIds() {
        return badgeIds;
    }
}
