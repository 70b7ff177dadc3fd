/*
 * Maps a "room" resource whose only attribute is a string room_id, separate from the resource's
 * own JSON:API id.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import com.squareup.moshi.Json;

import moe.banana.jsonapi2.JsonApi;
import moe.banana.jsonapi2.Resource;

@JsonApi(type = "room")
public class RoomJsonApi extends Resource {

    private static final long serialVersionUID = 128815142829102475L;
    @Json(name = "room_id")
    private String roomId;

    public String getRoomId() {
        return roomId;
    }
}
