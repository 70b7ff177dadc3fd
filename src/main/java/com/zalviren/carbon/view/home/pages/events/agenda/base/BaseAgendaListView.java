/*
 * Contract for agenda list views: it adds the component id, timezone, agenda state and selected
 * day to the session-list view.
 */
package com.zalviren.carbon.view.home.pages.events.agenda.base;

import com.zalviren.carbon.view.home.pages.events.session.base.BaseSessionListView;
import com.drarerex.frame.model.Day;

public interface BaseAgendaListView extends BaseSessionListView {

    long getComponentId();

    String getTimezone();

    String getAgendaState();

    Day getSelectedDay();
}
