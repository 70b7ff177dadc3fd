/*
 * Realtime payload holding a list of badge ids. The same "badge_ids" key is declared for both the
 * Firebase database mapper and Gson, so the field reads the same from either source.
 */
package com.zalviren.carbon.model.entity.realtime;

import androidx.annotation.Nullable;

import com.google.firebase.database.PropertyName;
import com.google.gson.annotations.SerializedName;
import com.drarerex.frame.provider.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class BadgeIdsRealtime extends RealTime {

    @PropertyName("badge_ids")
    @SerializedName("badge_ids")
    @Nullable
    private List<Long> badgeIds;

    public List<Long> getBadgeIds() {
        // A null or empty stored list makes this return a new ArrayList. Changes made to that
        // returned list are not kept in this object.
        return ListUtils.isNotEmpty(badgeIds) ? badgeIds : new ArrayList<>();
    }

    public void setBadgeIds(@Nullable List<Long> badgeIds) {
        this.badgeIds = badgeIds;
    }
}
