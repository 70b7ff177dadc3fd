/*
 * Adds a created_at time to the RealTime change notice. The field is read under the same key by
 * the Firebase database and by Gson.
 */
package com.zalviren.carbon.model.entity.realtime;

import com.google.firebase.database.PropertyName;
import com.google.gson.annotations.SerializedName;

public class CreatedAtRealtime extends RealTime {

    @PropertyName("created_at")
    @SerializedName("created_at")
    private long createdAt;

    /**
     * Holds 0 when the key was absent, because the primitive field keeps its default.
     */
    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }
}
