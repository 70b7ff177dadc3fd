/*
 * Realm record of one poll option: the poll it belongs to, its text, its vote count and its order
 * value. Poll.fromJsonApi converts a poll's options through the list overload here.
 */
package com.zalviren.carbon.model.entity;

import com.zalviren.carbon.model.entity.jsonapi.PollAnswerJsonApi;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.util.List;

@RealmClass
public class PollAnswer implements RealmModel {

    @PrimaryKey
    private long id;
    private long pollId;
    private String content;
    private long voteCount;
    private int orderValue;

    public PollAnswer() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getPollId() {
        return pollId;
    }

    public void setPollId(long pollId) {
        this.pollId = pollId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getVoteCount() {
        return voteCount;
    }

    public void setVoteCount(long voteCount) {
        this.voteCount = voteCount;
    }

    public int getOrderValue() {
        return orderValue;
    }

    public void setOrderValue(int orderValue) {
        this.orderValue = orderValue;
    }

    /**
     * Every field is copied from the resource as given. The id string goes through Long.parseLong,
     * so a null or non-numeric id throws NumberFormatException, and a null resource yields null.
     */
    public static PollAnswer fromJsonApi(PollAnswerJsonApi j) {
        if (j == null) return null;
        PollAnswer pollAnswer = new PollAnswer();
        pollAnswer.setId(Long.parseLong(j.getId()));
        pollAnswer.setPollId(j.getPollId());
        pollAnswer.setContent(j.getContent());
        pollAnswer.setVoteCount(j.getVoteCount());
        pollAnswer.setOrderValue(j.getOrderValue());
        return pollAnswer;
    }

    /**
     * Never returns null: a null list gives an empty RealmList, which is why Poll can store the
     * result directly. Null entries are dropped and order is kept.
     */
    public static RealmList<PollAnswer> fromJsonApi(List<PollAnswerJsonApi> jsonApis) {
        RealmList<PollAnswer> list = new RealmList<>();
        if (jsonApis != null) {
            for (PollAnswerJsonApi jsonApi : jsonApis) {
                PollAnswer pollAnswer = fromJsonApi(jsonApi);
                if (pollAnswer != null) list.add(pollAnswer);
            }
        }
        return list;
    }
}
