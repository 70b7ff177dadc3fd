/*
 * Maps the total_count member of a list document's pagination object.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import com.squareup.moshi.Json;
import com.drarerex.frame.model.entity.jsonapi.FramePaginationJsonApiModel;

/**
 * The "pagination" object of a list document's meta.
 */
public class PaginationJsonApi implements FramePaginationJsonApiModel {

    /**
     * Boxed, so an absent total_count stays null rather than reading as zero.
     */
    @Json(name = "total_count")
    private Integer totalCount;

    @Override
    public Integer getTotalCount() {
        return totalCount;
    }
}
