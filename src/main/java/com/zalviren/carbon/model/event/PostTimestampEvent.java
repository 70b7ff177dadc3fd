package com.zalviren.carbon.model.event;

import com.zalviren.carbon.model.entity.realtime.CreatedAtRealtime;

public class PostTimestampEvent extends BaseUpdateEvent<CreatedAtRealtime> {

    public PostTimestampEvent(CreatedAtRealtime createdAt) {
        super(createdAt);
    }
}
