/*
 * Supplies a LinkedInAuthInteractor from the AppModule's no-argument
 * provideLinkedInAuthInteractor. It calls the module on each get and rejects a null result with
 * NullPointerException.
 */
package com.zalviren.carbon.dagger.core;

import com.zalviren.carbon.provider.manager.linkedin.LinkedInAuthInteractor;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideLinkedInAuthInteractorFactory implements Provider<LinkedInAuthInteractor> {
  private final AppModule module;

  public AppModule_ProvideLinkedInAuthInteractorFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public LinkedInAuthInteractor get() {
    return provideLinkedInAuthInteractor(module);
  }

  public static AppModule_ProvideLinkedInAuthInteractorFactory create(AppModule module) {
    return new AppModule_ProvideLinkedInAuthInteractorFactory(module);
  }

  /**
   * Static so that code holding an AppModule can obtain the interactor without creating a factory
   * object.
   */
  public static LinkedInAuthInteractor provideLinkedInAuthInteractor(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideLinkedInAuthInteractor());
  }
}
