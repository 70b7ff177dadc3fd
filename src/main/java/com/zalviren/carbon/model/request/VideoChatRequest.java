/*
 * Request body naming the conversation of a video chat, sent as conversation_id.
 */
package com.zalviren.carbon.model.request;

import com.squareup.moshi.Json;

public class VideoChatRequest {

    @Json(name = "conversation_id")
    private String conversationId;

    public VideoChatRequest(String conversationId) {
        this.conversationId = conversationId;
    }
}
