/*
 * An update event that carries a comment's created-at notice. Its single constructor always leaves
 * the removed flag false.
 */
package com.zalviren.carbon.model.event;

import com.zalviren.carbon.model.entity.realtime.CommentCreatedAtRealtime;

public class CommentTimestampEvent extends BaseUpdateEvent<CommentCreatedAtRealtime> {

    public CommentTimestampEvent(CommentCreatedAtRealtime createdAt) {
        super(createdAt);
    }
}
