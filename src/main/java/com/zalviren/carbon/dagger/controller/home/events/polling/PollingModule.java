/*
 * Dagger module that binds the polling list presenter to a PollingListFragmentPresenterImpl built
 * with the graph's EventInteractor.
 */
package com.zalviren.carbon.dagger.controller.home.events.polling;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.event.polling.PollingListFragmentPresenter;
import com.zalviren.carbon.view.event.polling.PollingListFragmentPresenterImpl;

import dagger.Module;
import dagger.Provides;

@Module
public class PollingModule {

    /**
     * Dagger keys this binding on the return type PollingListFragmentPresenter, so the "Toolbar"
     * in the method name has no effect.
     */
    @Provides
    public PollingListFragmentPresenter providePollingToolbarPresenter(EventInteractor eventInteractor) {
        return new PollingListFragmentPresenterImpl(eventInteractor);
    }
}
