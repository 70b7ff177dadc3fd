package com.zalviren.carbon.model.event;

public class PostTimestampEvent extends BaseUpdateEvent<Long> {

    public PostTimestampEvent(Long createdAt) {
        super(createdAt);
    }
}
