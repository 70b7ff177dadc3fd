/*
 * Sets EventOverviewFragment's two injected fields, the presenter and the URI opener, each from
 * its own provider, with the presenter set first. The static inject methods each write one field
 * and can be called on their own. injectMembers asks both providers again on every call, so
 * whether instances are shared depends on the providers.
 */
package com.zalviren.carbon.view.home.pages.events.overview;

import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventOverviewFragment_MembersInjector implements MembersInjector<EventOverviewFragment> {
  private final Provider<EventOverviewPresenter> presenterEventOverviewProvider;

  private final Provider<OpenUriProvider> openUriProvider;

  public EventOverviewFragment_MembersInjector(
      Provider<EventOverviewPresenter> presenterEventOverviewProvider,
      Provider<OpenUriProvider> openUriProvider) {
    this.presenterEventOverviewProvider = presenterEventOverviewProvider;
    this.openUriProvider = openUriProvider;
  }

  public static MembersInjector<EventOverviewFragment> create(
      Provider<EventOverviewPresenter> presenterEventOverviewProvider,
      Provider<OpenUriProvider> openUriProvider) {
    return new EventOverviewFragment_MembersInjector(presenterEventOverviewProvider, openUriProvider);
  }

  @Override
  public void injectMembers(EventOverviewFragment instance) {
    injectPresenterEventOverview(instance, presenterEventOverviewProvider.get());
    injectOpenUriProvider(instance, openUriProvider.get());
  }

  public static void injectPresenterEventOverview(EventOverviewFragment instance,
      EventOverviewPresenter presenterEventOverview) {
    instance.presenterEventOverview = presenterEventOverview;
  }

  public static void injectOpenUriProvider(EventOverviewFragment instance,
      OpenUriProvider openUriProvider) {
    // Plain field assignment, which needs openUriProvider to be non-private and visible in this
    // package.
    instance.openUriProvider = openUriProvider;
  }
}
