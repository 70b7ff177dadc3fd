/*
 * Realm announcement shown in the what's-up feed and usable as an internal link: the fromJsonApi
 * factories map the JSON:API form onto it, and getComponent looks up its component by componentId
 * in the default Realm. Its target type, target id and url are the link fields.
 */
package com.zalviren.carbon.model.entity;

import com.zalviren.carbon.model.base.WhatsUpItem;
import com.zalviren.carbon.model.entity.jsonapi.AnnouncementJsonApi;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.util.List;

@RealmClass
public class Announcement implements RealmModel, WhatsUpItem, InternalLinkItem {

    @PrimaryKey
    private long id;
    private long eventId;
    private long componentId;
    private String title;
    private String body;
    private long postTime;
    private String targetType;
    private long targetId;
    private String url;

    public Announcement() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getEventId() {
        return eventId;
    }

    public void setEventId(long eventId) {
        this.eventId = eventId;
    }

    public long getComponentId() {
        return componentId;
    }

    public void setComponentId(long componentId) {
        this.componentId = componentId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public long getPostTime() {
        return postTime;
    }

    public void setPostTime(long postTime) {
        this.postTime = postTime;
    }

    public String getTargetType() {
        return targetType;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    public long getTargetId() {
        return targetId;
    }

    public void setTargetId(long targetId) {
        this.targetId = targetId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Field names differ from the source: body comes from getMessage, postTime from getCreatedAt
     * and url from getLink. Returns null for null input, and a non-numeric id makes Long.parseLong
     * throw.
     */
    public static Announcement fromJsonApi(AnnouncementJsonApi j) {
        if (j == null) return null;
        Announcement announcement = new Announcement();
        announcement.setId(Long.parseLong(j.getId()));
        announcement.setEventId(j.getEventId());
        announcement.setComponentId(j.getComponentId());
        announcement.setTitle(j.getTitle());
        announcement.setBody(j.getMessage());
        announcement.setPostTime(j.getCreatedAt());
        announcement.setUrl(j.getLink());
        announcement.setTargetType(j.getTargetType());
        announcement.setTargetId(j.getTargetId());
        return announcement;
    }

    /**
     * A null list gives an empty list and null entries are dropped; one unparsable id stops the
     * whole conversion with the exception.
     */
    public static RealmList<Announcement> fromJsonApi(List<AnnouncementJsonApi> jsonApis) {
        RealmList<Announcement> list = new RealmList<>();
        if (jsonApis != null) {
            for (AnnouncementJsonApi jsonApi : jsonApis) {
                Announcement announcement = fromJsonApi(jsonApi);
                if (announcement != null) list.add(announcement);
            }
        }
        return list;
    }
    /**
     * Opens the default Realm and closes it when the block ends, via try-with-resources, so the
     * caller manages no Realm; it returns whatever getAndCopyFromRealmById finds for componentId.
     */
    public Component getComponent() {
        try (Realm realm = Realm.getDefaultInstance()) {
            return RealmInteractorImpl.getAndCopyFromRealmById(realm, Component.class, componentId);
        }
    }

    /**
     * Feed type 3, the announcement value listed in WhatsUpItem.
     */
    @Override
    public int getWhatsUpType() {
        return 3;
    }
}
