/*
 * Detail screen for one connection, opened with its id through Builder. Dagger injection and both
 * child lists share one ConnectionDetailSubComponent, which Builder supplies or the getter creates
 * on first use. onViewCreated places the accounts and meetings fragments, then asks the presenter
 * to load the connection. setupView fills the header and requests the events in common, whose
 * names come back through fillEventListTogether and fillCommunityListTogether. The action texts
 * forward connectionId to the presenter, and connectionId survives state saving through
 * willSaveVariables.
 */
package com.zalviren.carbon.view.home.pages.connections.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalviren.carbon.R;
import com.zalviren.carbon.dagger.controller.home.connectiondetail.ConnectionDetailModule;
import com.zalviren.carbon.dagger.controller.home.connectiondetail.ConnectionDetailSubComponent;
import com.zalviren.carbon.model.entity.Connection;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.provider.helper.ConnectionHelper;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.view.home.pages.connections.detail.accountlist.UserAccountListFragment;
import com.zalviren.carbon.view.home.pages.connections.detail.meeting.list.MeetingListFragment;
import com.zalviren.carbon.view.home.pages.connections.main.ConnectionsFragment;
import com.drarerex.frame.model.VariableHolder;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragment;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * One connection: who it is, the accounts they share, the events and communities in common, the
 * meetings, and the message, meeting, video chat and block actions.
 */
public class ConnectionDetailToolbarFragment extends BaseToolbarFragment<ConnectionDetailView, ConnectionDetailPresenter>
        implements ConnectionDetailView {

    @Inject
    protected ConnectionDetailPresenter presenter;

    @Inject
    protected CarbonTelemetryListener telemetry;

    @BindView(R.id.multiStateFrameLayout_connection_detail)
    protected MultiStateFrameLayout multiStateFrameLayout;

    @BindView(R.id.text_connection_name)
    protected TextView textName;

    @BindView(R.id.text_connection_title)
    protected TextView textTitle;

    @BindView(R.id.text_connection_company)
    protected TextView textCompany;

    @BindView(R.id.text_events_together)
    protected TextView textEventsTogether;

    @BindView(R.id.text_communities_together)
    protected TextView textCommunitiesTogether;

    /**
     * Null until Builder sets it or the getter creates it; the same instance then serves injection
     * and both child fragments.
     */
    private ConnectionDetailSubComponent connectionDetailSubComponent;
    /**
     * 0 unless Builder or restored state sets it; the action handlers, the child fragments and the
     * initial load all use it.
     */
    private long connectionId;

    private ConnectionDetailSubComponent getConnectionDetailSubComponent() {
        if (connectionDetailSubComponent == null) {
            // Created from the connections screen's subcomponent with a new ConnectionDetailModule
            // only on the first call; later calls reuse it.
            connectionDetailSubComponent = ConnectionsFragment.getConnectionsSubComponent().createConnectionDetailSubComponent(new ConnectionDetailModule());
        }
        return connectionDetailSubComponent;
    }

    /**
     * Puts a line break between names: ["A", "B"] gives A, a line break, then B; one entry gives
     * its name alone, an empty list gives an empty string, and a null list throws
     * NullPointerException.
     */
    private static String joinEventNames(ArrayList<Event> eventList) {
        StringBuilder builder = new StringBuilder();
        for (Event event : eventList) {
            if (builder.length() > 0) {
                builder.append('\n');
            }
            builder.append(event.getName());
        }
        return builder.toString();
    }

    /**
     * Communities also arrive as Event objects, so they share the same joiner.
     */
    @Override
    public void fillCommunityListTogether(ArrayList<Event> communityList) {
        TextUtilsFrame.bindText(joinEventNames(communityList), textCommunitiesTogether);
    }

    @Override
    public void fillEventListTogether(ArrayList<Event> eventList) {
        TextUtilsFrame.bindText(joinEventNames(eventList), textEventsTogether);
    }

    @Override
    protected ConnectionDetailView initBaseView() {
        return this;
    }

    @Override
    protected void initDagger() {
        // Base setup runs first; this fills presenter and telemetry, and initPresenter then
        // returns that presenter, so injection must come before it.
        super.initDagger();
        getConnectionDetailSubComponent().inject(this);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_connection_detail;
    }

    @Override
    protected MultiStateFrameLayout initMultiStateLayout() {
        return multiStateFrameLayout;
    }

    @Override
    protected int initNavigationIconRes() {
        // Sets the toolbar's accessibility description as a side effect while returning the icon,
        // so toolbar must already exist when this is called.
        toolbar.setNavigationContentDescription(R.string.accessibility_back);
        return R.drawable.ic_arrow_back;
    }

    @Override
    protected ConnectionDetailPresenter initPresenter() {
        return presenter;
    }

    @Override
    protected String initToolbarTitle() {
        return ResourceHelper.getString(R.string.connection_detail_title);
    }

    @OnClick(R.id.text_block_connection)
    protected void onBlockClick() {
        Logger.debug(TAG, "onBlockClick() called");
        // Blocking waits for the confirmation popup: blockConnection runs only from its click
        // callback, with the id read when that callback fires.
        ConnectionHelper.showBlockConfirmationPopup(dialogManager, (dialog, which) -> presenter.blockConnection(connectionId));
    }

    @OnClick(R.id.text_message_connection)
    protected void onMessageClick() {
        // The message, meeting and video chat actions keep no local state; each forwards
        // connectionId to the presenter.
        presenter.messageConnection(connectionId);
    }

    @OnClick(R.id.text_propose_meeting_connection)
    protected void onProposeMeetingClick() {
        presenter.requestMeeting(connectionId);
    }

    @OnClick(R.id.text_video_chat_connection)
    protected void onVideoChatClick() {
        presenter.sendVideoChatRequest(connectionId);
    }

    @Override
    public void onNavigationClick() {
        super.onNavigationClick();
        // Closes this fragment after the base navigation handling.
        removeSelf();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both children get the same subcomponent; the accounts list takes connectionId as its
        // userId.
        replaceFragment(R.id.frame_connection_accounts, new UserAccountListFragment.Builder()
                .connectionDetailSubComponent(getConnectionDetailSubComponent())
                .userId(connectionId)
                .build(), false);
        replaceFragment(R.id.frame_connection_meetings, new MeetingListFragment.Builder()
                .connectionDetailSubComponent(getConnectionDetailSubComponent())
                .connectionId(connectionId)
                .build(), false);
        // Loading starts only after both child fragments are placed.
        presenter.executeConnection(connectionId);
    }

    @Override
    public void setupView(Connection connection) {
        // The name is set with setText, while title and company go through bindText; the view
        // switches to content only after the events-in-common check has been requested.
        final User user = connection.getUser();
        textName.setText(user.getFullName());
        TextUtilsFrame.bindText(user.getTitle(), textTitle);
        TextUtilsFrame.bindText(user.getCompany(), textCompany);
        presenter.checkEventListTogether(connection);
        onContentState();
    }

    @Override
    public void showExportConnectionSuccessDialog(ConnectionHelper.ConnectionContact connectionContact) {
        // The exported contact is not shown; only a fixed snackbar message appears.
        showSnackbar(R.string.connection_detail_exported);
    }

    @Override
    protected List<VariableHolder> willSaveVariables() {
        List<VariableHolder> variableHolderList = super.willSaveVariables();
        // Saves the current id and restores it through the setter, which casts back to long, so
        // the restored object must be a Long or the cast throws.
        variableHolderList.add(new VariableHolder(connectionId, new OnAsyncSetter<Object>() {
            @Override
            public void onObjectResult(Object object) {
                connectionId = (long) object;
            }
        }));
        return variableHolderList;
    }

    public static class Builder extends BaseFragment.CoreBuilder<Builder, ConnectionDetailToolbarFragment> {

        private ConnectionDetailSubComponent connectionDetailSubComponent;
        private long connectionId;

        @Override
        public ConnectionDetailToolbarFragment build() {
            // Fields are set on the instance after super.build(); a null subcomponent is fine
            // because the getter creates one on first use.
            ConnectionDetailToolbarFragment fragment = super.build();
            fragment.connectionDetailSubComponent = connectionDetailSubComponent;
            fragment.connectionId = connectionId;
            return fragment;
        }

        public Builder connectionDetailSubComponent(ConnectionDetailSubComponent connectionDetailSubComponent) {
            this.connectionDetailSubComponent = connectionDetailSubComponent;
            return this;
        }

        public Builder connectionId(long connectionId) {
            this.connectionId = connectionId;
            return this;
        }

        @Override
        protected Class<ConnectionDetailToolbarFragment> initClass() {
            return ConnectionDetailToolbarFragment.class;
        }
    }
}
