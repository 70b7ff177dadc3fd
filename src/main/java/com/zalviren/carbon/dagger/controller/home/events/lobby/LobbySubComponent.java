/*
 * Dagger subcomponent that injects every lobby fragment from one graph built on LobbyModule plus
 * whatever its parent component supplies. Each inject method fills the @Inject members of one
 * fragment type. Fragments that share the lobby therefore draw their presenters from the same
 * module instance.
 */
package com.zalviren.carbon.dagger.controller.home.events.lobby;

import com.zalviren.carbon.view.home.pages.events.lobby.LobbyToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.lobby.module.agenda.LobbyAgendaFragment;
import com.zalviren.carbon.view.home.pages.events.lobby.module.countdown.LobbyCountdownFragment;
import com.zalviren.carbon.view.home.pages.events.lobby.module.description.LobbyDescriptionFragment;
import com.zalviren.carbon.view.home.pages.events.lobby.module.happeningnow.LobbyHappeningNowFragment;
import com.zalviren.carbon.view.home.pages.events.lobby.module.image.LobbyImageFragment;
import com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.carousel.CarouselLobbyItemListFragment;
import com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.grid.GridLobbyItemListFragment;
import com.zalviren.carbon.view.home.pages.events.lobby.module.livestreamlist.LobbyLiveStreamListFragment;

import dagger.Subcomponent;

/**
 * Bindings that LobbyModule does not declare, such as the interactors, must be reachable from the
 * parent graph. Dagger reports a missing binding when it compiles the root component.
 */
@Subcomponent(
        modules = {
                LobbyModule.class
        })
public interface LobbySubComponent {

    /**
     * Injections
     **/
    void inject(LobbyToolbarFragment lobbyToolbarFragment);

    // A fragment's @Inject fields remain unset until the fragment calls the matching inject
    // method, so that call has to come before the fragment first uses them.
    void inject(LobbyHappeningNowFragment lobbyHappeningNowFragment);

    void inject(LobbyCountdownFragment lobbyCountdownFragment);

    void inject(LobbyDescriptionFragment lobbyDescriptionFragment);

    void inject(LobbyImageFragment lobbyImageFragment);

    // The grid and carousel item-list fragments each need their own inject method, because Dagger
    // selects members injection by the declared parameter type, not by a shared supertype.
    void inject(GridLobbyItemListFragment gridLobbyItemListFragment);

    void inject(CarouselLobbyItemListFragment carouselLobbyItemListFragment);

    void inject(LobbyLiveStreamListFragment lobbyLiveStreamListFragment);

    void inject(LobbyAgendaFragment lobbyAgendaFragment);
}
