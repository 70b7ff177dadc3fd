/*
 * View contract for the meeting detail screen, receiving the loaded meeting through fillMeeting.
 */
package com.zalviren.carbon.view.home.pages.connections.detail.meeting.detail;

import com.zalviren.carbon.model.entity.Meeting;
import com.drarerex.frame.view.fragment.BaseFragmentView;

public interface MeetingDetailView extends BaseFragmentView {

    void fillMeeting(Meeting meeting);
}
