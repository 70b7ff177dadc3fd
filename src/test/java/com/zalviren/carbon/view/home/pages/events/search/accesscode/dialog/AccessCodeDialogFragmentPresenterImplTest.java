/*
 * Two tests. The first drives the presenter through a blank code, an unknown code and a known code
 * padded with spaces, and compares the exact recorded call sequence each time. The second signs
 * in, shows the dialog fragment in a plain FragmentActivity with the search sub-component taken
 * from the events toolbar's static component, and recreates the activity. It then checks that the
 * fragment is still added and resets the static components.
 */
package com.zalviren.carbon.view.home.pages.events.search.accesscode.dialog;

import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.zalviren.carbon.R;
import com.zalviren.carbon.dagger.controller.home.events.search.SearchModule;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.carbon.view.home.pages.events.EventsHomeToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.SeededEventFixture;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

/** The access code dialog opens the private event of a known code and shows an error for any other. */
@RunWith(RobolectricTestRunner.class)
public class AccessCodeDialogFragmentPresenterImplTest {

    private final List<Call> calls = new CopyOnWriteArrayList<>();
    private SeededEventFixture fixture;

    @Before
    public void setUp() throws Exception {
        fixture = new SeededEventFixture(null, null);
    }

    @After
    public void tearDown() {
        fixture.close();
    }

    @Test
    public void knownCodeFindsItsPrivateEventAndOtherCodesShowTheirError() throws Exception {
        AccessCodeDialogFragmentPresenterImpl presenter = new AccessCodeDialogFragmentPresenterImpl(fixture.eventInteractor);
        presenter.attachView(recordingView(AccessCodeDialogFragmentView.class, calls), new CompositeDisposable());

        // Clearing first makes each assertEquals below compare only the calls made by that one
        // search.
        calls.clear();
        // a blank code is refused before any request
        presenter.searchWithAccessCode("   ");
        shadowOf(Looper.getMainLooper()).idle();
        // Only showCodeError with the app's empty-code string is expected: no onLoadState, so a
        // blank code never reaches loading.
        assertEquals(List.of("showCodeError(" + RuntimeEnvironment.getApplication().getString(R.string.access_code_empty_error) + ")"), described(calls));

        calls.clear();
        // the server knows no event with this code: its message
        presenter.searchWithAccessCode("WRONG1");
        awaitCall(calls, "showCodeError");
        // The unknown code shows loading, returns to content, then shows the server's message as
        // the error.
        assertEquals(List.of("onLoadState", "onContentState", "showCodeError(No event has this access code)"), described(calls));

        calls.clear();
        // Surrounding spaces must not stop the known code from matching event 2.
        presenter.searchWithAccessCode(" MAKERS30 ");
        awaitCall(calls, "onEventFound");
        Event found = (Event) last(calls, "onEventFound").arg();
        assertEquals(2L, found.getId());
        assertEquals("Makers Meetup", found.getName());
        presenter.detachView(false);
    }

    @Test
    public void theDialogOutlivesARecreatedScreen() throws Exception {
        // Signs in before any component is built from the events toolbar's static sub-component.
        fixture.signIn("ana@example.com", "harbor-ana-1");
        // setup() takes the activity through create, start and resume, so the dialog can be shown
        // at once.
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        new AccessCodeDialogFragment.Builder()
                .searchSubComponent(EventsHomeToolbarFragment.getEventsSubComponent().createSearchSubComponent(new SearchModule()))
                .build().show(controller.get().getSupportFragmentManager(), "access code");
        // Idling commits the show transaction, so the fragment is added before the recreate.
        shadowOf(Looper.getMainLooper()).idle();

        // recreate destroys and rebuilds the activity; the fragment manager restores the dialog
        // under the same tag.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.get().getSupportFragmentManager().findFragmentByTag("access code").isAdded());
        // The activity is closed before the static components are reset below.
        controller.pause().stop().destroy();
        // the components come from home's, which a closed home lets go
        ReflectionHelpers.setStaticField(EventsHomeToolbarFragment.class, "eventsSubComponent", null);
        // Both fields are static, so they are set back to null here and the next test does not
        // find them already built.
        ReflectionHelpers.setStaticField(HomeActivity.class, "homeControllerComponent", null);
    }
}
