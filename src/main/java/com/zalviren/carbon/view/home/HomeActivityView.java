/*
 * Operations the home presenter uses on the home activity: two layout setups, tab and bottom bar
 * control, openers for event, chat, agenda, announcement and wall screens, and the terms update
 * prompt.
 */
package com.zalviren.carbon.view.home;

import com.zalviren.carbon.model.entity.Announcement;
import com.drarerex.frame.view.base.BaseView;

import io.reactivex.rxjava3.core.Completable;

public interface HomeActivityView extends BaseView {

    void setupLayout();

    /**
     * HomeActivityPresenterImpl.attachView calls this when the user is inside an event, and the
     * no-argument form otherwise.
     */
    void setupLayout(long eventId);

    void updateBottomNavigationBar(boolean inside);

    Completable getAnnouncementOpeningTask(Announcement announcement);

    /**
     * The presenter passes 0 for the events tab and 4 for the Me tab.
     */
    void goToSelectedTab(int position);

    void goToSplash();

    void openAgendaDetailToolbar(long scheduleId);

    void openAnnouncementToolbar(long id, String timeZone);

    void openEventLanding(long id);

    void openEventsHome();

    void openConversation(String conversationId, String openReason);

    void openWall(long id, long eventId, String timeZone);

    void showTermsOfServiceUpdate(long id);
}
