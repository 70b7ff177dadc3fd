/*
 * An update event for a post. The one-argument form means not removed, and the two-argument form
 * sets the removed flag explicitly.
 */
package com.zalviren.carbon.model.event;

import com.zalviren.carbon.model.entity.Post;

public class InsertPostItemEvent extends BaseUpdateEvent<Post> {

    public InsertPostItemEvent(Post object) {
        super(object);
    }

    public InsertPostItemEvent(Post object, boolean removed) {
        super(object, removed);
    }
}
