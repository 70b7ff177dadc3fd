/*
 * A Realm record that keeps only a conversation id as its primary key, so each muted conversation
 * is stored at most once. The empty constructor is the one Realm uses to build instances.
 */
package com.zalviren.carbon.model.realm;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

/**
 * A conversation the user muted, kept by its id.
 */
@RealmClass
public class MutedConversation implements RealmModel {

    @PrimaryKey
    private String id;

    public MutedConversation() {
    }

    public MutedConversation(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
