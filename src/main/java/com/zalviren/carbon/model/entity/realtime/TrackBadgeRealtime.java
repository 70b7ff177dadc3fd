/*
 * A RealTime change notice that adds a parent_type int, stored next to the base type code. Its
 * meanings are not defined here.
 */
package com.zalviren.carbon.model.entity.realtime;

import com.google.firebase.database.PropertyName;
import com.google.gson.annotations.SerializedName;

public class TrackBadgeRealtime extends RealTime {

    @PropertyName("parent_type")
    @SerializedName("parent_type")
    private int parentType;

    public int getParentType() {
        return parentType;
    }

    public void setParentType(int parentType) {
        this.parentType = parentType;
    }
}
