/*
 * Hosts the event search screen as the view half of a presenter pair. Dagger injection runs
 * through a search sub-component that is made lazily from the events sub-component. That same
 * instance is passed to both result tabs and to the access code dialog. The presenter drives the
 * screen: it calls setupResultLists after its community check, which builds the two tabs and wires
 * the search field and the access code button. It calls showAccessCodeDialog when its pre-check
 * passes, and a found event opens as an EventOverviewFragment in the parent container.
 */
package com.zalviren.carbon.view.home.pages.events.search;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.zalviren.carbon.R;
import com.zalviren.carbon.R2;
import com.zalviren.carbon.dagger.controller.home.events.preview.EventsSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.search.SearchModule;
import com.zalviren.carbon.dagger.controller.home.events.search.SearchSubComponent;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.provider.helper.EventHelper;
import com.zalviren.carbon.view.home.pages.events.EventsHomeToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.overview.EventOverviewFragment;
import com.zalviren.carbon.view.home.pages.events.search.accesscode.dialog.AccessCodeDialogFragment;
import com.zalviren.carbon.view.home.pages.events.search.past.SearchPastEventListFragment;
import com.zalviren.carbon.view.home.pages.events.search.upcoming.SearchUpcomingEventListFragment;
import com.drarerex.frame.provider.adapter.BaseFragmentPagerAdapter;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.utils.KeyboardUtils;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragment;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import javax.inject.Inject;

/**
 * Event search: a query field, upcoming and past result tabs, and a button that opens a private
 * event by its access code.
 */
public class SearchFragment extends BaseToolbarFragment<SearchFragmentView, SearchFragmentPresenter> implements SearchFragmentView {

    /**
     * Filled by getSearchSubComponent().inject(this) in initDagger and handed to the base class
     * through initPresenter. It stays null until initDagger has run.
     */
    @Inject
    protected SearchFragmentPresenter presenter;
    /**
     * These bound views are set by SearchFragment_ViewBinding from the layout and nulled again by
     * its unbind().
     */
    @BindView(R2.id.msflSearch)
    protected MultiStateFrameLayout msflSearch;
    @BindView(R2.id.editSearch)
    protected EditText editSearch;
    @BindView(R2.id.tabSearch)
    protected TabLayout tabSearch;
    @BindView(R2.id.pagerSearch)
    protected ViewPager pagerSearch;
    @BindView(R2.id.buttonAccessCode)
    protected Button buttonAccessCode;

    /**
     * Stays null until the Builder sets it or getEventsSubComponent fills it.
     */
    private EventsSubComponent eventsSubComponent;
    private SearchSubComponent searchSubComponent;

    private EventsSubComponent getEventsSubComponent() {
        if (eventsSubComponent == null) {
            // Fallback for when the Builder supplied no events sub-component.
            eventsSubComponent = EventsHomeToolbarFragment.getEventsSubComponent();
        }
        return eventsSubComponent;
    }

    private SearchSubComponent getSearchSubComponent() {
        if (searchSubComponent == null) {
            // Caching keeps one search sub-component per fragment. Calling
            // createSearchSubComponent again would build another one with its own SearchModule,
            // and the tabs and the dialog would no longer share it.
            searchSubComponent = getEventsSubComponent().createSearchSubComponent(new SearchModule());
        }
        return searchSubComponent;
    }

    @Override
    protected SearchFragmentPresenter initPresenter() {
        return presenter;
    }

    @Override
    protected SearchFragmentView initBaseView() {
        return this;
    }

    @Override
    protected void initDagger() {
        super.initDagger();
        getSearchSubComponent().inject(this);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_search;
    }

    @Override
    protected MultiStateFrameLayout initMultiStateLayout() {
        return msflSearch;
    }

    @Override
    protected String initToolbarTitle() {
        return ResourceHelper.getString(R.string.search_events_title);
    }

    @Override
    protected int initNavigationIconRes() {
        return R.drawable.ic_arrow_back;
    }

    /**
     * Hides the keyboard before the fragment removes itself, so the keyboard does not stay open
     * after the screen is gone.
     */
    @Override
    public void onNavigationClick() {
        super.onNavigationClick();
        KeyboardUtils.hideKeyboard(getBaseActivity());
        removeSelf();
    }

    /**
     * Called by the presenter after its community check. When that check fails, hasCommunity
     * arrives as false.
     */
    @Override
    public void setupResultLists(boolean hasCommunity) {
        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getChildFragmentManager());
        adapter.addFragment(new SearchUpcomingEventListFragment.Builder()
                .hasCommunity(hasCommunity)
                .searchSubComponent(getSearchSubComponent())
                .parentBaseContainerId(parentBaseContainerId)
                .build());
        adapter.addFragment(new SearchPastEventListFragment.Builder()
                .hasCommunity(hasCommunity)
                .searchSubComponent(getSearchSubComponent())
                .parentBaseContainerId(parentBaseContainerId)
                .build());
        // The limit equals the page count (2), so switching tabs does not destroy the other list.
        pagerSearch.setOffscreenPageLimit(adapter.getCount());
        pagerSearch.setAdapter(adapter);
        // setupWithViewPager builds the tabs from the adapter, so the titles are set afterwards by
        // position. Position 0 is upcoming and 1 is past, matching the order in which the
        // fragments were added.
        tabSearch.setupWithViewPager(pagerSearch);
        tabSearch.getTabAt(0).setText(R.string.search_tab_upcoming);
        tabSearch.getTabAt(1).setText(R.string.search_tab_past);

        editSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Accepts either the keyboard's search action or an Enter key. For a soft-keyboard
            // action, event may be null.
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                // A hardware Enter arrives as key down and key up; only one of them searches.
                if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                    KeyboardUtils.hideKeyboard(getBaseActivity());
                    presenter.search(editSearch.getText().toString());
                }
                // Returning true consumes both Enter events, including the ignored key up, so the
                // field does no further handling of them.
                return true;
            }
            // Any other action is left to the default handling.
            return false;
        });
        // The button does not open the dialog directly. The presenter's pre-check must complete
        // first, and the presenter then calls showAccessCodeDialog.
        buttonAccessCode.setOnClickListener(v -> presenter.checkAccessCodeDialog());
    }

    /**
     * The dialog is shown on the child fragment manager with the class's simple name as tag. Its
     * listener calls back into this fragment to open the found event.
     */
    @Override
    public void showAccessCodeDialog() {
        AccessCodeDialogFragment dialogFragment = new AccessCodeDialogFragment.Builder()
                .searchSubComponent(getSearchSubComponent())
                .eventFoundListener(new OnAsyncSetter<Event>() {
                    @Override
                    public void onObjectResult(Event event) {
                        openEventDetail(event);
                    }
                })
                .build();
        dialogFragment.show(getChildFragmentManager(), AccessCodeDialogFragment.class.getSimpleName());
    }

    /**
     * Adds the overview to the parent's container rather than to this fragment's own. It passes
     * the event, its id, and whether EventHelper counts it as a community event.
     */
    private void openEventDetail(Event event) {
        addFragmentToParent(parentBaseContainerId, new EventOverviewFragment.Builder()
                .event(event)
                .eventId(event.getId())
                .isCommunity(EventHelper.isEventCommunity(event))
                .eventsSubComponent(getEventsSubComponent())
                .build());
    }

    /**
     * Used by the Builder. A null value leaves the lazy fallback in getEventsSubComponent in
     * place.
     */
    protected void setEventsSubComponent(EventsSubComponent eventsSubComponent) {
        this.eventsSubComponent = eventsSubComponent;
    }

    public static class Builder extends BaseFragment.CoreBuilder<Builder, SearchFragment> {

        private EventsSubComponent eventsSubComponent;

        @Override
        protected Class<SearchFragment> initClass() {
            return SearchFragment.class;
        }

        /**
         * Assigns the sub-component after super.build() has created the fragment. If none was
         * given, getEventsSubComponent fetches one on first use.
         */
        @Override
        public SearchFragment build() {
            SearchFragment fragment = super.build();
            fragment.setEventsSubComponent(eventsSubComponent);
            return fragment;
        }

        public Builder eventsSubComponent(EventsSubComponent eventsSubComponent) {
            this.eventsSubComponent = eventsSubComponent;
            return this;
        }
    }
}
