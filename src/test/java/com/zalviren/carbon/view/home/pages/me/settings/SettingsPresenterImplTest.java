/*
 * Builds the settings presenter from real interactors on the seeded fixture and checks four flows:
 * sign out, account deletion with an accepted and a refused password, and a positive app review.
 * attach(password) must run first in every test because it creates the presenter, and tearDown
 * calls detachView on it. The recording view answers getBaseActivity with a Robolectric-built
 * activity and getPasswordFromUser with a Single of the given text. That is how each test chooses
 * the password the delete flow receives. Outcomes are read from the recorded calls, the session
 * user, the Realm User count and BackendServer's store.
 */
package com.zalviren.carbon.view.home.pages.me.settings;

import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.idleUntil;
import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.last;
import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.names;
import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.recordingView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.provider.manager.linkedin.LinkedInAuthInteractorImpl;
import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager;
import com.zalviren.carbon.provider.manager.review.CarbonReviewManager;
import com.zalviren.carbon.provider.manager.segment.SegmentManager;
import com.zalviren.carbon.provider.manager.sso.SingleSignOnInteractorImpl;
import com.zalviren.carbon.provider.manager.webex.WebexAuthInteractorImpl;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.attendeeholder.AttendeeHolderInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractorImpl;
import com.zalviren.carbon.stub.backend.BackendServer;
import com.zalviren.carbon.stub.backend.BackendStore;
import com.zalviren.carbon.view.home.pages.events.SeededEventFixture;
import com.zalviren.carbon.view.home.pages.events.SeededEventFixture.Call;
import com.zalviren.carbon.view.home.pages.shake.location.LocationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.realm.Realm;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The settings page, built as SettingsModule, AppModule and HomeControllerModule build it, against the backend
 * stand-in with ana signed in: signing out, deleting the account (and a wrong password refusing it), rating the app.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsPresenterImplTest {

    private SeededEventFixture fixture;
    private final List<Call> calls = new CopyOnWriteArrayList<>();
    private SettingsPresenterImpl presenter;

    @Before
    public void setUp() throws Exception {
        fixture = new SeededEventFixture();
    }

    @After
    public void tearDown() {
        presenter.detachView(false);
        fixture.close();
    }

    private void attach(String passwordTyped) {
        Application app = RuntimeEnvironment.getApplication();
        // One SegmentManager goes to the user interactor, the event interactor and the presenter,
        // so all three share the same instance.
        SegmentManager telemetry = new SegmentManager();
        // The same WebexAuthInteractorImpl is passed to both the user interactor and the
        // presenter.
        WebexAuthInteractorImpl webexAuthInteractor = new WebexAuthInteractorImpl();
        // The review manager is shared by the event interactor and the presenter.
        CarbonReviewManager reviewManager = new CarbonReviewManager(app);
        UserInteractorImpl userInteractor = new UserInteractorImpl(fixture.sessionManager, fixture.realmInteractor,
                fixture.networkManagerSingle.map(CarbonNetworkManager::getUserService), telemetry, webexAuthInteractor);
        // Every service here is mapped from the fixture's single network manager Single, so all
        // calls reach the same backend as the fixture's own interactors.
        EventInteractorImpl eventInteractor = new EventInteractorImpl(fixture.sessionManager, fixture.realmInteractor,
                fixture.networkManagerSingle.map(CarbonNetworkManager::getEventService), new RealTimeManager(),
                reviewManager, telemetry, new AttendeeHolderInteractorImpl(),
                fixture.networkManagerSingle.map(CarbonNetworkManager::getAnnouncementGraphQlService), true);
        presenter = new SettingsPresenterImpl(fixture.sessionManager, userInteractor, new LinkedInAuthInteractorImpl(),
                new SingleSignOnInteractorImpl(), webexAuthInteractor, eventInteractor, reviewManager, telemetry);
        // Built without running its lifecycle. It only has to exist as the activity that
        // getBaseActivity returns.
        LocationActivity activity = Robolectric.buildActivity(LocationActivity.class).get();
        // Extra arguments come in name and value pairs. getBaseActivity returns the activity, and
        // getPasswordFromUser returns a Single that emits passwordTyped.
        presenter.attachView(recordingView(SettingsView.class, calls, "getBaseActivity", activity,
                "getPasswordFromUser", Single.just(passwordTyped)), new CompositeDisposable());
    }

    /**
     * Counts User rows in the default Realm. The instance is closed by try-with-resources so none
     * stays open, and 0 means the local copy of the user is gone.
     */
    private static long storedUsers() {
        try (Realm realm = Realm.getDefaultInstance()) {
            return realm.where(User.class).count();
        }
    }

    @Test
    public void signOutEndsTheSessionAndGoesToSplash() throws Exception {
        attach("harbor-ana-1");
        // Read before logout because the session user is cleared afterwards, and the server-side
        // token check below needs it.
        String token = fixture.sessionManager.getUser().getToken();

        presenter.logout();

        // goToSplash is awaited first, so the session, storage and server checks run after
        // sign-out has finished.
        idleUntil(() -> names(calls).contains("goToSplash"));
        assertNull(fixture.sessionManager.getUser());
        assertEquals(0, storedUsers());
        // A null uid means the store no longer maps the old token to any user.
        assertNull(BackendServer.store().uidOfToken(token));
    }

    @Test
    public void deleteAccountAsksThePasswordThenDeletesTheUserAndGoesToSplash() throws Exception {
        // A password the store is expected to accept for user 1.
        attach("harbor-ana-1");

        // checkDelete gets the password from the view, so it receives the Single given to attach.
        presenter.checkDelete();

        idleUntil(() -> names(calls).contains("goToSplash"));
        // User record 1 is removed from the server store, not only from the device.
        assertNull(BackendServer.store().get("user", "1"));
        assertNull(fixture.sessionManager.getUser());
        assertEquals(0, storedUsers());
        // A successful delete must not also show an error.
        assertFalse(names(calls).contains("showSnackbarError"));
    }

    @Test
    public void deleteAccountWithAWrongPasswordShowsTheErrorAndKeepsTheUser() throws Exception {
        // A password the store is expected to refuse for user 1.
        attach("not-her-password");

        presenter.checkDelete();

        idleUntil(() -> names(calls).contains("showSnackbarError"));
        // The error text from the backend reaches the snackbar unchanged.
        assertEquals("The password is invalid or the user does not have a password.", last(calls, "showSnackbarError").arg());
        assertNotNull(BackendServer.store().get("user", "1"));
        // The session still holds user 1 after the refusal.
        assertEquals(1L, fixture.sessionManager.getUser().getId());
        assertFalse(names(calls).contains("goToSplash"));
    }

    @Test
    public void positiveAppReviewIsSentThenThePlayStoreOpens() throws Exception {
        attach("harbor-ana-1");
        Application app = RuntimeEnvironment.getApplication();

        // true marks the review as positive, and the text is sent as the feedback.
        presenter.sendAppReview(true, "Smooth check-in");

        // The AtomicReference keeps the first started activity across polls.
        // getNextStartedActivity removes each intent it returns, so asking again on a later poll
        // would miss it.
        AtomicReference<Intent> opened = new AtomicReference<>();
        idleUntil(() -> {
            if (opened.get() == null) opened.set(shadowOf(app).getNextStartedActivity());
            return opened.get() != null;
        });
        // The started intent points at the app's own store page through a market details URI built
        // from its package name.
        assertEquals("market://details?id=" + app.getPackageName(), opened.get().getDataString());
        List<Map<String, Object>> reviews = BackendServer.store().list("app_review", Map.of());
        // Exactly one review record was created.
        assertEquals(1, reviews.size());
        assertEquals("Smooth check-in", BackendStore.attrs(reviews.get(0)).get("feedback"));
        // String.valueOf lets the check pass whether the store kept user_id as text or as a
        // number.
        assertEquals("1", String.valueOf(BackendStore.attrs(reviews.get(0)).get("user_id")));
    }
}
