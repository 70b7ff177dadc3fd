/*
 * Dagger subcomponent that injects the polling list fragment from PollingModule.
 */
package com.zalviren.carbon.dagger.controller.home.events.polling;

import com.zalviren.carbon.view.event.polling.PollingListFragment;

import dagger.Subcomponent;

@Subcomponent(
        modules = {
                PollingModule.class
        })
public interface PollingSubComponent {

    /**
     * Injections
     **/
    void inject(PollingListFragment pollingListFragment);
}
