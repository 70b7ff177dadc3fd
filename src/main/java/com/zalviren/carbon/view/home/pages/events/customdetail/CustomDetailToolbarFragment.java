/*
 * Item detail page. Builder hands over the item, event id, timezone and optionally a dagger sub
 * component through the protected setters. initDagger injects from that sub component, or from one
 * built lazily from EventLandingFragment's. onViewCreated leaves at once when no item was given.
 * Otherwise the presenter calls showItem twice: first with the handed-over item, then with the one
 * the server returns. showItem fills the header views and replaces the child fragments for
 * property groups, locations and video rooms, and the open-URL button opens the current item's
 * link.
 */
package com.zalviren.carbon.view.home.pages.events.customdetail;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalviren.carbon.R;
import com.zalviren.carbon.R2;
import com.zalviren.carbon.dagger.controller.home.events.customdetail.CustomItemDetailModule;
import com.zalviren.carbon.dagger.controller.home.events.customdetail.CustomItemDetailSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.customlist.CustomListModule;
import com.zalviren.carbon.model.entity.Item;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.view.home.pages.events.customdetail.locationlist.LocationListFragment;
import com.zalviren.carbon.view.home.pages.events.customdetail.property.PropertyListFragment;
import com.zalviren.carbon.view.home.pages.events.customdetail.videoRoomList.LinkedVideoRoomListFragment;
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment;
import com.drarerex.frame.provider.manager.GlideProvider;
import com.drarerex.frame.provider.manager.OpenUriProvider;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.utils.ViewUtils;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragment;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * One item of a custom list: its picture, name and description, its link, its properties, locations and
 * linked video rooms.
 */
public class CustomDetailToolbarFragment extends BaseToolbarFragment<CustomDetailView, CustomDetailPresenter>
        implements CustomDetailView {

    @BindView(R2.id.image_item)
    protected ImageView imageItem;

    @BindView(R2.id.text_name)
    protected TextView textName;

    @BindView(R2.id.text_info)
    protected TextView textInfo;

    @BindView(R2.id.button_open_url)
    protected Button buttonOpenUrl;

    @Inject
    protected CustomDetailPresenter presenter;

    @Inject
    protected OpenUriProvider openUriProvider;

    @Inject
    protected CarbonTelemetryListener telemetry;

    /**
     * The list screen's builder sets none, so for that screen the getter builds it on first use.
     */
    private CustomItemDetailSubComponent customItemDetailSubComponent;
    /**
     * Replaced by each showItem, so the URL button and the title use the latest item.
     */
    private Item item;
    private long eventId;
    private String timezone;

    @Override
    protected CustomDetailPresenter initPresenter() {
        return presenter;
    }

    @Override
    protected CustomDetailView initBaseView() {
        return this;
    }

    protected final CustomItemDetailSubComponent getCustomItemDetailSubComponent() {
        if (customItemDetailSubComponent == null) {
            // Builds the chain event landing, then custom list, then item detail, and keeps the
            // result so the child fragments get the same one.
            customItemDetailSubComponent = EventLandingFragment.getEventLandingSubComponent()
                    .createCustomListSubComponent(new CustomListModule())
                    .createCustomItemDetailSubComponent(new CustomItemDetailModule());
        }
        return customItemDetailSubComponent;
    }

    @Override
    protected void initDagger() {
        super.initDagger();
        // initPresenter returns the injected field, so it is null until this has run.
        getCustomItemDetailSubComponent().inject(this);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_custom_detail_toolbar;
    }

    @Override
    protected int initNavigationIconRes() {
        // Sets the back arrow's accessibility description here, so toolbar must already exist when
        // the base class asks for the icon.
        toolbar.setNavigationContentDescription(R.string.accessibility_back);
        return R.drawable.ic_arrow_back;
    }

    @Override
    protected String initToolbarTitle() {
        // The item is set before the view is created, so the toolbar starts with the item's name;
        // showItem sets it again later.
        return item != null ? item.getName() : "";
    }

    @Override
    public void onNavigationClick() {
        super.onNavigationClick();
        activityBackPress();
    }

    @OnClick(R2.id.button_open_url)
    protected void onOpenUrlClick() {
        // A missing item or an empty URL does nothing; the button is also hidden when the URL is
        // empty.
        if (item != null && TextUtilsFrame.isNotEmpty(item.getUrl())) {
            // Same tracking call as a tap on the item's row in the list.
            telemetry.trackItemView(item);
            openUriProvider.openUrl(item.getUrl());
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (item != null) {
            presenter.executeItem(eventId, item);
        } else {
            // Without an item there is nothing to show, so the page closes itself.
            activityBackPress();
        }
    }

    @Override
    public void showItem(Item item) {
        this.item = item;
        setToolbarTitle(item.getName());
        textName.setText(item.getName());
        TextUtilsFrame.bindText(item.getInfo(), textInfo);
        // An empty or missing picture URL hides the image and skips loading it.
        boolean hasPicture = TextUtilsFrame.isNotEmpty(item.getPictureUrl());
        ViewUtils.setViewVisibility(imageItem, hasPicture);
        if (hasPicture) {
            GlideProvider.loadImage(getBaseActivity(), item.getPictureUrl(), imageItem);
        }
        ViewUtils.setViewVisibility(buttonOpenUrl, TextUtilsFrame.isNotEmpty(item.getUrl()));
        // its properties, locations and linked video rooms below
        if (item.getPropertyGroups() != null) {
            // A null group list keeps whatever fragment an earlier call put in the frame, while an
            // empty list still replaces it. Replacing rather than adding means the second showItem
            // swaps each child list instead of stacking a copy. Each list is copied into a new
            // ArrayList before it is handed over.
            replaceFragment(R.id.frame_item_properties, new PropertyListFragment.Builder()
                    .customItemDetailSubComponent(getCustomItemDetailSubComponent())
                    .propertyGroupList(new ArrayList<>(item.getPropertyGroups()))
                    .build(), false);
        }
        if (item.getRegions() != null) {
            // Locations also get the event id and the container this page was opened into, which
            // the list screen set on the builder.
            replaceFragment(R.id.frame_item_locations, new LocationListFragment.Builder()
                    .customItemDetailSubComponent(getCustomItemDetailSubComponent())
                    .eventId(eventId)
                    .regionList(new ArrayList<>(item.getRegions()))
                    .parentBaseContainerId(parentBaseContainerId)
                    .build(), false);
        }
        if (item.getVideoRooms() != null) {
            replaceFragment(R.id.frame_item_video_rooms, new LinkedVideoRoomListFragment.Builder()
                    .customItemDetailSubComponent(getCustomItemDetailSubComponent())
                    .eventId(eventId)
                    .videoRoomList(new ArrayList<>(item.getVideoRooms()))
                    .build(), false);
        }
    }

    /**
     * Used by Builder.build. The setters only store values and change nothing on a view that
     * already exists.
     */
    protected void setCustomItemDetailSubComponent(CustomItemDetailSubComponent customItemDetailSubComponent) {
        this.customItemDetailSubComponent = customItemDetailSubComponent;
    }

    protected void setEventId(long eventId) {
        this.eventId = eventId;
    }

    protected void setItem(Item item) {
        this.item = item;
    }

    protected void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    /**
     * Collects the values and copies them in through the setters after the base builder has made
     * the fragment. Unset fields stay null or zero.
     */
    public static class Builder extends BaseFragment.CoreBuilder<Builder, CustomDetailToolbarFragment> {
        private CustomItemDetailSubComponent customItemDetailSubComponent;
        private Item item;
        private long eventId;
        private String timezone;

        @Override
        public CustomDetailToolbarFragment build() {
            CustomDetailToolbarFragment fragment = super.build();
            fragment.setCustomItemDetailSubComponent(customItemDetailSubComponent);
            fragment.setItem(item);
            fragment.setEventId(eventId);
            fragment.setTimezone(timezone);
            return fragment;
        }

        public Builder customItemDetailSubComponent(CustomItemDetailSubComponent customItemDetailSubComponent) {
            this.customItemDetailSubComponent = customItemDetailSubComponent;
            return this;
        }

        public Builder eventId(long eventId) {
            this.eventId = eventId;
            return this;
        }

        @Override
        protected Class<CustomDetailToolbarFragment> initClass() {
            return CustomDetailToolbarFragment.class;
        }

        public Builder item(Item item) {
            this.item = item;
            return this;
        }

        public Builder timezone(String timezone) {
            this.timezone = timezone;
            return this;
        }
    }
}
