package com.drarerex.frame.provider.utils.exception;

/**
 * Marks an intended abort of a chain; subscribers may swallow it instead of reporting it.
 * A server refusal carries its ret_title; its ret_message is the message.
 */
public class OnPurposeException extends RuntimeException {

    private String code;
    private String retTitle;
    private Object data;

    public OnPurposeException(String message) {
        this(null, null, message);
    }

    public OnPurposeException(String retCode, String retTitle, String retMessage) {
        super(retMessage);
        this.code = retCode;
        this.retTitle = retTitle;
    }

    /** The title the refusal is shown under. */
    public String getTitle() {
        return retTitle;
    }

    /**
     * A refusal that brings an object (the session, or the conflicting sessions, of a join request): the join
     * handlers show it under its code (session lists) or its title (lobby), so the code is also its title.
     */
    public OnPurposeException(String code, String message, Object data) {
        super(message);
        this.code = code;
        this.retTitle = code;
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }

    /** The object that came with the error, as the join handlers read it. */
    public Object getPayload() {
        return getData();
    }
}
