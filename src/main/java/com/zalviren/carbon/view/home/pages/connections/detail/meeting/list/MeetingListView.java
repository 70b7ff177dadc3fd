/*
 * View contract for the meeting list, receiving loaded meetings through fillMeetingList so it can
 * render them.
 */
package com.zalviren.carbon.view.home.pages.connections.detail.meeting.list;

import com.zalviren.carbon.model.entity.Meeting;
import com.drarerex.frame.view.fragment.BaseFragmentView;

import java.util.List;

public interface MeetingListView extends BaseFragmentView {

    void fillMeetingList(List<Meeting> meetingList);
}
