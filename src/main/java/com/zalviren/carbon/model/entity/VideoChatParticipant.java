package com.zalviren.carbon.model.entity;

import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoTileState;
import com.zalviren.carbon.view.videochat.base.grid.delegation.VideoChatCallback;

public class VideoChatParticipant {

    private String attendeeId;
    private String attendeeInfo;
    private VideoChatUser user;
    private VideoTileState tileState;
    private VideoChatCallback videoChatCallback;
    private long timestamp;
    private boolean currentUser;
    private boolean isModerator;
    private boolean isMuted;
    private boolean isSelected;
    private boolean isContentActive;

    public VideoChatParticipant(String attendeeId) {
        this.attendeeId = attendeeId;
    }

    public String getAttendeeId() {
        return attendeeId;
    }

    public void setAttendeeId(String attendeeId) {
        this.attendeeId = attendeeId;
    }

    public String getAttendeeInfo() {
        return attendeeInfo;
    }

    public void setAttendeeInfo(String attendeeInfo) {
        this.attendeeInfo = attendeeInfo;
    }

    public VideoChatUser getUser() {
        return user;
    }

    public void setUser(VideoChatUser user) {
        this.user = user;
    }

    public VideoTileState getTileState() {
        return tileState;
    }

    public void setTileState(VideoTileState tileState) {
        this.tileState = tileState;
    }

    public VideoChatCallback getVideoChatCallback() {
        return videoChatCallback;
    }

    public void setVideoChatCallback(VideoChatCallback videoChatCallback) {
        this.videoChatCallback = videoChatCallback;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public boolean isCurrentUser() {
        return currentUser;
    }

    public void setCurrentUser(boolean currentUser) {
        this.currentUser = currentUser;
    }

    public boolean isModerator() {
        return isModerator;
    }

    public void setModerator(boolean isModerator) {
        this.isModerator = isModerator;
    }

    public boolean isMuted() {
        return isMuted;
    }

    public void setMuted(boolean isMuted) {
        this.isMuted = isMuted;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public boolean isContentActive() {
        return isContentActive;
    }

    public void setContentActive(boolean isContentActive) {
        this.isContentActive = isContentActive;
    }
}
