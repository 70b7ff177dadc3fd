/*
 * Subgraph that injects the settings fragment, using SettingsModule's bindings together with those
 * its parent graph provides.
 */
package com.zalviren.carbon.dagger.controller.home.me.settings;

import com.zalviren.carbon.view.home.pages.me.settings.SettingsFragment;

import dagger.Subcomponent;

@Subcomponent(
    modules = {
        SettingsModule.class
    })
public interface SettingsSubComponent {

    void inject(SettingsFragment settingsFragment);
}
