/*
 * Presenter contract for agenda lists: schedule a reload, fetch the sessions of a component in a
 * timezone, and open a session's live stream.
 */
package com.zalviren.carbon.view.home.pages.events.agenda.base;

import com.zalviren.carbon.model.entity.Session;
import com.zalviren.carbon.view.home.pages.events.session.base.BaseSessionListPresenter;

public interface BaseAgendaListPresenter<AgendaListViewType extends BaseAgendaListView> extends BaseSessionListPresenter<AgendaListViewType> {

    void executeListTask();

    void executeFetchingSessionList(long componentId, String timezone);

    void openLiveData(long eventId, Session session);
}
