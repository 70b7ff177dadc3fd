/*
 * JSON:API attendee resource that Moshi fills from snake_case keys such as "component_id",
 * "is_banned" and "badge_ids". Its badge and user relationships are resolved against the document
 * returned by getDocument(), then turned into Badge and User entities. The badge getters and
 * getBadgeIds substitute empty results for absent data.
 */
package com.zalviren.carbon.model.entity.jsonapi.base;

import androidx.annotation.Nullable;

import com.zalviren.carbon.model.entity.Badge;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.model.entity.jsonapi.BadgeJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.UserJsonApi;
import com.squareup.moshi.Json;

import java.util.ArrayList;
import java.util.List;

import moe.banana.jsonapi2.HasMany;
import moe.banana.jsonapi2.HasOne;
import moe.banana.jsonapi2.Resource;

public class BaseAttendeeJsonApi extends Resource {

    private static final long serialVersionUID = 28460039969123136L;
    @Json(name = "component_id")
    private long componentId;
    @Json(name = "is_banned")
    private boolean isBanned;
    @Json(name = "badge_ids")
    private Long[] badgeIds;

    @Json(name = "visible_badges")
    @Nullable
    private HasMany<BadgeJsonApi> badges;
    @Nullable
    private HasOne<UserJsonApi> user;

    public Long[] getBadgeIds() {
        // Absent ids yield a fresh zero-length array, so callers can loop without a null check.
        // The setter stores whatever array it is given, null included.
        return badgeIds == null ? new Long[0] : badgeIds;
    }

    public List<Badge> getBadges() {
        return Badge.fromJsonApi(getBadgesJsonApi());
    }

    public List<BadgeJsonApi> getBadgesJsonApi() {
        // Resolves the "visible_badges" relationship against the document this resource belongs
        // to. With no relationship, a new empty list is returned.
        if (badges != null) return badges.get(getDocument());
        return new ArrayList<>();
    }


    public long getComponentId() {
        return componentId;
    }

    public User getUser() {
        return User.fromJsonApi(getUserJsonApi());
    }

    @Nullable
    public UserJsonApi getUserJsonApi() {
        // Unlike the badge getter, this returns null when there is no "user" relationship, and
        // getUser passes that null straight on to User.fromJsonApi.
        if (user != null) return user.get(getDocument());
        return null;
    }


    public boolean isBanned() {
        return isBanned;
    }

    public void setBadgeIds(Long[] badgeIds) {
        this.badgeIds = badgeIds;
    }

    public void setBanned(boolean banned) {
        isBanned = banned;
    }

    public void setComponentId(long componentId) {
        this.componentId = componentId;
    }
}
