/*
 * Drives the whole app from end to end. It signs in through the login screens, reopens the home
 * screen straight into event 3, taps the game tile and inspects the web view that the fragment
 * creates. Every wait goes through app.await with one shared timeout, so a step starts only once
 * the screen it needs is visible. The assertions read the shadow web view's last loaded URL and
 * last evaluated script, which is how the test sees that the page was loaded from the base URL and
 * then given the current session token.
 */
package com.zalviren.carbon.view.home.pages.events.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.zalviren.carbon.AppDriver;
import com.zalviren.carbon.R;
import com.zalviren.carbon.provider.manager.session.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Ana opens the game component of the Open Source Community (event 3) from its landing: the backend's game page
 * loads from the app's base URL, and once it has finished the page gets her session token and shows.
 */
@RunWith(RobolectricTestRunner.class)
public class GameWebViewFragmentTest {

    /**
     * Upper bound for each await, shared by every step.
     */
    private static final Duration WAIT = Duration.ofSeconds(30);

    @Test
    public void gameComponentShowsTheBackendsGamePageWithTheSessionToken() throws Exception {
        // try-with-resources closes the driver even when an assertion fails partway through.
        try (AppDriver app = new AppDriver()) {
            app.launch();
            assertTrue(app.await(() -> app.shown(R.id.btnContinue) != null, WAIT));
            app.type(R.id.textInputEmail, "ana@example.com");
            app.click(R.id.btnContinue);
            assertTrue(app.await(() -> app.shown(R.id.textInputPassword) != null, WAIT));
            app.type(R.id.textInputPassword, "harbor-ana-1");
            app.click(R.id.btnNext);
            // Text from the home event list shows that sign-in has finished, so the next intent
            // starts only once a session exists.
            assertTrue(app.await(() -> app.visibleTexts().contains("Makers Meetup"), WAIT));
            // Clearing the task and starting a new one replaces the signed-in home screen with one
            // opened on the event named by the eventId extra.
            app.top().startActivity(new Intent().setClassName(app.top(), "com.zalviren.carbon.view.home.HomeActivity")
                    .putExtra("eventId", 3L).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
            assertTrue(app.await(() -> text(app.top().getWindow().getDecorView(), "Treasure hunt") != null, WAIT));

            // The matched label itself is not clickable, so the loop climbs to the nearest
            // clickable ancestor, the tile, and clicks that.
            View tile = text(app.top().getWindow().getDecorView(), "Treasure hunt");
            while (!tile.isClickable()) tile = (View) tile.getParent();
            tile.performClick();

            // the content shows once the finished page was handed the token
            assertTrue(app.await(() -> app.shown(R.id.webView) != null, WAIT));
            WebView webView = app.shown(R.id.webView);
            // The URL carries a query string after the game path, so only its prefix is compared.
            assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith(app.baseUrl + "gamification?"));
            assertTrue(text(webView, "Treasure hunt") != null);
            // The token is read at assertion time from the session that sign-in created. The
            // script must match exactly, including the quotes and the semicolon.
            assertEquals("window.setToken(\"" + SessionManager.getInstance().getToken() + "\");",
                    shadowOf(webView).getLastEvaluatedJavascript());
        }
    }

    /**
     * Searches depth first from view for the first shown TextView whose text equals text exactly;
     * contentEquals also matches styled text. Returns null when no shown view matches, which the
     * awaits treat as "not there yet".
     */
    private static TextView text(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = text(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
