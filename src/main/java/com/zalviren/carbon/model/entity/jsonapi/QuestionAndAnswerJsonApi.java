/*
 * Maps a "question_and_answer" resource holding the settings of one event component's Q&A: whether
 * it is on, whether anonymous questions are allowed and whether questions are moderated.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import com.squareup.moshi.Json;

import moe.banana.jsonapi2.JsonApi;
import moe.banana.jsonapi2.Resource;

@JsonApi(type = "question_and_answer")
public class QuestionAndAnswerJsonApi extends Resource {

    private static final long serialVersionUID = 668218672219201984L;
    @Json(name = "event_id")
    private long eventId;
    @Json(name = "component_id")
    private long componentId;
    /**
     * Each flag reads false when its member is absent, because these primitive booleans keep their
     * default.
     */
    @Json(name = "is_enabled")
    private boolean isEnabled;
    @Json(name = "is_anonymous_allowed")
    private boolean isAnonymousAllowed;
    @Json(name = "is_moderated")
    private boolean isModerated;

    public long getEventId() {
        return eventId;
    }

    public long getComponentId() {
        return componentId;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public boolean isAnonymousAllowed() {
        return isAnonymousAllowed;
    }

    public boolean isModerated() {
        return isModerated;
    }
}
