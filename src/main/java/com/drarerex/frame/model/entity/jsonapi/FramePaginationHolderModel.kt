package com.drarerex.frame.model.entity.jsonapi

/**
 * One page of a JSON:API list: the page's data with the document's meta and links. A missing
 * next link ends the pagination.
 */
open class FramePaginationHolderModel<T, M : FrameMetaJsonApiModel<P>, L : FrameLinkJsonApiModel, P : FramePaginationJsonApiModel>(
    open val paginatedData: T,
    open val metaJsonApi: M?,
    open val linkJsonApi: L?
)

/**
 * The meta object of a paginated document.
 */
interface FrameMetaJsonApiModel<P : FramePaginationJsonApiModel> {
    val pagination: P?
}

/**
 * The pagination entry of the meta object.
 */
interface FramePaginationJsonApiModel {
    val totalCount: Int?
}

/**
 * The links object of a paginated document.
 */
interface FrameLinkJsonApiModel {
    val next: String?
}
