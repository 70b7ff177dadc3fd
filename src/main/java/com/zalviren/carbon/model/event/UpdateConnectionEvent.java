/*
 * An update event for one connection. The single-argument form means not removed, and the
 * two-argument form lets callers mark it removed.
 */
package com.zalviren.carbon.model.event;

import com.zalviren.carbon.model.entity.Connection;

public class UpdateConnectionEvent extends BaseUpdateEvent<Connection> {

    public UpdateConnectionEvent(Connection object) {
        super(object);
    }

    public UpdateConnectionEvent(Connection object, boolean removed) {
        super(object, removed);
    }
}
