/*
 * Adapts the OAuth helper to the interactor contract. login chains UI and network work: it shows
 * the login fragment on the main thread and waits for the code it yields. It then exchanges that
 * code for a token and fetches the member. The token lives in the helper's static state, so logout
 * and getCurrentAccessToken act on it directly.
 */
package com.zalviren.carbon.provider.manager.linkedin;

import com.zalviren.carbon.model.entity.LinkedInUser;
import com.zalviren.carbon.provider.manager.linkedinv2.LinkedInAuth2InteractorImpl;
import com.zalviren.carbon.view.welcome.linkedin.LinkedInLoginFragment;
import com.drarerex.frame.provider.manager.FrameActivityManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

public class LinkedInAuthInteractorImpl implements LinkedInAuthInteractor {

    private static final String TAG = "LinkedInAuthInteractorImpl";

    /**
     * The token this helper stores is static, so it is shared across instances.
     */
    private final LinkedInAuth2InteractorImpl linkedInAuth2Interactor = new LinkedInAuth2InteractorImpl();

    /**
     * Shows the LinkedIn page over the current activity; the code it hands back is exchanged for
     * the access token, which then reads the member.
     */
    @Override
    public Single<LinkedInUser> login() {
        // subscribeOn puts the fragment transaction on the main thread, and a current activity
        // must exist. requestAccessToken then moves the exchange to the io scheduler.
        return Single.fromCallable(() -> new LinkedInLoginFragment.Builder()
                        .show(FrameActivityManager.getInstance().getCurrentActivity().getSupportFragmentManager(), TAG))
                .subscribeOn(AndroidSchedulers.mainThread())
                .flatMap(LinkedInLoginFragment::getToken)
                .flatMap(linkedInAuth2Interactor::requestAccessToken)
                .flatMap(accessToken -> linkedInAuth2Interactor.getLinkedInUser());
    }

    @Override
    public Completable logout() {
        return Completable.fromAction(LinkedInAuth2InteractorImpl::clearAccessToken);
    }

    @Override
    public String getCurrentAccessToken() {
        return LinkedInAuth2InteractorImpl.getCurrentAccessToken();
    }

    @Override
    public Single<String> retrievePhoto() {
        // This runs the whole login flow again, showing the page, rather than reading a cached
        // member.
        return login().map(LinkedInUser::getPictureUrl);
    }
}
