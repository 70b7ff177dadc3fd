/*
 * Dagger subcomponent for the connection detail screens. It installs ConnectionDetailModule and
 * declares inject methods for the toolbar, account list, shared event list, meeting list and
 * meeting detail fragments.
 */
package com.zalviren.carbon.dagger.controller.home.connectiondetail;

import com.zalviren.carbon.view.home.pages.connections.detail.ConnectionDetailToolbarFragment;
import com.zalviren.carbon.view.home.pages.connections.detail.accountlist.UserAccountListFragment;
import com.zalviren.carbon.view.home.pages.connections.detail.eventlist.TogetherEventListFragment;
import com.zalviren.carbon.view.home.pages.connections.detail.meeting.detail.MeetingDetailFragment;
import com.zalviren.carbon.view.home.pages.connections.detail.meeting.list.MeetingListFragment;

import dagger.Subcomponent;

/**
 * ConnectionDetailModule binds the five presenter interfaces these fragments need. The interactors
 * those bindings consume must come from an ancestor component.
 */
@Subcomponent(
    modules = {
        ConnectionDetailModule.class
    })
public interface ConnectionDetailSubComponent {

    /**
     * Injections
     **/
    void inject(ConnectionDetailToolbarFragment connectionDetailToolbarFragment);

    void inject(UserAccountListFragment userAccountListFragment);

    void inject(TogetherEventListFragment togetherEventListFragment);

    void inject(MeetingListFragment meetingListFragment);

    void inject(MeetingDetailFragment meetingDetailFragment);
}
