/*
 * Presenter contract for the session toolbar: executeSession receives the event id and the session
 * to show and refresh.
 */
package com.zalviren.carbon.view.home.pages.events.agendadetail;

import com.zalviren.carbon.model.entity.Session;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter;

public interface AgendaDetailToolbarPresenter extends BaseToolbarFragmentPresenter<AgendaDetailToolbarView> {

    void executeSession(long eventId, Session session);
}
