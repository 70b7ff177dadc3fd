/*
 * Dagger members injector for EventsHomeToolbarFragment. It copies a presenter and an
 * OpenUriProvider from their providers into the fragment's protected fields, either all at once
 * through injectMembers or one at a time through the static helpers.
 */
package com.zalviren.carbon.view.home.pages.events;

import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventsHomeToolbarFragment_MembersInjector implements MembersInjector<EventsHomeToolbarFragment> {
  private final Provider<EventsHomeToolbarPresenter> presenterEventsToolbarProvider;

  private final Provider<OpenUriProvider> openUriProvider;

  public EventsHomeToolbarFragment_MembersInjector(
      Provider<EventsHomeToolbarPresenter> presenterEventsToolbarProvider,
      Provider<OpenUriProvider> openUriProvider) {
    this.presenterEventsToolbarProvider = presenterEventsToolbarProvider;
    this.openUriProvider = openUriProvider;
  }

  public static MembersInjector<EventsHomeToolbarFragment> create(
      Provider<EventsHomeToolbarPresenter> presenterEventsToolbarProvider,
      Provider<OpenUriProvider> openUriProvider) {
    return new EventsHomeToolbarFragment_MembersInjector(presenterEventsToolbarProvider, openUriProvider);
  }

  /**
   * Asks each provider for a value once per call, presenter first. Whether repeated calls return
   * the same objects depends on how the providers are scoped.
   */
  @Override
  public void injectMembers(EventsHomeToolbarFragment instance) {
    injectPresenterEventsToolbar(instance, presenterEventsToolbarProvider.get());
    injectOpenUriProvider(instance, openUriProvider.get());
  }

  /**
   * The assignment only compiles because the protected field is reachable from this package.
   */
  public static void injectPresenterEventsToolbar(EventsHomeToolbarFragment instance,
      EventsHomeToolbarPresenter presenterEventsToolbar) {
    instance.presenterEventsToolbar = presenterEventsToolbar;
  }

  public static void injectOpenUriProvider(EventsHomeToolbarFragment instance,
      OpenUriProvider openUriProvider) {
    instance.openUriProvider = openUriProvider;
  }
}
