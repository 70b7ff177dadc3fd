package com.drarerex.frame.provider.utils.exception;

/**
 * Marks an intended abort of a chain; subscribers may swallow it instead of reporting it.
 * A server refusal carries its ret_title; its ret_message is the message.
 */
public class OnPurposeException extends RuntimeException {

    private final String retTitle;

    public OnPurposeException(String message) {
        this(null, null, message);
    }

    public OnPurposeException(String retCode, String retTitle, String retMessage) {
        super(retMessage);
        this.retTitle = retTitle;
    }

    /** The title the refusal is shown under. */
    public String c() {
        return retTitle;
    }
}
