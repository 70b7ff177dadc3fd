/*
 * Realm banner of an event component, carrying a picture, an order value and the target type,
 * target id and url it links to through InternalLinkItem; the fromJsonApi factories copy each
 * field from its JSON:API form.
 */
package com.zalviren.carbon.model.entity;

import com.zalviren.carbon.model.entity.jsonapi.BannerJsonApi;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.util.List;

@RealmClass
public class Banner implements RealmModel, InternalLinkItem {

    @PrimaryKey
    private long id;
    private long eventId;
    private long componentId;
    private String name;
    private String pictureUrl;
    /**
     * Ordering value, copied unchanged from the source.
     */
    private int orderValue;
    private String targetType;
    private long targetId;
    private String url;

    public Banner() {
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public int getOrderValue() {
        return orderValue;
    }

    public void setOrderValue(int orderValue) {
        this.orderValue = orderValue;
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
     * Returns null for null input; every field is copied one to one, and an id that is not a
     * decimal long makes Long.parseLong throw NumberFormatException.
     */
    public static Banner fromJsonApi(BannerJsonApi j) {
        if (j == null) return null;
        Banner banner = new Banner();
        banner.setId(Long.parseLong(j.getId()));
        banner.setEventId(j.getEventId());
        banner.setComponentId(j.getComponentId());
        banner.setName(j.getName());
        banner.setPictureUrl(j.getPictureUrl());
        banner.setOrderValue(j.getOrderValue());
        banner.setTargetType(j.getTargetType());
        banner.setTargetId(j.getTargetId());
        banner.setUrl(j.getUrl());
        return banner;
    }

    /**
     * A null list gives an empty RealmList, null entries are left out and the rest keep input
     * order, so an input of [a, null, b] yields [a, b].
     */
    public static RealmList<Banner> fromJsonApi(List<BannerJsonApi> jsonApis) {
        RealmList<Banner> list = new RealmList<>();
        if (jsonApis != null) {
            for (BannerJsonApi jsonApi : jsonApis) {
                Banner banner = fromJsonApi(jsonApi);
                if (banner != null) list.add(banner);
            }
        }
        return list;
    }
}
