/*
 * Read-only JSON:API resource of type "announcement": the title, message, picture, link and
 * creation time of an entry under one event and component, plus badge ids and a target type and
 * id. Fields are set only by deserialization, so absent numeric keys stay 0 and absent strings and
 * arrays stay null.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import com.squareup.moshi.Json;

import moe.banana.jsonapi2.JsonApi;
import moe.banana.jsonapi2.Resource;

@JsonApi(type = "announcement")
public class AnnouncementJsonApi extends Resource {

    private static final long serialVersionUID = 65670462648394832L;
    @Json(name = "event_id")
    private long eventId;
    @Json(name = "component_id")
    private long componentId;
    private String title;
    private String message;
    @Json(name = "picture_url")
    private String pictureUrl;
    private String link;
    @Json(name = "created_at")
    private long createdAt;
    @Json(name = "badge_ids")
    private Long[] badgeIds;
    @Json(name = "target_type")
    private String targetType;
    @Json(name = "target_id")
    private long targetId;

    public long getEventId() {
        return eventId;
    }

    public long getComponentId() {
        return componentId;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getLink() {
        return link;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public Long[] getBadgeIds() {
        return badgeIds;
    }

    public String getTargetType() {
        return targetType;
    }

    public long getTargetId() {
        return targetId;
    }
}
