/*
 * Presenter contract for the meeting detail screen: execute loads one meeting by id.
 */
package com.zalviren.carbon.view.home.pages.connections.detail.meeting.detail;

import com.drarerex.frame.view.fragment.BaseFragmentPresenter;

public interface MeetingDetailPresenter extends BaseFragmentPresenter<MeetingDetailView> {

    void execute(long meetingId);
}
