/*
 * Holds one review for an event and user: whether it was positive, optional text, what triggered
 * it and when it was submitted. It is a plain object, not a Realm model.
 */
package com.zalviren.carbon.model.entity;

public class Review {

    private long eventId;
    private long userId;
    private boolean positive;
    private String feedback;
    private String triggerType;
    private long submitTime;

    /**
     * Only the positive flag is set here; ids and submit time stay 0 and text fields null until
     * their setters run.
     */
    public Review(boolean positive) {
        this.positive = positive;
    }

    public long getEventId() {
        return eventId;
    }

    public void setEventId(long eventId) {
        this.eventId = eventId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public boolean isPositive() {
        return positive;
    }

    public void setPositive(boolean positive) {
        this.positive = positive;
    }

    public String getFeedback() {
        return feedback;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public String getTriggerType() {
        return triggerType;
    }

    public void setTriggerType(String triggerType) {
        this.triggerType = triggerType;
    }

    public long getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(long submitTime) {
        this.submitTime = submitTime;
    }
}
