// Stand-in for moshi-jsonapi (moe.banana:moshi-jsonapi, not served): a to-many relationship, resolved in a document.
package moe.banana.jsonapi2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class HasMany<T extends Resource> extends Relationship<List<T>> implements Iterable<ResourceIdentifier> {

    private final List<ResourceIdentifier> linkedResources = new ArrayList<>();

    public HasMany() {
    }

    /**
     * The linked resources found in the document, in linkage order; a linkage the document does not
     * include gives null at its place.
     */
    @Override
    public List<T> get(Document document) {
        List<T> resources = new ArrayList<>(linkedResources.size());
        for (ResourceIdentifier identifier : linkedResources) {
            resources.add(document.<T>find(identifier));
        }
        return resources;
    }

    public List<ResourceIdentifier> get() {
        return new ArrayList<>(linkedResources);
    }

    public boolean add(ResourceIdentifier identifier) {
        return linkedResources.add(new ResourceIdentifier(identifier));
    }

    public int size() {
        return linkedResources.size();
    }

    @Override
    public Iterator<ResourceIdentifier> iterator() {
        return linkedResources.iterator();
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof HasMany && linkedResources.equals(((HasMany<?>) o).linkedResources);
    }

    @Override
    public int hashCode() {
        return linkedResources.hashCode();
    }
}
