/*
 * Event list presenter typed to the my-events view; adds nothing.
 */
package com.zalviren.carbon.view.home.pages.events.list.my;

import com.zalviren.carbon.view.home.pages.events.list.EventListPresenter;

public interface MyEventListPresenter extends EventListPresenter<MyEventListView> {
}
