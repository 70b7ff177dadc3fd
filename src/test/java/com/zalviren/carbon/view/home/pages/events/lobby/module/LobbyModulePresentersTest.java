/*
 * Exercises three lobby block presenters against event 1 as loaded by the fixture. Each test gets
 * its own call log and recording view. For the agenda view, the extra name-value pairs passed to
 * recordingView set what isSummaryView and getTimeZone return. Stored blocks must fill the view
 * and report onBlockLoadedCompletely. A missing block in summary mode reports loaded and then
 * removes itself, while a missing full-page block shows an error and goes back. Tests wait on the
 * call log, then check both the calls that were made and the calls that must not appear.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module;

import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.await;
import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.idleUntil;
import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.last;
import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.names;
import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.recordingView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Item;
import com.zalviren.carbon.model.entity.Session;
import com.zalviren.carbon.view.home.pages.events.SeededEventFixture;
import com.zalviren.carbon.view.home.pages.events.SeededEventFixture.Call;
import com.zalviren.carbon.view.home.pages.events.lobby.module.agenda.LobbyAgendaPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.lobby.module.agenda.LobbyAgendaView;
import com.zalviren.carbon.view.home.pages.events.lobby.module.countdown.LobbyCountdownPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.lobby.module.countdown.LobbyCountdownView;
import com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.grid.GridLobbyItemListPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.grid.GridLobbyItemListView;
import com.drarerex.frame.provider.manager.OpenUriProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Event 1's seeded lobby (component 10): block 1 is an agenda block, block 2 an exhibitor block listing items 3
 * and 1. Blocks that are not stored meet the missing-block rules: a summary block takes itself out of the lobby,
 * a full-page module goes back.
 */
@SuppressWarnings("unchecked")
@RunWith(RobolectricTestRunner.class)
public class LobbyModulePresentersTest {

    private SeededEventFixture fixture;

    @Before
    public void setUp() throws Exception {
        fixture = new SeededEventFixture();
        // Every block read below comes from storage, so the whole event is stored before any test
        // runs.
        await(fixture.eventInteractor.loadEventCompletely(1L));
    }

    @After
    public void tearDown() {
        fixture.close();
    }

    @Test
    public void summaryAgendaBlockNotStoredRemovesItselfFromTheLobby() throws Exception {
        List<Call> calls = new CopyOnWriteArrayList<>();
        LobbyAgendaPresenterImpl presenter = new LobbyAgendaPresenterImpl(fixture.eventInteractor,
                fixture.sessionInteractor, new OpenUriProvider(RuntimeEnvironment.getApplication()));
        // Returning true from isSummaryView puts the presenter in summary mode, where a missing
        // block is taken out of the lobby instead of closing the screen.
        presenter.attachView(recordingView(LobbyAgendaView.class, calls, "isSummaryView", true), new CompositeDisposable());

        // Block 99 is not stored for event 1.
        presenter.executeBlock(99L);

        idleUntil(() -> names(calls).contains("removeBlockItself"));
        List<String> names = names(calls);
        // Only the last two calls are compared, in order. The lobby is told that the block
        // finished loading before the block removes itself, and nothing is recorded after that.
        assertEquals(Arrays.asList("onBlockLoadedCompletely", "removeBlockItself"), names.subList(names.size() - 2, names.size()));
        assertFalse(names(calls).contains("fillSessionList"));
        // A back press belongs to the full-page path, which must not run in summary mode.
        assertFalse(names(calls).contains("activityBackPress"));
        presenter.detachView(false);
    }

    @Test
    public void countdownBlockNotStoredEndsLoadingDisabled() throws Exception {
        List<Call> calls = new CopyOnWriteArrayList<>();
        // This presenter is built with no interactor, so it does not use the fixture's
        // interactors.
        LobbyCountdownPresenterImpl presenter = new LobbyCountdownPresenterImpl();
        presenter.attachView(recordingView(LobbyCountdownView.class, calls), new CompositeDisposable());

        presenter.initializeViewState(99L);

        // the lobby shows its next block only once this one has loaded
        idleUntil(() -> names(calls).contains("updateViewState"));
        // DISABLED is reached through the Kotlin companion's getter and compared with the first
        // argument of the latest state update.
        assertEquals(LobbyCountdownView.ViewState.Companion.getDISABLED(), last(calls, "updateViewState").args[0]);
        // A missing block must still report that it has loaded, not just end in the disabled
        // state.
        assertTrue(names(calls).contains("onBlockLoadedCompletely"));
        presenter.detachView(false);
    }

    @Test
    public void summaryAgendaBlockShowsTheFirstFourSessionsOfTheFirstDayWithMore() throws Exception {
        List<Call> calls = new CopyOnWriteArrayList<>();
        LobbyAgendaPresenterImpl presenter = new LobbyAgendaPresenterImpl(fixture.eventInteractor,
                fixture.sessionInteractor, new OpenUriProvider(RuntimeEnvironment.getApplication()));
        // The view supplies the time zone, which decides which sessions fall on the first day.
        presenter.attachView(recordingView(LobbyAgendaView.class, calls, "isSummaryView", true,
                "getTimeZone", "Europe/Amsterdam"), new CompositeDisposable());

        presenter.executeBlock(1L);

        // The test requires setBlockName and fillSessionList to be recorded before
        // onBlockLoadedCompletely arrives.
        idleUntil(() -> names(calls).contains("onBlockLoadedCompletely"));
        assertEquals("Today's agenda", last(calls, "setBlockName").arg());
        Call fill = last(calls, "fillSessionList");
        List<String> shown = new ArrayList<>();
        // The session list can hold entries without a name. Skipping them leaves only the named
        // sessions, in display order.
        for (Session session : (List<Session>) fill.args[0]) {
            if (session.getName() != null) shown.add(session.getName());
        }
        assertEquals(Arrays.asList("Opening keynote", "Accessibility clinic", "Building offline-first apps",
                "Design systems at scale"), shown);
        // The second argument is the flag that more sessions exist beyond the four shown, as the
        // test name puts it.
        assertEquals(true, fill.args[1]);
        assertFalse(names(calls).contains("removeBlockItself"));
        presenter.detachView(false);
    }

    @Test
    public void itemListBlockShowsItsItemsInContentOrder() throws Exception {
        List<Call> calls = new CopyOnWriteArrayList<>();
        GridLobbyItemListPresenterImpl presenter = new GridLobbyItemListPresenterImpl(fixture.eventInteractor);
        presenter.attachView(recordingView(GridLobbyItemListView.class, calls), new CompositeDisposable());

        presenter.executeBlock(2L);

        idleUntil(() -> names(calls).contains("onBlockLoadedCompletely"));
        assertEquals("Featured exhibitors", last(calls, "setBlockName").arg());
        List<String> shown = new ArrayList<>();
        for (Item item : (List<Item>) last(calls, "fillItemList").arg()) shown.add(item.getName());
        // The items arrive in the order the block lists them, not sorted by id, so Exhibitor 03
        // comes before Exhibitor 01.
        assertEquals(Arrays.asList("Exhibitor 03", "Exhibitor 01"), shown);
        assertFalse(names(calls).contains("activityBackPress"));
        presenter.detachView(false);
    }

    @Test
    public void fullPageItemListWithoutBlockShowsTryAgainAndGoesBack() throws Exception {
        List<Call> calls = new CopyOnWriteArrayList<>();
        GridLobbyItemListPresenterImpl presenter = new GridLobbyItemListPresenterImpl(fixture.eventInteractor);
        presenter.attachView(recordingView(GridLobbyItemListView.class, calls), new CompositeDisposable());

        // A null block id takes the full-page path with no stored block.
        presenter.executeBlock(null);

        idleUntil(() -> names(calls).contains("activityBackPress"));
        // The snackbar receives the try-again string resource id, and the screen goes back after
        // it.
        assertEquals(R.string.please_try_again, last(calls, "showSnackbarError").arg());
        // Removing itself belongs only to summary blocks.
        assertFalse(names(calls).contains("removeBlockItself"));
        presenter.detachView(false);
    }
}
