/*
 * Base fragment for session lists, building on BaseListFragment and adding the join action. When
 * joinSessionClickListener is called for a session, it may first ask for a reminder option; then
 * updateJoinStatus flags the row as joining and sends the request to the presenter with the
 * fragment's eventId. The dialog methods are the view calls through which the presenter can report
 * join errors and conflicts. The nested Builder copies event id, component id, timezone and the
 * reminder flag into the fragment, and willSaveVariables registers those same four values with a
 * setter each.
 */
package com.zalviren.carbon.view.home.pages.events.session.base;

import androidx.recyclerview.widget.RecyclerView;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.ConflictedSession;
import com.zalviren.carbon.model.entity.Session;
import com.zalviren.carbon.provider.enums.ReminderOption;
import com.zalviren.carbon.provider.helper.ReminderHelper;
import com.zalviren.carbon.provider.helper.SessionHelper;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.view.home.pages.events.conflict.dialog.SessionConflictDialogFragment;
import com.zalviren.carbon.view.home.pages.events.reminder.dialog.SessionReminderDialogFragment;
import com.drarerex.frame.model.VariableHolder;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.builder.AlertDialogBuilder;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.fragment.list.BaseListFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Session list with the join (add to my agenda) flow: the reminder choice, the join request and
 * the join error and conflict dialogs.
 */
public abstract class BaseSessionListFragment<ListAdapter extends BaseRecyclerAdapter<Session, ?>,
        SessionListViewType extends BaseSessionListView, SessionListPresenterType extends BaseSessionListPresenter<SessionListViewType>>
        extends BaseListFragment<Session, RecyclerView, ListAdapter, SessionListViewType, SessionListPresenterType>
        implements BaseSessionListView {

    @Inject
    protected CarbonTelemetryListener telemetry;

    /**
     * -1 marks an id that the builder never set; the builder uses the same default.
     */
    protected long eventId = -1;
    protected long componentId = -1;
    protected String timezone;
    /**
     * When true, joining a session that is not yet joined first asks for a reminder option.
     */
    protected boolean isSessionReminderEnabled;

    /**
     * An inner class, so at click time it reads the fragment's current isSessionReminderEnabled
     * and calls the fragment's own updateJoinStatus.
     */
    protected final BaseRecyclerAdapter.ItemClickListener<Session> joinSessionClickListener = new BaseRecyclerAdapter.ItemClickListener<Session>() {
        @Override
        public void onItemClicked(Session session) {
            Logger.info(TAG, "onItemClicked() called join session with: item = [" + session + "]");
            // Joining with a reminder choice happens only from onReminderSelect.
            if (isSessionReminderEnabled && !SessionHelper.isJoined(session)) {
                ReminderHelper.showReminderDialog(ReminderHelper.getReminderOptions(session.getStartTime()), null,
                        new SessionReminderDialogFragment.ReminderSelectionListener() {
                            @Override
                            public void onReminderSelect(ReminderOption reminderOption) {
                                updateJoinStatus(session, reminderOption);
                            }
                        });
            } else {
                // Sessions already joined, and every session when reminders are off, go straight
                // to the request with no reminder option, which the presenter's parameter allows
                // as @Nullable.
                updateJoinStatus(session, null);
            }
        }
    };

    /**
     * Flags the session as joining and asks the adapter to rebind its row, then hands the request
     * to the presenter with the fragment's eventId.
     */
    public void updateJoinStatus(Session session, ReminderOption reminderOption) {
        try {
            // The row is redrawn in its joining state while the request runs.
            session.setJoining(true);
            if (listadapter != null) {
                // ListUtils.indexOf gives -1 when the session is not in the adapter's current
                // list, and then no row is rebound.
                int index = ListUtils.indexOf(listadapter.getItemList(), session);
                if (index != -1) {
                    listadapter.postNotifyItemChanged(index);
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, "updateJoinStatus: ", e);
        }
        // Kept outside the try, so an exception while flagging or rebinding is only logged and the
        // join request is still sent.
        presenter.updateJoinStatus(eventId, session, reminderOption);
    }

    /**
     * Adds nothing to the inherited behaviour; it only delegates.
     */
    @Override
    public boolean updateItem(Session item, boolean delete) {
        return super.updateItem(item, delete);
    }

    /**
     * Shows the conflicting sessions with the fragment's timezone, which stays null if the builder
     * was never given one.
     */
    @Override
    public void showSessionConflictDialog(String title, String description, ArrayList<ConflictedSession> conflictedSessions) {
        new SessionConflictDialogFragment.Builder()
                .setTitle(title)
                .setDescription(description)
                .setSessionList(conflictedSessions)
                .setTimezone(timezone)
                .show();
    }

    @Override
    public void showSessionJoinErrorDialog(String title, String message) {
        // A title that isNotEmpty rejects falls back to the generic join error string; the OK
        // button only logs which button was pressed.
        dialogManager.showDialog(new AlertDialogBuilder()
                .setTitle(TextUtilsFrame.isNotEmpty(title) ? title : ResourceHelper.getString(R.string.session_join_error))
                .setMessage(message)
                .setPositiveButtonText(android.R.string.ok)
                .setPositiveButtonListener((dialog, which) -> Logger.info(TAG, "onClick() called with: which = [" + which + "]")));
    }

    public long getComponentId() {
        return componentId;
    }

    public long getEventId() {
        return eventId;
    }

    public String getTimezone() {
        return timezone;
    }

    /**
     * Adds one VariableHolder per builder-supplied value, each pairing the current value with a
     * setter that writes it back. The casts expect each value back as the boxed type it was stored
     * as: Long, Long, String and Boolean.
     */
    @Override
    protected List<VariableHolder> willSaveVariables() {
        List<VariableHolder> variableHolders = super.willSaveVariables();
        variableHolders.add(new VariableHolder(eventId, new OnAsyncSetter<Object>() {
            @Override
            public void onObjectResult(Object object) {
                eventId = (Long) object;
            }
        }));
        variableHolders.add(new VariableHolder(componentId, new OnAsyncSetter<Object>() {
            @Override
            public void onObjectResult(Object object) {
                componentId = (Long) object;
            }
        }));
        variableHolders.add(new VariableHolder(timezone, new OnAsyncSetter<Object>() {
            @Override
            public void onObjectResult(Object object) {
                timezone = (String) object;
            }
        }));
        variableHolders.add(new VariableHolder(isSessionReminderEnabled, new OnAsyncSetter<Object>() {
            @Override
            public void onObjectResult(Object object) {
                isSessionReminderEnabled = (Boolean) object;
            }
        }));
        return variableHolders;
    }

    /**
     * Fluent builder shared by session-list fragments; BuilderType is the concrete builder, so
     * chained calls keep returning its type.
     */
    public static abstract class Builder<BuilderType extends Builder, FragmentType extends BaseSessionListFragment>
            extends BaseFragment.CoreBuilder<BuilderType, FragmentType> {

        private long eventId = -1;
        private long componentId = -1;
        private String timezone;
        private boolean isSessionReminderEnabled;

        @Override
        public FragmentType build() {
            FragmentType fragment = super.build();
            // super.build creates the instance; a wildcard-typed local then sets the four fields
            // through a parameterized type instead of the raw FragmentType bound.
            BaseSessionListFragment<?, ?, ?> sessionListFragment = fragment;
            sessionListFragment.eventId = eventId;
            sessionListFragment.componentId = componentId;
            sessionListFragment.timezone = timezone;
            sessionListFragment.isSessionReminderEnabled = isSessionReminderEnabled;
            return fragment;
        }

        public BuilderType eventId(long eventId) {
            this.eventId = eventId;
            // Unchecked cast; it holds only when the concrete builder declares itself as
            // BuilderType.
            return (BuilderType) this;
        }

        public BuilderType componentId(long componentId) {
            this.componentId = componentId;
            return (BuilderType) this;
        }

        public BuilderType timezone(String timezone) {
            this.timezone = timezone;
            return (BuilderType) this;
        }

        public BuilderType isSessionReminderEnabled(boolean isSessionReminderEnabled) {
            this.isSessionReminderEnabled = isSessionReminderEnabled;
            return (BuilderType) this;
        }
    }
}
