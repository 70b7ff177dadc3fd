/*
 * Screen for one custom list component of an event. Builder sets the component id, event id and
 * timezone, and optionally the dagger sub component. initDagger injects the presenter and
 * telemetry from that sub component, or from the one EventLandingFragment holds when none was
 * given. onViewCreated titles the toolbar from the component stored in Realm and asks the
 * presenter for the items. The presenter moves the multi-state layout between load, content,
 * no-data and error, and hands the rows to showItemList. A tapped row is tracked and opens its
 * detail in the outer frame, on top of the list.
 */
package com.zalviren.carbon.view.home.pages.events.customcomponentlist;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.zalviren.carbon.R;
import com.zalviren.carbon.R2;
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.customlist.CustomListModule;
import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.model.entity.Item;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.view.home.pages.events.customdetail.CustomDetailToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment;
import com.drarerex.frame.provider.manager.OpenUriProvider;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragment;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import io.realm.Realm;

import java.util.List;

import javax.inject.Inject;

/**
 * Custom list component of an event: its items by name, titled with the component's name; an item
 * opens its detail.
 */
public class CustomComponentListFragment extends BaseToolbarFragment<CustomComponentListView, CustomComponentListPresenter>
        implements CustomComponentListView {

    @Inject
    protected CustomComponentListPresenter presenter;
    @Inject
    protected OpenUriProvider openUriProvider;
    @Inject
    protected CarbonTelemetryListener telemetry;
    @BindView(R2.id.msflCustomComponentList)
    protected MultiStateFrameLayout msflCustomComponentList;
    @BindView(R2.id.layoutCustomComponentItems)
    protected LinearLayout layoutCustomComponentItems;

    /**
     * Null until the builder passes one or the getter first fetches it.
     */
    private EventLandingSubComponent eventLandingSubComponent;
    private long componentId;
    private long eventId;
    private String timezone;

    /**
     * When the builder gave none, this falls back to EventLandingFragment's shared sub component
     * and keeps it for later calls.
     */
    private EventLandingSubComponent getEventLandingSubComponent() {
        if (eventLandingSubComponent == null) {
            eventLandingSubComponent = EventLandingFragment.getEventLandingSubComponent();
        }
        return eventLandingSubComponent;
    }

    @Override
    protected CustomComponentListPresenter initPresenter() {
        return presenter;
    }

    @Override
    protected CustomComponentListView initBaseView() {
        return this;
    }

    @Override
    protected void initDagger() {
        super.initDagger();
        // Fills presenter and telemetry. initPresenter returns the injected field, so it is null
        // until this has run.
        getEventLandingSubComponent().createCustomListSubComponent(new CustomListModule()).inject(this);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_custom_component_list;
    }

    /**
     * The base fragment switches this layout between its load, content, empty and error states.
     */
    @Override
    protected MultiStateFrameLayout initMultiStateLayout() {
        return msflCustomComponentList;
    }

    @Override
    protected int initNavigationIconRes() {
        return R.drawable.ic_arrow_back;
    }

    @Override
    protected String initToolbarTitle() {
        // The title starts empty; onViewCreated sets the component name once it is found in Realm.
        return "";
    }

    @Override
    public int initBackStackCountLimitOnBackPress() {
        // the list is this fragment's own view: every entry of its back stack is an item detail
        return 0;
    }

    @Override
    public void onNavigationClick() {
        super.onNavigationClick();
        // After the base handling, the arrow acts as a system back press.
        activityBackPress();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The Realm instance is closed when the try ends, and only the found component's name is
        // used. If no component has that id, the title stays empty.
        try (Realm realm = Realm.getDefaultInstance()) {
            Component component = RealmInteractorImpl.getAndCopyFromRealmById(realm, Component.class, componentId);
            if (component != null) {
                setToolbarTitle(component.getName());
            }
        }
        // Loading starts as soon as the view exists; the presenter shows the load state first.
        presenter.loadItems(eventId, componentId);
    }

    @Override
    public void onRetry() {
        super.onRetry();
        // A retry repeats the same load with the ids kept from the builder.
        presenter.loadItems(eventId, componentId);
    }

    @Override
    public void showItemList(List<Item> itemList) {
        // Clearing first makes a retry replace the rows instead of appending a second copy.
        layoutCustomComponentItems.removeAllViews();
        for (Item item : itemList) {
            TextView textItem = new TextView(requireContext());
            textItem.setText(item.getName());
            // Each row's listener captures its own item.
            textItem.setOnClickListener(v -> {
                telemetry.trackItemView(item);
                // The detail is added on top in the outer frame, and the same frame id goes to it
                // as its parent container. The detail passes that id on to its location list.
                addFragment(R.id.frameCustomComponentListOuter, new CustomDetailToolbarFragment.Builder()
                        .item(item)
                        .timezone(timezone)
                        .eventId(eventId)
                        .parentBaseContainerId(R.id.frameCustomComponentListOuter)
                        .build());
            });
            layoutCustomComponentItems.addView(textItem);
        }
    }

    public static class Builder extends BaseFragment.CoreBuilder<Builder, CustomComponentListFragment> {

        private EventLandingSubComponent eventLandingSubComponent;
        private long componentId;
        private long eventId;
        private String timezone;

        @Override
        protected Class<CustomComponentListFragment> initClass() {
            return CustomComponentListFragment.class;
        }

        @Override
        public CustomComponentListFragment build() {
            CustomComponentListFragment fragment = super.build();
            // May stay null; the getter then looks the sub component up on first use.
            fragment.eventLandingSubComponent = eventLandingSubComponent;
            fragment.componentId = componentId;
            fragment.eventId = eventId;
            fragment.timezone = timezone;
            return fragment;
        }

        public Builder eventLandingSubComponent(EventLandingSubComponent eventLandingSubComponent) {
            this.eventLandingSubComponent = eventLandingSubComponent;
            return this;
        }

        public Builder componentId(long componentId) {
            this.componentId = componentId;
            return this;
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
