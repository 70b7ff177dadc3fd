/*
 * An update event for a comment. The one-argument constructor marks it not removed, and the
 * two-argument one lets the caller set the removed flag.
 */
package com.zalviren.carbon.model.event;

import com.zalviren.carbon.model.entity.Comment;

public class InsertCommentEvent extends BaseUpdateEvent<Comment> {

    public InsertCommentEvent(Comment object) {
        super(object);
    }

    public InsertCommentEvent(Comment object, boolean removed) {
        super(object, removed);
    }
}
