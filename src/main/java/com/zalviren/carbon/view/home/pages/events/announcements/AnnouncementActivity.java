/*
 * Activity that hosts the announcements screen for one component. Builder writes componentId and
 * timezone into the Intent extras, and initExtras reads them back with the defaults -1 and "".
 * Once the activity is created, it puts an AnnouncementsToolbarFragment into frame_announcement,
 * or finishes when either value is missing. willSaveVariables registers both fields with setters
 * so the base activity can restore them.
 */
package com.zalviren.carbon.view.home.pages.events.announcements;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalviren.carbon.R;
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment;
import com.drarerex.frame.model.VariableHolder;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import com.drarerex.frame.view.activity.BaseActivity;
import com.drarerex.frame.view.activity.SimpleActivity;

import java.util.List;

public class AnnouncementActivity extends SimpleActivity {

    private long componentId;
    private String timezone;

    @Override
    protected void initExtras(@NonNull Bundle extras) {
        super.initExtras(extras);

        // The -1 default makes a missing extra fail the componentId > 0 check in
        // onActivityCreated, so the activity closes instead of loading an unknown component.
        componentId = extras.getLong("componentId", -1L);
        timezone = extras.getString("timezone", "");
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_announcement;
    }

    @Override
    protected void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Both values are required. For example, componentId 0, componentId -5 or timezone "" all
        // lead to finishActivity, and no fragment is added.
        if (componentId > 0 && TextUtilsFrame.isNotEmpty(timezone)) {
            // The sub component comes from EventLandingFragment's static accessor, not from this
            // activity. Animation is turned off for this embedded toolbar fragment.
            replaceFragment(R.id.frame_announcement,
                            new AnnouncementsToolbarFragment.Builder().eventLandingSubComponent(
                                    EventLandingFragment.getEventLandingSubComponent())
                                                                      .isAnimationActive(false)
                                                                      .componentId(componentId)
                                                                      .timezone(timezone)
                                                                      .build());
        } else {
            finishActivity();
        }
    }

    @Override
    protected List<VariableHolder> willSaveVariables() {
        List<VariableHolder> variableHolders = super.willSaveVariables();

        // The value is boxed from the long field when the holder is created. The setter casts it
        // back to Long, so the stored object must stay a Long.
        variableHolders.add(new VariableHolder(componentId, new OnAsyncSetter<Object>() {
            @Override
            public void onObjectResult(Object object) {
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

    public static class Builder extends BaseActivity.CoreBuilder<Builder, AnnouncementActivity> {

        /**
         * These defaults match the ones in initExtras. A Builder used without componentId or
         * timezone therefore produces an activity that finishes at once.
         */
        private long componentId = -1L;
        private String timezone = "";

        @Override
        protected Intent addExtras(Intent intent) {
            intent = super.addExtras(intent);

            // These keys must match the ones read in initExtras; if they differ, the values fall
            // back to their defaults.
            intent.putExtra("componentId", componentId);
            intent.putExtra("timezone", timezone);

            return intent;
        }

        @Override
        protected Class<AnnouncementActivity> initClass() {
            return AnnouncementActivity.class;
        }

        public Builder componentId(long componentId) {
            this.componentId = componentId;
            return this;
        }

        public Builder timezone(String timezone) {
            this.timezone = timezone;
            return this;
        }
    }
}
