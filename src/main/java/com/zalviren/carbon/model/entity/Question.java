/*
 * Stores one audience question for a component in Realm, with its text, anonymity, answered flag,
 * vote count, creation time and asking user. fromJsonApi copies each field from a parsed resource
 * and converts the nested user through User.fromJsonApi; the list overload maps each resource and
 * drops nulls.
 */
package com.zalviren.carbon.model.entity;

import com.zalviren.carbon.model.entity.jsonapi.QuestionJsonApi;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.util.List;

@RealmClass
public class Question implements RealmModel {

    @PrimaryKey
    private long id;
    private long componentId;
    private String content;
    private boolean isAnonymous;
    private boolean isAnswered;
    private long voteCount;
    private long createdAt;
    private User user;

    public Question() {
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * The getter and setter drop the field's "is" prefix, so the flag is read with isAnonymous and
     * written with setAnonymous.
     */
    public boolean isAnonymous() {
        return isAnonymous;
    }

    public void setAnonymous(boolean isAnonymous) {
        this.isAnonymous = isAnonymous;
    }

    public boolean isAnswered() {
        return isAnswered;
    }

    public void setAnswered(boolean isAnswered) {
        this.isAnswered = isAnswered;
    }

    public long getVoteCount() {
        return voteCount;
    }

    public void setVoteCount(long voteCount) {
        this.voteCount = voteCount;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * Returns null for a null resource; the id is parsed from its string form, so a null or
     * non-numeric id throws NumberFormatException.
     */
    public static Question fromJsonApi(QuestionJsonApi j) {
        if (j == null) return null;
        Question question = new Question();
        question.setId(Long.parseLong(j.getId()));
        question.setComponentId(j.getComponentId());
        question.setContent(j.getContent());
        question.setAnonymous(j.isAnonymous());
        question.setAnswered(j.isAnswered());
        question.setVoteCount(j.getVoteCount());
        question.setCreatedAt(j.getCreatedAt());
        // The user is converted along with the question, so the question holds a User object link
        // rather than a bare user id.
        question.setUser(User.fromJsonApi(j.getUserJsonApi()));
        return question;
    }

    /**
     * A null list yields an empty RealmList; each entry is converted on its own, so a bad id in
     * any entry stops the whole conversion with that exception.
     */
    public static RealmList<Question> fromJsonApi(List<QuestionJsonApi> jsonApis) {
        RealmList<Question> list = new RealmList<>();
        if (jsonApis != null) {
            for (QuestionJsonApi jsonApi : jsonApis) {
                Question question = fromJsonApi(jsonApi);
                if (question != null) list.add(question);
            }
        }
        return list;
    }
}
