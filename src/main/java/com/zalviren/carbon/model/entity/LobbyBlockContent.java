/*
 * Realm record for one entry inside a lobby block, with display data and an order value. It points
 * at its block by blockId and at the item it shows by a content type plus an item id. fromJsonApi
 * builds it from a server resource, and the list overload converts a whole response.
 */
package com.zalviren.carbon.model.entity;

import com.zalviren.carbon.model.entity.jsonapi.LobbyBlockContentJsonApi;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.util.List;

@RealmClass
public class LobbyBlockContent implements RealmModel, LobbyBlockChildItem {

    /**
     * Primary key, also returned through getId for LobbyBlockChildItem.
     */
    @PrimaryKey
    private long id;
    private long blockId;
    private String contentType;
    /**
     * Filled from the resource's content id; together with contentType it identifies the item this
     * entry shows.
     */
    private long itemId;
    private LobbyBlockContentData data;
    private int orderValue;

    public LobbyBlockContent() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getBlockId() {
        return blockId;
    }

    public void setBlockId(long blockId) {
        this.blockId = blockId;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public LobbyBlockContentData getData() {
        return data;
    }

    public void setData(LobbyBlockContentData data) {
        this.data = data;
    }

    public int getOrderValue() {
        return orderValue;
    }

    public void setOrderValue(int orderValue) {
        this.orderValue = orderValue;
    }

    /**
     * The id string is parsed with Long.parseLong, so a null or non-numeric id throws
     * NumberFormatException; a null resource returns null.
     */
    public static LobbyBlockContent fromJsonApi(LobbyBlockContentJsonApi j) {
        if (j == null) return null;
        LobbyBlockContent lobbyBlockContent = new LobbyBlockContent();
        lobbyBlockContent.setId(Long.parseLong(j.getId()));
        lobbyBlockContent.setBlockId(j.getBlockId());
        lobbyBlockContent.setContentType(j.getContentType());
        lobbyBlockContent.setItemId(j.getContentId());
        lobbyBlockContent.setOrderValue(j.getOrderValue());
        return lobbyBlockContent;
    }

    /**
     * A null list gives an empty RealmList; null entries are skipped and order is kept.
     */
    public static RealmList<LobbyBlockContent> fromJsonApi(List<LobbyBlockContentJsonApi> jsonApis) {
        RealmList<LobbyBlockContent> list = new RealmList<>();
        if (jsonApis != null) {
            for (LobbyBlockContentJsonApi jsonApi : jsonApis) {
                LobbyBlockContent lobbyBlockContent = fromJsonApi(jsonApi);
                if (lobbyBlockContent != null) list.add(lobbyBlockContent);
            }
        }
        return list;
    }
}
