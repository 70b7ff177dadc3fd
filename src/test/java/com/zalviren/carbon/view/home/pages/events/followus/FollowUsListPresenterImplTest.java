/*
 * Checks that the follow-us presenter gives its view exactly the social accounts stored for a
 * fully loaded seeded event. Setup loads event 1 before the presenter is built, so the presenter
 * only reads what the fixture has already stored. The test then asks for the list and waits until
 * the recording view has received fillItemList. Each test gets a fresh fixture, presenter and call
 * log, and tearDown detaches the presenter before it closes the fixture.
 */
package com.zalviren.carbon.view.home.pages.events.followus;

import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.await;
import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.idleUntil;
import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.last;
import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.names;
import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.recordingView;
import static org.junit.Assert.assertEquals;

import com.zalviren.carbon.model.entity.SocialAccount;
import com.zalviren.carbon.view.home.pages.events.SeededEventFixture;
import com.zalviren.carbon.view.home.pages.events.SeededEventFixture.Call;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The social component of the loaded event 1 lists the event's social accounts.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowUsListPresenterImplTest {

    private SeededEventFixture fixture;
    /**
     * A copy-on-write list lets the test read the log while the view may still be adding calls
     * from whichever thread the presenter uses.
     */
    private final List<Call> calls = new CopyOnWriteArrayList<>();
    private FollowUsListPresenterImpl presenter;

    @Before
    public void setUp() throws Exception {
        fixture = new SeededEventFixture();
        // Waiting here means the presenter reads a fully stored event rather than racing the load.
        await(fixture.eventInteractor.loadEventCompletely(1L));
        presenter = new FollowUsListPresenterImpl(fixture.eventInteractor);
        presenter.attachView(recordingView(FollowUsListView.class, calls), new CompositeDisposable());
    }

    @After
    public void tearDown() {
        presenter.detachView(false);
        fixture.close();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void socialComponentShowsTheEventsSocialAccounts() throws Exception {
        presenter.executeSocialAccountList(8L);

        // fillItemList may arrive asynchronously, so the condition reads the whole call log again
        // on each check.
        idleUntil(() -> names(calls).contains("fillItemList"));
        List<String> details = new ArrayList<>();
        // The recorded argument is the list passed to the view. Comparing only each account's
        // detail keeps the check to what a row shows, and the singleton list also fails on an
        // extra or missing account.
        for (SocialAccount account : (List<SocialAccount>) last(calls, "fillItemList").arg()) {
            details.add(account.getDetail());
        }
        assertEquals(Collections.singletonList("@harbortech"), details);
    }
}
