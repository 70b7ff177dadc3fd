/*
 * Upcoming-events list view; inherits the event list callbacks, adding none.
 */
package com.zalviren.carbon.view.home.pages.events.list.upcoming;

import com.zalviren.carbon.view.home.pages.events.list.EventListView;

public interface UpcomingEventListView extends EventListView {
}
