/*
 * Maps a "video_room" resource of an event component: a name, a numeric room type, a picture, and
 * two parallel arrays of moderator ids.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import com.squareup.moshi.Json;

import moe.banana.jsonapi2.JsonApi;
import moe.banana.jsonapi2.Resource;

@JsonApi(type = "video_room")
public class VideoRoomJsonApi extends Resource {

    private static final long serialVersionUID = 582326941654889951L;
    @Json(name = "event_id")
    private long eventId;
    @Json(name = "component_id")
    private long componentId;
    private String name;
    /**
     * Raw int code; names for its values are not defined here.
     */
    @Json(name = "room_type")
    private int roomType;
    @Json(name = "picture_url")
    private String pictureUrl;
    /**
     * Both arrays stay null when their member is absent. The getters return the arrays themselves,
     * so a caller's changes show in this resource.
     */
    @Json(name = "moderator_ids")
    private Long[] moderatorIds;
    @Json(name = "moderator_user_ids")
    private Long[] moderatorUserIds;

    public long getEventId() {
        return eventId;
    }

    public long getComponentId() {
        return componentId;
    }

    public String getName() {
        return name;
    }

    public int getRoomType() {
        return roomType;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public Long[] getModeratorIds() {
        return moderatorIds;
    }

    /**
     * The user ids of the moderators, in the order of moderator_ids.
     */
    public Long[] getModeratorUserIds() {
        return moderatorUserIds;
    }
}
