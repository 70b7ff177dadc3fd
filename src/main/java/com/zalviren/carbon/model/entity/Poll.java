/*
 * Realm record of a poll question with its state, the chosen option and its answer options.
 * fromJsonApi converts a server resource and builds the options with PollAnswer.fromJsonApi.
 * equals and hashCode make polls with the same id interchangeable in collections.
 */
package com.zalviren.carbon.model.entity;

import com.zalviren.carbon.model.entity.jsonapi.PollJsonApi;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.util.List;

@RealmClass
public class Poll implements RealmModel {

    @PrimaryKey
    private long id;
    private long componentId;
    private String question;
    private String pollState;
    /**
     * Boxed Long, so the value can be null when the resource gives none, which a primitive field
     * could not hold.
     */
    private Long selectedOption;
    private RealmList<PollAnswer> options;

    public Poll() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getComponentId() {
        return componentId;
    }

    public void setComponentId(long componentId) {
        this.componentId = componentId;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getPollState() {
        return pollState;
    }

    public void setPollState(String pollState) {
        this.pollState = pollState;
    }

    public Long getSelectedOption() {
        return selectedOption;
    }

    public void setSelectedOption(Long selectedOption) {
        this.selectedOption = selectedOption;
    }

    public RealmList<PollAnswer> getOptions() {
        return options;
    }

    public void setOptions(RealmList<PollAnswer> options) {
        this.options = options;
    }

    /**
     * Options come from PollAnswer's list converter, which returns an empty list rather than null
     * when options are missing. The id string is parsed with Long.parseLong, which throws
     * NumberFormatException on null or non-numeric input.
     */
    public static Poll fromJsonApi(PollJsonApi j) {
        if (j == null) return null;
        Poll poll = new Poll();
        poll.setId(Long.parseLong(j.getId()));
        poll.setComponentId(j.getComponentId());
        poll.setQuestion(j.getQuestion());
        poll.setPollState(j.getPollState());
        poll.setSelectedOption(j.getSelectedOptionId());
        poll.setOptions(PollAnswer.fromJsonApi(j.getOptionJsonApis()));
        return poll;
    }

    /**
     * A null list gives an empty RealmList; null entries are skipped and order is kept.
     */
    public static RealmList<Poll> fromJsonApi(List<PollJsonApi> jsonApis) {
        RealmList<Poll> list = new RealmList<>();
        if (jsonApis != null) {
            for (PollJsonApi jsonApi : jsonApis) {
                Poll poll = fromJsonApi(jsonApi);
                if (poll != null) list.add(poll);
            }
        }
        return list;
    }

    /**
     * One poll is one id, whether shown or the server's copy after a vote (the list's update finds it).
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Poll)) return false;
        return id == ((Poll) o).getId();
    }

    /**
     * Hashes only the id, matching equals, so a stored poll and a fresh copy with the same id give
     * the same hash.
     */
    @Override
    public int hashCode() {
        return Long.hashCode(id);
    }
}
