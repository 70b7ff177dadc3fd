/*
 * Dagger subcomponent for the "me" page. It injects MeFragment and creates the account and
 * settings child graphs, which inherit MeModule's bindings along with this component's parents.
 */
package com.zalviren.carbon.dagger.controller.home.me;

import com.zalviren.carbon.dagger.controller.home.me.account.AccountModule;
import com.zalviren.carbon.dagger.controller.home.me.account.AccountSubComponent;
import com.zalviren.carbon.dagger.controller.home.me.settings.SettingsModule;
import com.zalviren.carbon.dagger.controller.home.me.settings.SettingsSubComponent;
import com.zalviren.carbon.view.home.pages.me.MeFragment;

import dagger.Subcomponent;

@Subcomponent(
    modules = {
        MeModule.class
    })
public interface MeSubComponent {

    void inject(MeFragment meFragment);

    // Each call builds a new account graph around the AccountModule instance it is given.
    AccountSubComponent createAccountSubComponent(AccountModule accountModule);

    // Each call builds a new settings graph around the SettingsModule instance it is given.
    SettingsSubComponent createSettingsSubComponent(SettingsModule settingsModule);
}
