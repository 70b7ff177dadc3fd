/*
 * An update event for a comment. The one-argument constructor leaves removed false, and the
 * two-argument one sets it.
 */
package com.zalviren.carbon.model.event;

import com.zalviren.carbon.model.entity.Comment;

public class UpdateCommentEvent extends BaseUpdateEvent<Comment> {

    public UpdateCommentEvent(Comment object) {
        super(object);
    }

    public UpdateCommentEvent(Comment object, boolean removed) {
        super(object, removed);
    }
}
