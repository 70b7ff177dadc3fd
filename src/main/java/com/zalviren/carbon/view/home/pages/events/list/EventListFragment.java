/*
 * Shared base for the horizontal event list fragments; subclasses supply the presenter, adapter,
 * layout and builder class. A row click goes through itemClickListener to the presenter, which
 * calls openEventDetail back only when the overview should open. That method adds an overview
 * fragment to the parent container and hands it this fragment's own events subcomponent instance.
 * The subcomponent is either set by the builder right after the fragment is created or built
 * lazily from the home activity's controller component on first request. A snap helper is attached
 * once the base class has set up the view.
 */
package com.zalviren.carbon.view.home.pages.events.list;

import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import butterknife.BindView;

import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper;

import com.zalviren.carbon.R2;
import com.zalviren.carbon.dagger.controller.home.events.preview.EventsModule;
import com.zalviren.carbon.dagger.controller.home.events.preview.EventsSubComponent;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.provider.helper.EventHelper;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.carbon.view.home.pages.events.list.adapter.BaseEventListAdapter;
import com.zalviren.carbon.view.home.pages.events.overview.EventOverviewFragment;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.fragment.list.paginated.BasePaginatedListFragment;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

/**
 * Base of the event lists: a horizontal list of events whose click opens the event (its landing
 * page when attended, its overview otherwise), injected through the events subcomponent.
 */
public abstract class EventListFragment<ListAdapter extends BaseEventListAdapter<?>, ViewType extends EventListView,
        PresenterType extends EventListPresenter<ViewType>>
        extends BasePaginatedListFragment<Event, RecyclerView, ListAdapter, ViewType, PresenterType>
        implements EventListView {

    @BindView(R2.id.multiStateFrameLayout)
    protected MultiStateFrameLayout multiStateFrameLayout;
    /**
     * initRecyclerView returns this bound instance, so the snap helper and isScrolled act on the
     * same recycler the base list is given.
     */
    @BindView(R2.id.recyclerView)
    protected RecyclerView recyclerView;

    /**
     * Given by the builder, or created on first use from the home controller component.
     */
    protected EventsSubComponent eventsSubComponent;

    /**
     * The presenter field is read only when a row is clicked; being final and built with the
     * fragment, the listener is ready for adapters made in initRecyclerAdapter.
     */
    protected final BaseRecyclerAdapter.ItemClickListener<Event> itemClickListener = new BaseRecyclerAdapter.ItemClickListener<Event>() {
        @Override
        public void onItemClicked(Event model) {
            presenter.executeEventDetailOpening(model);
        }
    };

    @Override
    protected RecyclerView initRecyclerView() {
        return recyclerView;
    }

    @Override
    protected int initLayoutManagerOrientation() {
        return RecyclerView.HORIZONTAL;
    }

    @Override
    protected View postCreateView(View contentView) {
        View view = super.postCreateView(contentView);
        // A null from initSnapHelper leaves the list without snapping.
        SnapHelper snapHelper = initSnapHelper();
        if (snapHelper != null) {
            snapHelper.attachToRecyclerView(recyclerView);
        }
        return view;
    }

    /**
     * True once the list has been moved away from its first position.
     */
    @Override
    public boolean isScrolled() {
        // Either axis counts: offsets 0 and 0 give false, while a horizontal offset of 120 px
        // gives true.
        return recyclerView.computeHorizontalScrollOffset() > 0 || recyclerView.computeVerticalScrollOffset() > 0;
    }

    protected SnapHelper initSnapHelper() {
        return new GravitySnapHelper(Gravity.START);
    }

    /**
     * Cached after the first call with a fresh EventsModule, so subclass injection and every
     * opened overview share one instance.
     */
    protected final EventsSubComponent getEventsSubComponent() {
        if (eventsSubComponent == null) {
            eventsSubComponent = HomeActivity.getHomeControllerComponent().createEventsSubComponent(new EventsModule());
        }
        return eventsSubComponent;
    }

    protected void setEventsSubComponent(EventsSubComponent eventsSubComponent) {
        this.eventsSubComponent = eventsSubComponent;
    }

    @Override
    public void openEventDetail(Event event) {
        addFragmentToParent(
                parentBaseContainerId,
                new EventOverviewFragment
                        .Builder()
                        .event(event)
                        .eventId(event.getId())
                        .isCommunity(EventHelper.isEventCommunity(event))
                        .eventsSubComponent(getEventsSubComponent())
                        .build()
        );
    }

    public static abstract class EventListBuilder<BuilderT extends EventListBuilder, EventListFragmentT extends EventListFragment>
            extends BaseFragment.CoreBuilder<BuilderT, EventListFragmentT> {

        protected EventsSubComponent eventsSubComponent;

        @Override
        public EventListFragmentT build() {
            EventListFragmentT fragment = super.build();
            // Set right after the base builder creates the fragment, so a given component is in
            // place before the fragment is attached; null keeps the lazy path.
            fragment.setEventsSubComponent(eventsSubComponent);
            return fragment;
        }

        public BuilderT eventsSubComponent(EventsSubComponent eventsSubComponent) {
            this.eventsSubComponent = eventsSubComponent;
            // Unchecked cast; it holds when the concrete builder passes its own class as BuilderT,
            // as the featured and my-event builders do.
            return (BuilderT) this;
        }
    }
}
