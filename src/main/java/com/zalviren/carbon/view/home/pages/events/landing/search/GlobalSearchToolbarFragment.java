/*
 * Toolbar screen that searches inside one event. The event id comes from the Builder, which stores
 * it both in a field and in the fragment arguments, and onBindView reads it back from the
 * arguments. The search key on the field's keyboard sends the text to the presenter, and
 * showSearchResults replaces the result list with one TextView per returned name. Injection goes
 * through the subcomponent that EventLandingFragment provides.
 */
package com.zalviren.carbon.view.home.pages.events.landing.search;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalviren.carbon.R;
import com.zalviren.carbon.dagger.controller.home.events.globalsearch.GlobalSearchModule;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment;
import com.drarerex.frame.provider.manager.OpenUriProvider;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragment;

import java.util.List;

import javax.inject.Inject;

import butterknife.BindView;

/**
 * Search inside one event: the query typed in the toolbar's field is run on the editor action and
 * the matching names are listed below.
 */
public class GlobalSearchToolbarFragment extends BaseToolbarFragment<GlobalSearchToolbarView, GlobalSearchToolbarPresenter> implements GlobalSearchToolbarView {

    @BindView(R.id.input_global_search)
    EditText inputSearch;

    @BindView(R.id.linear_global_search_results)
    LinearLayout linearResults;

    /**
     * Filled by injection and returned from initPresenter.
     */
    @Inject
    GlobalSearchToolbarPresenter presenterGlobalSearch;

    @Inject
    OpenUriProvider openUriProvider;

    @Inject
    CarbonTelemetryListener telemetry;

    /**
     * Bundle key under which Builder.build stores the event id and onBindView reads it.
     */
    private static final String ARG_EVENT_ID = "global_search_event_id";

    /**
     * -1 when no id was supplied, through either the Builder or the arguments.
     */
    private long eventId = -1L;
    private String timezone;

    @Override
    protected GlobalSearchToolbarView initBaseView() {
        return this;
    }

    @Override
    protected void initDagger() {
        super.initDagger();
        // Each injection creates the search subcomponent with a new GlobalSearchModule.
        EventLandingFragment.getEventLandingSubComponent()
                .createGlobalSearchSubComponent(new GlobalSearchModule())
                .inject(this);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_global_search_toolbar;
    }

    @Override
    protected GlobalSearchToolbarPresenter initPresenter() {
        return presenterGlobalSearch;
    }

    @Override
    protected String initToolbarTitle() {
        // the toolbar holds the search field (the default title is the class name)
        return "";
    }

    @Override
    protected int initNavigationIconRes() {
        return R.drawable.ic_arrow_back;
    }

    @Override
    public void onNavigationClick() {
        super.onNavigationClick();
        // Back navigation runs after the base class has handled the click.
        activityBackPress();
    }

    @Override
    protected android.view.View onBindView(android.view.View rootView) {
        android.view.View view = super.onBindView(rootView);
        // Without arguments, eventId keeps its current value: the one the Builder set, or -1.
        if (getArguments() != null) {
            // The current value is the fallback, so a bundle without the key leaves eventId
            // unchanged.
            eventId = getArguments().getLong(ARG_EVENT_ID, eventId);
        }
        inputSearch.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            // Only the search action starts a query, and an empty text is searched as well.
            // Returning true consumes that action; any other action returns false and gets the
            // default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                presenter.search(eventId, v.getText().toString());
                return true;
            }
            return false;
        });
        return view;
    }

    @Override
    public void showSearchResults(List<String> results) {
        // Earlier results are removed first, so an empty list leaves the area blank.
        linearResults.removeAllViews();
        for (String result : results) {
            // Each name gets a plain TextView with default styling, in the order the presenter
            // supplied.
            TextView textView = new TextView(requireContext());
            textView.setText(result);
            linearResults.addView(textView);
        }
    }

    /**
     * Builds the fragment and places the event id in its arguments.
     */
    public static class Builder extends BaseFragment.CoreBuilder<Builder, GlobalSearchToolbarFragment> {

        private long eventId = -1L;
        private String timezone;

        @Override
        protected Class<GlobalSearchToolbarFragment> initClass() {
            return GlobalSearchToolbarFragment.class;
        }

        @Override
        public GlobalSearchToolbarFragment build() {
            GlobalSearchToolbarFragment fragment = super.build();
            // The field is set directly, and also written into the arguments so that the id is
            // still there when the fragment is recreated from its arguments.
            fragment.eventId = eventId;
            // An existing arguments bundle from the base builder is reused, so its entries are
            // kept alongside the event id.
            Bundle args = fragment.getArguments() != null ? fragment.getArguments() : new Bundle();
            args.putLong(ARG_EVENT_ID, eventId);
            fragment.setArguments(args);
            fragment.timezone = timezone;
            return fragment;
        }

        public Builder eventId(long eventId) {
            this.eventId = eventId;
            return this;
        }

        public Builder timezone(String timezone) {
            this.timezone = timezone;
            return this;
        }
    }
}
