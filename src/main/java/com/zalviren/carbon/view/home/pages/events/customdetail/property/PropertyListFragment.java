/*
 * Shows a list of properties under a fixed title. A tap on a property whose value is a web URL
 * passes that value to the injected openUriProvider. The Builder gathers the subcomponents and the
 * property groups, and build copies them onto the fragment. initDagger then injects the presenter
 * and providers, and onViewCreated hands the stored groups to the presenter to load.
 */
package com.zalviren.carbon.view.home.pages.events.customdetail.property;

import android.os.Bundle;
import android.util.Patterns;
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
import com.zalviren.carbon.model.entity.Property;
import com.zalviren.carbon.model.entity.PropertyGroup;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.manager.OpenUriProvider;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.fragment.list.BaseListFragment;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Lists an item's properties; a property whose value is a link opens it. Dagger injection uses whichever detail subcomponent the Builder supplied.
 */
public class PropertyListFragment
        extends BaseListFragment<Property, RecyclerView, PropertyListAdapter, PropertyListView, PropertyListPresenter>
        implements PropertyListView {

    /**
     * Bound from fragment_custom_detail_list. They are null before binding and after unbind.
     */
    @BindView(R2.id.recyclerView)
    protected RecyclerView recyclerView;
    @BindView(R2.id.text_title)
    protected TextView textTitle;

    /**
     * Set by whichever subcomponent initDagger injects with. The click handler calls
     * openUriProvider, so injection must finish before any tap.
     */
    @Inject
    protected PropertyListPresenter presenter;
    @Inject
    protected OpenUriProvider openUriProvider;
    @Inject
    protected CarbonTelemetryListener telemetry;

    private CustomItemDetailSubComponent customItemDetailSubComponent;
    private AgendaDetailSubComponent agendaDetailSubComponent;
    /**
     * Empty by default, both here and in the Builder, so executePropertyList receives an empty
     * list when no groups were given. A null passed to the Builder replaces it with null.
     */
    private ArrayList<PropertyGroup> propertyGroupList = new ArrayList<>();

    @Override
    protected PropertyListPresenter initPresenter() {
        return presenter;
    }

    @Override
    protected PropertyListAdapter initRecyclerAdapter() {
        // The adapter starts empty, and its rows arrive later through the presenter.
        return new PropertyListAdapter(new ArrayList<>(), new BaseRecyclerAdapter.ItemClickListener<Property>() {
            @Override
            public void onItemClicked(Property item) {
                // The whole value must match Patterns.WEB_URL, because matches() needs the entire
                // string to fit. A bare domain name therefore opens, while a sentence that merely
                // contains a link does not. Any other tap does nothing.
                if (TextUtilsFrame.isNotEmpty(item.getValue()) && Patterns.WEB_URL.matcher(item.getValue()).matches()) {
                    openUriProvider.openUrl(item.getValue());
                }
            }
        });
    }

    protected final CustomItemDetailSubComponent getCustomItemDetailSubComponent() {
        // Built on first use from the event-landing subcomponent, through a custom-list
        // subcomponent, and then cached. Any later initDagger therefore takes the custom-item
        // branch even if an agenda subcomponent was set.
        if (customItemDetailSubComponent == null) {
            customItemDetailSubComponent = EventLandingFragment.getEventLandingSubComponent()
                    .createCustomListSubComponent(new CustomListModule())
                    .createCustomItemDetailSubComponent(new CustomItemDetailModule());
        }
        return customItemDetailSubComponent;
    }

    @Override
    protected PropertyListView initBaseView() {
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
        // given neither subcomponent builds one from EventLandingFragment, whose subcomponent must
        // already exist.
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
        textTitle.setText(ResourceHelper.getString(R.string.custom_detail_properties));
        presenter.executePropertyList(propertyGroupList);
    }

    protected void setAgendaDetailSubComponent(AgendaDetailSubComponent agendaDetailSubComponent) {
        this.agendaDetailSubComponent = agendaDetailSubComponent;
    }

    protected void setCustomItemDetailSubComponent(CustomItemDetailSubComponent customItemDetailSubComponent) {
        this.customItemDetailSubComponent = customItemDetailSubComponent;
    }

    protected void setPropertyGroupList(ArrayList<PropertyGroup> propertyGroupList) {
        this.propertyGroupList = propertyGroupList;
    }

    /**
     * Values reach the fragment only inside build, so all setter calls must come first. Later
     * Builder changes do not affect a built fragment.
     */
    public static class Builder extends BaseFragment.CoreBuilder<Builder, PropertyListFragment> {

        private CustomItemDetailSubComponent customItemDetailSubComponent;
        private AgendaDetailSubComponent agendaDetailSubComponent;
        private ArrayList<PropertyGroup> propertyGroupList = new ArrayList<>();

        @Override
        protected Class<PropertyListFragment> initClass() {
            return PropertyListFragment.class;
        }

        public Builder customItemDetailSubComponent(CustomItemDetailSubComponent customItemDetailSubComponent) {
            this.customItemDetailSubComponent = customItemDetailSubComponent;
            return this;
        }

        public Builder agendaDetailSubComponent(AgendaDetailSubComponent agendaDetailSubComponent) {
            this.agendaDetailSubComponent = agendaDetailSubComponent;
            return this;
        }

        public Builder propertyGroupList(ArrayList<PropertyGroup> propertyGroupList) {
            this.propertyGroupList = propertyGroupList;
            return this;
        }

        @Override
        public PropertyListFragment build() {
            // The values are copied unchecked, so a subcomponent that was never given stays null
            // and initDagger's rules decide which one is used.
            PropertyListFragment fragment = super.build();
            fragment.setCustomItemDetailSubComponent(customItemDetailSubComponent);
            fragment.setAgendaDetailSubComponent(agendaDetailSubComponent);
            fragment.setPropertyGroupList(propertyGroupList);

            return fragment;
        }
    }
}
