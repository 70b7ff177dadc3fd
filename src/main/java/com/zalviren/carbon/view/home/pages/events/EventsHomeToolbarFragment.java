/*
 * Hosts the events home under a toolbar with a search action. Creating the view attaches the
 * presenter, which fetches the data and then calls openEventsFragment. That call puts
 * EventsFragment into frameEventsHome. The static events sub-component is shared with that page
 * and with search. It depends on HomeActivity's controller component being available when first
 * requested. onDestroyView drops it so the next view starts a new graph.
 */
package com.zalviren.carbon.view.home.pages.events;

import android.view.MenuItem;

import butterknife.BindView;

import com.zalviren.carbon.R;
import com.zalviren.carbon.R2;
import com.zalviren.carbon.dagger.controller.home.events.preview.EventsModule;
import com.zalviren.carbon.dagger.controller.home.events.preview.EventsSubComponent;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.carbon.view.home.pages.events.search.SearchFragment;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.manager.OpenUriProvider;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragment;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import javax.inject.Inject;

/**
 * First home tab when the user is not inside an event: a toolbar with search over the events page.
 * The presenter fetches the event list first; the lists then read it from Realm.
 */
public class EventsHomeToolbarFragment extends BaseToolbarFragment<EventsHomeToolbarView, EventsHomeToolbarPresenter>
        implements EventsHomeToolbarView {

    /**
     * Shared by the events home and the lists and screens it opens; created lazily by
     * getEventsSubComponent() and cleared in onDestroyView().
     */
    private static EventsSubComponent eventsSubComponent;

    /**
     * Filled by initDagger and returned by initPresenter. onRetry instead uses the base class's
     * presenter field, whose generic type lets it call refreshEvents without a cast.
     */
    @Inject
    protected EventsHomeToolbarPresenter presenterEventsToolbar;
    @Inject
    protected OpenUriProvider openUriProvider;
    /**
     * Bound from R.id.msflEventsHome and handed to the base class through initMultiStateLayout.
     */
    @BindView(R2.id.msflEventsHome)
    protected MultiStateFrameLayout msflEventsHome;

    /**
     * Builds the sub-component from HomeActivity's controller component with a fresh EventsModule,
     * but only when the static field is null. Fragments that cached an older instance keep it
     * after this field has been reset.
     */
    public static EventsSubComponent getEventsSubComponent() {
        if (eventsSubComponent == null) {
            Logger.debug(EventsHomeToolbarFragment.class.getSimpleName(), "getEventsSubComponent: is initializing");
            eventsSubComponent = HomeActivity.getHomeControllerComponent().createEventsSubComponent(new EventsModule());
        }
        return eventsSubComponent;
    }

    @Override
    protected EventsHomeToolbarPresenter initPresenter() {
        return presenterEventsToolbar;
    }

    @Override
    protected EventsHomeToolbarView initBaseView() {
        return this;
    }

    /**
     * Injects through the shared static sub-component, the same one passed to EventsFragment and
     * SearchFragment.
     */
    @Override
    protected void initDagger() {
        super.initDagger();
        getEventsSubComponent().inject(this);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_events_home_toolbar;
    }

    @Override
    protected MultiStateFrameLayout initMultiStateLayout() {
        return msflEventsHome;
    }

    @Override
    protected String initToolbarTitle() {
        return ResourceHelper.getString(R.string.events_home_title);
    }

    @Override
    protected int initToolbarMenuResId() {
        return R.menu.events_home_menu;
    }

    @Override
    public int initBackStackCountLimitOnBackPress() {
        return 1;
    }

    /**
     * Search is added on top of the outer frame rather than replacing it, and is given that frame
     * as its own container. Returning true consumes the click, and every other item goes to the
     * base handler.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.action_events_search) {
            addFragment(R.id.frameEventsHomeOuter, new SearchFragment.Builder()
                    .eventsSubComponent(getEventsSubComponent())
                    .parentBaseContainerId(R.id.frameEventsHomeOuter)
                    .build());
            return true;
        }
        return super.onMenuItemClick(item);
    }

    @Override
    public void onRetry() {
        super.onRetry();
        presenter.refreshEvents();
    }

    /**
     * Runs after both a successful and a failed fetch. The page goes into the inner frame, while
     * frameEventsHomeOuter is passed on as the container for screens it opens.
     */
    @Override
    public void openEventsFragment() {
        replaceFragment(R.id.frameEventsHome, new EventsFragment.Builder()
                .eventsSubComponent(getEventsSubComponent())
                .parentBaseContainerId(R.id.frameEventsHomeOuter)
                .build());
    }

    /**
     * Resetting the static reference means the next getEventsSubComponent call creates a new
     * sub-component with a new EventsModule.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        eventsSubComponent = null;
    }

    public static class Builder extends BaseFragment.CoreBuilder<Builder, EventsHomeToolbarFragment> {

        @Override
        protected Class<EventsHomeToolbarFragment> initClass() {
            return EventsHomeToolbarFragment.class;
        }
    }
}
