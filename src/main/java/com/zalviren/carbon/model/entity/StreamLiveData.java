/*
 * Stores, as a Realm object keyed by id, the playback data of a stream: a primary and a secondary
 * URL, caption, caption-settings and Tts flags, a provider type, and links to a parent Session and
 * LiveStream. It implements StreamItem so other code can handle it through that interface. Of the
 * three overridden methods, one returns the stored provider type and the other two return fixed
 * values. There is no JSON:API conversion here, so callers fill every field through the setters.
 */
package com.zalviren.carbon.model.entity;

import com.zalviren.carbon.model.base.StreamItem;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

@RealmClass
public class StreamLiveData implements RealmModel, StreamItem {

    @PrimaryKey
    private long id;
    private String streamUrl;
    private String streamSecondaryUrl;
    private boolean isCaptionActive;
    private boolean isCaptionSettingsActive;
    private boolean isTtsActive;
    /**
     * Both parent links are independent fields, and the setters accept null for either. Nothing
     * here requires exactly one of them to be set.
     */
    private Session parentSession;
    private LiveStream parentLiveStream;
    private String providerTypeOfStream;

    public StreamLiveData() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    public Session getParentSession() {
        return parentSession;
    }

    public void setParentSession(Session parentSession) {
        this.parentSession = parentSession;
    }

    public LiveStream getParentLiveStream() {
        return parentLiveStream;
    }

    public void setParentLiveStream(LiveStream parentLiveStream) {
        this.parentLiveStream = parentLiveStream;
    }

    @Override
    public String getProviderTypeOfStream() {
        return providerTypeOfStream;
    }

    public void setProviderTypeOfStream(String providerTypeOfStream) {
        this.providerTypeOfStream = providerTypeOfStream;
    }

    /**
     * Not stored: every instance reports 2 whatever its fields hold, and StreamReplayData reports
     * the same value.
     */
    @Override
    public int getStreamCaller() {
        return 2;
    }

    /**
     * Also fixed: the parent type is "session" even when only parentLiveStream is set.
     */
    @Override
    public String getStreamParentType() {
        return "session";
    }
}
