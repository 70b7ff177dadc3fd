/*
 * View side of session detail: it shows a session and reports join failures as a titled dialog.
 */
package com.zalviren.carbon.view.home.pages.events.agendadetail.detail;

import com.zalviren.carbon.model.entity.Session;
import com.drarerex.frame.view.fragment.BaseFragmentView;

public interface SessionDetailView extends BaseFragmentView {

    void showSession(Session session);

    void showSessionJoinErrorDialog(String title, String message);
}
