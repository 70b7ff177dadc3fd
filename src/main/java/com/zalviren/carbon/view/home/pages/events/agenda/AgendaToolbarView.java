/*
 * View contract for the agenda toolbar. setComponentTitle receives the component name for the
 * toolbar.
 */
package com.zalviren.carbon.view.home.pages.events.agenda;

import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView;

public interface AgendaToolbarView extends BaseToolbarFragmentView {

    void setComponentTitle(String title);
}
