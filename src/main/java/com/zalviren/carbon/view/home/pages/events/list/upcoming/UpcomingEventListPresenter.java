/*
 * Event list presenter typed to the upcoming-events view; adds nothing.
 */
package com.zalviren.carbon.view.home.pages.events.list.upcoming;

import com.zalviren.carbon.view.home.pages.events.list.EventListPresenter;

public interface UpcomingEventListPresenter extends EventListPresenter<UpcomingEventListView> {
}
