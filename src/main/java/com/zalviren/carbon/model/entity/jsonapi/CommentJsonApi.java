/*
 * Read-only JSON:API resource of type "comment" on a post, with a caption, a creation time and an
 * optional to-one link to a user. The user is held as a relationship and is resolved only when
 * getUserJsonApi is called.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import androidx.annotation.Nullable;

import com.squareup.moshi.Json;

import moe.banana.jsonapi2.HasOne;
import moe.banana.jsonapi2.JsonApi;
import moe.banana.jsonapi2.Resource;

@JsonApi(type = "comment")
public class CommentJsonApi extends Resource {

    private static final long serialVersionUID = 492119671500466010L;
    @Json(name = "post_id")
    private long postId;
    @Json(name = "component_id")
    private long componentId;
    private String caption;
    @Json(name = "created_at")
    private long createdAt;
    @Nullable
    private HasOne<UserJsonApi> user;

    public long getPostId() {
        return postId;
    }

    public long getComponentId() {
        return componentId;
    }

    public String getCaption() {
        return caption;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    @Nullable
    public UserJsonApi getUserJsonApi() {
        // Resolves the link against the document this comment was parsed from, and returns null
        // when the payload had no user relationship.
        if (user != null) return user.get(getDocument());
        return null;
    }
}
