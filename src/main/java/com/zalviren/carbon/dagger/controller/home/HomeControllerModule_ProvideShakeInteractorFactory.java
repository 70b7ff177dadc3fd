/*
 * Supplies a ShakeInteractor built by the module's provideShakeInteractor from an EventInteractor
 * and a RealTimeManager, both taken from providers on every get(). Those two types are the ones
 * the event interactor and real-time manager factories in this package produce. Resolving a
 * ShakeInteractor can therefore pull in an EventInteractor along with its seven inputs. A null
 * result from the module raises a NullPointerException through
 * Preconditions.checkNotNullFromProvides.
 */
package com.zalviren.carbon.dagger.controller.home;

import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.shake.ShakeInteractor;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class HomeControllerModule_ProvideShakeInteractorFactory implements Provider {
  private final HomeControllerModule module;

  private final Provider<EventInteractor> eventInteractorProvider;

  private final Provider<RealTimeManager> realTimeManagerProvider;

  public HomeControllerModule_ProvideShakeInteractorFactory(HomeControllerModule module,
      Provider<EventInteractor> eventInteractorProvider,
      Provider<RealTimeManager> realTimeManagerProvider) {
    this.module = module;
    this.eventInteractorProvider = eventInteractorProvider;
    this.realTimeManagerProvider = realTimeManagerProvider;
  }

  @Override
  public ShakeInteractor get() {
    // The EventInteractor provider is asked first; if it throws, the RealTimeManager provider is
    // never asked.
    return provideShakeInteractor(module, eventInteractorProvider.get(), realTimeManagerProvider.get());
  }

  public static HomeControllerModule_ProvideShakeInteractorFactory create(
      HomeControllerModule module, Provider<EventInteractor> eventInteractorProvider,
      Provider<RealTimeManager> realTimeManagerProvider) {
    return new HomeControllerModule_ProvideShakeInteractorFactory(module, eventInteractorProvider, realTimeManagerProvider);
  }

  // Static form used by get(), callable directly with resolved values.
  public static ShakeInteractor provideShakeInteractor(HomeControllerModule instance,
      EventInteractor eventInteractor, RealTimeManager realTimeManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideShakeInteractor(eventInteractor, realTimeManager));
  }
}
