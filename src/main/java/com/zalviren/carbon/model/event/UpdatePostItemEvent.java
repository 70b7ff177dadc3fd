/*
 * An update event for a post. The one-argument constructor means not removed, and the two-argument
 * one sets the flag.
 */
package com.zalviren.carbon.model.event;

import com.zalviren.carbon.model.entity.Post;

public class UpdatePostItemEvent extends BaseUpdateEvent<Post> {

    public UpdatePostItemEvent(Post object) {
        super(object);
    }

    public UpdatePostItemEvent(Post object, boolean removed) {
        super(object, removed);
    }
}
