/*
 * JSON:API resource of type "lobby_block_content": one ordered entry inside a lobby block, naming
 * a content type and a content id. It also holds three optional to-one links: a session, an item
 * and a live stream. Each link is resolved against the owning document only when its getter runs,
 * and a missing link gives null.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import androidx.annotation.Nullable;

import com.squareup.moshi.Json;

import moe.banana.jsonapi2.HasOne;
import moe.banana.jsonapi2.JsonApi;
import moe.banana.jsonapi2.Resource;

@JsonApi(type = "lobby_block_content")
public class LobbyBlockContentJsonApi extends Resource {

    private static final long serialVersionUID = 685083301366334671L;
    @Json(name = "event_id")
    private long eventId;
    @Json(name = "component_id")
    private long componentId;
    @Json(name = "block_id")
    private long blockId;
    /**
     * Kept as a raw string, and this class does not check it against which of the three links is
     * actually present.
     */
    @Json(name = "content_type")
    private String contentType;
    @Json(name = "content_id")
    private long contentId;
    @Json(name = "order_value")
    private int orderValue;
    @Json(name = "block_session")
    @Nullable
    private HasOne<SessionJsonApi> blockSession;
    @Json(name = "block_item")
    @Nullable
    private HasOne<ItemJsonApi> blockItem;
    @Json(name = "block_live_stream")
    @Nullable
    private HasOne<LiveStreamJsonApi> blockLiveStream;

    public long getEventId() {
        return eventId;
    }

    public long getComponentId() {
        return componentId;
    }

    public long getBlockId() {
        return blockId;
    }

    public String getContentType() {
        return contentType;
    }

    public long getContentId() {
        return contentId;
    }

    public int getOrderValue() {
        return orderValue;
    }

    @Nullable
    public SessionJsonApi getBlockSessionRelation() {
        if (blockSession != null) return blockSession.get(getDocument());
        return null;
    }

    @Nullable
    public ItemJsonApi getBlockItemJsonApi() {
        if (blockItem != null) return blockItem.get(getDocument());
        return null;
    }

    @Nullable
    public LiveStreamJsonApi getBlockLiveStreamJsonApi() {
        if (blockLiveStream != null) return blockLiveStream.get(getDocument());
        return null;
    }
}
