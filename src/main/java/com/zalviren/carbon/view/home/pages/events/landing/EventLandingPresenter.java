/*
 * Operations the event landing page calls on its presenter: loading and refreshing an event, badge
 * and banner checks, leaving the event, sending a review, and fetching what a component opens.
 */
package com.zalviren.carbon.view.home.pages.events.landing;

import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter;

public interface EventLandingPresenter extends BaseToolbarFragmentPresenter<EventLandingView> {

    void setupEvent(long eventId);

    void refreshEventCompletely(long eventId);

    void checkBadgeUpdate(long eventId, boolean showLoading);

    boolean checkBannerExists(long eventId);

    void exitEvent(long eventId);

    void sendReview(long eventId, boolean response, String feedback);

    /**
     * The three-argument form behaves like this one with isStored false.
     */
    void sendReview(long eventId, boolean response, String feedback, boolean isStored);

    void fetchWebItem(long componentId);

    void fetchListItem(long eventId, long componentId);

    void fetchLiveStream(long eventId, long componentId);
}
