/*
 * Adds to the base session-list presenter one call that loads an event's sessions limited to a set
 * of session ids.
 */
package com.zalviren.carbon.view.home.pages.events.session;

import com.zalviren.carbon.view.home.pages.events.session.base.BaseSessionListPresenter;

import java.util.Set;

public interface SessionListPresenter extends BaseSessionListPresenter<SessionListView> {

    void executeSessionList(long eventId, Set<Long> sessionIds);
}
