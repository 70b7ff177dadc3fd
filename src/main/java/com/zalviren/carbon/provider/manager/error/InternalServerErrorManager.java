package com.zalviren.carbon.provider.manager.error;

import retrofit2.HttpException;

/**
 * Tells errors of the server itself (HTTP 5xx) apart from answers to a wrong request.
 */
public class InternalServerErrorManager {

    public static boolean checkIfServerError(Throwable throwable) {
        return throwable instanceof HttpException && ((HttpException) throwable).code() >= 500;
    }
}
