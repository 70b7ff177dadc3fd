/*
 * Subcomponent backed by AmazonPlayerModule that fills the injected members of the player activity
 * and of its two settings fragments.
 */
package com.zalviren.carbon.dagger.controller.home.amazonplayer;

import com.zalviren.carbon.view.amazon.AmazonPlayerActivity;
import com.zalviren.carbon.view.amazon.settings.PlayerSettingsToolbarFragment;
import com.zalviren.carbon.view.amazon.settings.language.PlayerLanguageListFragment;

import dagger.Subcomponent;

@Subcomponent(
    modules = {
        AmazonPlayerModule.class
    })
public interface AmazonPlayerSubComponent {

    /**
     * Injections
     **/
    void inject(AmazonPlayerActivity activity);

    // Each fragment is injected on its own call, separately from the activity.
    void inject(PlayerSettingsToolbarFragment fragment);

    void inject(PlayerLanguageListFragment fragment);
}
