// Stand-in for moshi-jsonapi (moe.banana:moshi-jsonapi, not served): common part of HasOne and HasMany.
package moe.banana.jsonapi2;

import java.io.Serializable;

public abstract class Relationship<T> implements Serializable {

    private JsonBuffer meta;
    private JsonBuffer links;

    public abstract T get(Document document);

    public JsonBuffer getMeta() {
        return meta;
    }

    public void setMeta(JsonBuffer meta) {
        this.meta = meta;
    }

    public JsonBuffer getLinks() {
        return links;
    }

    public void setLinks(JsonBuffer links) {
        this.links = links;
    }
}
