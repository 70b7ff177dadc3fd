/*
 * Each method builds a new presenter implementation on every request, since none carries a scope
 * annotation. The banner and components presenters need only the event interactor. The landing
 * presenter adds the review manager, OpenUriProvider and telemetry, and the live stream toolbar
 * works without EventInteractor. The what's up presenter combines the event, connection and
 * attendee interactors. All inputs come from bindings outside this module.
 */
package com.zalviren.carbon.dagger.controller.home.events.landing;

import com.zalviren.carbon.provider.manager.review.CarbonReviewManager;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.banner.BannerPresenter;
import com.zalviren.carbon.view.home.pages.events.banner.BannerPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.components.ComponentsPresenter;
import com.zalviren.carbon.view.home.pages.events.components.ComponentsPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingPresenter;
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.livestream.LiveStreamDetailToolbarPresenter;
import com.zalviren.carbon.view.home.pages.events.livestream.LiveStreamDetailToolbarPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.whatsup.WhatsUpPresenter;
import com.zalviren.carbon.view.home.pages.events.whatsup.WhatsUpPresenterImpl;
import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.Module;
import dagger.Provides;

/**
 * Presenters of the event landing page and the fragments it holds (banners, components, what's
 * up, live stream detail).
 */
@Module
public class EventLandingModule {

    @Provides
    public BannerPresenter provideBannerPresenter(EventInteractor eventInteractor) {
        return new BannerPresenterImpl(eventInteractor);
    }

    @Provides
    public ComponentsPresenter provideComponentsPresenter(EventInteractor eventInteractor) {
        return new ComponentsPresenterImpl(eventInteractor);
    }

    /**
     * Dagger binds by return type, so this method satisfies EventLandingPresenter requests
     * whatever it is called; the four dependencies are passed to the constructor in their declared
     * order.
     */
    @Provides
    public EventLandingPresenter provideEventHomePresenter(EventInteractor eventInteractor,
                                                           CarbonReviewManager carbonReviewManager,
                                                           OpenUriProvider openUriProvider,
                                                           CarbonTelemetryListener telemetry) {
        return new EventLandingPresenterImpl(eventInteractor, carbonReviewManager, openUriProvider, telemetry);
    }

    /**
     * The only binding in this module that takes no EventInteractor; it depends just on
     * OpenUriProvider and the telemetry listener.
     */
    @Provides
    public LiveStreamDetailToolbarPresenter provideLiveStreamDetailToolbarPresenter(OpenUriProvider openUriProvider,
                                                                                    CarbonTelemetryListener telemetry) {
        return new LiveStreamDetailToolbarPresenterImpl(openUriProvider, telemetry);
    }

    /**
     * The parameters are event, connection and attendee, and they are forwarded to
     * WhatsUpPresenterImpl in that same order. Dagger matches them by type, so reordering the
     * parameters alone would not change the wiring.
     */
    @Provides
    public WhatsUpPresenter provideWhatsUpPresenter(EventInteractor eventInteractor,
                                                    ConnectionInteractor connectionInteractor,
                                                    AttendeeInteractor attendeeInteractor) {
        return new WhatsUpPresenterImpl(eventInteractor, connectionInteractor, attendeeInteractor);
    }
}
