/*
 * Event list presenter typed to the featured view; adds nothing.
 */
package com.zalviren.carbon.view.home.pages.events.list.featured;

import com.zalviren.carbon.view.home.pages.events.list.EventListPresenter;

public interface FeaturedEventListPresenter extends EventListPresenter<FeaturedEventListView> {
}
