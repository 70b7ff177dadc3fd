// Stand-in for moshi-jsonapi (moe.banana:moshi-jsonapi, not served): a to-one relationship, resolved in a document.
package moe.banana.jsonapi2;

public final class HasOne<T extends Resource> extends Relationship<T> {

    private ResourceIdentifier linkedResource;

    public HasOne() {
    }

    @Override
    public T get(Document document) {
        return linkedResource == null ? null : document.<T>find(linkedResource);
    }

    public ResourceIdentifier get() {
        return linkedResource;
    }

    public void set(ResourceIdentifier identifier) {
        this.linkedResource = identifier == null ? null : new ResourceIdentifier(identifier);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof HasOne)) return false;
        ResourceIdentifier other = ((HasOne<?>) o).linkedResource;
        return linkedResource != null ? linkedResource.equals(other) : other == null;
    }

    @Override
    public int hashCode() {
        return linkedResource != null ? linkedResource.hashCode() : 0;
    }
}
