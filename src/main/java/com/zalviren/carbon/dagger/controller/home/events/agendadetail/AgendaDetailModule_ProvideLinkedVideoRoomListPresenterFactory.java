/*
 * Supplies a LinkedVideoRoomListPresenter, the one detail presenter built only from a
 * VideoChatInteractor: get() resolves it from its provider and hands it with the stored
 * AgendaDetailModule to the static helper, which calls the module and throws on a null result.
 */
package com.zalviren.carbon.dagger.controller.home.events.agendadetail;

import com.zalviren.carbon.provider.network.interactor.videochat.VideoChatInteractor;
import com.zalviren.carbon.view.home.pages.events.customdetail.videoRoomList.LinkedVideoRoomListPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AgendaDetailModule_ProvideLinkedVideoRoomListPresenterFactory implements Provider {
    private final AgendaDetailModule module;

    private final Provider<VideoChatInteractor> videoChatInteractorProvider;

    @Override
    public LinkedVideoRoomListPresenter get() {
        // The module method builds a new LinkedVideoRoomListPresenterImpl, so each get() gives a
        // fresh presenter.
        return provideLinkedVideoRoomListPresenter(module, videoChatInteractorProvider.get());
    }

    public AgendaDetailModule_ProvideLinkedVideoRoomListPresenterFactory(AgendaDetailModule module, Provider<VideoChatInteractor> videoChatInteractorProvider) {
        this.module = module;
        this.videoChatInteractorProvider = videoChatInteractorProvider;
    }

    public static AgendaDetailModule_ProvideLinkedVideoRoomListPresenterFactory create(AgendaDetailModule module, Provider<VideoChatInteractor> videoChatInteractorProvider) {
        return new AgendaDetailModule_ProvideLinkedVideoRoomListPresenterFactory(module, videoChatInteractorProvider);
    }

    public static LinkedVideoRoomListPresenter provideLinkedVideoRoomListPresenter(AgendaDetailModule module, VideoChatInteractor videoChatInteractor) {
        return Preconditions.checkNotNullFromProvides(module.provideLinkedVideoRoomListPresenter(videoChatInteractor));
    }
}
