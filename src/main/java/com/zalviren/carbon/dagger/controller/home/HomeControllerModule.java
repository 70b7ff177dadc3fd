package com.zalviren.carbon.dagger.controller.home;

import com.zalviren.carbon.provider.manager.firestore.FirestoreInteractor;
import com.zalviren.carbon.provider.manager.realm.RealmInteractor;
import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager;
import com.zalviren.carbon.provider.manager.review.CarbonReviewManager;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.manager.webex.WebexAuthInteractor;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.account.AccountInteractor;
import com.zalviren.carbon.provider.network.interactor.account.AccountInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor;
import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.attendeeholder.AttendeeHolderInteractor;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.item.ItemInteractor;
import com.zalviren.carbon.provider.network.interactor.item.ItemInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractor;
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor;
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.shake.ShakeInteractor;
import com.zalviren.carbon.provider.network.interactor.shake.ShakeInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.videochat.VideoChatInteractor;
import com.zalviren.carbon.provider.network.interactor.videochat.VideoChatInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.wall.WallInteractor;
import com.zalviren.carbon.provider.network.interactor.wall.WallInteractorImpl;
import com.zalviren.carbon.view.home.HomeActivityPresenter;
import com.zalviren.carbon.view.home.HomeActivityPresenterImpl;

import dagger.Module;
import dagger.Provides;

import io.reactivex.rxjava3.core.Single;

/**
 * Bindings of the home graph: the interactors shared by the home pages and HomeActivity's
 * presenter.
 */
@Module
public class HomeControllerModule {

    /**
     * Home's own EventInteractor: unlike the app component's, it joins the event bus and starts the
     * global listeners.
     */
    @Provides
    public EventInteractor provideEventInteractor(SessionManager sessionManager,
                                                  RealmInteractor realmInteractor,
                                                  Single<CarbonNetworkManager> carbonNetworkManagerSingle,
                                                  RealTimeManager realTimeManager,
                                                  CarbonReviewManager carbonReviewManager,
                                                  CarbonTelemetryListener telemetryListener,
                                                  AttendeeHolderInteractor attendeeHolderInteractor) {
        return new EventInteractorImpl(sessionManager, realmInteractor, carbonNetworkManagerSingle.map(CarbonNetworkManager::getEventService),
                realTimeManager, carbonReviewManager, telemetryListener, attendeeHolderInteractor,
                carbonNetworkManagerSingle.map(CarbonNetworkManager::getAnnouncementGraphQlService), true);
    }

    @Provides
    public HomeActivityPresenter provideHomeActivityPresenter(EventInteractor eventInteractor,
                                                              UserInteractor userInteractor,
                                                              FirestoreInteractor firestoreInteractor,
                                                              CarbonReviewManager carbonReviewManager,
                                                              SessionManager sessionManager,
                                                              CarbonTelemetryListener telemetryListener) {
        return new HomeActivityPresenterImpl(eventInteractor, userInteractor, firestoreInteractor,
                carbonReviewManager, sessionManager, telemetryListener);
    }

    @Provides
    public AccountInteractor provideAccountInteractor(SessionManager sessionManager,
                                                      RealmInteractor realmInteractor,
                                                      Single<CarbonNetworkManager> carbonNetworkManagerSingle) {
        return new AccountInteractorImpl(sessionManager, realmInteractor, carbonNetworkManagerSingle.map(CarbonNetworkManager::getAccountService));
    }

    @Provides
    public ShakeInteractor provideShakeInteractor(EventInteractor eventInteractor, RealTimeManager realTimeManager) {
        return new ShakeInteractorImpl(eventInteractor, realTimeManager);
    }

    @Provides
    public UserInteractor provideUserInteractor(SessionManager sessionManager,
                                                RealmInteractor realmInteractor,
                                                Single<CarbonNetworkManager> carbonNetworkManagerSingle,
                                                CarbonTelemetryListener telemetryListener,
                                                WebexAuthInteractor webexAuthInteractor) {
        return new UserInteractorImpl(sessionManager, realmInteractor, carbonNetworkManagerSingle.map(CarbonNetworkManager::getUserService),
                telemetryListener, webexAuthInteractor);
    }

    @Provides
    public ItemInteractor provideItemInteractor(Single<CarbonNetworkManager> carbonNetworkManagerSingle) {
        return new ItemInteractorImpl(carbonNetworkManagerSingle.map(CarbonNetworkManager::getEventService));
    }

    @Provides
    public SessionInteractor provideSessionInteractor(Single<CarbonNetworkManager> carbonNetworkManagerSingle,
                                                      AttendeeHolderInteractor attendeeHolderInteractor) {
        return new SessionInteractorImpl(carbonNetworkManagerSingle.map(CarbonNetworkManager::getSessionService), attendeeHolderInteractor);
    }

    @Provides
    public AttendeeInteractor provideAttendeeInteractor(Single<CarbonNetworkManager> carbonNetworkManagerSingle) {
        return new AttendeeInteractorImpl(carbonNetworkManagerSingle.map(CarbonNetworkManager::getAttendeeService));
    }

    @Provides
    public ConnectionInteractor provideConnectionInteractor(Single<CarbonNetworkManager> carbonNetworkManagerSingle,
                                                            MeetingInteractor meetingInteractor,
                                                            RealTimeManager realTimeManager) {
        return new ConnectionInteractorImpl(carbonNetworkManagerSingle.map(CarbonNetworkManager::getConnectionService), meetingInteractor, realTimeManager);
    }

    @Provides
    public VideoChatInteractor provideVideoChatInteractor(Single<CarbonNetworkManager> carbonNetworkManagerSingle) {
        return new VideoChatInteractorImpl(carbonNetworkManagerSingle.map(CarbonNetworkManager::getVideoChatService));
    }

    @Provides
    public WallInteractor provideWallInteractor(Single<CarbonNetworkManager> carbonNetworkManagerSingle) {
        return new WallInteractorImpl(carbonNetworkManagerSingle.map(CarbonNetworkManager::getWallService));
    }
}
