package com.drarerex.frame.provider.manager;

import com.drarerex.frame.provider.network.error.exception.NoConnectionException;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * Tells errors caused by a missing connection apart from errors the server returned.
 */
public class OfflineErrorManager {

    /**
     * True for failures to reach the server: no connection, an unresolvable host, a refused or
     * dropped socket and a timeout.
     */
    public static boolean isOfflineError(Throwable throwable) {
        return throwable instanceof NoConnectionException
                || throwable instanceof UnknownHostException
                || throwable instanceof SocketException
                || throwable instanceof SocketTimeoutException;
    }

}
