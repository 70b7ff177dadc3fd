/*
 * Maps a "version_check" resource whose version member Moshi reads into the Version entity.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import com.zalviren.carbon.model.entity.Version;

import moe.banana.jsonapi2.JsonApi;
import moe.banana.jsonapi2.Resource;

@JsonApi(type = "version_check")
public class VersionCheckJsonApi extends Resource {

    private static final long serialVersionUID = 723669474309506484L;
    private Version version;

    public Version getVersion() {
        return version;
    }
}
