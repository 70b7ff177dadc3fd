/*
 * Tracks one attendee tile in a video chat. It holds the attendee id, the Chime SDK AttendeeInfo
 * and VideoTileState, an app-level VideoChatUser, a callback, a timestamp and display flags. It is
 * a mutable holder with no logic, and each field changes only through its setter. getCurrentUser,
 * getMuted and getMirrored return the same value as their is-prefixed twins for callers that
 * expect get-style accessors.
 */
package com.zalviren.carbon.model.entity;

import com.amazonaws.services.chime.sdk.meetings.audiovideo.AttendeeInfo;
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoTileState;
import com.zalviren.carbon.view.videochat.base.grid.delegation.VideoChatCallback;

public class VideoChatParticipant {

    /**
     * Nothing here ties this id to attendeeInfo, so the two can disagree if they are set
     * separately.
     */
    private String attendeeId;
    private AttendeeInfo attendeeInfo;
    private VideoChatUser user;
    private VideoTileState tileState;
    private VideoChatCallback videoChatCallback;
    /**
     * A raw long with no unit fixed here; this class neither sets it on its own nor compares it.
     */
    private long timestamp;
    private boolean currentUser;
    private boolean isModerator;
    private boolean isMuted;
    private boolean isSelected;
    private boolean isContentActive;
    private boolean isDummy;
    private boolean mirrored;
    private int cellWidth = -1;
    private int cellHeight = -1;

    /**
     * Only the attendee id is required. Every reference field starts null, each flag false, and
     * both cell sizes -1 until set.
     */
    public VideoChatParticipant(String attendeeId) {
        this.attendeeId = attendeeId;
    }

    public String getAttendeeId() {
        return attendeeId;
    }

    public void setAttendeeId(String attendeeId) {
        this.attendeeId = attendeeId;
    }

    public AttendeeInfo getAttendeeInfo() {
        return attendeeInfo;
    }

    public void setAttendeeInfo(AttendeeInfo attendeeInfo) {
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

    /**
     * Same value as isCurrentUser under a get-style name.
     */
    public boolean getCurrentUser() {
        return isCurrentUser();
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

    /**
     * Same value as isMuted.
     */
    public boolean getMuted() {
        return isMuted();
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

    /**
     * A placeholder tile that stands for no one; it is left out of the real participant count.
     */
    public boolean isDummy() {
        return isDummy;
    }

    public boolean isMirrored() {
        return mirrored;
    }

    /**
     * Same value as isMirrored.
     */
    public boolean getMirrored() {
        return isMirrored();
    }

    public void setMirrored(boolean mirrored) {
        this.mirrored = mirrored;
    }

    /**
     * Size of the tile's cell in pixels; -1 (MATCH_PARENT) fills the parent.
     */
    public int getCellWidth() {
        return cellWidth;
    }

    public void setCellWidth(int cellWidth) {
        this.cellWidth = cellWidth;
    }

    /**
     * Height follows the same -1 starting value as width and is stored as given, with no range
     * check.
     */
    public int getCellHeight() {
        return cellHeight;
    }

    public void setCellHeight(int cellHeight) {
        this.cellHeight = cellHeight;
    }
}
