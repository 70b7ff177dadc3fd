package com.zalviren.carbon.model.event;

/**
 * Carries one changed object to the bus; removed tells the subscribers to drop it instead.
 */
public class BaseUpdateEvent<T> {

    private final T object;
    private final boolean removed;

    public BaseUpdateEvent(T object) {
        this(object, false);
    }

    public BaseUpdateEvent(T object, boolean removed) {
        this.object = object;
        this.removed = removed;
    }

    public T getObject() {
        return object;
    }

    public boolean isRemoved() {
        return removed;
    }
}
