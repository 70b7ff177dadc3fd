package com.drarerex.frame.model.entity.jsonapi;

import androidx.annotation.Nullable;

/**
 * One page of a paginated list with the meta (total count) and links (next page) it came with.
 */
public interface FramePaginationHolderModel<PaginatedDataType,
        PaginationType extends FramePaginationJsonApiModel,
        MetaType extends FrameMetaJsonApiModel<PaginationType>,
        LinkType extends FrameLinkJsonApiModel> {

    PaginatedDataType getPaginatedData();

    void setPaginatedData(PaginatedDataType paginatedData);

    @Nullable
    MetaType getMetaJsonApi();

    @Nullable
    LinkType getLinkJsonApi();
}
