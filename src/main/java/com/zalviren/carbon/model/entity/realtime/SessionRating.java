/*
 * A RealTime change notice that carries a session's average rating and the number of ratings, each
 * read under one shared key by Firebase and Gson.
 */
package com.zalviren.carbon.model.entity.realtime;

import com.google.firebase.database.PropertyName;
import com.google.gson.annotations.SerializedName;

public class SessionRating extends RealTime {

    /**
     * A float stored exactly as received. This class never recomputes the average from the count
     * or from individual ratings.
     */
    @PropertyName("average_rating")
    @SerializedName("average_rating")
    private float averageRating;
    /**
     * Kept separately from the average. A notice without rating_count leaves it at 0 even when an
     * average is present.
     */
    @PropertyName("rating_count")
    @SerializedName("rating_count")
    private long ratingCount;

    public float getAverageRating() {
        return averageRating;
    }

    public void setAverageRating(float averageRating) {
        this.averageRating = averageRating;
    }

    public long getRatingCount() {
        return ratingCount;
    }

    public void setRatingCount(long ratingCount) {
        this.ratingCount = ratingCount;
    }
}
