/*
 * Maps one "poll_option" resource: the option's text, the id of the poll it belongs to, its vote
 * tally and its sort position.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import com.squareup.moshi.Json;

import moe.banana.jsonapi2.JsonApi;
import moe.banana.jsonapi2.Resource;

@JsonApi(type = "poll_option")
public class PollAnswerJsonApi extends Resource {

    private static final long serialVersionUID = 651790928812300208L;
    @Json(name = "poll_id")
    private long pollId;
    private String content;
    @Json(name = "vote_count")
    private long voteCount;
    /**
     * Sort key among a poll's options; it stays 0 when order_value is absent, so such options tie.
     */
    @Json(name = "order_value")
    private int orderValue;

    public long getPollId() {
        return pollId;
    }

    public String getContent() {
        return content;
    }

    public long getVoteCount() {
        return voteCount;
    }

    public int getOrderValue() {
        return orderValue;
    }
}
