/*
 * Gives the total item count of a paginated list, possibly null.
 */
package com.drarerex.frame.model.entity.jsonapi;

import androidx.annotation.Nullable;

public interface FramePaginationJsonApiModel {

    @Nullable
    Integer getTotalCount();
}
