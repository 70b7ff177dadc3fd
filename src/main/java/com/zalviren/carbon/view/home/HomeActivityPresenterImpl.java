/*
 * Work starts in attachView, which chooses the layout from EventHelper's inside event and asks for
 * the terms version. The rest runs when the activity calls in or when the event bus delivers one
 * of the three @Subscribe events. All Rx subscriptions go through addDisposable and report to the
 * view through the base observers. The uptime ticks and the online flag write read shared state,
 * the inside event and the current user, at the moment they run rather than keeping a copy.
 */
package com.zalviren.carbon.view.home;

import android.os.Bundle;

import com.google.common.eventbus.Subscribe;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.entity.TermsVersion;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.model.event.OpenChatForParticipantIdEvent;
import com.zalviren.carbon.model.event.OpenEventLandingInHomeActivityEvent;
import com.zalviren.carbon.model.event.OpenMePageWithEditEvent;
import com.zalviren.carbon.model.event.SearchQueryEvent;
import com.zalviren.carbon.provider.helper.ChatHelper;
import com.zalviren.carbon.provider.helper.EventHelper;
import com.zalviren.carbon.provider.manager.firestore.FirestoreInteractor;
import com.zalviren.carbon.provider.manager.review.CarbonReviewManager;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver;
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver;
import com.drarerex.frame.view.activity.BaseActivityPresenterImpl;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

/**
 * Home screen: lays out the tabs (page 0 is the landing page of the event the user is inside, or
 * the events home), opens an event's landing page, the Me tab or a chat when asked through the event bus,
 * shows an updated terms of service, keeps the chat online flag and counts uptime inside an event.
 */
public class HomeActivityPresenterImpl extends BaseActivityPresenterImpl<HomeActivityView> implements HomeActivityPresenter {

    /**
     * Key read by handleExtras. Its value may arrive as a String or as a number.
     */
    public static final String EXTRA_EVENT_ID = "eventId";
    /**
     * Serves as both the initial delay and the period of the interval in startUptimeCounter.
     */
    public static final long UPTIME_PERIOD_MINUTES = 1;
    /**
     * Tab positions passed to goToSelectedTab: 0 is the events tab and 4 is the Me tab.
     */
    private static final int TAB_EVENTS = 0;
    private static final int TAB_ME = 4;

    private final EventInteractor eventInteractor;
    private final UserInteractor userInteractor;
    private final FirestoreInteractor firestoreInteractor;
    private final CarbonReviewManager carbonReviewManager;
    private final SessionManager sessionManager;
    private final CarbonTelemetryListener telemetryListener;

    public HomeActivityPresenterImpl(EventInteractor eventInteractor, UserInteractor userInteractor,
                                     FirestoreInteractor firestoreInteractor, CarbonReviewManager carbonReviewManager,
                                     SessionManager sessionManager, CarbonTelemetryListener telemetryListener) {
        this.eventInteractor = eventInteractor;
        this.userInteractor = userInteractor;
        this.firestoreInteractor = firestoreInteractor;
        this.carbonReviewManager = carbonReviewManager;
        this.sessionManager = sessionManager;
        this.telemetryListener = telemetryListener;
    }

    @Override
    public void attachView(HomeActivityView view, CompositeDisposable compositeDisposable) {
        super.attachView(view, compositeDisposable);
        // The inside event is read once per attach. With an event, the layout is built around its
        // id; without one, the plain layout is used.
        Event insideEvent = EventHelper.getInsideEvent();
        if (insideEvent != null) {
            view.setupLayout(insideEvent.getId());
        } else {
            view.setupLayout();
        }
        checkTermsVersion();
    }

    private void checkTermsVersion() {
        // No subscribeOn is applied here; only delivery of the result moves to the main thread.
        addDisposable(userInteractor.getTermsVersion()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WorkerDisposableSingleObserver<TermsVersion>(view, false, false) {
                    @Override
                    public void onSuccess(@NonNull TermsVersion termsVersion) {
                        super.onSuccess(termsVersion);
                        // Any successful response shows the update prompt with its id. No
                        // comparison with a stored version happens here.
                        view.showTermsOfServiceUpdate(termsVersion.getId());
                    }
                }));
    }

    @Override
    public void handleExtras(Bundle extras) {
        // a push message's data are strings; the app's own intents put a long
        long eventId = extras.get(EXTRA_EVENT_ID) == null ? -1 : Long.parseLong(String.valueOf(extras.get(EXTRA_EVENT_ID)));
        // A missing key gives -1. A String "42" and a Long 42 both give 42, while a non-numeric
        // String makes parseLong throw NumberFormatException.
        if (eventId != -1) {
            // With an id, the landing page opens and the events tab is selected. The content state
            // is shown either way.
            view.openEventLanding(eventId);
            view.goToSelectedTab(TAB_EVENTS);
        }
        view.onContentState();
    }

    @Override
    public void searchByVoice(String query) {
        view.goToSelectedTab(TAB_EVENTS);
        // The query is not used here. After the events tab is selected, it reaches event bus
        // subscribers as a SearchQueryEvent.
        eventBusManager.post(new SearchQueryEvent(query));
    }

    @Override
    public void correctServerDiff() {
        // This method and setTimeNotValid delegate straight to ChatHelper's static methods.
        ChatHelper.correctServerDiff();
    }

    @Override
    public void setTimeNotValid() {
        ChatHelper.setTimeNotValid();
    }

    /**
     * Writes the current user's online flag on the user's chat document.
     */
    @Override
    public void updateChatUserOnlineStatusSync(boolean online) {
        User user = SessionManager.getCurrentUser();
        // With no signed-in user, nothing is written.
        if (user == null) {
            return;
        }
        // Writes to users/<user id>, for example users/17. SetOptions.merge updates only the
        // online field, keeps the other fields and creates the document if it is missing. The
        // returned task is not awaited.
        FirebaseFirestore.getInstance()
                .collection("users")
                .document(String.valueOf(user.getId()))
                .set(Collections.singletonMap("online", online), SetOptions.merge());
    }

    /**
     * While inside an event, reports one uptime tick per UPTIME_PERIOD_MINUTES until the view
     * detaches.
     */
    @Override
    public void startUptimeCounter() {
        // Observable.interval waits one full period before the first tick, so the first report
        // comes after a minute and then one follows every minute. An error is only logged, and it
        // ends the interval.
        addDisposable(Observable.interval(UPTIME_PERIOD_MINUTES, TimeUnit.MINUTES)
                .subscribe(tick -> {
                    // The inside event is checked on each tick. Leaving an event stops the reports
                    // but not the timer, and entering one starts them again.
                    Event insideEvent = EventHelper.getInsideEvent();
                    if (insideEvent != null) {
                        telemetryListener.trackEventUptime(insideEvent.getId());
                    }
                }, throwable -> Logger.e(TAG, "startUptimeCounter: ", throwable)));
    }

    @Override
    public void sendTermsSeen(long id) {
        // Completion only goes to the base observer; nothing else reacts to it.
        addDisposable(userInteractor.setUserTermsVersion(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WorkerDisposableCompletableObserver(view, false, false)));
    }

    @Subscribe
    public void handleOpenEventLandingInHomeActivityEvent(OpenEventLandingInHomeActivityEvent event) {
        // Switches to the events tab, then opens the landing page for the posted event id.
        view.goToSelectedTab(TAB_EVENTS);
        view.openEventLanding(event.getEventId());
    }

    /**
     * A connection's message, meeting or video chat action opens the one-to-one conversation with
     * them, started when there is none yet.
     */
    @Subscribe
    public void handleOpenChatForParticipantIdEvent(OpenChatForParticipantIdEvent event) {
        // There is no observeOn here, so onSuccess runs on whatever thread
        // getOneToOneConversationId emits on.
        addDisposable(firestoreInteractor.getOneToOneConversationId(event.getParticipantId())
                .subscribeWith(new WorkerDisposableSingleObserver<String>(view, false) {
                    @Override
                    public void onSuccess(@NonNull String conversationId) {
                        super.onSuccess(conversationId);
                        // The event's action is passed along as the reason the conversation was
                        // opened.
                        view.openConversation(conversationId, event.getAction());
                    }
                }));
    }

    @Subscribe
    public void handleOpenMePageWithEditEvent(OpenMePageWithEditEvent event) {
        // Only the tab changes; nothing else from the event is used here.
        view.goToSelectedTab(TAB_ME);
    }
}
