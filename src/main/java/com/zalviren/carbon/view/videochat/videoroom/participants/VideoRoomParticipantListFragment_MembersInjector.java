/*
 * Injects a VideoRoomParticipantListFragment in two steps. First the telemetry listener goes
 * through BaseAttendeeListFragment_MembersInjector's static setter, since that field belongs to
 * the attendee-list base. Then the fragment's own presenter goes through the local setter. Both
 * values come from Providers stored at construction, and each is queried once per injectMembers
 * call.
 */
package com.zalviren.carbon.view.videochat.videoroom.participants;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.BaseAttendeeListFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VideoRoomParticipantListFragment_MembersInjector implements MembersInjector<VideoRoomParticipantListFragment> {
  // The two providers have different generic types, so passing them to create in swapped order
  // fails to compile rather than crossing the fields.
  private final Provider<CarbonTelemetryListener> telemetryProvider;

  private final Provider<VideoRoomParticipantListPresenter> presenterVideoRoomParticipantListProvider;

  public VideoRoomParticipantListFragment_MembersInjector(
      Provider<CarbonTelemetryListener> telemetryProvider,
      Provider<VideoRoomParticipantListPresenter> presenterVideoRoomParticipantListProvider) {
    this.telemetryProvider = telemetryProvider;
    this.presenterVideoRoomParticipantListProvider = presenterVideoRoomParticipantListProvider;
  }

  public static MembersInjector<VideoRoomParticipantListFragment> create(
      Provider<CarbonTelemetryListener> telemetryProvider,
      Provider<VideoRoomParticipantListPresenter> presenterVideoRoomParticipantListProvider) {
    return new VideoRoomParticipantListFragment_MembersInjector(telemetryProvider, presenterVideoRoomParticipantListProvider);
  }

  @Override
  public void injectMembers(VideoRoomParticipantListFragment instance) {
    // The inherited field is filled before the subclass's own field. If the telemetry provider
    // throws, injection stops here and the presenter is never set.
    BaseAttendeeListFragment_MembersInjector.injectTelemetry(instance, telemetryProvider.get());
    injectPresenterVideoRoomParticipantList(instance, presenterVideoRoomParticipantListProvider.get());
  }

  public static void injectPresenterVideoRoomParticipantList(
      VideoRoomParticipantListFragment instance,
      VideoRoomParticipantListPresenter presenterVideoRoomParticipantList) {
    instance.presenterVideoRoomParticipantList = presenterVideoRoomParticipantList;
  }
}
