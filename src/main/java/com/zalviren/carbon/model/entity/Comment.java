/*
 * Realm comment on a post, with its author held as a User; the fromJsonApi factories build
 * comments from their JSON:API form, and the overload taking a User array also hands the author
 * back to the caller.
 */
package com.zalviren.carbon.model.entity;

import com.zalviren.carbon.model.entity.jsonapi.CommentJsonApi;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.util.List;

@RealmClass
public class Comment implements RealmModel {

    @PrimaryKey
    private long id;
    private long postId;
    private long attendeeId;
    private long componentId;
    private String caption;
    private long createdAt;
    private User user;

    public Comment() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getPostId() {
        return postId;
    }

    public void setPostId(long postId) {
        this.postId = postId;
    }

    public long getAttendeeId() {
        return attendeeId;
    }

    public void setAttendeeId(long attendeeId) {
        this.attendeeId = attendeeId;
    }

    public long getComponentId() {
        return componentId;
    }

    public void setComponentId(long componentId) {
        this.componentId = componentId;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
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
     * Returns null for null input, and the id must parse as a long. The author is built by
     * User.fromJsonApi from the nested user form.
     */
    public static Comment fromJsonApi(CommentJsonApi j) {
        if (j == null) return null;
        Comment comment = new Comment();
        comment.setId(Long.parseLong(j.getId()));
        comment.setPostId(j.getPostId());
        comment.setComponentId(j.getComponentId());
        comment.setCaption(j.getCaption());
        comment.setCreatedAt(j.getCreatedAt());
        comment.setUser(User.fromJsonApi(j.getUserJsonApi()));
        return comment;
    }

    /**
     * A null list gives an empty list; null entries are skipped and the rest keep their order.
     */
    public static RealmList<Comment> fromJsonApi(List<CommentJsonApi> jsonApis) {
        RealmList<Comment> list = new RealmList<>();
        if (jsonApis != null) {
            for (CommentJsonApi jsonApi : jsonApis) {
                Comment comment = fromJsonApi(jsonApi);
                if (comment != null) list.add(comment);
            }
        }
        return list;
    }
    /**
     * The author is handed back in users[0], for the caller to store.
     */
    public static Comment fromJsonApi(CommentJsonApi j, User[] users) {
        // users[0] is written only when a comment was built and the array has room; with a null or
        // empty array, or null input, the array is left untouched and the result is as from the
        // single-argument form.
        Comment comment = fromJsonApi(j);
        if (comment != null && users != null && users.length > 0) users[0] = comment.getUser();
        return comment;
    }
}
