/*
 * Dagger module that binds the Q&A list presenter to a QAListFragmentPresenterImpl built with the
 * enclosing graph's EventInteractor.
 */
package com.zalviren.carbon.dagger.controller.home.events.qa;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.event.qanda.QAListFragmentPresenter;
import com.zalviren.carbon.view.event.qanda.QAListFragmentPresenterImpl;

import dagger.Module;
import dagger.Provides;

@Module
public class QAModule {

    /**
     * Unscoped, so each injection of the Q&A list fragment receives a new presenter.
     */
    @Provides
    public QAListFragmentPresenter provideQAListFragmentPresenter(EventInteractor eventInteractor) {
        return new QAListFragmentPresenterImpl(eventInteractor);
    }
}
