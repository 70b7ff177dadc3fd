/*
 * Binds GroupChatPresenter to GroupChatPresenterImpl, assembled from the event, attendee and
 * connection interactors plus FirestoreInteractor and CarbonTelemetryListener, all supplied by the
 * enclosing graph.
 */
package com.zalviren.carbon.dagger.controller.home.events.groupchat;

import com.zalviren.carbon.provider.manager.firestore.FirestoreInteractor;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.event.groupchat.GroupChatPresenter;
import com.zalviren.carbon.view.event.groupchat.GroupChatPresenterImpl;

import dagger.Module;
import dagger.Provides;

@Module
public class GroupChatModule {

    /**
     * Dagger binds by return type and ignores the method name, so this method serves every
     * GroupChatPresenter request in any graph that installs GroupChatModule. Being unscoped, it
     * builds a new presenter per injection.
     */
    @Provides
    public GroupChatPresenter provideGroupChatToolbarPresenter(EventInteractor eventInteractor,
                                                               AttendeeInteractor attendeeInteractor,
                                                               ConnectionInteractor connectionInteractor,
                                                               FirestoreInteractor firestoreInteractor,
                                                               CarbonTelemetryListener telemetryListener) {
        return new GroupChatPresenterImpl(eventInteractor, attendeeInteractor, connectionInteractor, firestoreInteractor, telemetryListener);
    }
}
