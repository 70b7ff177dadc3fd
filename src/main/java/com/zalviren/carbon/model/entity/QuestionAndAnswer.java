/*
 * Stores the Q&A settings of one component in Realm: whether Q&A is on, whether anonymous
 * questions are allowed and whether questions are moderated. fromJsonApi copies these flags and
 * the ids from a parsed resource; the list overload maps each resource and skips nulls.
 */
package com.zalviren.carbon.model.entity;

import com.zalviren.carbon.model.entity.jsonapi.QuestionAndAnswerJsonApi;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.util.List;

@RealmClass
public class QuestionAndAnswer implements RealmModel {

    /**
     * Comes from the resource's string id, so it must parse as a long and be unique among stored
     * settings objects.
     */
    @PrimaryKey
    private long id;
    private long componentId;
    private boolean isEnabled;
    private boolean isAnonymousAllowed;
    private boolean isModerated;

    public QuestionAndAnswer() {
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

    public boolean isEnabled() {
        return isEnabled;
    }

    public void setEnabled(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    public boolean isAnonymousAllowed() {
        return isAnonymousAllowed;
    }

    public void setAnonymousAllowed(boolean isAnonymousAllowed) {
        this.isAnonymousAllowed = isAnonymousAllowed;
    }

    public boolean isModerated() {
        return isModerated;
    }

    public void setModerated(boolean isModerated) {
        this.isModerated = isModerated;
    }

    /**
     * Returns null for null input and throws NumberFormatException when the id string is null or
     * not a decimal long, such as "12a".
     */
    public static QuestionAndAnswer fromJsonApi(QuestionAndAnswerJsonApi j) {
        if (j == null) return null;
        QuestionAndAnswer questionAndAnswer = new QuestionAndAnswer();
        questionAndAnswer.setId(Long.parseLong(j.getId()));
        questionAndAnswer.setComponentId(j.getComponentId());
        questionAndAnswer.setEnabled(j.isEnabled());
        questionAndAnswer.setAnonymousAllowed(j.isAnonymousAllowed());
        questionAndAnswer.setModerated(j.isModerated());
        return questionAndAnswer;
    }

    /**
     * Never returns null: a null list becomes an empty RealmList and null entries are dropped, so
     * three resources with one null give two objects.
     */
    public static RealmList<QuestionAndAnswer> fromJsonApi(List<QuestionAndAnswerJsonApi> jsonApis) {
        RealmList<QuestionAndAnswer> list = new RealmList<>();
        if (jsonApis != null) {
            for (QuestionAndAnswerJsonApi jsonApi : jsonApis) {
                QuestionAndAnswer questionAndAnswer = fromJsonApi(jsonApi);
                if (questionAndAnswer != null) list.add(questionAndAnswer);
            }
        }
        return list;
    }
}
