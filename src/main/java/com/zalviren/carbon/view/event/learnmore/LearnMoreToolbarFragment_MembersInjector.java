/*
 * Fills two fields of a LearnMoreToolbarFragment, an OpenUriProvider and a telemetry listener,
 * from the two Providers held since construction. injectMembers fetches each value and hands it to
 * a static setter that assigns the field directly. Those setters can also be called on their own
 * with values the caller supplies.
 */
package com.zalviren.carbon.view.event.learnmore;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LearnMoreToolbarFragment_MembersInjector implements MembersInjector<LearnMoreToolbarFragment> {
    private final Provider<OpenUriProvider> openUriProvider;
    private final Provider<CarbonTelemetryListener> telemetryProvider;

    public LearnMoreToolbarFragment_MembersInjector(Provider<OpenUriProvider> openUriProvider,
            Provider<CarbonTelemetryListener> telemetryProvider) {
        this.openUriProvider = openUriProvider;
        this.telemetryProvider = telemetryProvider;
    }

    public static MembersInjector<LearnMoreToolbarFragment> create(
            Provider<OpenUriProvider> openUriProvider, Provider<CarbonTelemetryListener> telemetryProvider) {
        return new LearnMoreToolbarFragment_MembersInjector(openUriProvider, telemetryProvider);
    }

    @Override
    public void injectMembers(LearnMoreToolbarFragment instance) {
        // The URI opener is fetched and set before the telemetry listener, and both get() calls
        // are made again on each injectMembers call.
        injectOpenUriProvider(instance, openUriProvider.get());
        injectTelemetry(instance, telemetryProvider.get());
    }

    public static void injectOpenUriProvider(LearnMoreToolbarFragment instance, OpenUriProvider openUriProvider) {
        instance.openUriProvider = openUriProvider;
    }

    public static void injectTelemetry(LearnMoreToolbarFragment instance, CarbonTelemetryListener telemetry) {
        instance.telemetry = telemetry;
    }
}
