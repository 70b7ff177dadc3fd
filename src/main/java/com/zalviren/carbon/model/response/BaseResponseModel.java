package com.zalviren.carbon.model.response;

import androidx.annotation.Nullable;

/**
 * The backend's answer code, title and message, whichever response format carried them.
 */
public interface BaseResponseModel {

    @Nullable
    String getRetCode();

    @Nullable
    String getRetTitle();

    @Nullable
    String getRetMessage();
}
