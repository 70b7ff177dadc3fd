/*
 * Read-only JSON:API resource of type "banner": a named picture with a url, placed within one
 * event and component and ranked by order value. Like announcements, it carries badge ids and a
 * target type and id, all set only through deserialization.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import com.squareup.moshi.Json;

import moe.banana.jsonapi2.JsonApi;
import moe.banana.jsonapi2.Resource;

@JsonApi(type = "banner")
public class BannerJsonApi extends Resource {

    private static final long serialVersionUID = 109090414712738008L;
    @Json(name = "event_id")
    private long eventId;
    @Json(name = "component_id")
    private long componentId;
    private String name;
    @Json(name = "picture_url")
    private String pictureUrl;
    private String url;
    /**
     * A primitive int, so a banner whose payload lacks order_value reads as 0.
     */
    @Json(name = "order_value")
    private int orderValue;
    @Json(name = "badge_ids")
    private Long[] badgeIds;
    @Json(name = "target_type")
    private String targetType;
    /**
     * Paired with targetType: a missing key leaves 0 here while targetType stays null.
     */
    @Json(name = "target_id")
    private long targetId;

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

    public int getOrderValue() {
        return orderValue;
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
