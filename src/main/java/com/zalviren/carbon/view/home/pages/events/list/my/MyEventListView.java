/*
 * My-events list view; inherits the event list callbacks, adding none.
 */
package com.zalviren.carbon.view.home.pages.events.list.my;

import com.zalviren.carbon.view.home.pages.events.list.EventListView;

public interface MyEventListView extends EventListView {
}
