/*
 * Read-only JSON:API resource of type "component": one named, ordered part of an event. It carries
 * a type id, a feature type id, an icon url, three switches (hidden, viewer count, session
 * reminder) and a default calendar view string. Every value comes from deserialization, and the
 * class adds no logic of its own.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import com.squareup.moshi.Json;

import moe.banana.jsonapi2.JsonApi;
import moe.banana.jsonapi2.Resource;

@JsonApi(type = "component")
public class ComponentJsonApi extends Resource {

    private static final long serialVersionUID = 287465547730455439L;
    @Json(name = "event_id")
    private long eventId;
    private String name;
    @Json(name = "type_id")
    private int typeId;
    @Json(name = "feature_type_id")
    private int featureTypeId;
    @Json(name = "order_value")
    private int orderValue;
    @Json(name = "icon_url")
    private String iconUrl;
    /**
     * Primitive boolean flags read false when their key is missing, so an absent is_hidden reads
     * as not hidden.
     */
    @Json(name = "is_hidden")
    private boolean isHidden;
    @Json(name = "is_viewer_count_enabled")
    private boolean isViewerCountEnabled;
    @Json(name = "is_session_reminder_enabled")
    private boolean isSessionReminderEnabled;
    /**
     * Kept as the raw string from the payload, and nothing here limits it to a known set of
     * values.
     */
    @Json(name = "default_calendar_view")
    private String defaultCalendarView;

    public long getEventId() {
        return eventId;
    }

    public String getName() {
        return name;
    }

    public int getTypeId() {
        return typeId;
    }

    public int getFeatureTypeId() {
        return featureTypeId;
    }

    public int getOrderValue() {
        return orderValue;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public boolean isHidden() {
        return isHidden;
    }

    public boolean isViewerCountEnabled() {
        return isViewerCountEnabled;
    }

    public boolean isSessionReminderEnabled() {
        return isSessionReminderEnabled;
    }

    public String getDefaultCalendarView() {
        return defaultCalendarView;
    }
}
