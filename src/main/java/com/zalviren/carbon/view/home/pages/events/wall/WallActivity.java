/*
 * Hosts the wall screen. It reads the component id, event id and timezone from its launch intent,
 * builds a WallToolbarFragment with them and the event landing subcomponent, and places that
 * fragment in the toolbar frame. Back presses go to the fragment first. The nested Builder writes
 * the same three extras under the keys that initExtras reads, so a key renamed in one place must
 * be renamed in the other.
 */
package com.zalviren.carbon.view.home.pages.events.wall;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalviren.carbon.R;
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingSubComponent;
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment;
import com.drarerex.frame.model.VariableHolder;
import com.drarerex.frame.provider.helper.FragmentHelper;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import com.drarerex.frame.view.activity.BaseActivity;
import com.drarerex.frame.view.activity.SimpleActivity;

import java.util.List;

public class WallActivity extends SimpleActivity {
    
    private long componentId;
    
    private EventLandingSubComponent eventLandingSubComponent;
    
    private long eventId;
    
    private String timezone;
    
    
    private WallToolbarFragment wallToolbarFragment;
    
    @Override
    protected void initExtras(@NonNull Bundle extras) {
        super.initExtras(extras);
        
        // The subcomponent comes from a static accessor on EventLandingFragment rather than from
        // the intent, so it is not among the saved variables below.
        eventLandingSubComponent = EventLandingFragment.getEventLandingSubComponent();
        // Missing extras fall back to -1 for both ids and an empty timezone.
        componentId = extras.getLong("componentId", -1);
        timezone = extras.getString("timezone", "");
        eventId = extras.getLong("eventId", -1);
    }
    
    @Override
    protected int initLayoutId() {
        return R.layout.activity_wall;
    }
    
    @Override
    protected void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        
        wallToolbarFragment = new WallToolbarFragment.Builder().eventLandingSubComponent(eventLandingSubComponent)
                .componentId(componentId)
                .timezone(timezone)
                .eventId(eventId)
                .build();
        replaceFragment(R.id.frame_wall_toolbar, wallToolbarFragment);
    }
    
    @Override
    public void onBackPressed() {
        // A true result stops here. The default back behaviour, such as finishing the activity,
        // runs only when the fragment declines the press.
        if (FragmentHelper.handleBackPress(wallToolbarFragment)) {
            return;
        }
        
        super.onBackPressed();
    }
    
    @Override
    protected List<VariableHolder> willSaveVariables() {
        List<VariableHolder> variableHolders = super.willSaveVariables();
        // Each holder pairs a field's current value with a setter that casts the value it receives
        // back to the field's type. The casts expect a Long for each id and a String for the
        // timezone.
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
    
    public static class Builder extends BaseActivity.CoreBuilder<Builder, WallActivity> {
        private long componentId;
        private long eventId;
        private String timezone;
        
        @Override
        protected Intent addExtras(Intent starter) {
            Intent intent = super.addExtras(starter);
            // Ids never set on the Builder are written as 0, not the -1 that initExtras uses for a
            // missing key.
            intent.putExtra("componentId", componentId);
            intent.putExtra("timezone", timezone);
            intent.putExtra("eventId", eventId);
            
            return intent;
        }
        
        public Builder componentId(long componentId) {
            this.componentId = componentId;
            return this;
        }
        
        public Builder eventId(long eventId) {
            this.eventId = eventId;
            return this;
        }
        
        @Override
        protected Class<WallActivity> initClass() {
            return WallActivity.class;
        }
        
        public Builder timezone(String timezone) {
            this.timezone = timezone;
            return this;
        }
    }
}
