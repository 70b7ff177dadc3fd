/*
 * Presenter contract for the meeting list: execute loads the meetings for one connection id.
 */
package com.zalviren.carbon.view.home.pages.connections.detail.meeting.list;

import com.drarerex.frame.view.fragment.BaseFragmentPresenter;

public interface MeetingListPresenter extends BaseFragmentPresenter<MeetingListView> {

    void execute(long connectionId);
}
