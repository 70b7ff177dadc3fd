/*
 * Shows the meetings with one connection as plain text lines in a single TextView, switching
 * between content and no-data states. The Builder sets the connection id, time zone and an
 * optional subcomponent directly on the fragment. initDagger injects the presenter through that
 * subcomponent, and onViewCreated asks the presenter to load. The presenter answers through
 * fillMeetingList, which formats the lines and hands them to showLines.
 */
package com.zalviren.carbon.view.home.pages.connections.detail.meeting.list;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.zalviren.carbon.R;
import com.zalviren.carbon.dagger.controller.home.connectiondetail.ConnectionDetailModule;
import com.zalviren.carbon.dagger.controller.home.connectiondetail.ConnectionDetailSubComponent;
import com.zalviren.carbon.model.entity.Meeting;
import com.drarerex.frame.provider.utils.DateHelper;
import com.zalviren.carbon.view.home.pages.connections.main.ConnectionsFragment;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import java.util.List;

import javax.inject.Inject;

public class MeetingListFragment extends BaseFragment<MeetingListView, MeetingListPresenter> implements MeetingListView {

    @Inject
    protected MeetingListPresenter presenter;

    @BindView(R.id.multiStateFrameLayout_connection_page)
    protected MultiStateFrameLayout multiStateFrameLayout;

    @BindView(R.id.text_connection_page)
    protected TextView textContent;

    /**
     * Set by the Builder when given; otherwise built lazily the first time it is needed.
     */
    private ConnectionDetailSubComponent connectionDetailSubComponent;
    private long connectionId;
    /**
     * Time zone used when formatting each meeting's start time.
     */
    private String timezone;

    /**
     * Returns the subcomponent supplied by the Builder when there is one. Otherwise it creates a
     * detail subcomponent from the shared connections subcomponent once and keeps it.
     */
    private ConnectionDetailSubComponent getConnectionDetailSubComponent() {
        if (connectionDetailSubComponent == null) {
            connectionDetailSubComponent = ConnectionsFragment.getConnectionsSubComponent().createConnectionDetailSubComponent(new ConnectionDetailModule());
        }
        return connectionDetailSubComponent;
    }

    @Override
    public void fillMeetingList(List<Meeting> meetingList) {
        StringBuilder lines = new StringBuilder();
        // Each meeting becomes "name - start", with the start formatted as yyyy-MM-dd HH:mm in
        // timezone. A newline goes before every line but the first, so two meetings give two lines
        // with no trailing newline, and an empty list gives an empty string.
        for (Meeting meeting : meetingList) {
            if (lines.length() > 0) {
                lines.append('\n');
            }
            lines.append(meeting.getName()).append(" - ").append(DateHelper.formatDate(meeting.getStartTime(), "yyyy-MM-dd HH:mm", timezone));
        }
        showLines(lines.toString());
    }

    @Override
    protected MeetingListView initBaseView() {
        return this;
    }

    @Override
    protected void initDagger() {
        super.initDagger();
        // initPresenter returns the field this sets, so it only has a value after this injection.
        getConnectionDetailSubComponent().inject(this);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_connection_detail_page;
    }

    @Override
    protected MultiStateFrameLayout initMultiStateLayout() {
        return multiStateFrameLayout;
    }

    @Override
    protected MeetingListPresenter initPresenter() {
        return presenter;
    }

    protected void showLines(String lines) {
        // An empty result, as from a list with no meetings, shows the no-data state instead of
        // blank text.
        if (TextUtilsFrame.isNotEmpty(lines)) {
            textContent.setText(lines);
            onContentState();
        } else {
            onNoDataState();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // connectionId is whatever the Builder set, or 0 if it was never given.
        presenter.execute(connectionId);
    }

    /**
     * Collects the arguments and copies them onto the fragment after the base builder creates it.
     */
    public static class Builder extends BaseFragment.CoreBuilder<Builder, MeetingListFragment> {

        private ConnectionDetailSubComponent connectionDetailSubComponent;
        private long connectionId;
        private String timezone;

        @Override
        public MeetingListFragment build() {
            MeetingListFragment fragment = super.build();
            fragment.connectionDetailSubComponent = connectionDetailSubComponent;
            fragment.connectionId = connectionId;
            fragment.timezone = timezone;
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
        protected Class<MeetingListFragment> initClass() {
            return MeetingListFragment.class;
        }

        public Builder timezone(String timezone) {
            this.timezone = timezone;
            return this;
        }
    }
}
