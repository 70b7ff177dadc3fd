/*
 * Describes a playable stream: primary and secondary URLs, provider type, caption and tts
 * switches, and links back to the owning Session or LiveStream.
 */
package com.zalviren.carbon.model.base;

import com.zalviren.carbon.model.entity.LiveStream;
import com.zalviren.carbon.model.entity.Session;

public interface StreamItem {

    /**
     * 1 for a live stream, 2 for a session stream.
     */
    int getStreamCaller();

    String getStreamParentType();

    String getStreamUrl();

    String getStreamSecondaryUrl();

    String getProviderTypeOfStream();

    boolean isCaptionActive();

    boolean isCaptionSettingsActive();

    boolean isTtsActive();

    Session getParentSession();

    LiveStream getParentLiveStream();
}
