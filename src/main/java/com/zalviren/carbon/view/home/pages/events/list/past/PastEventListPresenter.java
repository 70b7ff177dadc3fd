/*
 * Event list presenter typed to the past-events view; adds nothing.
 */
package com.zalviren.carbon.view.home.pages.events.list.past;

import com.zalviren.carbon.view.home.pages.events.list.EventListPresenter;

public interface PastEventListPresenter extends EventListPresenter<PastEventListView> {
}
