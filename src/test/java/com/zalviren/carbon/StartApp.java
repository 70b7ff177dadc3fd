/*
 * Starts the app from its launcher through an AppDriver and prints every screen it reaches, saving
 * each as a picture. After the splash gives way it can sign in by typing the given email and
 * password, wait for home or a snackbar error, and then open a named screen. Every step after the
 * launch runs only when its property is set. The show calls share a counter that numbers the
 * pictures in order and a flag that stops capturing after the first failure.
 */
package com.zalviren.carbon;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;

/**
 * The program's start (README, "Start"): the stubs/ backend, then the manifest's launcher activity under Robolectric;
 * each screen it reaches is printed (its visible texts) and drawn to target/start/N-Screen.png. Optional system
 * properties: start.email and start.password (a seeded user: typed into the welcome screens as a user would),
 * start.screen (an activity of the manifest, by simple or full class name, opened afterwards).
 * Not a test (surefire runs it only when named: -Dtest=StartApp).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {

    /**
     * Upper bound for each wait on a screen change; an await that runs out returns false, which
     * the password step reports.
     */
    private static final Duration WAIT = Duration.ofSeconds(30);

    /**
     * Numbers the pictures so their files sort in the order the screens were reached; it grows
     * only when a capture is attempted.
     */
    private int shots;
    /**
     * Once set, later screens are still printed as text but no longer captured.
     */
    private boolean pngFailed;

    @Test
    public void start() throws Exception {
        String email = System.getProperty("start.email", "");
        String password = System.getProperty("start.password", "");
        String screen = System.getProperty("start.screen", "");
        try (AppDriver app = new AppDriver()) {
            System.out.println("[start] backend at " + app.baseUrl);
            Activity splash = app.launch();
            show(app, "launched");
            // Nothing was launched, so there is no splash to wait past.
            if (splash == null) return;
            app.await(() -> app.top() != splash, WAIT);
            // A condition that never holds, used here as a half-second pause so the next screen
            // settles before it is printed.
            app.await(() -> false, Duration.ofMillis(500));
            show(app, "after the splash");

            if (!email.isEmpty()) {
                app.type(R.id.textInputEmail, email);
                app.click(R.id.btnContinue);
                // Either the password field appears (email accepted) or a snackbar does (refused);
                // false means neither came within WAIT.
                if (!app.await(() -> app.shown(R.id.textInputPassword) != null || snackbar(app) != null, WAIT)) {
                    show(app, "no password screen after " + WAIT.getSeconds() + " s");
                    return;
                }
                show(app, "after continuing with " + email);
                if (app.shown(R.id.textInputPassword) == null) return;
                // Kept so the next wait can notice when this welcome activity is replaced.
                Activity welcome = app.top();
                app.type(R.id.textInputPassword, password);
                app.click(R.id.btnNext);
                // First wait for any sign of progress, then wait for home itself to be on top or
                // started, stopping early on an error snackbar.
                app.await(() -> app.top() != welcome || snackbar(app) != null
                        || app.started("com.zalviren.carbon.view.home.HomeActivity"), WAIT);
                app.await(() -> app.top() != null && app.top().getClass().getSimpleName().equals("HomeActivity")
                        || app.started("com.zalviren.carbon.view.home.HomeActivity") || snackbar(app) != null, WAIT);
                // Without an error, two more seconds let home load its content before the capture.
                if (snackbar(app) == null) app.await(() -> false, Duration.ofSeconds(2));
                show(app, "after signing in");
            }

            if (!screen.isEmpty()) {
                app.open(screen);
                app.await(() -> false, Duration.ofSeconds(3));
                show(app, "after opening " + screen);
            }
        }
    }

    /**
     * Text of the shown Material snackbar, or null when none is shown.
     */
    private static String snackbar(AppDriver app) {
        android.widget.TextView text = app.shown(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    /**
     * For example, the third capture with HomeActivity on top is written to
     * target/start/3-HomeActivity.png.
     */
    private void show(AppDriver app, String when) {
        Activity top = app.top();
        String name = top == null ? "nothing" : top.getClass().getSimpleName();
        System.out.println();
        System.out.println("== " + name + " (" + when + ")");
        for (String text : app.visibleTexts()) System.out.println("   " + text);
        if (top == null || pngFailed) return;
        File png = new File("target/start/" + (++shots) + "-" + name + ".png");
        try {
            app.writePng(png);
            System.out.println("   -> " + png.getPath());
        } catch (Throwable e) {
            pngFailed = true;
            System.out.println("   (no PNG: the capture failed on this machine: " + e + ")");
        }
    }
}
