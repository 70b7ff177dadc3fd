package com.zalviren.carbon.model.entity.jsonapi;

import androidx.annotation.Nullable;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.drarerex.frame.model.entity.jsonapi.FrameMetaJsonApiModel;
import com.zalviren.carbon.model.entity.ConflictedSession;

import java.util.List;

import moe.banana.jsonapi2.JsonBuffer;

/**
 * Meta of a document or of an error: pagination of list pages and the ret_* answer of the backend.
 */
public class MetaJsonApi implements FrameMetaJsonApiModel<PaginationJsonApi> {

    private static final JsonAdapter<MetaJsonApi> ADAPTER = new Moshi.Builder().build().adapter(MetaJsonApi.class);

    private PaginationJsonApi pagination;
    @Json(name = "ret_code")
    private String retCode;
    @Json(name = "ret_title")
    private String retTitle;
    @Json(name = "ret_message")
    private String retMessage;
    @Json(name = "conflicted_sessions")
    private List<ConflictedSession> conflictedSessions;

    /**
     * Reads a document's (or an error's) raw meta member; null when there is none.
     */
    @Nullable
    @SuppressWarnings("unchecked")
    public static MetaJsonApi fromJsonBuffer(@Nullable JsonBuffer buffer) {
        return buffer != null ? (MetaJsonApi) buffer.get(ADAPTER) : null;
    }

    @Override
    public PaginationJsonApi getPagination() {
        return pagination;
    }

    public String getRetCode() {
        return retCode;
    }

    public String getRetTitle() {
        return retTitle;
    }

    public String getRetMessage() {
        return retMessage;
    }

    /** A refused session join: the user's sessions at the same time. */
    @Nullable
    public List<ConflictedSession> getConflictedSessions() {
        return conflictedSessions;
    }
}
