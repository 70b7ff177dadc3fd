/*
 * Presenter contract for the agenda toolbar. executeComponentTitle looks up a component's name by
 * id.
 */
package com.zalviren.carbon.view.home.pages.events.agenda;

import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter;

public interface AgendaToolbarPresenter extends BaseToolbarFragmentPresenter<AgendaToolbarView> {

    void executeComponentTitle(long componentId);
}
