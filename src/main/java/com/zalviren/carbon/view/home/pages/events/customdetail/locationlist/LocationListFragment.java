/*
 * Shows a list of regions under a "location" title. When a region is tapped, it asks the presenter
 * to fetch that region's map detail for the stored event id, and the presenter answers through
 * openMapDetail, which adds a map screen to the parent container. The Builder collects the
 * subcomponents, event id and region list, then writes them into the fragment through the
 * protected setters once the base build returns. initDagger injects the presenter from whichever
 * subcomponent was supplied, and builds one from the event landing subcomponent if neither was.
 */
package com.zalviren.carbon.view.home.pages.events.customdetail.locationlist;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalviren.carbon.R;
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaModule;
import com.zalviren.carbon.dagger.controller.home.events.agendadetail.AgendaDetailModule;
import com.zalviren.carbon.dagger.controller.home.events.agendadetail.AgendaDetailSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.customdetail.CustomItemDetailModule;
import com.zalviren.carbon.dagger.controller.home.events.customdetail.CustomItemDetailSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.customlist.CustomListModule;
import com.zalviren.carbon.model.entity.Map;
import com.zalviren.carbon.model.entity.Region;
import com.zalviren.carbon.view.home.pages.events.customdetail.locationlist.adapter.LocationListAdapter;
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment;
import com.zalviren.carbon.view.home.pages.events.map.MapToolbarFragment;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.fragment.list.BaseListFragment;

import java.util.ArrayList;

import javax.inject.Inject;

public class LocationListFragment
        extends BaseListFragment<Region, RecyclerView, LocationListAdapter, LocationListView, LocationListPresenter>
        implements LocationListView {

    @BindView(R.id.recyclerView)
    protected RecyclerView recyclerView;
    @BindView(R.id.text_title)
    protected TextView textTitle;

    @Inject
    protected LocationListPresenter presenter;
    /**
     * Either subcomponent may be null; which one is set decides, in initDagger, the graph that
     * injects the presenter.
     */
    private CustomItemDetailSubComponent customItemDetailSubComponent;
    private AgendaDetailSubComponent agendaDetailSubComponent;
    /**
     * Stays 0 unless the Builder's eventId is called, and that 0 is then what fetchMapDetail
     * receives.
     */
    private long eventId;

    /**
     * The adapter is handed whatever list this field holds when initRecyclerAdapter runs. A later
     * setRegionList only reassigns the field and does not reach an adapter already created.
     */
    private ArrayList<Region> regionList = new ArrayList<>();

    @Override
    protected LocationListPresenter initPresenter() {
        return presenter;
    }

    @Override
    protected LocationListAdapter initRecyclerAdapter() {
        return new LocationListAdapter(regionList, new BaseRecyclerAdapter.ItemClickListener<Region>() {
            @Override
            public void onItemClicked(Region region) {
                Logger.debug(TAG, "onItemClicked() called with: region = [" + region + "]");

                // The presenter's callback ends either in openMapDetail below or in an error
                // snackbar.
                presenter.fetchMapDetail(eventId, region);
            }
        });
    }

    /**
     * Built lazily and cached: the first call derives an agenda detail graph from the shared event
     * landing subcomponent, and later calls return that same object. A subcomponent set through
     * setAgendaDetailSubComponent is returned as is.
     */
    protected final AgendaDetailSubComponent getAgendaDetailSubComponent() {
        if (agendaDetailSubComponent == null) {
            agendaDetailSubComponent = EventLandingFragment.getEventLandingSubComponent()
                    .createAgendaSubComponent(new AgendaModule())
                    .createAgendaDetailSubComponent(new AgendaDetailModule());
        }

        return agendaDetailSubComponent;
    }

    /**
     * Same lazy caching as getAgendaDetailSubComponent, but built through the custom list chain.
     */
    protected final CustomItemDetailSubComponent getCustomItemDetailSubComponent() {
        if (customItemDetailSubComponent == null) {
            customItemDetailSubComponent = EventLandingFragment.getEventLandingSubComponent()
                    .createCustomListSubComponent(new CustomListModule())
                    .createCustomItemDetailSubComponent(new CustomItemDetailModule());
        }

        return customItemDetailSubComponent;
    }

    @Override
    protected LocationListView initBaseView() {
        return this;
    }

    @Override
    protected void initDagger() {
        super.initDagger();

        // Priority order: a supplied custom item subcomponent wins even when an agenda one was
        // also supplied, then the agenda one is used. With neither, the last branch builds and
        // caches a custom item subcomponent, so the presenter is injected in every branch.
        if (customItemDetailSubComponent != null) {
            getCustomItemDetailSubComponent().inject(this);
        } else if (agendaDetailSubComponent != null) {
            getAgendaDetailSubComponent().inject(this);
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
    public void openMapDetail(long componentId, Region region, Map map, long eventId, String timezone) {
        // region and map must be non-null here because their ids are read. The new screen gets the
        // shared event landing subcomponent, not this fragment's own.
        addFragmentToParent(parentBaseContainerId, new MapToolbarFragment.Builder()
                .eventLandingSubComponent(EventLandingFragment.getEventLandingSubComponent())
                .componentId(componentId)
                .eventId(eventId)
                .timezone(timezone)
                .selectedMapId(map.getId())
                .selectedRegionId(region.getId())
                .build());
    }

    @Override
    protected View postCreateView(View view) {
        view = super.postCreateView(view);

        textTitle.setText(ResourceHelper.getString(R.string.location));

        return view;
    }

    protected void setAgendaDetailSubComponent(AgendaDetailSubComponent agendaDetailSubComponent) {
        this.agendaDetailSubComponent = agendaDetailSubComponent;
    }

    protected void setCustomItemDetailSubComponent(CustomItemDetailSubComponent customItemDetailSubComponent) {
        this.customItemDetailSubComponent = customItemDetailSubComponent;
    }

    protected void setEventId(long eventId) {
        this.eventId = eventId;
    }

    protected void setRegionList(ArrayList<Region> regionList) {
        this.regionList = regionList;
    }

    /**
     * Values are held here until build. Unset subcomponents stay null and fall through
     * initDagger's branches. regionList starts empty, so the fragment gets an empty list rather
     * than null unless null is passed.
     */
    public static class Builder extends BaseFragment.CoreBuilder<Builder, LocationListFragment> {


        private CustomItemDetailSubComponent customItemDetailSubComponent;
        private AgendaDetailSubComponent agendaDetailSubComponent;
        private long eventId;

        private ArrayList<Region> regionList = new ArrayList<>();

        @Override
        protected Class<LocationListFragment> initClass() {
            return LocationListFragment.class;
        }

        public Builder customItemDetailSubComponent(CustomItemDetailSubComponent customItemDetailSubComponent) {
            this.customItemDetailSubComponent = customItemDetailSubComponent;
            return this;
        }

        public Builder agendaDetailSubComponent(AgendaDetailSubComponent agendaDetailSubComponent) {
            this.agendaDetailSubComponent = agendaDetailSubComponent;
            return this;
        }

        public Builder eventId(long eventId) {
            this.eventId = eventId;
            return this;
        }

        public Builder regionList(ArrayList<Region> regionList) {
            this.regionList = regionList;
            return this;
        }

        @Override
        public LocationListFragment build() {
            // The fields are written only after the base build returns the instance, so they are
            // plain field writes on that object.
            LocationListFragment fragment = super.build();
            fragment.setCustomItemDetailSubComponent(customItemDetailSubComponent);
            fragment.setRegionList(regionList);
            fragment.setAgendaDetailSubComponent(agendaDetailSubComponent);
            fragment.setEventId(eventId);
            return fragment;
        }

    }
}
