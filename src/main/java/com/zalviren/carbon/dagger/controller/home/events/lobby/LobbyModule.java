/*
 * Binds one presenter per lobby block plus the lobby toolbar presenter, each built new on every
 * request because no method declares a scope. The carousel, grid and live stream lists and the
 * toolbar depend only on EventInteractor, and the countdown, description and image presenters take
 * no dependencies. The carousel and grid factory classes call these methods on a held module
 * instance and null-check the result.
 */
package com.zalviren.carbon.dagger.controller.home.events.lobby;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractor;
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor;
import com.zalviren.carbon.view.home.pages.events.lobby.LobbyToolbarPresenter;
import com.zalviren.carbon.view.home.pages.events.lobby.LobbyToolbarPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.lobby.module.agenda.LobbyAgendaPresenter;
import com.zalviren.carbon.view.home.pages.events.lobby.module.agenda.LobbyAgendaPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.lobby.module.countdown.LobbyCountdownPresenter;
import com.zalviren.carbon.view.home.pages.events.lobby.module.countdown.LobbyCountdownPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.lobby.module.description.LobbyDescriptionPresenter;
import com.zalviren.carbon.view.home.pages.events.lobby.module.description.LobbyDescriptionPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.lobby.module.happeningnow.LobbyHappeningNowPresenter;
import com.zalviren.carbon.view.home.pages.events.lobby.module.happeningnow.LobbyHappeningNowPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.lobby.module.image.LobbyImagePresenter;
import com.zalviren.carbon.view.home.pages.events.lobby.module.image.LobbyImagePresenterImpl;
import com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.carousel.CarouselLobbyItemListPresenter;
import com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.carousel.CarouselLobbyItemListPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.grid.GridLobbyItemListPresenter;
import com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.grid.GridLobbyItemListPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.lobby.module.livestreamlist.LobbyLiveStreamListPresenter;
import com.zalviren.carbon.view.home.pages.events.lobby.module.livestreamlist.LobbyLiveStreamListPresenterImpl;
import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.Module;
import dagger.Provides;

/**
 * Presenters of the lobby toolbar and of each lobby module block.
 */
@Module
public class LobbyModule {

    /**
     * Returns a new presenter on every call; the carousel factory's get() delegates here and
     * throws if this returns null.
     */
    @Provides
    public CarouselLobbyItemListPresenter provideCarouselLobbyItemListPresenter(EventInteractor eventInteractor) {
        return new CarouselLobbyItemListPresenterImpl(eventInteractor);
    }

    /**
     * A separate type and binding from the carousel list, although both are built from
     * EventInteractor alone; each request yields its own instance.
     */
    @Provides
    public GridLobbyItemListPresenter provideGridLobbyItemListPresenter(EventInteractor eventInteractor) {
        return new GridLobbyItemListPresenterImpl(eventInteractor);
    }

    /**
     * The agenda presenter takes the event and session interactors plus OpenUriProvider, forwarded
     * to the constructor in that order.
     */
    @Provides
    public LobbyAgendaPresenter provideLobbyAgendaPresenter(EventInteractor eventInteractor,
                                                            SessionInteractor sessionInteractor,
                                                            OpenUriProvider openUriProvider) {
        return new LobbyAgendaPresenterImpl(eventInteractor, sessionInteractor, openUriProvider);
    }

    /**
     * Needs nothing from the graph, so any component that installs LobbyModule can provide it
     * without further bindings.
     */
    @Provides
    public LobbyCountdownPresenter provideLobbyCountdownPresenter() {
        return new LobbyCountdownPresenterImpl();
    }

    /**
     * Like the countdown and image bindings, this takes no arguments, and a presenter is built per
     * injection.
     */
    @Provides
    public LobbyDescriptionPresenter provideLobbyDescriptionPresenter() {
        return new LobbyDescriptionPresenterImpl();
    }

    /**
     * Has the most inputs in this module: four dependencies, including MeetingInteractor, which no
     * other lobby binding uses. All must be bound in an ancestor graph, or the component will not
     * build.
     */
    @Provides
    public LobbyHappeningNowPresenter provideLobbyHappeningNowPresenter(EventInteractor eventInteractor,
                                                                        SessionInteractor sessionInteractor,
                                                                        MeetingInteractor meetingInteractor,
                                                                        OpenUriProvider openUriProvider) {
        return new LobbyHappeningNowPresenterImpl(eventInteractor, sessionInteractor, meetingInteractor, openUriProvider);
    }

    @Provides
    public LobbyImagePresenter provideLobbyImagePresenter() {
        return new LobbyImagePresenterImpl();
    }

    /**
     * The live stream list presenter depends only on EventInteractor, like the carousel, grid and
     * toolbar bindings.
     */
    @Provides
    public LobbyLiveStreamListPresenter provideLobbyLiveStreamListPresenter(EventInteractor eventInteractor) {
        return new LobbyLiveStreamListPresenterImpl(eventInteractor);
    }

    /**
     * Dagger binds by return type, so this method supplies LobbyToolbarPresenter whatever it is
     * called; the presenter is built from EventInteractor alone.
     */
    @Provides
    public LobbyToolbarPresenter provideLobbyPresenter(EventInteractor eventInteractor) {
        return new LobbyToolbarPresenterImpl(eventInteractor);
    }
}
