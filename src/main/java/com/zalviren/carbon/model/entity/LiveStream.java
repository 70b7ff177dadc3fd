/*
 * Realm record for a live stream inside an event component, holding its stream URLs, provider type
 * and the chat, Q and A, poll, custom tab, caption, caption settings and TTS flags. fromJsonApi
 * builds it from a server JSON:API resource. The interface methods let generic interaction, stream
 * and component-child code handle it uniformly, with the stream acting as its own parent.
 * getComponent reads the owning Component from the default Realm by componentId.
 */
package com.zalviren.carbon.model.entity;

import com.zalviren.carbon.model.base.AttendeeInteractionItem;
import com.zalviren.carbon.model.base.ComponentChild;
import com.zalviren.carbon.model.base.StreamItem;
import com.zalviren.carbon.model.entity.jsonapi.LiveStreamJsonApi;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.util.LinkedHashMap;
import java.util.List;

@RealmClass
public class LiveStream implements RealmModel, AttendeeInteractionItem, StreamItem, ComponentChild {

    /**
     * Primary key: Realm matches rows by this value on update, and the interaction methods report
     * it as the interactor id.
     */
    @PrimaryKey
    private long id;
    private long eventId;
    /**
     * Links to the owning Component by id rather than by a Realm reference; getComponent and
     * getInteractorComponentId both read it.
     */
    private long componentId;
    private String name;
    private String streamUrl;
    private String streamSecondaryUrl;
    private String providerTypeOfStream;
    private boolean isChatActive;
    private boolean isQandAActive;
    private boolean isPollActive;
    private boolean isCustomTabActive;
    private boolean isCaptionActive;
    private boolean isCaptionSettingsActive;
    private boolean isTtsActive;
    private RealmList<CustomTab> customTabs;

    public LiveStream() {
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

    public String getStreamUrl() {
        return streamUrl;
    }

    public void setStreamUrl(String streamUrl) {
        this.streamUrl = streamUrl;
    }

    public String getStreamSecondaryUrl() {
        return streamSecondaryUrl;
    }

    public void setStreamSecondaryUrl(String streamSecondaryUrl) {
        this.streamSecondaryUrl = streamSecondaryUrl;
    }

    @Override
    public String getProviderTypeOfStream() {
        return providerTypeOfStream;
    }

    public void setProviderTypeOfStream(String providerTypeOfStream) {
        this.providerTypeOfStream = providerTypeOfStream;
    }

    public boolean isChatActive() {
        return isChatActive;
    }

    public void setChatActive(boolean isChatActive) {
        this.isChatActive = isChatActive;
    }

    public boolean isQandAActive() {
        return isQandAActive;
    }

    public void setQandAActive(boolean isQandAActive) {
        this.isQandAActive = isQandAActive;
    }

    public boolean isPollActive() {
        return isPollActive;
    }

    public void setPollActive(boolean isPollActive) {
        this.isPollActive = isPollActive;
    }

    public boolean isCustomTabActive() {
        return isCustomTabActive;
    }

    public void setCustomTabActive(boolean isCustomTabActive) {
        this.isCustomTabActive = isCustomTabActive;
    }

    public boolean isCaptionActive() {
        return isCaptionActive;
    }

    public void setCaptionActive(boolean isCaptionActive) {
        this.isCaptionActive = isCaptionActive;
    }

    public boolean isCaptionSettingsActive() {
        return isCaptionSettingsActive;
    }

    public void setCaptionSettingsActive(boolean isCaptionSettingsActive) {
        this.isCaptionSettingsActive = isCaptionSettingsActive;
    }

    public boolean isTtsActive() {
        return isTtsActive;
    }

    public void setTtsActive(boolean isTtsActive) {
        this.isTtsActive = isTtsActive;
    }

    public RealmList<CustomTab> getCustomTabs() {
        return customTabs;
    }

    public void setCustomTabs(RealmList<CustomTab> customTabs) {
        this.customTabs = customTabs;
    }

    /**
     * Fields map one to one from the resource, except that the stream URL comes from getUrl and
     * the provider type from getProviderType. The id string is parsed with Long.parseLong, which
     * throws NumberFormatException when it is null or not numeric; a null resource gives null.
     */
    public static LiveStream fromJsonApi(LiveStreamJsonApi j) {
        if (j == null) return null;
        LiveStream liveStream = new LiveStream();
        liveStream.setId(Long.parseLong(j.getId()));
        liveStream.setEventId(j.getEventId());
        liveStream.setComponentId(j.getComponentId());
        liveStream.setName(j.getName());
        liveStream.setStreamUrl(j.getUrl());
        liveStream.setProviderTypeOfStream(j.getProviderType());
        liveStream.setChatActive(j.isChatActive());
        liveStream.setQandAActive(j.isQandAActive());
        liveStream.setPollActive(j.isPollActive());
        liveStream.setCustomTabActive(j.isCustomTabActive());
        liveStream.setCaptionActive(j.isCaptionActive());
        liveStream.setCaptionSettingsActive(j.isCaptionSettingsActive());
        liveStream.setTtsActive(j.isTtsActive());
        return liveStream;
    }

    /**
     * A null list gives an empty RealmList; null entries are skipped and order is kept.
     */
    public static RealmList<LiveStream> fromJsonApi(List<LiveStreamJsonApi> jsonApis) {
        RealmList<LiveStream> list = new RealmList<>();
        if (jsonApis != null) {
            for (LiveStreamJsonApi jsonApi : jsonApis) {
                LiveStream liveStream = fromJsonApi(jsonApi);
                if (liveStream != null) list.add(liveStream);
            }
        }
        return list;
    }
    /**
     * Opens the default Realm and closes it through try-with-resources once the lookup returns, so
     * the caller needs no open Realm of its own. The result is whatever getAndCopyFromRealmById
     * yields for componentId.
     */
    @Override
    public Component getComponent() {
        try (Realm realm = Realm.getDefaultInstance()) {
            return RealmInteractorImpl.getAndCopyFromRealmById(realm, Component.class, componentId);
        }
    }

    @Override
    public long getInteractorComponentId() {
        return componentId;
    }

    @Override
    public String getInteractorTitle() {
        return name;
    }

    @Override
    public long getInteractorId() {
        return id;
    }

    /**
     * Same constant for every LiveStream, so code that branches on it sees no difference between
     * instances.
     */
    @Override
    public int getStreamCaller() {
        return 1;
    }

    @Override
    public String getStreamParentType() {
        return "live_stream";
    }

    /**
     * A live stream has no session parent: this returns null while getParentLiveStream returns the
     * stream itself.
     */
    @Override
    public Session getParentSession() {
        return null;
    }

    @Override
    public LiveStream getParentLiveStream() {
        return this;
    }

    /**
     * LinkedHashMap keeps insertion order, so entries come out as id, component_id, name, with the
     * ids boxed to Long. java.util.Map is written in full because in this package the simple name
     * Map means the entity class Map.
     */
    public java.util.Map<String, Object> getJsonObject() {
        java.util.Map<String, Object> map = new LinkedHashMap<>();
        map.put("id", id);
        map.put("component_id", componentId);
        map.put("name", name);
        return map;
    }
}
