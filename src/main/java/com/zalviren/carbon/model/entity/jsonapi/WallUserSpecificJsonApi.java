/*
 * Maps a "wall_user_specific" resource: three id arrays marking which wall posts were reported,
 * liked or commented on.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import com.squareup.moshi.Json;

import moe.banana.jsonapi2.JsonApi;
import moe.banana.jsonapi2.Resource;

@JsonApi(type = "wall_user_specific")
public class WallUserSpecificJsonApi extends Resource {

    private static final long serialVersionUID = 623031705966457172L;
    /**
     * Each array is null when its member is absent, so callers must check for null before a
     * lookup.
     */
    @Json(name = "reported_post_ids")
    private Long[] reportedPostIds;
    @Json(name = "liked_post_ids")
    private Long[] likedPostIds;
    @Json(name = "commented_post_ids")
    private Long[] commentedPostIds;

    public Long[] getReportedPostIds() {
        return reportedPostIds;
    }

    public Long[] getLikedPostIds() {
        return likedPostIds;
    }

    public Long[] getCommentedPostIds() {
        return commentedPostIds;
    }
}
