/*
 * Presenter contract for the my-agenda list. It adds one step, prepareHeaderManipulation, which
 * receives the list of sessions shown.
 */
package com.zalviren.carbon.view.home.pages.events.agenda.my;

import com.zalviren.carbon.model.entity.Session;
import com.zalviren.carbon.view.home.pages.events.agenda.base.BaseAgendaListPresenter;

import java.util.ArrayList;

public interface MyAgendaListPresenter extends BaseAgendaListPresenter<MyAgendaListView> {

    void prepareHeaderManipulation(ArrayList<Session> itemList);
}
