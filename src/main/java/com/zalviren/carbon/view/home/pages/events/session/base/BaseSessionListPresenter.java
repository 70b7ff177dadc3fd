/*
 * Presenter contract for session lists. It adds the join request that
 * BaseSessionListFragment.updateJoinStatus sends after it flags the row as joining.
 */
package com.zalviren.carbon.view.home.pages.events.session.base;

import androidx.annotation.Nullable;

import com.zalviren.carbon.model.entity.Session;
import com.zalviren.carbon.provider.enums.ReminderOption;
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenter;

public interface BaseSessionListPresenter<SessionListViewType extends BaseSessionListView> extends BaseListFragmentPresenter<Session, SessionListViewType> {

    /**
     * selectedReminderOption is null when no reminder was chosen, including every join made with
     * reminders turned off.
     */
    void updateJoinStatus(long eventId, Session inputSession, @Nullable ReminderOption selectedReminderOption);
}
