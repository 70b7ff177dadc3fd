/*
 * A Realm-stored text description tied to an event and a component, built from JSON:API resources.
 * The single-resource factory parses the string id into a long and maps the resource's value onto
 * description; the list factory runs it over each element.
 */
package com.zalviren.carbon.model.entity;

import com.zalviren.carbon.model.entity.jsonapi.DescriptionJsonApi;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.util.List;

@RealmClass
public class Description implements RealmModel {

    @PrimaryKey
    private long id;
    private long eventId;
    private long componentId;
    private String description;

    public Description() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getEventId() {
        return eventId;
    }

    public void setEventId(long eventId) {
        this.eventId = eventId;
    }

    public long getComponentId() {
        return componentId;
    }

    public void setComponentId(long componentId) {
        this.componentId = componentId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public static Description fromJsonApi(DescriptionJsonApi j) {
        if (j == null) return null;
        Description description = new Description();
        // Long.parseLong throws NumberFormatException for a non-numeric or null id, so one bad
        // resource aborts the whole list conversion.
        description.setId(Long.parseLong(j.getId()));
        description.setEventId(j.getEventId());
        description.setComponentId(j.getComponentId());
        description.setDescription(j.getValue());
        return description;
    }

    /**
     * Returns an empty list, never null, for null input, and drops null elements because the
     * single factory returns null for them; for example, [a, null, b] gives two Descriptions.
     */
    public static RealmList<Description> fromJsonApi(List<DescriptionJsonApi> jsonApis) {
        RealmList<Description> list = new RealmList<>();
        if (jsonApis != null) {
            for (DescriptionJsonApi jsonApi : jsonApis) {
                Description description = fromJsonApi(jsonApi);
                if (description != null) list.add(description);
            }
        }
        return list;
    }
}
