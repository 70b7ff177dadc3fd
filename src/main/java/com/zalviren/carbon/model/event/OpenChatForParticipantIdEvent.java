package com.zalviren.carbon.model.event;

import androidx.annotation.Nullable;

/**
 * Opens the chat with a connection; the optional action says what the chat starts with
 * ("PROPOSE_MEETING", "REQUEST_VIDEO_CHAT").
 */
public class OpenChatForParticipantIdEvent {

    private final long participantId;
    @Nullable
    private final String action;

    public OpenChatForParticipantIdEvent(long participantId) {
        this(participantId, null);
    }

    public OpenChatForParticipantIdEvent(long participantId, @Nullable String action) {
        this.participantId = participantId;
        this.action = action;
    }

    public long getParticipantId() {
        return participantId;
    }

    @Nullable
    public String getAction() {
        return action;
    }
}
