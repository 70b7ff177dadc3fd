/*
 * Keeps, per event, one Realm record listing post ids, whose string key comes from
 * WallHelper.getInteractedPostHolderId for that event.
 */
package com.zalviren.carbon.model.entity;

import com.zalviren.carbon.provider.helper.WallHelper;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.util.List;

/**
 * Ids of the posts the current user reported in one event.
 */
@RealmClass
public class ReportedPostIds implements RealmModel {

    @PrimaryKey
    private String id;
    private RealmList<Long> interactedPostIds;

    public ReportedPostIds() {
    }

    /**
     * Builds a record ready to store: the key from the event id and an empty id list.
     */
    public ReportedPostIds(long eventId) {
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

    /**
     * Returns the same list object as getInteractedPostIds, not a copy.
     */
    public List<Long> getReportedPostIds() {
        return interactedPostIds;
    }

    public void addInteractedPostIdList(List<Long> postIds) {
        // Creates the list when the no-argument constructor left it null; ids are appended as
        // given, including ones already present.
        if (interactedPostIds == null) interactedPostIds = new RealmList<>();
        interactedPostIds.addAll(postIds);
    }
}
