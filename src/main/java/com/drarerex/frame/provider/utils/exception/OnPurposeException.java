package com.drarerex.frame.provider.utils.exception;

/**
 * Marks an intended abort of a chain; subscribers may swallow it instead of reporting it.
 */
public class OnPurposeException extends RuntimeException {

    private String code;
    private Object data;

    public OnPurposeException(String message) {
        super(message);
    }

    /**
     * Carries the backend's error code and the object that came with the error (for example the
     * session or the conflicting sessions of a join request).
     */
    public OnPurposeException(String code, String message, Object data) {
        super(message);
        this.code = code;
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }
}
