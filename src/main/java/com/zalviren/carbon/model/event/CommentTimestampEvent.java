package com.zalviren.carbon.model.event;

public class CommentTimestampEvent extends BaseUpdateEvent<Long> {

    public CommentTimestampEvent(Long createdAt) {
        super(createdAt);
    }
}
