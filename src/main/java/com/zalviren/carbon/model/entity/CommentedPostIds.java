/*
 * Realm set of post ids for one event, keyed by an id that WallHelper derives from the event id;
 * the add and remove methods cope with a null list, and the add methods create it on first use.
 */
package com.zalviren.carbon.model.entity;

import com.zalviren.carbon.provider.helper.WallHelper;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.util.List;

/**
 * Ids of the posts the current user commented on in one event.
 */
@RealmClass
public class CommentedPostIds implements RealmModel {

    @PrimaryKey
    private String id;
    private RealmList<Long> interactedPostIds;

    public CommentedPostIds() {
    }

    public CommentedPostIds(long eventId) {
        this.id = WallHelper.getInteractedPostHolderId(eventId);
        this.interactedPostIds = new RealmList<>();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public RealmList<Long> getInteractedPostIds() {
        return interactedPostIds;
    }

    public void setInteractedPostIds(RealmList<Long> interactedPostIds) {
        this.interactedPostIds = interactedPostIds;
    }

    public void addCommentedPostId(long postId) {
        if (interactedPostIds == null) interactedPostIds = new RealmList<>();
        // Skips ids already present, so adding 42 twice stores it once.
        if (!interactedPostIds.contains(postId)) interactedPostIds.add(postId);
    }

    public void removeCommentedPostId(long postId) {
        // Boxed so remove takes the id as a value, dropping the first equal element rather than
        // treating the id as an index.
        if (interactedPostIds != null) interactedPostIds.remove(Long.valueOf(postId));
    }

    public void addInteractedPostIdList(List<Long> postIds) {
        if (interactedPostIds == null) interactedPostIds = new RealmList<>();
        // Appends the ids as given, with no duplicate check, unlike addCommentedPostId.
        interactedPostIds.addAll(postIds);
    }
}
