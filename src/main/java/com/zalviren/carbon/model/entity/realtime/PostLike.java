/*
 * A RealTime change notice that carries a post's like_count. Firebase and Gson map it under one
 * shared key.
 */
package com.zalviren.carbon.model.entity.realtime;

import com.google.firebase.database.PropertyName;
import com.google.gson.annotations.SerializedName;

public class PostLike extends RealTime {

    /**
     * Stays 0 when the key is missing, since the field is a primitive.
     */
    @PropertyName("like_count")
    @SerializedName("like_count")
    private long likeCount;

    public long getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(long likeCount) {
        this.likeCount = likeCount;
    }
}
