/*
 * Presenter contract for the events page. checkEventLists decides which lists appear.
 */
package com.zalviren.carbon.view.home.pages.events;

import com.drarerex.frame.view.fragment.BaseFragmentPresenter;

public interface EventsToolbarPresenter extends BaseFragmentPresenter<EventsToolbarView> {

    void checkEventLists();
}
