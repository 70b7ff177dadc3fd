/*
 * View contract the what's-up presenter drives: it shows the newest announcements, the pending
 * connection-request count and an error state.
 */
package com.zalviren.carbon.view.home.pages.events.whatsup;

import com.zalviren.carbon.model.entity.Announcement;
import com.drarerex.frame.view.fragment.BaseFragmentView;

import java.util.List;

public interface WhatsUpView extends BaseFragmentView {

    void showAnnouncementList(List<Announcement> announcementList);

    void showConnectionRequestCount(int count);

    void onErrorState();
}
