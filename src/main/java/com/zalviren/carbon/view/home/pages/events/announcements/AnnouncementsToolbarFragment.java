/*
 * Toolbar screen that wraps the announcement list for one component. When its view is created, it
 * sets the toolbar title to the name of the Component found in Realm under componentId. It then
 * places an AnnouncementListFragment in frame_announcement_list, passing its own outer frame as
 * the container for detail screens. Builder sets the sub component, componentId and timezone after
 * super.build, and willSaveVariables registers the id and timezone for restoring. The navigation
 * icon sends a back press to the activity.
 */
package com.zalviren.carbon.view.home.pages.events.announcements;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalviren.carbon.R;
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingSubComponent;
import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment;
import com.drarerex.frame.model.VariableHolder;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.fragment.toolbar.SimpleToolbarFragment;

import io.realm.Realm;

import java.util.List;

public class AnnouncementsToolbarFragment extends SimpleToolbarFragment {

    private EventLandingSubComponent eventLandingSubComponent;

    private long componentId;
    private String timezone;

    /**
     * replaceFragment runs on every view creation, so a recreated view gets a new list fragment in
     * place of the old one rather than a second copy.
     */
    private void openAnnouncementListFragment() {
        replaceFragment(R.id.frame_announcement_list,
                        new AnnouncementListFragment.Builder().parentBaseContainerId(R.id.frame_announcement_toolbar_outer)
                                                              .eventLandingSubComponent(
                                                                      eventLandingSubComponent)
                                                              .componentId(componentId)
                                                              .timezone(timezone)
                                                              .build());
    }

    private void setUpTitle() {
        // Try-with-resources closes this short-lived Realm after the name is read. If no Component
        // has that id, the title stays as initToolbarTitle supplied it.
        try (Realm realm = Realm.getDefaultInstance()) {
            Component dbComponent = RealmInteractorImpl.getAndCopyFromRealmById(realm, Component.class,
                                                                       componentId);
            if (dbComponent != null) {
                setToolbarTitle(dbComponent.getName());
            }
        }
    }

    /**
     * When the Builder supplied no sub component, or after recreation, this falls back to
     * EventLandingFragment's static one and caches it.
     */
    public EventLandingSubComponent getEventLandingSubComponent() {
        if (eventLandingSubComponent == null) {
            eventLandingSubComponent = EventLandingFragment.getEventLandingSubComponent();
        }

        return eventLandingSubComponent;
    }

    @Override
    public int initBackStackCountLimitOnBackPress() {
        return 1;
    }

    @Override
    protected void initDagger() {
        super.initDagger();

        // The sub component injects this fragment directly, with no module of its own.
        getEventLandingSubComponent().inject(this);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_announcements_toolbar;
    }

    @Override
    protected int initNavigationIconRes() {
        // Setting the content description here is a side effect that runs before the icon resource
        // is returned, so the back icon gets an accessibility label.
        toolbar.setNavigationContentDescription(R.string.accessibility_back);
        return R.drawable.ic_arrow_back;
    }

    @Override
    protected String initToolbarTitle() {
        return ResourceHelper.getString(R.string.announcements_title);
    }

    @Override
    public void onNavigationClick() {
        super.onNavigationClick();

        // After the base navigation handling, the back press is passed to the activity.
        activityBackPress();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setUpTitle();
        openAnnouncementListFragment();
    }

    protected void setComponentId(long componentId) {
        this.componentId = componentId;
    }

    protected void setEventLandingSubComponent(EventLandingSubComponent eventLandingSubComponent) {
        this.eventLandingSubComponent = eventLandingSubComponent;
    }

    protected void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    /**
     * Only componentId and timezone are registered here; eventLandingSubComponent is rebuilt
     * through getEventLandingSubComponent.
     */
    @Override
    protected List<VariableHolder> willSaveVariables() {
        List<VariableHolder> variableHolders = super.willSaveVariables();

        variableHolders.add(new VariableHolder(componentId, new OnAsyncSetter<Object>() {
            @Override
            public void onObjectResult(Object object) {
                // The setter casts back to Long because the long field was boxed when the holder
                // was built.
                componentId = (Long) object;
            }
        }));

        variableHolders.add(new VariableHolder(timezone, new OnAsyncSetter<Object>() {
            @Override
            public void onObjectResult(Object object) {
                timezone = (String) object;
            }
        }));

        return variableHolders;
    }

    public static class Builder extends BaseFragment.CoreBuilder<Builder, AnnouncementsToolbarFragment> {

        private EventLandingSubComponent eventLandingSubComponent;
        private long componentId;
        private String timezone;

        @Override
        protected Class<AnnouncementsToolbarFragment> initClass() {
            return AnnouncementsToolbarFragment.class;
        }

        @Override
        public AnnouncementsToolbarFragment build() {
            // These values are set on the built fragment after super.build, not passed through the
            // Builder's extras, so they reach the fragment only through these setters and
            // willSaveVariables.
            AnnouncementsToolbarFragment fragment = super.build();
            fragment.setEventLandingSubComponent(eventLandingSubComponent);
            fragment.setComponentId(componentId);
            fragment.setTimezone(timezone);

            return fragment;
        }

        public Builder componentId(long componentId) {
            this.componentId = componentId;
            return this;
        }

        public Builder eventLandingSubComponent(EventLandingSubComponent eventLandingSubComponent) {
            this.eventLandingSubComponent = eventLandingSubComponent;
            return this;
        }

        public Builder timezone(String timezone) {
            this.timezone = timezone;
            return this;
        }
    }
}
