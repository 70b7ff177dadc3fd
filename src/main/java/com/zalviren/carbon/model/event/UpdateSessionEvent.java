/*
 * An update event for a session. The single-argument form leaves removed false, and the other form
 * sets it.
 */
package com.zalviren.carbon.model.event;

import com.zalviren.carbon.model.entity.Session;

public class UpdateSessionEvent extends BaseUpdateEvent<Session> {

    public UpdateSessionEvent(Session object) {
        super(object);
    }

    public UpdateSessionEvent(Session object, boolean removed) {
        super(object, removed);
    }
}
