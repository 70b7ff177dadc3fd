/*
 * Supplies a QAListFragmentPresenter to the Dagger graph by asking QAModule to build one from an
 * EventInteractor. get() pulls the interactor from its provider on each call and passes both to
 * the static provide method, which rejects a null result.
 */
package com.zalviren.carbon.dagger.controller.home.events.qa;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.event.qanda.QAListFragmentPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class QAModule_ProvideQAListFragmentPresenterFactory implements Provider {
  /**
   * Holds the module whose provideQAListFragmentPresenter method does the actual construction. It
   * is kept for the factory's whole lifetime.
   */
  private final QAModule module;

  private final Provider<EventInteractor> eventInteractorProvider;

  public QAModule_ProvideQAListFragmentPresenterFactory(QAModule module,
      Provider<EventInteractor> eventInteractorProvider) {
    this.module = module;
    this.eventInteractorProvider = eventInteractorProvider;
  }

  @Override
  public QAListFragmentPresenter get() {
    // Nothing is cached here: every get() call asks the provider for an interactor and asks the
    // module again.
    return provideQAListFragmentPresenter(module, eventInteractorProvider.get());
  }

  public static QAModule_ProvideQAListFragmentPresenterFactory create(
      QAModule module, Provider<EventInteractor> eventInteractorProvider) {
    return new QAModule_ProvideQAListFragmentPresenterFactory(module, eventInteractorProvider);
  }

  public static QAListFragmentPresenter provideQAListFragmentPresenter(
      QAModule instance, EventInteractor eventInteractor) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a null
    // presenter never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideQAListFragmentPresenter(eventInteractor));
  }
}
