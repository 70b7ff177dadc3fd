/*
 * A RealTime change notice that carries a post's comment_count. The Firebase database and Gson
 * read it under the same key.
 */
package com.zalviren.carbon.model.entity.realtime;

import com.google.firebase.database.PropertyName;
import com.google.gson.annotations.SerializedName;

public class PostComment extends RealTime {

    /**
     * A primitive long, so it stays 0 rather than null when the data has no comment_count key.
     */
    @PropertyName("comment_count")
    @SerializedName("comment_count")
    private long commentCount;

    public long getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(long commentCount) {
        this.commentCount = commentCount;
    }
}
