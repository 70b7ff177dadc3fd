/*
 * Presenter contract for session detail: updateJoinStatus toggles whether the session is in my
 * agenda, with an optional reminder choice.
 */
package com.zalviren.carbon.view.home.pages.events.agendadetail.detail;

import androidx.annotation.Nullable;

import com.zalviren.carbon.model.entity.Session;
import com.zalviren.carbon.provider.enums.ReminderOption;
import com.drarerex.frame.view.fragment.BaseFragmentPresenter;

public interface SessionDetailPresenter extends BaseFragmentPresenter<SessionDetailView> {

    void updateJoinStatus(long eventId, Session session, @Nullable ReminderOption selectedReminderOption);
}
