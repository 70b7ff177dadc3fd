/*
 * Read-only JSON:API resource of type "connection" between a source id and a target id, with
 * pending and friend flags. It also holds a to-many link to shared events and a to-one link to a
 * user, and both links are resolved against the owning document only on demand.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import androidx.annotation.Nullable;

import com.squareup.moshi.Json;

import moe.banana.jsonapi2.HasMany;
import moe.banana.jsonapi2.HasOne;
import moe.banana.jsonapi2.JsonApi;
import moe.banana.jsonapi2.Resource;

import java.util.ArrayList;
import java.util.List;

@JsonApi(type = "connection")
public class ConnectionJsonApi extends Resource {

    private static final long serialVersionUID = 645314225693652953L;
    @Json(name = "source_id")
    private long sourceId;
    @Json(name = "target_id")
    private long targetId;
    @Json(name = "is_pending")
    private boolean isPending;
    @Json(name = "is_friend")
    private boolean isFriend;
    @Json(name = "events_together")
    @Nullable
    private HasMany<EventJsonApi> eventsTogether;
    @Nullable
    private HasOne<UserJsonApi> user;

    public long getSourceId() {
        return sourceId;
    }

    public long getTargetId() {
        return targetId;
    }

    public boolean isPending() {
        return isPending;
    }

    public boolean isFriend() {
        return isFriend;
    }

    public List<EventJsonApi> getEventsTogetherJsonApi() {
        // Returns a fresh empty list when the relationship is absent, so callers can iterate
        // without a null check.
        if (eventsTogether != null) return eventsTogether.get(getDocument());
        return new ArrayList<>();
    }

    @Nullable
    public UserJsonApi getUserJsonApi() {
        // Unlike the events list, a missing user link yields null.
        if (user != null) return user.get(getDocument());
        return null;
    }
}
