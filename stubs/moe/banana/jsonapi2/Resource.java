// Stand-in for moshi-jsonapi (moe.banana:moshi-jsonapi, not served): base class of resources. Subclass fields are the
// attributes (names from @Json(name=...) or the field name); HasOne/HasMany fields are the relationships.
package moe.banana.jsonapi2;

import java.io.Serializable;

public abstract class Resource extends ResourceIdentifier implements Serializable {

    private JsonBuffer links;

    public Resource() {
        JsonApi jsonApi = getClass().getAnnotation(JsonApi.class);
        if (jsonApi != null) setType(jsonApi.type());
    }

    public JsonBuffer getLinks() {
        return links;
    }

    public void setLinks(JsonBuffer links) {
        this.links = links;
    }
}
