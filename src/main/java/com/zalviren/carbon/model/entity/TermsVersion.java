/*
 * Pairs an id with a version string and converts JSON:API resources into it. It is a plain class
 * without Realm annotations, but its list overload still returns a RealmList, used here as an
 * in-memory list.
 */
package com.zalviren.carbon.model.entity;

import com.zalviren.carbon.model.entity.jsonapi.TermsVersionJsonApi;

import io.realm.RealmList;

import java.util.List;

public class TermsVersion {

    private long id;
    private String version;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public static TermsVersion fromJsonApi(TermsVersionJsonApi j) {
        if (j == null) return null;
        TermsVersion termsVersion = new TermsVersion();
        // Long.parseLong throws NumberFormatException for a null or non-numeric id.
        termsVersion.setId(Long.parseLong(j.getId()));
        termsVersion.setVersion(j.getVersion());
        return termsVersion;
    }

    /**
     * Gives an empty list for null input and skips null elements.
     */
    public static RealmList<TermsVersion> fromJsonApi(List<TermsVersionJsonApi> jsonApis) {
        RealmList<TermsVersion> list = new RealmList<>();
        if (jsonApis != null) {
            for (TermsVersionJsonApi jsonApi : jsonApis) {
                TermsVersion termsVersion = fromJsonApi(jsonApi);
                if (termsVersion != null) list.add(termsVersion);
            }
        }
        return list;
    }
}
