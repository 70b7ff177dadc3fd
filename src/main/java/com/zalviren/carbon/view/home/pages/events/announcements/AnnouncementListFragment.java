/*
 * List screen for the announcements of one component. Dagger fills the presenter, URI provider and
 * telemetry through a sub component; that sub component is either passed by the Builder or taken
 * from EventLandingFragment. The presenter loads the list for componentId when the view is created
 * and again on retry. A clicked item is opened through OpenUrlItemHelper, which can yield a custom
 * or agenda detail fragment; that fragment is added to the parent container. componentId and
 * timezone are set by the Builder after build and kept across recreation through the saved-state
 * Bundle.
 */
package com.zalviren.carbon.view.home.pages.events.announcements;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalviren.carbon.R;
import com.zalviren.carbon.dagger.controller.home.events.announcement.AnnouncementListModule;
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingSubComponent;
import com.zalviren.carbon.model.entity.Announcement;
import com.zalviren.carbon.provider.helper.OpenUrlItemHelper;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.view.home.pages.events.agendadetail.AgendaDetailToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.announcements.adapter.AnnouncementListAdapter;
import com.zalviren.carbon.view.home.pages.events.customdetail.CustomDetailToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.manager.OpenUriProvider;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.fragment.list.BaseListFragment;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import javax.inject.Inject;

public class AnnouncementListFragment
        extends BaseListFragment<Announcement, RecyclerView, AnnouncementListAdapter, AnnouncementListView, AnnouncementListPresenter>
        implements AnnouncementListView {

    /**
     * initPresenter hands this injected instance to the base class. The field stays null until the
     * members injector has run in initDagger.
     */
    @Inject
    protected AnnouncementListPresenter presenter;

    @BindView(R.id.recycler_view)
    protected RecyclerView recyclerView;

    @BindView(R.id.multi_state_layout)
    protected MultiStateFrameLayout multiStateFrameLayout;

    @Inject
    protected OpenUriProvider openUriProvider;

    @Inject
    protected CarbonTelemetryListener telemetry;

    /**
     * This is null when the Builder was not given a sub component, and also after recreation,
     * because it is never saved; getEventLandingSubComponent fills it lazily.
     */
    private EventLandingSubComponent eventLandingSubComponent;
    private long componentId;
    private String timezone;

    @Override
    protected AnnouncementListPresenter initPresenter() {
        return presenter;
    }

    /**
     * The adapter receives the timezone reference as it is when the adapter is created. A later
     * setTimezone call changes only this fragment's field, not the adapter's copy.
     */
    @Override
    protected AnnouncementListAdapter initRecyclerAdapter() {
        return new AnnouncementListAdapter(new BaseRecyclerAdapter.ItemClickListener<Announcement>() {
            @Override
            public void onItemClicked(Announcement item) {
                Logger.debug(TAG, "onItemClicked() called with: item = [" + item + "]");
                executeAnnouncementOpening(item);
            }
        }, timezone, telemetry);
    }

    /**
     * The Completable returned by the helper is added as a disposable, so it is disposed with the
     * fragment. Telemetry is recorded only in onComplete, which means an opening that errors is
     * not tracked. Both result setters route to openFragment; the helper decides which of them is
     * used.
     */
    private synchronized void executeAnnouncementOpening(Announcement item) {
        addDisposable(
                OpenUrlItemHelper.openInternalLinkItem(getBaseActivity(), openUriProvider, item,
                                                       new OnAsyncSetter<CustomDetailToolbarFragment>() {
                                                           @Override
                                                           public void onObjectResult(CustomDetailToolbarFragment object) {
                                                               openFragment(object);
                                                           }
                                                       }, new OnAsyncSetter<AgendaDetailToolbarFragment>() {
                                    @Override
                                    public void onObjectResult(AgendaDetailToolbarFragment object) {
                                        openFragment(object);
                                    }
                                }).subscribeWith(new WorkerDisposableCompletableObserver(this, true) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        telemetry.trackAnnouncementClick(item);
                    }
                }));
    }

    /**
     * When no sub component was supplied, this falls back to EventLandingFragment's static one and
     * caches it for later calls, such as initDagger.
     */
    private EventLandingSubComponent getEventLandingSubComponent() {
        if (eventLandingSubComponent == null) {
            eventLandingSubComponent = EventLandingFragment.getEventLandingSubComponent();
        }

        return eventLandingSubComponent;
    }

    private synchronized void openFragment(BaseFragment<?, ?> object) {
        // The detail fragment goes into parentBaseContainerId, not the list's own frame. For
        // example, AnnouncementsToolbarFragment sets this to frame_announcement_toolbar_outer, so
        // details cover the whole toolbar layout.
        addFragmentToParent(parentBaseContainerId, object);
    }

    @Override
    protected AnnouncementListView initBaseView() {
        return this;
    }

    @Override
    protected void initDagger() {
        super.initDagger();

        // Each injection builds a new AnnouncementListModule and sub component, then fills
        // presenter, openUriProvider and telemetry on this instance.
        getEventLandingSubComponent().createAnnouncementListSubComponent(new AnnouncementListModule())
                                     .inject(this);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_announcement_list;
    }

    @Override
    protected MultiStateFrameLayout initMultiStateLayout() {
        multiStateFrameLayout.setNoDataIcon(-1);
        multiStateFrameLayout.setNoDataText(R.string.announcements_no_data);

        return multiStateFrameLayout;
    }

    @Override
    protected RecyclerView initRecyclerView() {
        return recyclerView;
    }

    @Override
    public void onRetry() {
        super.onRetry();

        // A retry repeats the same query with the stored componentId. If that id was never set,
        // the query uses 0.
        presenter.executeAnnouncementList(componentId);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Loading starts each time the view is created, including when the fragment comes back
        // from the back stack with a new view.
        presenter.executeAnnouncementList(componentId);
    }

    protected void setComponentId(long componentId) {
        this.componentId = componentId;
    }

    protected void setEventLandingSubComponent(EventLandingSubComponent eventLandingSubComponent) {
        this.eventLandingSubComponent = eventLandingSubComponent;
    }

    protected void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    /**
     * These are the Bundle keys for the two values the Builder sets outside the fragment
     * arguments; they let the values survive recreation.
     */
    private static final String STATE_COMPONENT_ID = "announcement_list_component_id";
    private static final String STATE_TIMEZONE = "announcement_list_timezone";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Only the componentId key is checked, because onSaveInstanceState always writes both keys
        // together. The restore runs before super.onCreate, so the fields are already set when
        // base setup begins.
        if (savedInstanceState != null && savedInstanceState.containsKey(STATE_COMPONENT_ID)) {
            componentId = savedInstanceState.getLong(STATE_COMPONENT_ID);
            timezone = savedInstanceState.getString(STATE_TIMEZONE);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // eventLandingSubComponent is not saved here. After recreation it is taken from
        // EventLandingFragment's static accessor.
        outState.putLong(STATE_COMPONENT_ID, componentId);
        outState.putString(STATE_TIMEZONE, timezone);
    }

    public static class Builder extends BaseFragment.CoreBuilder<Builder, AnnouncementListFragment> {

        private EventLandingSubComponent eventLandingSubComponent;
        private long componentId;
        private String timezone;

        @Override
        protected Class<AnnouncementListFragment> initClass() {
            return AnnouncementListFragment.class;
        }

        @Override
        public AnnouncementListFragment build() {
            // isInsider is set before super.build so that the built fragment is created with it.
            isInsider(true);

            AnnouncementListFragment fragment = super.build();
            // These values are set after super.build and are held in fields; they are not
            // written into the fragment's arguments but are kept in its saved instance state.
            fragment.setEventLandingSubComponent(eventLandingSubComponent);
            // A Builder that never received componentId leaves it at 0, and the list query then
            // runs with id 0.
            fragment.setComponentId(componentId);
            fragment.setTimezone(timezone);

            return fragment;
        }

        public Builder componentId(long componentId) {
            this.componentId = componentId;
            return this;
        }

        public Builder eventLandingSubComponent(EventLandingSubComponent eventLandingSubComponent) {
            this.eventLandingSubComponent = eventLandingSubComponent;
            return this;
        }

        public Builder timezone(String timezone) {
            this.timezone = timezone;
            return this;
        }
    }
}
