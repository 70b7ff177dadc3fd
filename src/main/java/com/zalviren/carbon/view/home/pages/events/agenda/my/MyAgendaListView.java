/*
 * View for the my-agenda list, adding nothing to the agenda list view.
 */
package com.zalviren.carbon.view.home.pages.events.agenda.my;

import com.zalviren.carbon.view.home.pages.events.agenda.base.BaseAgendaListView;

public interface MyAgendaListView extends BaseAgendaListView {
}
