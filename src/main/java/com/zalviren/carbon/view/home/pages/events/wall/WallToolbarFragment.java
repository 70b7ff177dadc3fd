/*
 * Shows the event wall: a toolbar titled with the component's name, a create-post entry whose hint
 * greets the current user, and a WallListFragment below. The Builder sets the ids, timezone and
 * event landing subcomponent on the instance. The wall list subcomponent is built lazily from the
 * landing subcomponent and injects this fragment in initDagger. Tapping the entry adds a
 * PostCreateToolbarFragment over the outer frame. Back presses go to the base toolbar handling
 * first, then to the wall list.
 */
package com.zalviren.carbon.view.home.pages.events.wall;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalviren.carbon.R;
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingSubComponent;
import com.zalviren.carbon.dagger.controller.home.wall.WallListModule;
import com.zalviren.carbon.dagger.controller.home.wall.WallListSubComponent;
import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment;
import com.zalviren.carbon.view.home.pages.events.wall.create.PostCreateToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.wall.list.WallListFragment;
import com.drarerex.frame.model.VariableHolder;
import com.drarerex.frame.provider.helper.FragmentHelper;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragment;

import io.realm.Realm;

import java.util.List;

public class WallToolbarFragment extends BaseToolbarFragment<WallToolbarView, WallToolbarPresenter> implements WallToolbarView {
    
    @BindView(R.id.edit_create_post)
    protected EditText editCreatePost;
    
    private long componentId;
    private long eventId;
    private String timezone;
    private EventLandingSubComponent eventLandingSubComponent;
    /**
     * Cached on first use by getWallListSubComponent and used by initDagger. The post-create
     * screen gets a fresh one each time instead.
     */
    private WallListSubComponent wallListSubComponent;
    
    private WallListFragment wallListFragment;
    
    @Override
    protected WallToolbarPresenter initPresenter() {
        return new WallToolbarPresenterImpl();
    }
    
    /**
     * Each call builds a new WallListSubComponent; only getWallListSubComponent caches the result.
     */
    private WallListSubComponent createWallListSubComponent() {
        return getEventLandingSubComponent()
                .createWallListSubComponent(new WallListModule());
    }
    
    private EventLandingSubComponent getEventLandingSubComponent() {
        // Falls back to the static accessor when the Builder passed none; this field is also not
        // among the saved variables.
        if (eventLandingSubComponent == null) {
            eventLandingSubComponent = EventLandingFragment.getEventLandingSubComponent();
        }
        
        return eventLandingSubComponent;
    }
    
    private WallListSubComponent getWallListSubComponent() {
        if (wallListSubComponent == null) {
            wallListSubComponent = createWallListSubComponent();
        }
        
        return wallListSubComponent;
    }
    
    private void setUpTitle() {
        // try-with-resources closes the default Realm even if the lookup throws. When no Component
        // has this id, for example with componentId still 0, the toolbar keeps the wall_title text
        // from initToolbarTitle.
        try (Realm realm = Realm.getDefaultInstance()) {
            Component component = RealmInteractorImpl.getAndCopyFromRealmById(realm, Component.class, componentId);
            if (component != null) {
                setToolbarTitle(component.getName());
            }
        }
    }
    
    @Override
    public int initBackStackCountLimitOnBackPress() {
        return 1;
    }
    
    @Override
    protected WallToolbarView initBaseView() {
        return this;
    }
    
    @Override
    protected void initDagger() {
        super.initDagger();
        
        // Injection needs the wall list subcomponent, which needs the landing subcomponent. So
        // either the Builder's value or the static fallback must be available by this point.
        getWallListSubComponent().inject(this);
    }
    
    @Override
    protected int initLayoutId() {
        return R.layout.fragment_wall_toolbar;
    }
    
    @Override
    protected int initNavigationIconRes() {
        // Sets the accessibility label as a side effect before returning the icon, so toolbar must
        // already be bound when this runs.
        toolbar.setNavigationContentDescription(R.string.accessibility_back);
        return R.drawable.ic_arrow_back;
    }
    
    @Override
    protected String initToolbarTitle() {
        return ResourceHelper.getString(R.string.wall_title);
    }
    
    @Override
    public synchronized boolean onBackPressed() {
        // The || short-circuits, so the wall list is asked only when the base toolbar handling
        // returns false.
        return super.onBackPressed()
                || FragmentHelper.handleBackPress(wallListFragment);
    }
    
    @Override
    public void onNavigationClick() {
        super.onNavigationClick();
        
        activityBackPress();
    }
    
    @OnClick({R.id.relative_create_post, R.id.edit_create_post})
    protected void onRelativeCreatePostClick() {
        Logger.d(TAG, "onRelativeCreatePostClick() called");
        
        // Added rather than replaced, so the wall stays beneath. The post screen receives a newly
        // built WallListSubComponent, not the cached one.
        addFragment(R.id.frame_wall_toolbar_outer,
                new PostCreateToolbarFragment.Builder()
                        .wallListSubComponent(createWallListSubComponent())
                        .eventId(eventId)
                        .componentId(componentId)
                        .build());
    }
    
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedState) {
        super.onViewCreated(view, savedState);
        
        setUpTitle();
        
        User user = SessionManager.getCurrentUser();
        
        // With no current user the hint is left unchanged.
        if (user != null) {
            editCreatePost.setHint(ResourceHelper.getString(R.string.what_is_on_your_mind,
                    user.getFirstName()));
        }
        
        // parentBaseContainerId points the list at the outer frame, the same frame the post-create
        // screen is added to.
        wallListFragment = new WallListFragment.Builder()
                .parentBaseContainerId(R.id.frame_wall_toolbar_outer)
                .eventLandingSubComponent(eventLandingSubComponent)
                .isInsider(true)
                .componentId(componentId)
                .timezone(timezone)
                .eventId(eventId)
                .build();
        replaceFragment(R.id.frame_wall_list, wallListFragment);
    }
    
    protected void setComponentId(long componentId) {
        this.componentId = componentId;
    }
    
    protected void setEventId(long eventId) {
        this.eventId = eventId;
    }
    
    protected void setEventLandingSubComponent(EventLandingSubComponent eventLandingSubComponent) {
        this.eventLandingSubComponent = eventLandingSubComponent;
    }
    
    protected void setTimezone(String timezone) {
        this.timezone = timezone;
    }
    
    @Override
    protected List<VariableHolder> willSaveVariables() {
        List<VariableHolder> variableHolders = super.willSaveVariables();
        // Lists the three plain values; the subcomponents are not saved and come back through the
        // static accessor.
        variableHolders.add(new VariableHolder(componentId, new OnAsyncSetter() {
            @Override
            public void onObjectResult(Object object) {
                componentId = (long) object;
            }
        }));
        variableHolders.add(new VariableHolder(timezone, new OnAsyncSetter() {
            @Override
            public void onObjectResult(Object object) {
                timezone = (String) object;
            }
        }));
        variableHolders.add(new VariableHolder(eventId, new OnAsyncSetter() {
            @Override
            public void onObjectResult(Object object) {
                eventId = (long) object;
            }
        }));
        
        return variableHolders;
    }
    
    public static class Builder extends BaseFragment.CoreBuilder<Builder, WallToolbarFragment> {
        private EventLandingSubComponent eventLandingSubComponent;
        
        private long componentId;
        
        private String timezone;
        
        public Builder componentId(long componentId) {
            this.componentId = componentId;
            return this;
        }
        
        private long eventId;
        
        @Override
        public WallToolbarFragment build() {
            // The values are set on the built instance through setters, so they live only in
            // fields. willSaveVariables lists the three plain ones.
            WallToolbarFragment fragment = super.build();
            fragment.setEventLandingSubComponent(eventLandingSubComponent);
            fragment.setComponentId(componentId);
            fragment.setTimezone(timezone);
            fragment.setEventId(eventId);
            
            return fragment;
        }
        
        public Builder eventId(long eventId) {
            this.eventId = eventId;
            return this;
        }
        
        public Builder eventLandingSubComponent(EventLandingSubComponent eventLandingSubComponent) {
            this.eventLandingSubComponent = eventLandingSubComponent;
            return this;
        }
        
        @Override
        protected Class<WallToolbarFragment> initClass() {
            return WallToolbarFragment.class;
        }
        
        public Builder timezone(String timezone) {
            this.timezone = timezone;
            return this;
        }
    }
}
