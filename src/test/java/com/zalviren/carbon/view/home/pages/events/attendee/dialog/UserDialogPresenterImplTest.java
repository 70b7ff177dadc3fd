/*
 * Checks the user dialog presenter on a seeded fixture; unlike the other tests, setUp loads no
 * event before attaching a view that logs its calls. The one test calls checkAttendee twice on the
 * same presenter. The first call waits for handleAttendee and checks the attendee's user name and
 * first badge. The second call passes -1 and expects handleAttendee with a null argument.
 */
package com.zalviren.carbon.view.home.pages.events.attendee.dialog;

import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.idleUntil;
import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.last;
import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.names;
import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.recordingView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.view.home.pages.events.SeededEventFixture;
import com.zalviren.carbon.view.home.pages.events.SeededEventFixture.Call;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The user dialog shows the person behind an attendee of event 1; without an attendee the user alone is shown.
 * (Its action button hands the user to the opening list, whose presenter sends the connection request.)
 */
@RunWith(RobolectricTestRunner.class)
public class UserDialogPresenterImplTest {

    private SeededEventFixture fixture;
    private final List<Call> calls = new CopyOnWriteArrayList<>();
    private UserDialogPresenterImpl presenter;

    @Before
    public void setUp() throws Exception {
        fixture = new SeededEventFixture();
        presenter = new UserDialogPresenterImpl(fixture.eventInteractor);
        presenter.attachView(recordingView(UserDialogView.class, calls), new CompositeDisposable());
    }

    @After
    public void tearDown() {
        presenter.detachView(false);
        fixture.close();
    }

    @Test
    public void attendeeIsLoadedWithItsPersonAndNoAttendeeShowsTheUserAlone() throws Exception {
        presenter.checkAttendee(1L, 2L);

        // The first lookup completes asynchronously, so the test waits for handleAttendee before
        // reading its argument.
        idleUntil(() -> names(calls).contains("handleAttendee"));
        Attendee attendee = (Attendee) last(calls, "handleAttendee").arg();
        // First and last name are joined with one space, so each part must match exactly.
        assertEquals("Bram Okafor", attendee.getUser().getFirstName() + " " + attendee.getUser().getLastName());
        assertEquals("Exhibitor", attendee.getBadges().get(0).getName());

        calls.clear();
        presenter.checkAttendee(1L, -1L);
        // There is no wait here, so the -1 case must reach handleAttendee synchronously. Otherwise
        // last returns null and reading args throws a NullPointerException.
        assertNull(last(calls, "handleAttendee").args[0]);
    }
}
