package com.zalviren.carbon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.zalviren.carbon.provider.service.remote.fcm.FMS;
import com.zalviren.carbon.stub.backend.BackendServer;
import com.zalviren.carbon.stub.backend.BackendStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.Map;

/**
 * The start's jobs, from the manifest's launcher through the app's own code against the stubs/ backend.
 */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    private static final Duration WAIT = Duration.ofSeconds(30);
    /**
     * Full class names, compared with the top activity's getName() and passed to started().
     */
    private static final String WELCOME = "com.zalviren.carbon.view.welcome.WelcomeActivity";
    private static final String HOME = "com.zalviren.carbon.view.home.HomeActivity";

    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
        // An absent launcher marks the test as skipped rather than failed.
        assumeTrue("the launcher is not in the build yet", app.launcherInBuild());
    }

    @After
    public void tearDown() {
        app.close();
    }

    @Test
    public void startWithoutSessionReachesWelcome() {
        app.launch();

        // With no saved session the first screen that shows the continue button is welcome.
        assertTrue(app.await(() -> app.shown(R.id.btnContinue) != null, WAIT));
        assertEquals(WELCOME, app.top().getClass().getName());
    }

    @Test
    public void signInWithTheRightPasswordReachesHomeWithTheEvents() {
        signIn("ana@example.com", "harbor-ana-1");

        // This event appearing shows the list has loaded; only then is the second event checked.
        assertTrue(app.await(() -> app.visibleTexts().contains("Makers Meetup"), WAIT));
        assertEquals(HOME, app.top().getClass().getName());
        assertTrue(app.visibleTexts().contains("Harbor Tech Summit 2030"));
    }

    @Test
    public void wrongPasswordStaysOnThePasswordScreenWithItsError() {
        signIn("ana@example.com", "not-her-password");

        assertTrue(app.await(() -> app.shown(com.google.android.material.R.id.snackbar_text) != null, WAIT));
        TextView error = app.shown(com.google.android.material.R.id.snackbar_text);
        assertEquals("The password is invalid or the user does not have a password.", error.getText().toString());
        assertEquals(WELCOME, app.top().getClass().getName());
        assertNotNull(app.shown(R.id.textInputPassword));
        // Proves home was never started, not just that it is not on top at this moment.
        assertTrue(!app.started(HOME));
    }

    @Test
    public void forgotPasswordOpensWithTheEmailReadyToSendAndShowsTheServersAnswer() {
        app.launch();
        assertTrue(app.await(() -> app.shown(R.id.btnContinue) != null, WAIT));
        app.type(R.id.textInputEmail, "ana@example.com");
        app.click(R.id.btnContinue);
        assertTrue(app.await(() -> app.shown(R.id.textForgotPassword) != null, WAIT));
        app.click(R.id.textForgotPassword);

        assertTrue(app.await(() -> app.shown(R.id.btnResetPassword) != null, WAIT));
        // Enabled because the email typed on the welcome screen is already filled in.
        assertTrue(app.shown(R.id.btnResetPassword).isEnabled());
        app.click(R.id.btnResetPassword);
        // Snackbar text appears in visibleTexts with the "(snackbar) " prefix.
        assertTrue(app.await(() -> app.visibleTexts().contains("(snackbar) We sent a reset link to ana@example.com"), WAIT));
    }

    @Test
    public void linkedInSignInOnItsPageReachesHome() {
        app.launch();
        assertTrue(app.await(() -> app.shown(R.id.btnLinkedIn) != null, WAIT));
        app.click(R.id.btnLinkedIn);

        // the provider's page (the backend stand-in's), its e-mail field and Allow
        assertTrue(app.await(() -> pageView(EditText.class) != null, WAIT));
        // The page's first field and first button are the email input and Allow; the click submits
        // the page's form.
        pageView(EditText.class).setText("ana@example.com");
        pageView(Button.class).performClick();
        assertTrue(app.await(() -> app.visibleTexts().contains("Makers Meetup"), WAIT));
        assertEquals(HOME, app.top().getClass().getName());
    }

    @Test
    public void newerAppVersionOnTheServerStopsAtTheUpdateDialog() {
        @SuppressWarnings("unchecked")
        Map<String, Object> version = (Map<String, Object>) BackendStore.attrs(BackendServer.store().get("version_check", "1")).get("version");
        version.put("currentAndroidVersion", "5.1.0");
        app.launch();

        assertTrue(app.await(() -> app.visibleTexts().contains("Update available"), WAIT));
        assertTrue(!app.started(WELCOME));
    }

    @Test
    public void pushMessageOfAnEventOpensItsLandingFromItsNotification() throws Exception {
        signIn("ana@example.com", "harbor-ana-1");
        assertTrue(app.await(() -> app.visibleTexts().contains("Makers Meetup"), WAIT));

        // Posts one message carrying eventId 1 and one plain message; two notifications show that
        // each message gets its own.
        FMS fms = Robolectric.buildService(FMS.class).create().get();
        fms.onMessageReceived(new RemoteMessage(Map.of("eventId", "1"), new RemoteMessage.Notification("Summit news", "Doors open at nine")));
        fms.onMessageReceived(new RemoteMessage(Map.of(), new RemoteMessage.Notification("Hello", "Plain message")));
        List<Notification> notifications = shadowOf((NotificationManager) app.top().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(2, notifications.size());

        // the event's notification keeps its own event after the next one
        for (Notification notification : notifications) {
            // Sending the event's notification after the plain one was posted checks that its
            // intent still opens event 1, whose landing shows "Venue map".
            if ("Summit news".equals(notification.extras.getString(Notification.EXTRA_TITLE))) notification.contentIntent.send();
        }
        assertTrue(app.await(() -> app.visibleTexts().contains("Venue map"), WAIT));
        assertEquals(HOME, app.top().getClass().getName());
    }

    /** The first view of the type on the page the sign-in dialog's WebView shows. */
    private static <T extends View> T pageView(Class<T> type) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null while no dialog is showing, so an await keeps polling until the sign-in page
        // appears.
        return dialog == null || !dialog.isShowing() ? null : first(dialog.findViewById(R.id.webView), type);
    }

    /**
     * Depth-first, parent before children: for a page of a heading, a field and a button, the
     * field is found first, as the second child.
     */
    private static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = first(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Returns right after the click; callers await the outcome themselves.
     */
    private void signIn(String email, String password) {
        app.launch();
        assertTrue(app.await(() -> app.shown(R.id.btnContinue) != null, WAIT));
        app.type(R.id.textInputEmail, email);
        app.click(R.id.btnContinue);
        assertTrue(app.await(() -> app.shown(R.id.textInputPassword) != null, WAIT));
        app.type(R.id.textInputPassword, password);
        app.click(R.id.btnNext);
    }
}
