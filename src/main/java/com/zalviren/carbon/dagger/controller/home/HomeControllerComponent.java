/*
 * Declares a Dagger component that depends on AppComponent and takes its own bindings from
 * HomeControllerModule. It injects HomeActivity, and it re-exposes the shared interactors and
 * RealTimeManager to callers and to components that depend on this one. It also offers one factory
 * method per home page, which creates that page's subcomponent from a page module. Subcomponents
 * built this way inherit every binding of this graph, including those reached through
 * AppComponent.
 */
package com.zalviren.carbon.dagger.controller.home;

import com.zalviren.carbon.dagger.controller.home.amazonplayer.AmazonPlayerModule;
import com.zalviren.carbon.dagger.controller.home.amazonplayer.AmazonPlayerSubComponent;
import com.zalviren.carbon.dagger.controller.home.chat.ChatModule;
import com.zalviren.carbon.dagger.controller.home.chat.ChatSubComponent;
import com.zalviren.carbon.dagger.controller.home.connections.ConnectionsModule;
import com.zalviren.carbon.dagger.controller.home.connections.ConnectionsSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingModule;
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.preview.EventsModule;
import com.zalviren.carbon.dagger.controller.home.events.preview.EventsSubComponent;
import com.zalviren.carbon.dagger.controller.home.videochat.VideoChatModule;
import com.zalviren.carbon.dagger.controller.home.videochat.VideoChatSubComponent;
import com.zalviren.carbon.dagger.controller.home.me.MeModule;
import com.zalviren.carbon.dagger.controller.home.me.MeSubComponent;
import com.zalviren.carbon.dagger.controller.home.rating.RatingDetailSubComponent;
import com.zalviren.carbon.dagger.controller.home.rating.RatingModule;
import com.zalviren.carbon.dagger.controller.home.shake.ShakeModule;
import com.zalviren.carbon.dagger.controller.home.shake.ShakeSubComponent;
import com.zalviren.carbon.dagger.controller.home.user.UserDialogModule;
import com.zalviren.carbon.dagger.controller.home.user.UserDialogSubComponent;
import com.zalviren.carbon.dagger.core.AppComponent;
import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager;
import com.zalviren.carbon.provider.network.interactor.account.AccountInteractor;
import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.item.ItemInteractor;
import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractor;
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor;
import com.zalviren.carbon.provider.network.interactor.shake.ShakeInteractor;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor;
import com.zalviren.carbon.provider.network.interactor.videochat.VideoChatInteractor;
import com.zalviren.carbon.provider.network.interactor.wall.WallInteractor;
import com.zalviren.carbon.view.home.HomeActivity;

import dagger.Component;

/**
 * The home screen's graph, a child of the app component: HomeActivity, the interactors its pages
 * share and the subcomponents of each page.
 */
@Component(
        dependencies = {
                AppComponent.class
        },
        modules = {
                HomeControllerModule.class
        })
public interface HomeControllerComponent {

    /**
     * Injections
     **/
    void inject(HomeActivity homeActivity);

    /**
     * Exposed
     **/
    EventInteractor eventInteractor();

    // Bindings in HomeControllerModule carry no scope, so each call of a provision method like
    // this builds a new instance.
    ConnectionInteractor connectionInteractor();

    VideoChatInteractor videoChatInteractor();

    // AccountInteractor comes from this graph's module, built on the account service mapped from
    // the shared network manager Single.
    AccountInteractor accountInteractor();

    AttendeeInteractor attendeeInteractor();

    ItemInteractor itemInteractor();

    MeetingInteractor meetingInteractor();

    // Each call returns a new RealTimeManager, separate from the ones built into the interactors
    // above.
    RealTimeManager realtimeManager();

    SessionInteractor sessionInteractor();

    ShakeInteractor shakeInteractor();

    UserInteractor userInteractor();

    // Bindings not listed here, such as HomeActivityPresenter, stay visible only inside this graph
    // and its subcomponents.
    WallInteractor wallInteractor();

    /**
     * Subcomponents
     **/
    EventLandingSubComponent createEventLandingSubComponent(EventLandingModule module);

    // A factory method with a module argument makes Dagger build the subcomponent with that module
    // instance instead of creating one itself.
    EventsSubComponent createEventsSubComponent(EventsModule module);

    // Each of these factory methods returns a new subcomponent per call; nothing here caches them.
    AmazonPlayerSubComponent createAmazonPlayerSubComponent(AmazonPlayerModule module);

    ChatSubComponent createChatSubComponent(ChatModule module);

    ConnectionsSubComponent createConnectionsSubComponent(ConnectionsModule module);

    VideoChatSubComponent createVideoChatSubComponent(VideoChatModule module);

    MeSubComponent createMeSubComponent(MeModule module);

    RatingDetailSubComponent createRatingDetailSubComponent(RatingModule module);

    ShakeSubComponent createShakeSubComponent(ShakeModule module);

    UserDialogSubComponent createUserDialogSubComponent(UserDialogModule module);
}
