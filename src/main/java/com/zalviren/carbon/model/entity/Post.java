/*
 * Realm record of a wall post: author, caption, picture, creation time, like and comment counts,
 * flags, and lists of comments and liking attendees. fromJsonApi converts server resources, with
 * overloads that also hand the authors back for separate storage. addComment and removeComment
 * keep commentCount in step with the comments list. equals and hashCode make posts with the same
 * id interchangeable.
 */
package com.zalviren.carbon.model.entity;

import com.zalviren.carbon.model.entity.jsonapi.PostJsonApi;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

@RealmClass
public class Post implements RealmModel {

    @PrimaryKey
    private long id;
    private long componentId;
    private long attendeeId;
    private String caption;
    private String pictureUrl;
    private long createdAt;
    private long likeCount;
    private long commentCount;
    private boolean isReporting;
    private boolean liked;
    private boolean isCommented;
    private User user;
    private RealmList<Comment> comments;
    private RealmList<Attendee> likerAttendees;

    public Post() {
    }

    /**
     * Builds a bare post holding only an id, which is enough for equals and hashCode because they
     * compare ids alone.
     */
    public Post(long id) {
        this.id = id;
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

    public long getAttendeeId() {
        return attendeeId;
    }

    public void setAttendeeId(long attendeeId) {
        this.attendeeId = attendeeId;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public long getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(long likeCount) {
        this.likeCount = likeCount;
    }

    public long getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(long commentCount) {
        this.commentCount = commentCount;
    }

    public boolean isReporting() {
        return isReporting;
    }

    public void setReporting(boolean isReporting) {
        this.isReporting = isReporting;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public boolean isCommented() {
        return isCommented;
    }

    public void setCommented(boolean isCommented) {
        this.isCommented = isCommented;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public RealmList<Comment> getComments() {
        return comments;
    }

    public void setComments(RealmList<Comment> comments) {
        this.comments = comments;
    }

    public RealmList<Attendee> getLikerAttendees() {
        return likerAttendees;
    }

    public void setLikerAttendees(RealmList<Attendee> likerAttendees) {
        this.likerAttendees = likerAttendees;
    }

    /**
     * Only the id, component id, author, caption, picture, creation time and the two counts are
     * read from the resource, with the author built by User.fromJsonApi. The id string is parsed
     * with Long.parseLong, so a null or non-numeric id throws NumberFormatException.
     */
    public static Post fromJsonApi(PostJsonApi j) {
        if (j == null) return null;
        Post post = new Post();
        post.setId(Long.parseLong(j.getId()));
        post.setComponentId(j.getComponentId());
        post.setUser(User.fromJsonApi(j.getUserJsonApi()));
        post.setCaption(j.getCaption());
        post.setPictureUrl(j.getPictureUrl());
        post.setCreatedAt(j.getCreatedAt());
        post.setLikeCount(j.getLikeCount());
        post.setCommentCount(j.getCommentCount());
        return post;
    }

    /**
     * A null list gives an empty RealmList; null entries are skipped and order is kept.
     */
    public static RealmList<Post> fromJsonApi(List<PostJsonApi> jsonApis) {
        RealmList<Post> list = new RealmList<>();
        if (jsonApis != null) {
            for (PostJsonApi jsonApi : jsonApis) {
                Post post = fromJsonApi(jsonApi);
                if (post != null) list.add(post);
            }
        }
        return list;
    }
    /**
     * Reads the same field as isReporting under a get-prefixed name; getLiked below does the same
     * for liked.
     */
    public boolean getReporting() {
        return isReporting;
    }

    public boolean getLiked() {
        return liked;
    }

    /**
     * Creates the list on first use and adds one to commentCount per call, so a count loaded from
     * the server stays in step with local additions.
     */
    public void addComment(Comment comment) {
        if (comments == null) comments = new RealmList<>();
        comments.add(comment);
        commentCount++;
    }

    /**
     * Walks backward so removing an entry does not shift the ones still to be checked, and every
     * match is removed and counted. For example, ids [3, 7, 3] with commentId 3 leave [7] and
     * lower commentCount by 2. A null list leaves everything unchanged.
     */
    public void removeComment(long commentId) {
        if (comments == null) return;
        for (int i = comments.size() - 1; i >= 0; i--) {
            if (comments.get(i).getId() == commentId) {
                comments.remove(i);
                commentCount--;
            }
        }
    }

    /**
     * Insertion order is kept, so the map holds id then component_id, both boxed to Long.
     */
    public java.util.Map<String, Object> getJsonObject() {
        java.util.Map<String, Object> map = new LinkedHashMap<>();
        map.put("id", id);
        map.put("component_id", componentId);
        return map;
    }

    /**
     * The author is handed back in users[0], for the caller to store.
     */
    public static Post fromJsonApi(PostJsonApi j, User[] users) {
        Post post = fromJsonApi(j);
        // users[0] is written only when a post was built and the array has room; otherwise it is
        // left as it was.
        if (post != null && users != null && users.length > 0) users[0] = post.getUser();
        return post;
    }

    /**
     * The authors of the posts are added to included, for the caller to store.
     */
    public static RealmList<Post> fromJsonApi(List<PostJsonApi> jsonApis, List<User> included) {
        RealmList<Post> posts = fromJsonApi(jsonApis);
        // included must be non-null once any post has an author. Authors are appended in post
        // order, so an author of several posts is added once per post.
        for (Post post : posts) {
            if (post.getUser() != null) included.add(post.getUser());
        }
        return posts;
    }

    /**
     * One post is one id, whether stored or a copy: the lists find the row to update by it.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Post)) return false;
        return id == ((Post) o).getId();
    }

    @Override
    public int hashCode() {
        // Objects.hash wraps id in a one-element array, giving 31 plus Long.hashCode(id), for
        // example 36 for id 5. Equal ids therefore always give equal hashes, as equals requires.
        return Objects.hash(id);
    }
}
