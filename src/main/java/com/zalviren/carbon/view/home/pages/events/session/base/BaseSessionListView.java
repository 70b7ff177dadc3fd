/*
 * View side of a session list. Besides the list calls, the presenter can open the join error and
 * conflict dialogs, show a snackbar message given as a string resource, and switch to the error
 * state.
 */
package com.zalviren.carbon.view.home.pages.events.session.base;

import androidx.annotation.StringRes;

import com.zalviren.carbon.model.entity.ConflictedSession;
import com.zalviren.carbon.model.entity.Session;
import com.drarerex.frame.view.fragment.list.BaseListFragmentView;

import java.util.ArrayList;

public interface BaseSessionListView extends BaseListFragmentView<Session> {

    void showSessionJoinErrorDialog(String title, String message);

    void showSessionConflictDialog(String title, String description, ArrayList<ConflictedSession> conflictedSessions);

    void showSnackbarError(@StringRes int messageId);

    void onErrorState();
}
