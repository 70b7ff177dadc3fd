/*
 * Binds the three presenters of the shake screens for ShakeSubComponent. None of them is scoped,
 * so each fragment injection gets its own instance.
 */
package com.zalviren.carbon.dagger.controller.home.shake;

import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.shake.ShakeInteractor;
import com.zalviren.carbon.view.home.pages.shake.ShakePresenter;
import com.zalviren.carbon.view.home.pages.shake.ShakePresenterImpl;
import com.zalviren.carbon.view.home.pages.shake.list.ShakerResultPresenter;
import com.zalviren.carbon.view.home.pages.shake.list.ShakerResultPresenterImpl;
import com.zalviren.carbon.view.home.pages.shake.location.LocationPresenter;
import com.zalviren.carbon.view.home.pages.shake.location.LocationPresenterImpl;

import dagger.Module;
import dagger.Provides;

@Module
public class ShakeModule {

    /**
     * Takes no dependencies, so building this presenter pulls nothing from the graph.
     */
    @Provides
    public ShakePresenter provideShakePresenter() {
        return new ShakePresenterImpl();
    }

    /**
     * This module does not bind ShakeInteractor, so it must come from a graph above the
     * subcomponent.
     */
    @Provides
    public LocationPresenter provideLocationPresenter(ShakeInteractor shakeInteractor) {
        return new LocationPresenterImpl(shakeInteractor);
    }

    /**
     * ConnectionInteractor is resolved from an enclosing graph in the same way, and each call
     * wraps it in a fresh presenter.
     */
    @Provides
    public ShakerResultPresenter provideShakerResultPresenter(ConnectionInteractor connectionInteractor) {
        return new ShakerResultPresenterImpl(connectionInteractor);
    }
}
