/*
 * Presenter side of the event overview: load an event by id, and join an event with an entry code.
 */
package com.zalviren.carbon.view.home.pages.events.overview;

import com.zalviren.carbon.model.entity.Event;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter;

public interface EventOverviewPresenter extends BaseToolbarFragmentPresenter<EventOverviewView> {

    void executeEventDetail(long eventId);

    void joinEvent(Event event, String code);
}
