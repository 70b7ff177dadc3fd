/*
 * Event list presenter contract adding one entry point, called on a row click, to open an event.
 */
package com.zalviren.carbon.view.home.pages.events.list;

import com.zalviren.carbon.model.entity.Event;
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenter;

public interface EventListPresenter<ViewType extends EventListView> extends BaseListFragmentPresenter<Event, ViewType> {

    void executeEventDetailOpening(Event event);
}
