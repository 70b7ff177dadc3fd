/*
 * Contract for LinkedIn sign-in: login emits the member, logout drops the token, and
 * getCurrentAccessToken reads it synchronously.
 */
package com.zalviren.carbon.provider.manager.linkedin;

import com.zalviren.carbon.model.entity.LinkedInUser;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

public interface LinkedInAuthInteractor {

    Single<LinkedInUser> login();

    Completable logout();

    String getCurrentAccessToken();

    /**
     * Url of the signed-in member's profile picture.
     */
    Single<String> retrievePhoto();
}
