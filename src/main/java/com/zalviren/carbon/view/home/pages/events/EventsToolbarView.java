/*
 * View contract for the events page. The lists are set up from three flags in the order upcoming,
 * past, community, and a failed check shows the error state.
 */
package com.zalviren.carbon.view.home.pages.events;

import com.drarerex.frame.view.fragment.BaseFragmentView;

public interface EventsToolbarView extends BaseFragmentView {

    void setupEventLists(boolean hasUpcomingEvent, boolean hasPastEvent, boolean hasCommunity);

    void onErrorState();
}
