/*
 * An immutable event naming, by component id rather than event id, the post list that changed.
 */
package com.zalviren.carbon.model.event;

public class UpdatePostListEvent {

    private final long componentId;

    public UpdatePostListEvent(long componentId) {
        this.componentId = componentId;
    }

    public long getComponentId() {
        return componentId;
    }
}
