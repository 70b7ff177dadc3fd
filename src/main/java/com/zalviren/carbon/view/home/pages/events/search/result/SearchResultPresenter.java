/*
 * Search result actions beyond the shared event list ones. They cover checking and joining an
 * event, with or without a code, the event code dialog, openMeInEditMode and contactPlanner.
 */
package com.zalviren.carbon.view.home.pages.events.search.result;

import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.view.home.pages.events.list.EventListPresenter;

public interface SearchResultPresenter extends EventListPresenter<SearchResultView> {

    void checkEventJoin(Event event);

    void joinEvent(Event event);

    void joinEvent(Event event, String code);

    void openMeInEditMode();

    void checkEventCodeDialog(Event event);

    void contactPlanner(long eventId, String query);
}
