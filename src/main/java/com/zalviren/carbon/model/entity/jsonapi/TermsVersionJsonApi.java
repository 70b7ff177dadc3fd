/*
 * Maps a "terms_version" resource: a version string and a URL, both kept as plain strings exactly
 * as sent.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import moe.banana.jsonapi2.JsonApi;
import moe.banana.jsonapi2.Resource;

@JsonApi(type = "terms_version")
public class TermsVersionJsonApi extends Resource {

    private static final long serialVersionUID = 296416350757095341L;
    private String version;
    private String url;

    public String getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }
}
