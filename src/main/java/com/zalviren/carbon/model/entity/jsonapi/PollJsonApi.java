/*
 * Maps a "poll" resource of an event component, holding the question, its state and the selected
 * option. Its options relationship is resolved against the document the poll was parsed from.
 * Option order is not applied here, since each option carries its own order_value.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import androidx.annotation.Nullable;

import com.squareup.moshi.Json;

import java.util.ArrayList;
import java.util.List;

import moe.banana.jsonapi2.HasMany;
import moe.banana.jsonapi2.JsonApi;
import moe.banana.jsonapi2.Resource;

@JsonApi(type = "poll")
public class PollJsonApi extends Resource {

    private static final long serialVersionUID = 264889996629826252L;
    @Json(name = "event_id")
    private long eventId;
    @Json(name = "component_id")
    private long componentId;
    private String question;
    @Json(name = "poll_state")
    private String pollState;
    /**
     * Boxed, so null means no selected_option_id came with the poll.
     */
    @Json(name = "selected_option_id")
    private Long selectedOptionId;
    @Json(name = "updated_at")
    private long updatedAt;
    @Nullable
    private HasMany<PollAnswerJsonApi> options;

    public long getEventId() {
        return eventId;
    }

    public long getComponentId() {
        return componentId;
    }

    public String getQuestion() {
        return question;
    }

    public String getPollState() {
        return pollState;
    }

    public Long getSelectedOptionId() {
        return selectedOptionId;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    /**
     * Returns a fresh empty list when the poll has no options relationship, so callers can iterate
     * without a null check.
     */
    public List<PollAnswerJsonApi> getOptionJsonApis() {
        if (options != null) return options.get(getDocument());
        return new ArrayList<>();
    }
}
