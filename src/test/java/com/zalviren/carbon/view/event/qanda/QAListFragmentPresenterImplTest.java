package com.zalviren.carbon.view.event.qanda;

import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalviren.carbon.model.entity.Question;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractorImpl;
import com.zalviren.carbon.view.home.pages.events.SeededEventFixture;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

/** Q&A of a session of event 1 and of a live stream of the community through the real EventInteractorImpl against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class QAListFragmentPresenterImplTest {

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
    public void questionsLoadAndAnAskedQuestionGoesOnTop() throws Exception {
        List<Call> calls = new CopyOnWriteArrayList<>();
        QAListFragmentPresenterImpl presenter = new QAListFragmentPresenterImpl(fixture.eventInteractor);
        presenter.attachView(recordingView(QAListFragmentView.class, calls), new CompositeDisposable());

        // the Q&A of session 1 (agenda component 2) allows anonymous questions and holds one question
        presenter.initQaList(1L, 2L, 1L, null);
        idleUntil(() -> names(calls).contains("fillItemList") && names(calls).contains("updateAnonymousViewVisibility"));
        assertEquals(true, first(calls, "updateAnonymousViewVisibility").arg());
        List<?> shown = (List<?>) first(calls, "fillItemList").arg();
        assertEquals(1, shown.size());
        assertEquals("Will the talk be recorded?", ((Question) shown.get(0)).getContent());

        // a blank question is refused; a real one (asked anonymously) is inserted on top and scrolled to
        assertFalse(presenter.askQuestion("  ", false));
        assertTrue(presenter.askQuestion("Where are the slides?", true));
        idleUntil(() -> names(calls).contains("scrollToFirstItem") || names(calls).contains("fillBackMessageInput"));
        Call inserted = first(calls, "insertItem");
        assertTrue(calls.toString(), inserted != null);
        assertEquals("Where are the slides?", ((Question) inserted.args[1]).getContent());
        assertTrue(((Question) inserted.args[1]).isAnonymous());
        assertTrue(names(calls).contains("scrollToFirstItem"));

        // it was asked in the session's Q&A: reloading the list shows it there, newest first
        calls.clear();
        presenter.refresh();
        idleUntil(() -> names(calls).contains("fillItemList"));
        List<String> contents = new ArrayList<>();
        for (Object question : (List<?>) first(calls, "fillItemList").arg()) contents.add(((Question) question).getContent());
        assertEquals(java.util.Arrays.asList("Where are the slides?", "Will the talk be recorded?"), contents);
        presenter.detachView(true);
    }

    @Test
    public void aLiveStreamsQuestionsLoad() throws Exception {
        List<Call> calls = new CopyOnWriteArrayList<>();
        QAListFragmentPresenterImpl presenter = new QAListFragmentPresenterImpl(fixture.eventInteractor);
        presenter.attachView(recordingView(QAListFragmentView.class, calls), new CompositeDisposable());

        // the Q&A of live stream 1 (component 34 of the community)
        presenter.initQaList(3L, 34L, null, 1L);
        idleUntil(() -> names(calls).contains("fillItemList") && names(calls).contains("updateAnonymousViewVisibility"));
        List<?> shown = (List<?>) first(calls, "fillItemList").arg();
        assertEquals(1, shown.size());
        assertEquals("Can you share the slides?", ((Question) shown.get(0)).getContent());
        presenter.detachView(true);
    }
}
