/*
 * Lists the maps reachable from one region and opens the picked one as a new map page. The Builder
 * supplies the subcomponent, event id, time zone and region, and initDagger injects through that
 * subcomponent, so it must be set before the fragment sets up. Once the view exists, a row click
 * handler is attached and the presenter is asked for the region's maps. They come back through
 * showMapList and are kept in mapList, so a row position can be turned back into a Map.
 */
package com.zalviren.carbon.view.home.pages.events.map.map_list;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.zalviren.carbon.R;
import com.zalviren.carbon.R2;
import com.zalviren.carbon.dagger.controller.home.events.map.MapSubComponent;
import com.zalviren.carbon.model.entity.Map;
import com.zalviren.carbon.model.entity.Region;
import com.zalviren.carbon.view.home.pages.events.map.MapToolbarFragment;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragment;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * The maps a region of a map links to; picking one opens that map with the region selected.
 */
public class MapListToolbarFragment extends BaseToolbarFragment<MapListToolbarView, MapListToolbarPresenter>
        implements MapListToolbarView {

    @Inject
    protected MapListToolbarPresenter presenterMapList;

    @BindView(R2.id.multiStateFrameLayout)
    protected MultiStateFrameLayout multiStateFrameLayout;

    @BindView(R2.id.list_map)
    protected ListView listMap;

    private MapSubComponent mapSubComponent;
    private long eventId;
    private String timezone;
    private Region region;
    /**
     * Same order as the adapter's rows, so a clicked position indexes straight into it;
     * showMapList refills it in place.
     */
    private final ArrayList<Map> mapList = new ArrayList<>();

    @Override
    protected MapListToolbarPresenter initPresenter() {
        return presenterMapList;
    }

    @Override
    protected MapListToolbarView initBaseView() {
        return this;
    }

    @Override
    protected void initDagger() {
        super.initDagger();
        // Needs the subcomponent from the Builder; with none set, this call fails on a null
        // reference.
        mapSubComponent.inject(this);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_map_list_toolbar;
    }

    @Override
    protected MultiStateFrameLayout initMultiStateLayout() {
        return multiStateFrameLayout;
    }

    @Override
    protected int initNavigationIconRes() {
        // Gives the back arrow its accessibility label while supplying its icon.
        toolbar.setNavigationContentDescription(R.string.accessibility_back);
        return R.drawable.ic_arrow_back;
    }

    @Override
    protected String initToolbarTitle() {
        return region != null ? region.getName() : "";
    }

    @Override
    public void onNavigationClick() {
        super.onNavigationClick();
        // Back closes this fragment through removeSelf, after the base handling.
        removeSelf();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listMap.setOnItemClickListener((parent, itemView, position, id) -> {
            Map map = mapList.get(position);
            // Opens a map page in the parent container for the clicked map's component, with that
            // map and this region preselected and the same event id and time zone.
            addFragmentToParent(parentBaseContainerId, new MapToolbarFragment.Builder()
                    .componentId(map.getComponentId())
                    .eventId(eventId)
                    .timezone(timezone)
                    .selectedMapId(map.getId())
                    .selectedRegionId(region.getId())
                    .build());
        });
        // With MapListToolbarPresenterImpl, this reads Realm and calls showMapList before it
        // returns, so the rows fill during view creation.
        presenter.executeRegionMaps(eventId, region);
    }

    @Override
    public void showMapList(ArrayList<Map> mapList) {
        // Cleared first, so a repeat call replaces the rows instead of adding to them.
        this.mapList.clear();
        this.mapList.addAll(mapList);
        // Row text is each map's name in mapList order; for maps A with id 4 and B with id 9, the
        // rows read A, B, and tapping row 1 opens id 9.
        ArrayList<String> names = new ArrayList<>();
        for (Map map : mapList) {
            names.add(map.getName());
        }
        listMap.setAdapter(new ArrayAdapter<>(getBaseActivity(), android.R.layout.simple_list_item_1, names));
        // An empty result shows the no-data state instead of a blank list.
        if (mapList.isEmpty()) {
            onNoDataState();
        } else {
            onContentState();
        }
    }

    /**
     * Called by Builder.build, before the fragment is attached and its view code reads these
     * fields.
     */
    protected void setEventId(long eventId) {
        this.eventId = eventId;
    }

    protected void setMapSubComponent(MapSubComponent mapSubComponent) {
        this.mapSubComponent = mapSubComponent;
    }

    protected void setRegion(Region region) {
        this.region = region;
    }

    protected void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    /**
     * build lets CoreBuilder create the fragment and then passes each held value on; anything not
     * set arrives as null or 0.
     */
    public static class Builder extends BaseFragment.CoreBuilder<Builder, MapListToolbarFragment> {
        private MapSubComponent mapSubComponent;
        private long eventId;
        private String timezone;
        private Region region;

        @Override
        public MapListToolbarFragment build() {
            MapListToolbarFragment fragment = super.build();
            fragment.setMapSubComponent(mapSubComponent);
            fragment.setEventId(eventId);
            fragment.setTimezone(timezone);
            fragment.setRegion(region);
            return fragment;
        }

        public Builder eventId(long eventId) {
            this.eventId = eventId;
            return this;
        }

        @Override
        protected Class<MapListToolbarFragment> initClass() {
            return MapListToolbarFragment.class;
        }

        public Builder mapSubComponent(MapSubComponent mapSubComponent) {
            this.mapSubComponent = mapSubComponent;
            return this;
        }

        public Builder region(Region region) {
            this.region = region;
            return this;
        }

        public Builder timezone(String timezone) {
            this.timezone = timezone;
            return this;
        }
    }
}
