/*
 * Presenter contract for the single-day agenda; it adds nothing to the base agenda presenter.
 */
package com.zalviren.carbon.view.home.pages.events.agenda.all;

import com.zalviren.carbon.view.home.pages.events.agenda.base.BaseAgendaListPresenter;

public interface AgendaListPresenter extends BaseAgendaListPresenter<AgendaListView> {
}
