package com.drarerex.frame.provider.utils.exception;

/**
 * Marks an intended abort of a chain; subscribers may swallow it instead of reporting it.
 */
public class OnPurposeException extends RuntimeException {

    public OnPurposeException(String message) {
        super(message);
    }
}
