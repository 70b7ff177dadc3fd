/*
 * Presenter contract for the events home. refreshEvents runs on attach and again on retry.
 */
package com.zalviren.carbon.view.home.pages.events;

import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter;

public interface EventsHomeToolbarPresenter extends BaseToolbarFragmentPresenter<EventsHomeToolbarView> {

    void refreshEvents();
}
