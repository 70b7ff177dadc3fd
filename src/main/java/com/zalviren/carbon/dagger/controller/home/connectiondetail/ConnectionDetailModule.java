/*
 * Dagger module that binds the presenter interfaces of the connection detail screens to concrete
 * implementations. Each @Provides method constructs a new implementation from the interactors
 * Dagger passes in, and none carries a scope annotation. Every injection request therefore calls
 * the method again and receives a new presenter, while the interactors themselves come from
 * bindings outside this module. The matching Factory classes in this package wrap these methods
 * and add the non-null check on their results.
 */
package com.zalviren.carbon.dagger.controller.home.connectiondetail;

import com.zalviren.carbon.provider.network.interactor.account.AccountInteractor;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractor;
import com.zalviren.carbon.view.home.pages.connections.detail.ConnectionDetailPresenter;
import com.zalviren.carbon.view.home.pages.connections.detail.ConnectionDetailPresenterImpl;
import com.zalviren.carbon.view.home.pages.connections.detail.accountlist.UserAccountListPresenter;
import com.zalviren.carbon.view.home.pages.connections.detail.accountlist.UserAccountListPresenterImpl;
import com.zalviren.carbon.view.home.pages.connections.detail.eventlist.TogetherEventListPresenter;
import com.zalviren.carbon.view.home.pages.connections.detail.eventlist.TogetherEventListPresenterImpl;
import com.zalviren.carbon.view.home.pages.connections.detail.meeting.detail.MeetingDetailPresenter;
import com.zalviren.carbon.view.home.pages.connections.detail.meeting.detail.MeetingDetailPresenterImpl;
import com.zalviren.carbon.view.home.pages.connections.detail.meeting.list.MeetingListPresenter;
import com.zalviren.carbon.view.home.pages.connections.detail.meeting.list.MeetingListPresenterImpl;

import dagger.Module;
import dagger.Provides;

/**
 * Presenters of the connection detail pages: the toolbar, the accounts, the events in common and
 * the meetings (list and detail).
 */
@Module
public class ConnectionDetailModule {

    /**
     * Binds UserAccountListPresenter to UserAccountListPresenterImpl. The AccountInteractor must
     * be bound by an enclosing component, or the graph fails to build.
     */
    @Provides
    public UserAccountListPresenter provideConnectionAccountListPresenter(AccountInteractor accountInteractor) {
        return new UserAccountListPresenterImpl(accountInteractor);
    }

    /**
     * The connection detail presenter is the only one here that needs two interactors. Both must
     * be resolvable for ConnectionDetailToolbarFragment to inject.
     */
    @Provides
    public ConnectionDetailPresenter provideConnectionDetailPresenter(ConnectionInteractor connectionInteractor,
                                                                      EventInteractor eventInteractor) {
        return new ConnectionDetailPresenterImpl(connectionInteractor, eventInteractor);
    }

    @Provides
    public MeetingDetailPresenter provideMeetingDetailPresenter(MeetingInteractor meetingInteractor) {
        return new MeetingDetailPresenterImpl(meetingInteractor);
    }

    /**
     * Takes no dependencies, so the matching factory needs only the module. A fresh
     * MeetingListPresenterImpl is created per request.
     */
    @Provides
    public MeetingListPresenter provideMeetingListPresenter() {
        return new MeetingListPresenterImpl();
    }

    /**
     * Only the EventInteractor is needed to build the shared-events presenter.
     */
    @Provides
    public TogetherEventListPresenter provideTogetherEventListPresenter(EventInteractor eventInteractor) {
        return new TogetherEventListPresenterImpl(eventInteractor);
    }
}
