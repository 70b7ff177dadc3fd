package com.zalviren.carbon.model.entity.jsonapi;

import androidx.annotation.Nullable;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.drarerex.frame.model.entity.jsonapi.FrameLinkJsonApiModel;

import moe.banana.jsonapi2.JsonBuffer;

/**
 * Links of a list document; "next" is the url of the following page, absent on the last one.
 */
public class LinkJsonApi implements FrameLinkJsonApiModel {

    private static final JsonAdapter<LinkJsonApi> ADAPTER = new Moshi.Builder().build().adapter(LinkJsonApi.class);

    private String next;

    /**
     * Reads a document's (or an error's) raw links member; null when there is none.
     */
    @Nullable
    @SuppressWarnings("unchecked")
    public static LinkJsonApi fromJsonBuffer(@Nullable JsonBuffer buffer) {
        return buffer != null ? (LinkJsonApi) buffer.get(ADAPTER) : null;
    }

    @Override
    public String getNext() {
        return next;
    }
}
