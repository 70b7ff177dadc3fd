/*
 * Contract that delivers one WebexUser through a Single for an email that may be null.
 */
package com.zalviren.carbon.provider.manager.webex;

import androidx.annotation.Nullable;

import com.zalviren.carbon.model.entity.WebexUser;

import io.reactivex.rxjava3.core.Single;

public interface WebexAuthInteractor {

    Single<WebexUser> getWebexUser(@Nullable String email);
}
