/*
 * Checks which connections the add-member list presenter offers for a chat, using a real
 * connection interactor over the seeded fixture. The recording view logs every view call into a
 * list. It answers getAddedParticipantIds with the ids given to it, and the presenter filters the
 * connections by those ids. Each case attaches a fresh presenter with its own call list. It waits
 * until a terminal state call (content or no-data) is recorded, then reads the most recent
 * fillItemList argument.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message.addmemberlist.list;

import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.idleUntil;
import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.last;
import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.names;
import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.recordingView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.zalviren.carbon.model.entity.Connection;
import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractorImpl;
import com.zalviren.carbon.view.home.pages.events.SeededEventFixture;
import com.zalviren.carbon.view.home.pages.events.SeededEventFixture.Call;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Picking members to add to a chat: Ana's connections not yet in it are offered; with all of them in it, none.
 */
@RunWith(RobolectricTestRunner.class)
public class AddMemberListPresenterImplTest {

    /**
     * Rebuilt for each test in setUp and closed in tearDown, so no seeded data carries over
     * between tests.
     */
    private SeededEventFixture fixture;
    private ConnectionInteractorImpl connectionInteractor;

    @Before
    public void setUp() throws Exception {
        fixture = new SeededEventFixture();
        RealTimeManager realTimeManager = new RealTimeManager();
        // One RealTimeManager instance goes to both the meeting interactor and the connection
        // interactor, so they share it; each service is mapped out of the fixture's network
        // manager single.
        connectionInteractor = new ConnectionInteractorImpl(fixture.networkManagerSingle.map(CarbonNetworkManager::getConnectionService),
                new MeetingInteractorImpl(fixture.networkManagerSingle.map(CarbonNetworkManager::getMeetingService), realTimeManager),
                realTimeManager);
    }

    @After
    public void tearDown() {
        fixture.close();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void connectionsNotInTheChatAreOfferedAndNoneWhenAllAreIn() throws Exception {
        // a chat of Ana alone: Chen is offered
        List<Call> calls = new CopyOnWriteArrayList<>();
        AddMemberListPresenterImpl presenter = new AddMemberListPresenterImpl(connectionInteractor);
        // getAddedParticipantIds answers ["1"], a chat holding only Ana, so her one connection,
        // Chen, is left to offer.
        presenter.attachView(recordingView(AddMemberListView.class, calls, "getAddedParticipantIds", new ArrayList<>(List.of("1"))),
                new CompositeDisposable());
        // Loading finishes asynchronously, so the test waits for onContentState before reading
        // fillItemList; reading earlier could find no list at all.
        idleUntil(() -> names(calls).contains("onContentState"));
        // last picks the most recent recorded call with that name, and arg() is untyped, hence the
        // unchecked cast and the suppression on the method.
        List<Connection> offered = (List<Connection>) last(calls, "fillItemList").arg();
        assertEquals(1, offered.size());
        assertEquals("Chen", offered.get(0).getUser().getFirstName());
        presenter.detachView(false);

        // Chen is in the chat already
        List<Call> fullCalls = new CopyOnWriteArrayList<>();
        AddMemberListPresenterImpl fullPresenter = new AddMemberListPresenterImpl(connectionInteractor);
        // With ids 1 and 3 Chen is already a member, so every connection is filtered out.
        fullPresenter.attachView(recordingView(AddMemberListView.class, fullCalls, "getAddedParticipantIds", new ArrayList<>(List.of("1", "3"))),
                new CompositeDisposable());
        // An empty result ends in onNoDataState, not onContentState, so the wait targets that call
        // instead.
        idleUntil(() -> names(fullCalls).contains("onNoDataState"));
        // The empty list is still passed to fillItemList rather than the call being skipped.
        assertEquals(List.of(), last(fullCalls, "fillItemList").arg());
        // This list holds only the second presenter's calls, so the first case's onContentState
        // cannot satisfy or spoil this check.
        assertFalse(names(fullCalls).contains("onContentState"));
        fullPresenter.detachView(false);
    }
}
