/*
 * Supplies an OpenUriProvider by passing a Context from its provider to the AppModule's
 * provideInAppBrowser on each get call.
 */
package com.zalviren.carbon.dagger.core;

import android.content.Context;

import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideInAppBrowserFactory implements Provider<OpenUriProvider> {
  private final AppModule module;

  /**
   * Whatever Context this provider yields is passed on unchanged, and which Context that is rests
   * with the provider given to create. The Context is fetched per call rather than stored.
   */
  private final Provider<Context> appContextProvider;

  public AppModule_ProvideInAppBrowserFactory(AppModule module,
      Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public OpenUriProvider get() {
    return provideInAppBrowser(module, appContextProvider.get());
  }

  public static AppModule_ProvideInAppBrowserFactory create(AppModule module,
      Provider<Context> appContextProvider) {
    return new AppModule_ProvideInAppBrowserFactory(module, appContextProvider);
  }

  public static OpenUriProvider provideInAppBrowser(AppModule instance, Context appContext) {
    // A null from the module ends in a NullPointerException here instead of reaching the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideInAppBrowser(appContext));
  }
}
