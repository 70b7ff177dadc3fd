/*
 * Settings page with sign-out, account deletion, app review and privacy actions, each wired to a
 * button in onViewCreated. The buttons call the injected settings presenter. The presenter calls
 * back through the view methods here to ask for a password in a dialog, start a sign-in intent, or
 * restart the app at the splash screen. Sign-in results come back through onActivityResult, which
 * forwards them to the presenter. Dependencies come from a settings subcomponent, which the
 * Builder passes in or which is created from the Me page's subcomponent.
 */
package com.zalviren.carbon.view.home.pages.me.settings;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.zalviren.carbon.R;
import com.zalviren.carbon.R2;
import com.zalviren.carbon.dagger.controller.home.me.settings.SettingsModule;
import com.zalviren.carbon.dagger.controller.home.me.settings.SettingsSubComponent;
import com.zalviren.carbon.provider.manager.review.CarbonReviewManager;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.view.home.pages.me.MeFragment;
import com.zalviren.carbon.view.splash.SplashScreenActivity;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.manager.OpenUriProvider;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragment;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import io.reactivex.rxjava3.core.Single;

import javax.inject.Inject;

/**
 * Sign-out, account deletion (after signing in again), the app review and the privacy page.
 */
public class SettingsFragment extends BaseToolbarFragment<SettingsView, SettingsPresenter> implements SettingsView {

    /**
     * Request code that links the result in onActivityResult to the intent started by
     * signInGooglePlus.
     */
    protected static final int REQUEST_CODE_GOOGLE_SIGN_IN = 9001;

    /**
     * Opens the privacy address from the privacy button.
     */
    @Inject
    protected OpenUriProvider openUriProvider;
    @Inject
    protected SettingsPresenter presenter;
    /**
     * Shows the review prompt and reports the user's choice through the two callbacks set in
     * onViewCreated.
     */
    @Inject
    protected CarbonReviewManager reviewManager;
    @Inject
    protected CarbonTelemetryListener telemetry;
    /**
     * The presenter this page actually uses: initPresenter, every button handler and
     * onActivityResult all call this field.
     */
    @Inject
    protected SettingsPresenter presenterSettings;
    @BindView(R2.id.msfl_settings)
    protected MultiStateFrameLayout msflSettings;
    @BindView(R2.id.button_settings_logout)
    protected Button buttonSettingsLogout;
    @BindView(R2.id.button_settings_delete_account)
    protected Button buttonSettingsDeleteAccount;
    @BindView(R2.id.button_settings_rate)
    protected Button buttonSettingsRate;
    @BindView(R2.id.button_settings_privacy)
    protected Button buttonSettingsPrivacy;

    private SettingsSubComponent settingsSubComponent;

    /**
     * Keeps a subcomponent set by the Builder. Only when none was given does it create one from
     * MeFragment's subcomponent, and later calls reuse it.
     */
    private SettingsSubComponent getSettingsSubComponent() {
        if (settingsSubComponent == null) {
            settingsSubComponent = MeFragment.getMeSubComponent().createSettingsSubComponent(new SettingsModule());
        }
        return settingsSubComponent;
    }

    @Override
    public Single<String> getPasswordFromUser() {
        // The dialog is built only when something subscribes. The single succeeds with the typed
        // text on confirm and fails on cancel.
        return Single.create(emitter -> {
            EditText editPassword = new EditText(requireContext());
            // Masks the typed characters as a password.
            editPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            // The dialog is not cancelable, so back presses and outside taps can't close it. Only
            // one of the two buttons ends it.
            new AlertDialog.Builder(requireContext())
                    .setTitle(R.string.me_settings_password_title)
                    .setView(editPassword)
                    .setPositiveButton(R.string.me_settings_delete_account, (dialog, which) -> emitter.onSuccess(editPassword.getText().toString()))
                    .setNegativeButton(android.R.string.cancel, (dialog, which) -> emitter.onError(new IllegalStateException(ResourceHelper.getString(R.string.me_settings_delete_cancelled))))
                    .setCancelable(false)
                    .show();
        });
    }

    @Override
    public void goToSplash() {
        // Starts the splash screen with clearTask set, then finishes the hosting activity.
        new SplashScreenActivity.Builder()
                .clearTask(true)
                .start(requireContext());
        finishActivity();
    }

    @Override
    public void signInGooglePlus(Intent signInIntent) {
        // The result comes back in onActivityResult under this request code.
        startActivityForResult(signInIntent, REQUEST_CODE_GOOGLE_SIGN_IN);
    }

    @Override
    protected SettingsView initBaseView() {
        return this;
    }

    @Override
    protected void initDagger() {
        super.initDagger();
        getSettingsSubComponent().inject(this);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_settings;
    }

    @Override
    protected MultiStateFrameLayout initMultiStateLayout() {
        return msflSettings;
    }

    @Override
    protected int initNavigationIconRes() {
        // Gives the back arrow an accessibility label before returning its icon.
        toolbar.setNavigationContentDescription(R.string.accessibility_back);
        return R.drawable.ic_arrow_back;
    }

    @Override
    protected SettingsPresenter initPresenter() {
        return presenterSettings;
    }

    @Override
    protected String initToolbarTitle() {
        return ResourceHelper.getString(R.string.me_settings_title);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the presenter's general handler. Only the sign-in request code is
        // also passed to signInGoogleWithData, and its data may be null.
        presenterSettings.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_GOOGLE_SIGN_IN) {
            presenterSettings.signInGoogleWithData(data);
        }
    }

    @Override
    public void onNavigationClick() {
        super.onNavigationClick();
        // Removes this fragment after the base navigation handling has run.
        removeSelf();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        buttonSettingsLogout.setOnClickListener(v -> {
            // The loading state is shown at once, before the logout request starts.
            onLoadMoreState();
            presenterSettings.logout();
        });
        // the presenter shows its loading state once the password is confirmed; a wrong one leaves the page as it is
        buttonSettingsDeleteAccount.setOnClickListener(v -> presenterSettings.checkDelete());
        // Accepting the prompt sends a positive review with empty feedback. The other path sends a
        // negative review carrying the user's text.
        buttonSettingsRate.setOnClickListener(v -> reviewManager.showAppReviewPrompt(dialogManager,
                new OnAsyncSetter<Void>() {
                    @Override
                    public void onVoid() {
                        presenterSettings.sendAppReview(true, "");
                    }
                },
                new OnAsyncSetter<String>() {
                    @Override
                    public void onStringResult(String feedback) {
                        presenterSettings.sendAppReview(false, feedback);
                    }
                }));
        // The privacy address is read from string resources on each click.
        buttonSettingsPrivacy.setOnClickListener(v -> openUriProvider.openUrl(ResourceHelper.getString(R.string.me_settings_privacy_url)));
        // Nothing loads on this page, so it switches to content right after the buttons are wired.
        onContentState();
    }

    /**
     * Carries an optional settings subcomponent into the fragment, assigned after the base builder
     * creates the instance.
     */
    public static class Builder extends BaseFragment.CoreBuilder<Builder, SettingsFragment> {

        private SettingsSubComponent settingsSubComponent;

        @Override
        public SettingsFragment build() {
            SettingsFragment fragment = super.build();
            fragment.settingsSubComponent = settingsSubComponent;
            return fragment;
        }

        public Builder settingsSubComponent(SettingsSubComponent settingsSubComponent) {
            this.settingsSubComponent = settingsSubComponent;
            return this;
        }

        @Override
        protected Class<SettingsFragment> initClass() {
            return SettingsFragment.class;
        }
    }
}
