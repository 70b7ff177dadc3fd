/*
 * Wraps a JSON:API list document so callers read its meta, links and ret_* answer as typed
 * objects. getMetaJsonApi and getLinkJsonApi convert the raw meta and links buffers.
 * getRetMetaJsonApi chooses which meta answers, and all three ret getters read through it. Each
 * getter yields null when no meta is found.
 */
package com.zalviren.carbon.model.response;

import androidx.annotation.Nullable;

import com.zalviren.carbon.model.entity.jsonapi.LinkJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.MetaJsonApi;

import java.util.List;

import moe.banana.jsonapi2.Error;
import moe.banana.jsonapi2.ArrayDocument;
import moe.banana.jsonapi2.ResourceIdentifier;

/**
 * List document of the backend (one page when the list is paginated). The ret_* answer is read from the first error's meta, else
 * from the document meta.
 */
public class CarbonArrayDocument<DATA extends ResourceIdentifier> extends ArrayDocument<DATA> implements BaseResponseModel {

    private static final long serialVersionUID = 6071734938225816412L;

    public CarbonArrayDocument() {
    }

    @Nullable
    public MetaJsonApi getMetaJsonApi() {
        return MetaJsonApi.fromJsonBuffer(getMeta());
    }

    @Nullable
    public LinkJsonApi getLinkJsonApi() {
        return LinkJsonApi.fromJsonBuffer(getLinks());
    }

    @Nullable
    public MetaJsonApi getFirstErrorMetaJsonApi() {
        List<Error> errors = getErrors();
        // Only the first error is read. A null or empty error list, or a null first entry, returns
        // null instead of throwing.
        if (errors != null && !errors.isEmpty() && errors.get(0) != null) {
            return MetaJsonApi.fromJsonBuffer(errors.get(0).getMeta());
        }
        return null;
    }

    @Nullable
    private MetaJsonApi getRetMetaJsonApi() {
        MetaJsonApi errorMeta = getFirstErrorMetaJsonApi();
        // An error meta takes precedence, so a failed call reports the error's ret values even if
        // the document meta also carries some.
        return errorMeta != null ? errorMeta : getMetaJsonApi();
    }

    @Nullable
    @Override
    public String getRetCode() {
        MetaJsonApi meta = getRetMetaJsonApi();
        return meta != null ? meta.getRetCode() : null;
    }

    @Nullable
    @Override
    public String getRetTitle() {
        MetaJsonApi meta = getRetMetaJsonApi();
        return meta != null ? meta.getRetTitle() : null;
    }

    @Nullable
    @Override
    public String getRetMessage() {
        MetaJsonApi meta = getRetMetaJsonApi();
        return meta != null ? meta.getRetMessage() : null;
    }
}
