/*
 * Subgraph that injects the shake page, its result list and its location fragment with
 * ShakeModule's presenters. The argument's declared type picks the inject overload at compile
 * time.
 */
package com.zalviren.carbon.dagger.controller.home.shake;

import com.zalviren.carbon.view.home.pages.shake.ShakeFragment;
import com.zalviren.carbon.view.home.pages.shake.list.ShakerResultFragment;
import com.zalviren.carbon.view.home.pages.shake.location.LocationFragment;

import dagger.Subcomponent;

@Subcomponent(
    modules = {
        ShakeModule.class
    })
public interface ShakeSubComponent {

    void inject(ShakeFragment shakeFragment);

    void inject(ShakerResultFragment shakerResultFragment);

    void inject(LocationFragment locationFragment);
}
