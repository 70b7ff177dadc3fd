package com.zalviren.carbon.view.home.pages.me.settings;

import android.content.Intent;

import com.drarerex.frame.view.activity.BaseActivity;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView;

import io.reactivex.rxjava3.core.Single;

public interface SettingsView extends BaseToolbarFragmentView {

    BaseActivity<?, ?> getBaseActivity();

    /**
     * Asks the user for the password again; emits it once entered.
     */
    Single<String> getPasswordFromUser();

    void signInGooglePlus(Intent signInIntent);

    void goToSplash();
}
