/*
 * Gives a response's meta block, whose pagination part may be null.
 */
package com.drarerex.frame.model.entity.jsonapi;

import androidx.annotation.Nullable;

public interface FrameMetaJsonApiModel<PaginationType extends FramePaginationJsonApiModel> {

    @Nullable
    PaginationType getPagination();
}
