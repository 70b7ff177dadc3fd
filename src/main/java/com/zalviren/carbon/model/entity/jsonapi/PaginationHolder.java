/*
 * Holds one page as a mutable value: setPaginatedData replaces the data while meta and links stay
 * as given at construction, so a caller can map raw resources to another list without losing the
 * page's pagination.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import androidx.annotation.Nullable;

import com.drarerex.frame.model.entity.jsonapi.FramePaginationHolderModel;

/**
 * One page of a list: the converted data with the meta and links of the document it came from.
 */
public class PaginationHolder<T> implements FramePaginationHolderModel<T, PaginationJsonApi, MetaJsonApi, LinkJsonApi> {

    private T paginatedData;
    /**
     * Null when no meta was given; MetaJsonApi.fromJsonBuffer yields null for a document without a
     * meta member.
     */
    @Nullable
    private MetaJsonApi metaJsonApi;
    @Nullable
    private LinkJsonApi linkJsonApi;

    public PaginationHolder(T paginatedData, @Nullable MetaJsonApi metaJsonApi, @Nullable LinkJsonApi linkJsonApi) {
        this.paginatedData = paginatedData;
        this.metaJsonApi = metaJsonApi;
        this.linkJsonApi = linkJsonApi;
    }

    @Override
    public T getPaginatedData() {
        return paginatedData;
    }

    @Override
    public void setPaginatedData(T paginatedData) {
        this.paginatedData = paginatedData;
    }

    @Nullable
    @Override
    public MetaJsonApi getMetaJsonApi() {
        return metaJsonApi;
    }

    @Nullable
    @Override
    public LinkJsonApi getLinkJsonApi() {
        return linkJsonApi;
    }
}
