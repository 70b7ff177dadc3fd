/*
 * Provides a LinkedVideoRoomListPresenter from CustomItemDetailModule. Unlike the other factories
 * over this module, its only dependency is a VideoChatInteractor rather than an EventInteractor.
 * get() fetches that interactor and passes it through the static provider method, which calls the
 * module and throws on a null result.
 */
package com.zalviren.carbon.dagger.controller.home.events.customdetail;

import com.zalviren.carbon.provider.network.interactor.videochat.VideoChatInteractor;
import com.zalviren.carbon.view.home.pages.events.customdetail.videoRoomList.LinkedVideoRoomListPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CustomItemDetailModule_ProvideLinkedVideoRoomListPresenterFactory implements Provider {
    private final CustomItemDetailModule module;

    private final Provider<VideoChatInteractor> videoChatInteractorProvider;

    @Override
    public LinkedVideoRoomListPresenter get() {
        // The video chat interactor is requested on each call, so the module receives whatever
        // instance the provider yields at that moment.
        return provideLinkedVideoRoomListPresenter(module, videoChatInteractorProvider.get());
    }

    public CustomItemDetailModule_ProvideLinkedVideoRoomListPresenterFactory(CustomItemDetailModule module, Provider<VideoChatInteractor> videoChatInteractorProvider) {
        this.module = module;
        this.videoChatInteractorProvider = videoChatInteractorProvider;
    }

    public static CustomItemDetailModule_ProvideLinkedVideoRoomListPresenterFactory create(CustomItemDetailModule module, Provider<VideoChatInteractor> videoChatInteractorProvider) {
        return new CustomItemDetailModule_ProvideLinkedVideoRoomListPresenterFactory(module, videoChatInteractorProvider);
    }

    public static LinkedVideoRoomListPresenter provideLinkedVideoRoomListPresenter(CustomItemDetailModule module, VideoChatInteractor videoChatInteractor) {
        return Preconditions.checkNotNullFromProvides(module.provideLinkedVideoRoomListPresenter(videoChatInteractor));
    }
}
