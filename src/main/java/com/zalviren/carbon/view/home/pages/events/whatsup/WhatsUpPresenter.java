/*
 * Presenter contract for the what's-up feed: loadFeed fetches the feed for one event id.
 */
package com.zalviren.carbon.view.home.pages.events.whatsup;

import com.drarerex.frame.view.fragment.BaseFragmentPresenter;

public interface WhatsUpPresenter extends BaseFragmentPresenter<WhatsUpView> {

    void loadFeed(long eventId);
}
