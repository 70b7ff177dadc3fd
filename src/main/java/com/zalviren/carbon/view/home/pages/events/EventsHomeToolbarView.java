/*
 * View contract for the events home. openEventsFragment shows the events page once loading ends.
 */
package com.zalviren.carbon.view.home.pages.events;

import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView;

public interface EventsHomeToolbarView extends BaseToolbarFragmentView {

    void openEventsFragment();
}
