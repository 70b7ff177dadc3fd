// Stand-in for com.segment.analytics.android:analytics-integration-intercom (not served): the
// device-mode Intercom destination. Its factory creates no integration, so Segment forwards nothing.
package com.segment.analytics.android.integrations.intercom;

import com.segment.analytics.Analytics;
import com.segment.analytics.ValueMap;
import com.segment.analytics.integrations.Integration;

public class IntercomIntegration extends Integration<Void> {

    public static final Factory FACTORY = new Factory() {
        @Override
        public Integration<?> create(ValueMap settings, Analytics analytics) {
            return null;
        }

        @Override
        public String key() {
            return "Intercom";
        }
    };
}
