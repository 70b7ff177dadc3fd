/*
 * A Firestore document mapped to Java, holding the sending attendee's id, the chat id and three
 * timestamps. Each getter and setter carries @PropertyName, so Firestore reads and writes
 * snake_case keys such as attendee_id instead of the camelCase bean names.
 */
package com.zalviren.carbon.model.entity;

import com.google.firebase.firestore.PropertyName;

public class GroupChatMessage {

    private long attendeeId;
    private String chatId;
    private long createdAt;
    /**
     * A plain long, so a document without a deleted_at key leaves it at 0.
     */
    private long deletedAt;
    private long updatedAt;

    /**
     * The getter and setter name the same key so that writing and reading a document use one field
     * name.
     */
    @PropertyName("attendee_id")
    public long getAttendeeId() {
        return attendeeId;
    }

    @PropertyName("attendee_id")
    public void setAttendeeId(long attendeeId) {
        this.attendeeId = attendeeId;
    }

    @PropertyName("chat_id")
    public String getChatId() {
        return chatId;
    }

    @PropertyName("chat_id")
    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    @PropertyName("created_at")
    public long getCreatedAt() {
        return createdAt;
    }

    @PropertyName("created_at")
    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    @PropertyName("deleted_at")
    public long getDeletedAt() {
        return deletedAt;
    }

    @PropertyName("deleted_at")
    public void setDeletedAt(long deletedAt) {
        this.deletedAt = deletedAt;
    }

    @PropertyName("updated_at")
    public long getUpdatedAt() {
        return updatedAt;
    }

    @PropertyName("updated_at")
    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }
}
