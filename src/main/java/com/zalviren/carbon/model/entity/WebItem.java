/*
 * Keeps a Realm-stored web entry of a component, holding just its URL, and converts JSON:API
 * resources into it. fromJsonApi copies the fields and parses the string id into the long primary
 * key. The list overload maps each non-null resource through it into a RealmList.
 */
package com.zalviren.carbon.model.entity;

import com.zalviren.carbon.model.entity.jsonapi.WebItemJsonApi;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.util.List;

@RealmClass
public class WebItem implements RealmModel {

    @PrimaryKey
    private long id;
    private long componentId;
    private String url;

    public WebItem() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getComponentId() {
        return componentId;
    }

    public void setComponentId(long componentId) {
        this.componentId = componentId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public static WebItem fromJsonApi(WebItemJsonApi j) {
        if (j == null) return null;
        WebItem webItem = new WebItem();
        // Long.parseLong throws NumberFormatException for a null or non-numeric id, ending the
        // conversion.
        webItem.setId(Long.parseLong(j.getId()));
        webItem.setComponentId(j.getComponentId());
        webItem.setUrl(j.getUrl());
        return webItem;
    }

    /**
     * Returns an empty list, never null, for null input, and drops null resources.
     */
    public static RealmList<WebItem> fromJsonApi(List<WebItemJsonApi> jsonApis) {
        RealmList<WebItem> list = new RealmList<>();
        if (jsonApis != null) {
            for (WebItemJsonApi jsonApi : jsonApis) {
                WebItem webItem = fromJsonApi(jsonApi);
                if (webItem != null) list.add(webItem);
            }
        }
        return list;
    }
}
