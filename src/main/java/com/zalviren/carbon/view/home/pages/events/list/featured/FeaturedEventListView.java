/*
 * Featured list view; inherits the event list callbacks, adding none.
 */
package com.zalviren.carbon.view.home.pages.events.list.featured;

import com.zalviren.carbon.view.home.pages.events.list.EventListView;

public interface FeaturedEventListView extends EventListView {
}
