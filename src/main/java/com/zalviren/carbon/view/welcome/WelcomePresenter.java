/*
 * Sign-in actions the welcome screen can ask of its presenter: the Google intent and its result,
 * forwarded activity results, email, LinkedIn, single sign-on and Webex.
 */
package com.zalviren.carbon.view.welcome;

import android.content.Intent;

import com.drarerex.frame.view.base.BasePresenter;

public interface WelcomePresenter extends BasePresenter<WelcomeView> {

    Intent getGoogleSignInIntent();

    void signInGoogleWithData(Intent data);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void signInWithEmail(String email);

    void signInWithLinkedIn();

    void signInWithSso();

    void signInWithWebex(String email);
}
