// Stand-in for moshi-jsonapi (moe.banana:moshi-jsonapi, not served): a type/id pair, bound to the document it came in.
package moe.banana.jsonapi2;

import java.io.Serializable;

public class ResourceIdentifier implements Serializable {

    private Document document;
    private String type;
    private String id;
    private JsonBuffer meta;

    public ResourceIdentifier() {
        this(null, null);
    }

    public ResourceIdentifier(ResourceIdentifier identifier) {
        this(identifier.getType(), identifier.getId());
    }

    public ResourceIdentifier(String type, String id) {
        this.type = type;
        this.id = id;
    }

    public Document getDocument() {
        return document;
    }

    public void setDocument(Document document) {
        this.document = document;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public JsonBuffer getMeta() {
        return meta;
    }

    public void setMeta(JsonBuffer meta) {
        this.meta = meta;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ResourceIdentifier)) return false;
        ResourceIdentifier that = (ResourceIdentifier) o;
        return (type != null ? type.equals(that.type) : that.type == null)
                && (id != null ? id.equals(that.id) : that.id == null);
    }

    @Override
    public int hashCode() {
        return 31 * (type != null ? type.hashCode() : 0) + (id != null ? id.hashCode() : 0);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{type='" + type + "', id='" + id + "'}";
    }
}
