/*
 * Shows the items of one component under a fixed title and opens a CustomDetailToolbarFragment for
 * the tapped row. The Builder gathers the subcomponents, component id, event id and timezone, and
 * build copies them onto the new fragment through its setters. initDagger then injects the
 * presenter and providers, and onViewCreated asks the presenter to load the items for componentId.
 * eventId and timezone are not used by this list. They are only passed on to the detail fragment.
 */
package com.zalviren.carbon.view.home.pages.events.customdetail.itemlist;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalviren.carbon.R;
import com.zalviren.carbon.R2;
import com.zalviren.carbon.dagger.controller.home.events.agendadetail.AgendaDetailSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.customdetail.CustomItemDetailModule;
import com.zalviren.carbon.dagger.controller.home.events.customdetail.CustomItemDetailSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.customlist.CustomListModule;
import com.zalviren.carbon.model.entity.Item;
import com.zalviren.carbon.view.home.pages.events.customdetail.CustomDetailToolbarFragment;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.manager.OpenUriProvider;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.fragment.list.BaseListFragment;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Lists the items of a component; tapping one opens its detail in the parent container. Dagger injection uses whichever detail subcomponent the Builder supplied.
 */
public class ItemListFragment
        extends BaseListFragment<Item, RecyclerView, ItemListAdapter, ItemListView, ItemListPresenter>
        implements ItemListView {

    /**
     * Bound from fragment_custom_detail_list. They are null before binding and after the view
     * binding's unbind.
     */
    @BindView(R2.id.recyclerView)
    protected RecyclerView recyclerView;
    @BindView(R2.id.text_title)
    protected TextView textTitle;

    /**
     * Set by whichever subcomponent initDagger injects with. initPresenter and onViewCreated read
     * presenter, so injection must come first.
     */
    @Inject
    protected ItemListPresenter presenter;
    @Inject
    protected OpenUriProvider openUriProvider;
    @Inject
    protected CarbonTelemetryListener telemetry;

    /**
     * Either subcomponent may be null. A null custom-item subcomponent is built on demand by
     * getCustomItemDetailSubComponent.
     */
    private CustomItemDetailSubComponent customItemDetailSubComponent;
    private AgendaDetailSubComponent agendaDetailSubComponent;
    /**
     * Values the Builder did not set stay at 0 or null.
     */
    private long componentId;
    private long eventId;
    private String timezone;

    @Override
    protected ItemListPresenter initPresenter() {
        return presenter;
    }

    @Override
    protected ItemListAdapter initRecyclerAdapter() {
        // The adapter starts empty. On a tap, the detail fragment is added in
        // parentBaseContainerId and carries the tapped item together with this list's eventId and
        // timezone.
        return new ItemListAdapter(new ArrayList<>(), new BaseRecyclerAdapter.ItemClickListener<Item>() {
            @Override
            public void onItemClicked(Item item) {
                addFragmentToParent(parentBaseContainerId, new CustomDetailToolbarFragment.Builder()
                        .item(item)
                        .eventId(eventId)
                        .timezone(timezone)
                        .build());
            }
        });
    }

    protected final CustomItemDetailSubComponent getCustomItemDetailSubComponent() {
        // Built on first use from the event-landing subcomponent, through a custom-list
        // subcomponent, and then cached in the field. Later calls return the same instance, and
        // any later initDagger takes the custom-item branch even if an agenda subcomponent was
        // set.
        if (customItemDetailSubComponent == null) {
            customItemDetailSubComponent = EventLandingFragment.getEventLandingSubComponent()
                    .createCustomListSubComponent(new CustomListModule())
                    .createCustomItemDetailSubComponent(new CustomItemDetailModule());
        }
        return customItemDetailSubComponent;
    }

    @Override
    protected ItemListView initBaseView() {
        return this;
    }

    /**
     * The custom-item subcomponent wins when both were supplied; the agenda one is used only when
     * it alone was supplied.
     */
    @Override
    protected void initDagger() {
        super.initDagger();

        // Example: a Builder given only agendaDetailSubComponent takes the first branch. A Builder
        // given neither subcomponent builds one from EventLandingFragment, so that fragment's
        // subcomponent must already exist.
        if (customItemDetailSubComponent == null && agendaDetailSubComponent != null) {
            agendaDetailSubComponent.inject(this);
        } else {
            getCustomItemDetailSubComponent().inject(this);
        }
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_custom_detail_list;
    }

    @Override
    protected RecyclerView initRecyclerView() {
        return recyclerView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The title is set before loading starts, so it shows while the list is still empty.
        textTitle.setText(ResourceHelper.getString(R.string.custom_detail_items));
        // componentId comes from the Builder and is 0 if none was given.
        presenter.executeItemList(componentId);
    }

    protected void setAgendaDetailSubComponent(AgendaDetailSubComponent agendaDetailSubComponent) {
        this.agendaDetailSubComponent = agendaDetailSubComponent;
    }

    protected void setCustomItemDetailSubComponent(CustomItemDetailSubComponent customItemDetailSubComponent) {
        this.customItemDetailSubComponent = customItemDetailSubComponent;
    }

    protected void setComponentId(long componentId) {
        this.componentId = componentId;
    }

    protected void setEventId(long eventId) {
        this.eventId = eventId;
    }

    protected void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    /**
     * Values reach the fragment only inside build, so every setter call must come first. Changing
     * the Builder afterwards does not affect an already built fragment.
     */
    public static class Builder extends BaseFragment.CoreBuilder<Builder, ItemListFragment> {

        private CustomItemDetailSubComponent customItemDetailSubComponent;
        private AgendaDetailSubComponent agendaDetailSubComponent;
        private long componentId;
        private long eventId;
        private String timezone;

        @Override
        protected Class<ItemListFragment> initClass() {
            return ItemListFragment.class;
        }

        public Builder customItemDetailSubComponent(CustomItemDetailSubComponent customItemDetailSubComponent) {
            this.customItemDetailSubComponent = customItemDetailSubComponent;
            return this;
        }

        public Builder agendaDetailSubComponent(AgendaDetailSubComponent agendaDetailSubComponent) {
            this.agendaDetailSubComponent = agendaDetailSubComponent;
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

        @Override
        public ItemListFragment build() {
            // The values are copied unchecked, so a subcomponent the Builder never got stays null
            // and initDagger's rules decide which one is used.
            ItemListFragment fragment = super.build();
            fragment.setCustomItemDetailSubComponent(customItemDetailSubComponent);
            fragment.setAgendaDetailSubComponent(agendaDetailSubComponent);
            fragment.setComponentId(componentId);
            fragment.setEventId(eventId);
            fragment.setTimezone(timezone);

            return fragment;
        }
    }
}
