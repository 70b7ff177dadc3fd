package com.zalviren.carbon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The start's jobs, from the manifest's launcher through the app's own code against the stubs/ backend.
 */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    private static final Duration WAIT = Duration.ofSeconds(30);
    private static final String WELCOME = "com.zalviren.carbon.view.welcome.WelcomeActivity";
    private static final String HOME = "com.zalviren.carbon.view.home.HomeActivity";

    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
        assumeTrue("the launcher is not in the build yet", app.launcherInBuild());
    }

    @After
    public void tearDown() {
        app.close();
    }

    @Test
    public void startWithoutSessionReachesWelcome() {
        app.launch();

        assertTrue(app.await(() -> app.shown(R.id.btnContinue) != null, WAIT));
        assertEquals(WELCOME, app.top().getClass().getName());
    }

    @Test
    public void signInWithTheRightPasswordReachesHomeWithTheEvents() {
        signIn("ana@example.com", "harbor-ana-1");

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
        assertTrue(!app.started(HOME));
    }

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
