/*
 * View contract for the single-day agenda list; it adds no methods of its own.
 */
package com.zalviren.carbon.view.home.pages.events.agenda.all;

import com.zalviren.carbon.view.home.pages.events.agenda.base.BaseAgendaListView;

public interface AgendaListView extends BaseAgendaListView {
}
