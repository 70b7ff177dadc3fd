/*
 * Maps a "post" resource on an event component's wall: caption, picture, creation time, and like
 * and comment counts. The author is a to-one user relationship, resolved through the document the
 * post was parsed from, so lookups need that document attached.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import androidx.annotation.Nullable;

import com.squareup.moshi.Json;

import moe.banana.jsonapi2.HasOne;
import moe.banana.jsonapi2.JsonApi;
import moe.banana.jsonapi2.Resource;

@JsonApi(type = "post")
public class PostJsonApi extends Resource {

    private static final long serialVersionUID = 163540110946965195L;
    @Json(name = "event_id")
    private long eventId;
    @Json(name = "component_id")
    private long componentId;
    private String caption;
    @Json(name = "picture_url")
    private String pictureUrl;
    @Json(name = "created_at")
    private long createdAt;
    @Json(name = "like_count")
    private long likeCount;
    @Json(name = "comment_count")
    private long commentCount;
    /**
     * Null when the post came without a user relationship.
     */
    @Nullable
    private HasOne<UserJsonApi> user;

    public long getEventId() {
        return eventId;
    }

    public long getComponentId() {
        return componentId;
    }

    public String getCaption() {
        return caption;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public long getLikeCount() {
        return likeCount;
    }

    public long getCommentCount() {
        return commentCount;
    }

    /**
     * Finds the author in the document the post was read from; returns null when there is no
     * relationship at all.
     */
    @Nullable
    public UserJsonApi getUserJsonApi() {
        if (user != null) return user.get(getDocument());
        return null;
    }
}
