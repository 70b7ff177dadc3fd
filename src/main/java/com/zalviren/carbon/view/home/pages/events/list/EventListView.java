/*
 * Event list view contract adding the overview-opening callback and a scroll-position query.
 */
package com.zalviren.carbon.view.home.pages.events.list;

import com.zalviren.carbon.model.entity.Event;
import com.drarerex.frame.view.fragment.list.paginated.BasePaginatedListFragmentView;

public interface EventListView extends BasePaginatedListFragmentView<Event> {

    void openEventDetail(Event event);

    boolean isScrolled();
}
