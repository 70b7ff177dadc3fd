/*
 * Runs the polling list presenter against the seeded fixture's event interactor. The test loads
 * the polls for the given ids, submits a vote and checks the poll the view is told to update. A
 * recording view captures every view call, and idleUntil waits for the asynchronous results before
 * they are read. Each test gets a fresh fixture, which is closed afterwards.
 */
package com.zalviren.carbon.view.event.polling;

import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zalviren.carbon.model.entity.Poll;
import com.zalviren.carbon.model.entity.PollAnswer;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractorImpl;
import com.zalviren.carbon.view.home.pages.events.SeededEventFixture;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

/** Polls of a session of event 1 through the real EventInteractorImpl against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PollingListFragmentPresenterImplTest {

    private SeededEventFixture fixture;

    @Before
    public void setUp() throws Exception {
        fixture = new SeededEventFixture();
    }

    @After
    public void tearDown() {
        fixture.close();
    }

    @Test
    public void votingShowsThePollWithTheVoteCounted() throws Exception {
        // Copy-on-write, so the test can read the list while the presenter's results are appended
        // from another thread.
        List<Call> calls = new CopyOnWriteArrayList<>();
        PollingListFragmentPresenterImpl presenter = new PollingListFragmentPresenterImpl(fixture.eventInteractor);
        presenter.attachView(recordingView(PollingListFragmentView.class, calls), new CompositeDisposable());

        // The arguments 1, 2, 1 and null are expected to select exactly one poll, whose question
        // is checked below.
        presenter.initPollingList(1L, 2L, 1L, null);
        idleUntil(() -> names(calls).contains("fillItemList"));
        // The first fillItemList call carries the loaded polls.
        List<?> polls = (List<?>) first(calls, "fillItemList").arg();
        assertEquals(1, polls.size());
        Poll poll = (Poll) polls.get(0);
        assertEquals("Which topic next year?", poll.getQuestion());

        // Option id 2 is the second of the poll's two options. After the vote, the counts read 0
        // for the first and 1 for the second.
        presenter.submitAnswer(poll, 2L);
        idleUntil(() -> names(calls).contains("updateItem"));
        Call updated = first(calls, "updateItem");
        // Passing the whole call log as the message prints every recorded call if updateItem never
        // arrived.
        assertTrue(calls.toString(), updated != null);
        Poll voted = (Poll) updated.arg();
        // the server's copy is the shown poll (the list updates the one equal to it)
        assertEquals(poll, voted);
        // The updated poll records which option this user chose.
        assertEquals(Long.valueOf(2L), voted.getSelectedOption());
        List<Long> votes = new ArrayList<>();
        for (PollAnswer option : voted.getOptions()) votes.add(option.getVoteCount());
        assertEquals(Arrays.asList(0L, 1L), votes);
        presenter.detachView(true);
    }
}
