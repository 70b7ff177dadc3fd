/*
 * View side of the session toolbar; setSession receives every session the presenter wants shown.
 */
package com.zalviren.carbon.view.home.pages.events.agendadetail;

import com.zalviren.carbon.model.entity.Session;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView;

public interface AgendaDetailToolbarView extends BaseToolbarFragmentView {

    void setSession(Session session);
}
