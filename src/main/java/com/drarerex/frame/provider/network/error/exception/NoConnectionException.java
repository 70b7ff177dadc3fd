package com.drarerex.frame.provider.network.error.exception;

import java.io.IOException;

/**
 * Raised when a request is not made because the device has no network connection.
 */
public class NoConnectionException extends IOException {

    public NoConnectionException() {
        super("No network connection");
    }
}
