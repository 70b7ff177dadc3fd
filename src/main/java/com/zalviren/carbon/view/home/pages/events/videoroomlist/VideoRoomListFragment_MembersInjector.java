/*
 * Fills a VideoRoomListFragment's presenter and telemetry fields through Dagger's MembersInjector
 * contract. injectMembers asks each Provider for a value on every call and passes it to the
 * matching static method, which assigns the field directly. The static methods can also be called
 * on their own with ready-made objects.
 */
package com.zalviren.carbon.view.home.pages.events.videoroomlist;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoRoomListFragment_MembersInjector implements MembersInjector<VideoRoomListFragment> {

    private final Provider<VideoRoomListPresenter> presenterVideoRoomListProvider;
    private final Provider<CarbonTelemetryListener> telemetryProvider;

    public VideoRoomListFragment_MembersInjector(Provider<VideoRoomListPresenter> presenterVideoRoomListProvider, Provider<CarbonTelemetryListener> telemetryProvider) {
        this.presenterVideoRoomListProvider = presenterVideoRoomListProvider;
        this.telemetryProvider = telemetryProvider;
    }

    public static MembersInjector<VideoRoomListFragment> create(Provider<VideoRoomListPresenter> presenterVideoRoomListProvider, Provider<CarbonTelemetryListener> telemetryProvider) {
        return new VideoRoomListFragment_MembersInjector(presenterVideoRoomListProvider, telemetryProvider);
    }

    @Override
    public void injectMembers(VideoRoomListFragment instance) {
        // The presenter is set before telemetry. Whether each get() returns a new or a shared
        // instance depends on how the provider is bound.
        injectPresenterVideoRoomList(instance, presenterVideoRoomListProvider.get());
        injectTelemetry(instance, telemetryProvider.get());
    }

    public static void injectPresenterVideoRoomList(VideoRoomListFragment instance, VideoRoomListPresenter presenterVideoRoomList) {
        instance.presenterVideoRoomList = presenterVideoRoomList;
    }

    public static void injectTelemetry(VideoRoomListFragment instance, CarbonTelemetryListener telemetry) {
        instance.telemetry = telemetry;
    }
}
