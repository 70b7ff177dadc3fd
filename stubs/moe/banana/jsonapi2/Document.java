// Stand-in for moshi-jsonapi (moe.banana:moshi-jsonapi, not served): a JSON:API document's included resources,
// errors, meta, links and jsonapi members; ObjectDocument and ArrayDocument hold its primary data.
package moe.banana.jsonapi2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class Document implements Serializable {

    final Map<ResourceIdentifier, Resource> included = new LinkedHashMap<>();
    final List<Error> errors = new ArrayList<>();
    private JsonBuffer meta;
    private JsonBuffer links;
    private JsonBuffer jsonApi;

    public Document() {
    }

    public boolean addInclude(Resource resource) {
        resource.setDocument(this);
        included.put(new ResourceIdentifier(resource), resource);
        return true;
    }

    public Collection<Resource> getIncluded() {
        return Collections.unmodifiableCollection(included.values());
    }

    /**
     * The included resource with this type and id, or else the primary data resource with them.
     */
    @SuppressWarnings("unchecked")
    public <T extends Resource> T find(ResourceIdentifier resourceIdentifier) {
        ResourceIdentifier key = new ResourceIdentifier(resourceIdentifier);
        Resource resource = included.get(key);
        if (resource == null) {
            for (ResourceIdentifier data : data()) {
                if (data instanceof Resource && key.equals(new ResourceIdentifier(data))) return (T) data;
            }
        }
        return (T) resource;
    }

    abstract List<? extends ResourceIdentifier> data();

    public boolean addError(Error error) {
        return errors.add(error);
    }

    public List<Error> getErrors() {
        return errors;
    }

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

    public JsonBuffer getJsonApi() {
        return jsonApi;
    }

    public void setJsonApi(JsonBuffer jsonApi) {
        this.jsonApi = jsonApi;
    }
}
