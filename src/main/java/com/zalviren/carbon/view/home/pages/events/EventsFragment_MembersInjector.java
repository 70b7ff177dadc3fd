/*
 * Dagger members injector for EventsFragment. It writes a presenter and an OpenUriProvider, taken
 * from their providers, into the fragment's protected fields. Both helpers are static so other
 * injection code can set a single field.
 */
package com.zalviren.carbon.view.home.pages.events;

import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventsFragment_MembersInjector implements MembersInjector<EventsFragment> {
  private final Provider<EventsToolbarPresenter> presenterProvider;

  private final Provider<OpenUriProvider> openUriProvider;

  public EventsFragment_MembersInjector(Provider<EventsToolbarPresenter> presenterProvider,
      Provider<OpenUriProvider> openUriProvider) {
    this.presenterProvider = presenterProvider;
    this.openUriProvider = openUriProvider;
  }

  public static MembersInjector<EventsFragment> create(
      Provider<EventsToolbarPresenter> presenterProvider,
      Provider<OpenUriProvider> openUriProvider) {
    return new EventsFragment_MembersInjector(presenterProvider, openUriProvider);
  }

  /**
   * Calls get() on each provider once per call, presenter first. Whether the same instance comes
   * back each time depends on the provider's scope.
   */
  @Override
  public void injectMembers(EventsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectOpenUriProvider(instance, openUriProvider.get());
  }

  /**
   * Assigns the field directly. This works because the fragment field is protected and the
   * injector sits in the same package.
   */
  public static void injectPresenter(EventsFragment instance, EventsToolbarPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectOpenUriProvider(EventsFragment instance,
      OpenUriProvider openUriProvider) {
    instance.openUriProvider = openUriProvider;
  }
}
