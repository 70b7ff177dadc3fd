/*
 * Shared base for agenda list screens that connects an AgendaAdapter to the bound recycler and
 * multi-state layout. The track filter settings and the selected day are kept as fragment state.
 * The Builder copies those settings onto the new fragment, and initRecyclerAdapter pushes them
 * into the adapter. After that, each public setter stores its value and, once the adapter exists,
 * forwards it so the adapter refilters. The presenter reads getSelectedDay and getAgendaState when
 * it loads, and subclasses override getAgendaState.
 */
package com.zalviren.carbon.view.home.pages.events.agenda.base;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalviren.carbon.R;
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaSubComponent;
import com.zalviren.carbon.model.entity.Session;
import com.zalviren.carbon.model.entity.Track;
import com.zalviren.carbon.provider.helper.MeetingHelper;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.view.home.pages.connections.detail.meeting.detail.MeetingDetailFragment;
import com.zalviren.carbon.view.home.pages.events.agenda.adapter.AgendaAdapter;
import com.zalviren.carbon.view.home.pages.events.agendadetail.AgendaDetailToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.session.base.BaseSessionListFragment;
import com.drarerex.frame.model.Day;
import com.drarerex.frame.model.VariableHolder;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Agenda session list: session rows under start-time headers, filtered by the active tracks.
 * A click opens the session detail, the add button joins the session.
 */
public abstract class BaseAgendaListFragment<AgendaListViewType extends BaseAgendaListView, AgendaListPresenterType extends BaseAgendaListPresenter<AgendaListViewType>>
        extends BaseSessionListFragment<AgendaAdapter, AgendaListViewType, AgendaListPresenterType> implements BaseAgendaListView {

    /**
     * Required view; the binding fails when the layout lacks it.
     */
    @BindView(R.id.recycler_agenda_list)
    protected RecyclerView recyclerAgendaList;

    /**
     * Looked up without a check by the binding, so it is null if the layout lacks it.
     */
    @BindView(R.id.msfl_agenda_list)
    protected MultiStateFrameLayout multiStateFrameLayout;

    /**
     * Set by the Builder or by a subclass's initDagger, and passed on to the session detail.
     */
    protected AgendaSubComponent agendaSubComponent;

    /**
     * Day whose sessions the presenter lists; null lists every day.
     */
    protected Day selectedDay;

    /**
     * The filter settings live here so they exist before the adapter does. Defaults are filtering
     * off, select-all on and no active tracks.
     */
    protected ArrayList<Track> trackList = new ArrayList<>();
    protected boolean trackAvailable;
    protected boolean noTrackActive;
    protected boolean selectAllActive = true;

    /**
     * True until the first onResume has run.
     */
    protected boolean isBeginning = true;

    /**
     * Handed to the adapter as its row click listener.
     */
    protected final BaseRecyclerAdapter.ItemClickListener<Session> openSessionDetailClickListener = new BaseRecyclerAdapter.ItemClickListener<Session>() {
        @Override
        public void onItemClicked(Session session) {
            Logger.info(TAG, "onItemClicked() called open session with: session = [" + session + "]");
            if (session.isMeeting()) {
                // a meeting opens its meeting detail, as in the lobby's agenda
                addFragmentToParent(parentBaseContainerId, new MeetingDetailFragment.Builder()
                        .meetingId(MeetingHelper.convertId(session.getId()))
                        .timezone(timezone)
                        .build());
                return;
            }
            // The updated flag is cleared before the detail opens, so the row no longer shows it.
            if (session.isUpdated()) {
                session.setUpdated(false);
                // Persists the cleared flag synchronously and then calls updateItem so the row is
                // rebound.
                RealmInteractorImpl.copyToRealmOrUpdateSync(session);
                updateItem(session);
            }
            // Telemetry is sent before the detail opens.
            telemetry.trackSessionClick(session);
            addFragmentToParent(parentBaseContainerId, new AgendaDetailToolbarFragment.Builder()
                    .agendaSubComponent(agendaSubComponent)
                    .session(session)
                    .timezone(timezone)
                    .eventId(eventId)
                    .build());
        }
    };

    /**
     * Passed to the adapter for the live-stream link; telemetry is sent first, then the presenter
     * opens the session's live data.
     */
    protected final BaseRecyclerAdapter.ItemClickListener<Session> joinLiveStreamClickListener = new BaseRecyclerAdapter.ItemClickListener<Session>() {
        @Override
        public void onItemClicked(Session session) {
            Logger.info(TAG, "onItemClicked: live stream session: " + session);
            telemetry.trackSessionWatchLiveClick(session);
            presenter.openLiveData(eventId, session);
        }
    };

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_agenda_list;
    }

    @Override
    protected MultiStateFrameLayout initMultiStateLayout() {
        return multiStateFrameLayout;
    }

    @Override
    protected RecyclerView initRecyclerView() {
        return recyclerAgendaList;
    }

    @Override
    protected AgendaAdapter initRecyclerAdapter() {
        // joinSessionClickListener and isSessionReminderEnabled come from the session-list base.
        AgendaAdapter agendaAdapter = new AgendaAdapter(openSessionDetailClickListener, joinSessionClickListener, timezone,
                isSessionReminderEnabled, joinLiveStreamClickListener);
        // Each of these four setters reruns the adapter's filter. They are needed because a new
        // adapter starts with select-all on, filtering off and no tracks.
        agendaAdapter.setTrackAvailable(trackAvailable);
        agendaAdapter.setNoTrackActive(noTrackActive);
        agendaAdapter.setSelectAllActive(selectAllActive);
        agendaAdapter.setTrackList(trackList);
        return agendaAdapter;
    }

    @Override
    protected RecyclerView.ItemDecoration initItemDecoration() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        isBeginning = false;
    }

    @Override
    public void onRetry() {
        super.onRetry();
        // Switches to the loading state; subclasses start the actual reload.
        onLoadState();
    }

    @Override
    public String getAgendaState() {
        // Full agenda by default; AgendaListFragment returns its configured state instead.
        return "AGENDA";
    }

    @Override
    public Day getSelectedDay() {
        return selectedDay;
    }

    public void setSelectedDay(Day selectedDay) {
        // Only stores the day; unlike AgendaListFragment.changeSelectedDay, it starts no reload.
        this.selectedDay = selectedDay;
    }

    public ArrayList<Track> getTrackList() {
        return trackList;
    }

    /**
     * The adapter refilters its whole list with the new tracks.
     */
    public void setTrackList(ArrayList<Track> trackList) {
        // Stores the caller's list itself, while the adapter copies its contents.
        this.trackList = trackList;
        // The adapter is null until initRecyclerAdapter runs, which then applies the stored value;
        // the other setters follow the same rule.
        if (listadapter != null) {
            listadapter.setTrackList(trackList);
        }
    }

    public boolean isTrackAvailable() {
        return trackAvailable;
    }

    public void setTrackAvailable(boolean trackAvailable) {
        this.trackAvailable = trackAvailable;
        if (listadapter != null) {
            listadapter.setTrackAvailable(trackAvailable);
        }
    }

    public boolean isNoTrackActive() {
        return noTrackActive;
    }

    public void setNoTrackActive(boolean noTrackActive) {
        this.noTrackActive = noTrackActive;
        if (listadapter != null) {
            listadapter.setNoTrackActive(noTrackActive);
        }
    }

    public boolean isSelectAllActive() {
        return selectAllActive;
    }

    public void setSelectAllActive(boolean selectAllActive) {
        this.selectAllActive = selectAllActive;
        if (listadapter != null) {
            listadapter.setSelectAllActive(selectAllActive);
        }
    }

    public ArrayList<Session> getWholeItemList() {
        // The adapter's unfiltered list, or a new empty list before the adapter exists.
        if (listadapter != null) {
            return listadapter.getWholeItemList();
        }
        return new ArrayList<>();
    }

    @Override
    protected List<VariableHolder> willSaveVariables() {
        List<VariableHolder> variableHolders = super.willSaveVariables();
        // Registers each of the three filter flags with a setter that writes the restored value
        // back; only these flags are added here.
        variableHolders.add(new VariableHolder(trackAvailable, new OnAsyncSetter<Object>() {
            @Override
            public void onObjectResult(Object object) {
                trackAvailable = (Boolean) object;
            }
        }));
        variableHolders.add(new VariableHolder(noTrackActive, new OnAsyncSetter<Object>() {
            @Override
            public void onObjectResult(Object object) {
                noTrackActive = (Boolean) object;
            }
        }));
        variableHolders.add(new VariableHolder(selectAllActive, new OnAsyncSetter<Object>() {
            @Override
            public void onObjectResult(Object object) {
                selectAllActive = (Boolean) object;
            }
        }));
        return variableHolders;
    }

    /**
     * Collects the agenda settings. build lets the base builder create the fragment and then
     * assigns the settings directly to its fields. The defaults match the fragment's own:
     * select-all on, filtering off and an empty track list.
     */
    public static abstract class Builder<BuilderType extends Builder, FragmentType extends BaseAgendaListFragment>
            extends BaseSessionListFragment.Builder<BuilderType, FragmentType> {

        private AgendaSubComponent agendaSubComponent;
        private Day selectedDay;
        private ArrayList<Track> trackList = new ArrayList<>();
        private boolean trackAvailable;
        private boolean noTrackActive;
        private boolean selectAllActive = true;

        @Override
        public FragmentType build() {
            FragmentType fragment = super.build();
            BaseAgendaListFragment<?, ?> agendaListFragment = fragment;
            agendaListFragment.agendaSubComponent = agendaSubComponent;
            agendaListFragment.selectedDay = selectedDay;
            agendaListFragment.trackList = trackList;
            agendaListFragment.trackAvailable = trackAvailable;
            agendaListFragment.noTrackActive = noTrackActive;
            agendaListFragment.selectAllActive = selectAllActive;
            return fragment;
        }

        public BuilderType agendaSubComponent(AgendaSubComponent agendaSubComponent) {
            this.agendaSubComponent = agendaSubComponent;
            // The unchecked cast returns the concrete builder type, so chained calls keep the
            // subclass's methods.
            return (BuilderType) this;
        }

        public BuilderType selectedDay(Day selectedDay) {
            this.selectedDay = selectedDay;
            return (BuilderType) this;
        }

        public BuilderType trackList(ArrayList<Track> trackList) {
            this.trackList = trackList;
            return (BuilderType) this;
        }

        public BuilderType trackAvailable(boolean trackAvailable) {
            this.trackAvailable = trackAvailable;
            return (BuilderType) this;
        }

        public BuilderType noTrackActive(boolean noTrackActive) {
            this.noTrackActive = noTrackActive;
            return (BuilderType) this;
        }

        public BuilderType selectAllActive(boolean selectAllActive) {
            this.selectAllActive = selectAllActive;
            return (BuilderType) this;
        }
    }
}
