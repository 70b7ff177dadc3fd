/*
 * Adds the "visible_badges" relationship to the MIDI event base resource. getBadges serves the
 * BaseEventJsonApiModel contract by resolving that relationship against the owning document and
 * converting the result to Badge entities.
 */
package com.zalviren.carbon.model.entity.jsonapi.base;

import androidx.annotation.Nullable;

import com.zalviren.carbon.model.entity.Badge;
import com.zalviren.carbon.model.entity.jsonapi.BadgeJsonApi;
import com.squareup.moshi.Json;

import java.util.ArrayList;
import java.util.List;

import moe.banana.jsonapi2.HasMany;

public class BaseEventJsonApi extends BaseMidiEventJsonApi implements BaseEventJsonApiModel {

    private static final long serialVersionUID = 420161981634998528L;

    @Json(name = "visible_badges")
    @Nullable
    private HasMany<BadgeJsonApi> badgesRelation;

    @Override
    public List<Badge> getBadges() {
        return Badge.fromJsonApi(getBadgesJsonApi());
    }


    public List<BadgeJsonApi> getBadgesJsonApi() {
        // Without the relationship, this returns a new empty list rather than null.
        if (badgesRelation != null) return badgesRelation.get(getDocument());
        return new ArrayList<>();
    }

}
