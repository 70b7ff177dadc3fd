/*
 * Realm record for one block of a lobby screen within a component, with its name, block type,
 * order value, settings and two server flags. fromJsonApi converts a JSON:API resource, and the
 * list overload converts a whole response while skipping null entries.
 */
package com.zalviren.carbon.model.entity;

import com.zalviren.carbon.model.entity.jsonapi.LobbyBlockJsonApi;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.util.List;

@RealmClass
public class LobbyBlock implements RealmModel {

    @PrimaryKey
    private long id;
    private long componentId;
    private String name;
    private String type;
    private int orderValue;
    private LobbyBlockSettings settings;
    /**
     * Both flags are set only in fromJsonApi, written straight to the fields because neither has a
     * setter; hasContentToFetch exposes the first.
     */
    private boolean hasContentToFetch;
    private boolean isActive;

    public LobbyBlock() {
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getOrderValue() {
        return orderValue;
    }

    public void setOrderValue(int orderValue) {
        this.orderValue = orderValue;
    }

    public LobbyBlockSettings getSettings() {
        return settings;
    }

    public void setSettings(LobbyBlockSettings settings) {
        this.settings = settings;
    }

    /**
     * Block type is read from getBlockType. A null or non-numeric id string makes Long.parseLong
     * throw NumberFormatException, and a null resource returns null.
     */
    public static LobbyBlock fromJsonApi(LobbyBlockJsonApi j) {
        if (j == null) return null;
        LobbyBlock lobbyBlock = new LobbyBlock();
        lobbyBlock.setId(Long.parseLong(j.getId()));
        lobbyBlock.setComponentId(j.getComponentId());
        lobbyBlock.setName(j.getName());
        lobbyBlock.setType(j.getBlockType());
        lobbyBlock.hasContentToFetch = j.isHasContentToFetch();
        lobbyBlock.isActive = j.isActive();
        lobbyBlock.setOrderValue(j.getOrderValue());
        return lobbyBlock;
    }

    /**
     * A null list gives an empty RealmList; null entries are skipped and order is kept.
     */
    public static RealmList<LobbyBlock> fromJsonApi(List<LobbyBlockJsonApi> jsonApis) {
        RealmList<LobbyBlock> list = new RealmList<>();
        if (jsonApis != null) {
            for (LobbyBlockJsonApi jsonApi : jsonApis) {
                LobbyBlock lobbyBlock = fromJsonApi(jsonApi);
                if (lobbyBlock != null) list.add(lobbyBlock);
            }
        }
        return list;
    }
    /**
     * Blocks whose contents are fetched separately from the block itself, as the server marks them.
     */
    public boolean hasContentToFetch() {
        return hasContentToFetch;
    }
}
