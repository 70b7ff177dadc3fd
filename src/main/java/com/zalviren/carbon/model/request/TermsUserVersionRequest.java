/*
 * Request body carrying one terms version id, which Moshi writes under the key version_id.
 */
package com.zalviren.carbon.model.request;

import com.squareup.moshi.Json;

public class TermsUserVersionRequest {

    @Json(name = "version_id")
    private long versionId;

    public TermsUserVersionRequest(long versionId) {
        this.versionId = versionId;
    }
}
