/*
 * Injects the presenter and the telemetry listener into a LinkedVideoRoomListFragment. It keeps
 * one provider per field, and injectMembers draws a fresh value from each provider on every call.
 * Each value is written through the matching static setter, presenter first.
 */
package com.zalviren.carbon.view.home.pages.events.customdetail.videoRoomList;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LinkedVideoRoomListFragment_MembersInjector implements MembersInjector<LinkedVideoRoomListFragment> {
  private final Provider<LinkedVideoRoomListPresenter> linkedVideoRoomListPresenterProvider;

  private final Provider<CarbonTelemetryListener> telemetryProvider;

  public LinkedVideoRoomListFragment_MembersInjector(
      Provider<LinkedVideoRoomListPresenter> linkedVideoRoomListPresenterProvider,
      Provider<CarbonTelemetryListener> telemetryProvider) {
    this.linkedVideoRoomListPresenterProvider = linkedVideoRoomListPresenterProvider;
    this.telemetryProvider = telemetryProvider;
  }

  /**
   * Factory that returns the injector typed as the MembersInjector interface, built from the same
   * two providers.
   */
  public static MembersInjector<LinkedVideoRoomListFragment> create(
      Provider<LinkedVideoRoomListPresenter> linkedVideoRoomListPresenterProvider,
      Provider<CarbonTelemetryListener> telemetryProvider) {
    return new LinkedVideoRoomListFragment_MembersInjector(linkedVideoRoomListPresenterProvider, telemetryProvider);
  }

  /**
   * The fragment's initPresenter returns the field written here, so it sees a presenter only after
   * this has run. If the presenter provider throws, telemetry stays unset.
   */
  @Override
  public void injectMembers(LinkedVideoRoomListFragment instance) {
    injectLinkedVideoRoomListPresenter(instance, linkedVideoRoomListPresenterProvider.get());
    injectTelemetry(instance, telemetryProvider.get());
  }

  /**
   * Writes the protected fields directly, which compiles because this class is in the fragment's
   * package.
   */
  public static void injectLinkedVideoRoomListPresenter(LinkedVideoRoomListFragment instance,
      LinkedVideoRoomListPresenter linkedVideoRoomListPresenter) {
    instance.linkedVideoRoomListPresenter = linkedVideoRoomListPresenter;
  }

  public static void injectTelemetry(LinkedVideoRoomListFragment instance,
      CarbonTelemetryListener telemetry) {
    instance.telemetry = telemetry;
  }
}
