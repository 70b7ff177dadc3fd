/*
 * Maps a "question" resource posted to an event component: its text, its anonymity and answered
 * flags, its vote count and its creation time. The asking user is a to-one relationship resolved
 * through the document the question was parsed from.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import androidx.annotation.Nullable;

import com.squareup.moshi.Json;

import moe.banana.jsonapi2.HasOne;
import moe.banana.jsonapi2.JsonApi;
import moe.banana.jsonapi2.Resource;

@JsonApi(type = "question")
public class QuestionJsonApi extends Resource {

    private static final long serialVersionUID = 655932661389961784L;
    @Json(name = "event_id")
    private long eventId;
    @Json(name = "component_id")
    private long componentId;
    private String content;
    @Json(name = "is_anonymous")
    private boolean isAnonymous;
    @Json(name = "is_answered")
    private boolean isAnswered;
    @Json(name = "vote_count")
    private long voteCount;
    @Json(name = "created_at")
    private long createdAt;
    /**
     * Null when the question arrived without a user relationship.
     */
    @Nullable
    private HasOne<UserJsonApi> user;

    public long getEventId() {
        return eventId;
    }

    public long getComponentId() {
        return componentId;
    }

    public String getContent() {
        return content;
    }

    public boolean isAnonymous() {
        return isAnonymous;
    }

    public boolean isAnswered() {
        return isAnswered;
    }

    public long getVoteCount() {
        return voteCount;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    /**
     * Returns null when the relationship is absent. Otherwise it finds the user in the document
     * the question was read from, so that document must be attached.
     */
    @Nullable
    public UserJsonApi getUserJsonApi() {
        if (user != null) return user.get(getDocument());
        return null;
    }
}
