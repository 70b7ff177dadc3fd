/*
 * Contract that delivers one SSOUser through a Single, or an error.
 */
package com.zalviren.carbon.provider.manager.sso;

import com.zalviren.carbon.model.entity.SSOUser;

import io.reactivex.rxjava3.core.Single;

public interface SingleSignOnInteractor {

    Single<SSOUser> getSSOUser();
}
