/*
 * Entry screen for signing in. Its buttons hand the email, Google, LinkedIn and single sign-on
 * routes to the presenter. The presenter answers through the view methods that open the splash
 * screen, the password page or the user info page. The Google result comes back through
 * onActivityResult, matched by its request code, and all other results are forwarded to the
 * presenter.
 */
package com.zalviren.carbon.view.welcome;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.zalviren.carbon.R;
import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.model.entity.ProviderInfo;
import com.zalviren.carbon.view.splash.SplashScreenActivity;
import com.zalviren.carbon.view.welcome.info.UserInfoFragment;
import com.zalviren.carbon.view.welcome.password.PasswordFragment;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.utils.EmailChecker;
import com.drarerex.frame.provider.utils.KeyboardUtils;
import com.drarerex.frame.view.activity.BaseActivity;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import javax.inject.Inject;

public class WelcomeActivity extends BaseActivity<WelcomeView, WelcomePresenter> implements WelcomeView {

    /**
     * Request code that singles out the Google sign-in result in onActivityResult.
     */
    private static final int RC_GOOGLE_SIGN_IN = 9001;

    @Inject
    WelcomePresenter presenterWelcome;

    @Override
    protected WelcomePresenter initPresenter() {
        return presenterWelcome;
    }

    @Override
    protected WelcomeView initBaseView() {
        return this;
    }

    @Override
    protected void initDagger() {
        super.initDagger();

        // initPresenter returns presenterWelcome, so it is null unless this injection has already
        // run.
        CarbonApp.getInstance().getAppComponent().inject(this);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected MultiStateFrameLayout initMultiStateLayout() {
        return findViewById(R.id.multiStateFrameLayoutWelcome);
    }

    @Override
    protected void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Switches the layout from initMultiStateLayout to its content state as soon as the
        // activity is created.
        onContentState();
    }

    @Override
    protected void onBindView() {
        super.onBindView();

        findViewById(R.id.btnContinue).setOnClickListener(v -> continueWithEmail());
        // The presenter builds the Google intent. Its result returns through onActivityResult
        // under RC_GOOGLE_SIGN_IN.
        findViewById(R.id.btnGoogle).setOnClickListener(v -> startActivityForResult(presenter.getGoogleSignInIntent(), RC_GOOGLE_SIGN_IN));
        findViewById(R.id.btnLinkedIn).setOnClickListener(v -> presenter.signInWithLinkedIn());
        findViewById(R.id.btnSso).setOnClickListener(v -> presenter.signInWithSso());
    }

    private String getEmail() {
        TextInputEditText textInputEmail = findViewById(R.id.textInputEmail);
        // A null Editable yields an empty string, and otherwise surrounding whitespace is trimmed,
        // so " x " becomes "x".
        return textInputEmail.getText() == null ? "" : textInputEmail.getText().toString().trim();
    }

    private void continueWithEmail() {
        // The keyboard is hidden on every tap, whether or not the email passes the check.
        KeyboardUtils.hideKeyboard(this);
        TextInputLayout textInputLayoutEmail = findViewById(R.id.textInputLayoutEmail);
        // The field is read again for the presenter, so the text that is checked and the text that
        // is sent come from two separate reads.
        if (EmailChecker.check(getEmail())) {
            // A valid email clears any earlier error before the presenter is called.
            textInputLayoutEmail.setError(null);
            presenter.signInWithEmail(getEmail());
        } else {
            textInputLayoutEmail.setError(ResourceHelper.getString(R.string.valid_email_error));
        }
    }

    @Override
    public void goToSplashPage() {
        new SplashScreenActivity.Builder()
                .clearTask(true)
                .start(this);
    }

    @Override
    public void goToPasswordPage(boolean isSignUp) {
        // The email is read from the field when the presenter navigates, so the page gets whatever
        // the field holds at that moment.
        addFragment(R.id.frameWelcomeOuter, new PasswordFragment.Builder()
                .email(getEmail())
                .isSignUp(isSignUp)
                .build());
    }

    @Override
    public void goToUserInfoPage(ProviderInfo providerInfo) {
        // form mode 1 is the sign-up flow
        addFragment(R.id.frameWelcomeOuter, new UserInfoFragment.Builder()
                .providerInfo(providerInfo)
                .formMode(1)
                .build());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // resultCode is not checked here, so a cancelled Google sign-in also reaches
        // signInGoogleWithData, possibly with null data.
        if (requestCode == RC_GOOGLE_SIGN_IN) {
            presenter.signInGoogleWithData(data);
        } else {
            // Every other request code goes to the presenter with its result code and data
            // unchanged.
            presenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Used to start this activity; it only names the class to launch.
     */
    public static class Builder extends CoreBuilder<Builder, WelcomeActivity> {

        @Override
        protected Class<WelcomeActivity> initClass() {
            return WelcomeActivity.class;
        }
    }
}
