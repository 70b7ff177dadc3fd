/*
 * Gives a paginated response's next-page link, which may be null.
 */
package com.drarerex.frame.model.entity.jsonapi;

import androidx.annotation.Nullable;

public interface FrameLinkJsonApiModel {

    @Nullable
    String getNext();
}
