/*
 * Exercises the user, wall and session interactors through SeededEventFixture's services and
 * Realm. The tests cover sign-in and its failures, how an HTTP error is classified by the error
 * managers, creating and liking a wall post, and paging session attendees through next links. Each
 * test gets a new fixture, which tearDown closes.
 */
package com.zalviren.carbon.provider.network.interactor;

import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import com.drarerex.frame.provider.manager.OfflineErrorManager;
import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.model.entity.Post;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.model.entity.jsonapi.PaginationHolder;
import com.zalviren.carbon.provider.manager.error.InternalServerErrorManager;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.attendeeholder.AttendeeHolderInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor;
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor;
import com.zalviren.carbon.provider.network.interactor.wall.WallInteractor;
import com.zalviren.carbon.provider.network.interactor.wall.WallInteractorImpl;
import com.zalviren.carbon.view.home.pages.events.SeededEventFixture;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import io.realm.Realm;

import retrofit2.HttpException;
import com.drarerex.frame.provider.utils.exception.OnPurposeException;

/**
 * The interactors against the backend stand-in, through their services, Moshi documents and Realm.
 * The password check is the identity endpoint (what the Firebase Auth sign-in asks); its token goes to
 * UserInteractor.login, whose user (with the API token) becomes the session user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkInteractorsTest {

    private SeededEventFixture fixture;

    @Before
    public void setUp() throws Exception {
        // A fixture per test keeps sessions and stored rows from one test out of the next.
        fixture = new SeededEventFixture(null, null);
    }

    @After
    public void tearDown() {
        fixture.close();
    }

    @Test
    public void signInWithRightPasswordGivesTheUserAndWrongPasswordFails() throws Exception {
        // the answer reaches the caller on the main thread, where views and Realm instances live
        AtomicReference<Thread> answeredOn = new AtomicReference<>();
        // identityToken returns the token for an email and password, and the success callback
        // records which thread login answered on.
        await(fixture.userInteractor.login(fixture.identityToken("ana@example.com", "harbor-ana-1"), "password")
                .doOnSuccess(answer -> answeredOn.set(Thread.currentThread())));
        // Requires login to deliver its result on the main looper's thread.
        assertSame(Looper.getMainLooper().getThread(), answeredOn.get());

        // signIn runs the whole sequence and makes the user the session user, so SessionManager
        // then holds a token.
        User user = fixture.signIn("ana@example.com", "harbor-ana-1");
        assertEquals(1L, user.getId());
        assertEquals("ana@example.com", user.getEmail());
        assertNotNull(SessionManager.getInstance().getToken());

        // A wrong password gives a null token rather than an exception.
        assertNull(fixture.identityToken("ana@example.com", "wrong-password"));
        // the backend's refusal reaches the caller with its code and message
        OnPurposeException error = (OnPurposeException) awaitError(fixture.userInteractor.login("not-a-token", "password"));
        // The backend's error code and message arrive in an OnPurposeException.
        assertEquals("v4/users#login#invalid-token", error.getCode());
        assertEquals("The sign-in token is not valid", error.getMessage());
    }

    @Test
    public void httpErrorReachesTheCallerAsPresentersHandleIt() throws Exception {
        fixture.signIn("ana@example.com", "harbor-ana-1");
        // No user 999 exists, so the request fails with 404.
        Throwable error = awaitError(fixture.userInteractor.getUser(999L));
        assertTrue(error instanceof HttpException);
        assertEquals(404, ((HttpException) error).code());
        // not offline, not a server error (so the generic retry message), and a gone item counts as handled
        assertFalse(OfflineErrorManager.isOfflineError(error));
        assertFalse(InternalServerErrorManager.checkIfServerError(error));
        assertTrue(RealTimeManager.isAcceptableError(error));
    }

    @Test
    public void createdWallPostIsStoredAndReadBack() throws Exception {
        fixture.signIn("ana@example.com", "harbor-ana-1");
        // The interactor takes a Single of the wall service, mapped from the fixture's network
        // manager Single.
        WallInteractor wallInteractor = new WallInteractorImpl(fixture.networkManagerSingle.map(CarbonNetworkManager::getWallService));

        // createPost also writes the post into Realm, which the read below checks by the returned
        // id.
        Post created = await(wallInteractor.createPost(1L, 6L, "Lunch at the river stage?", null));
        assertTrue(created.getId() > 3);
        try (Realm realm = Realm.getDefaultInstance()) {
            assertEquals("Lunch at the river stage?",
                    RealmInteractorImpl.getAndCopyFromRealmById(realm, Post.class, created.getId()).getCaption());
        }
        // the backend answers for the new post: liking it gives it back with its caption
        Post liked = await(wallInteractor.updateLikeStatus(1L, 6L, created.getId(), true));
        // Liking returns the post from the backend, so a matching caption shows the backend knows
        // the new post.
        assertEquals("Lunch at the river stage?", liked.getCaption());
    }

    @Test
    public void sessionAttendeesArePagedThroughByTheNextLink() throws Exception {
        // The session interactor gets its service the same way, plus an
        // AttendeeHolderInteractorImpl.
        SessionInteractor sessionInteractor = new SessionInteractorImpl(fixture.networkManagerSingle.map(CarbonNetworkManager::getSessionService),
                new AttendeeHolderInteractorImpl());
        String[][] users = {{"ana@example.com", "harbor-ana-1"}, {"bram@example.com", "harbor-bram-2"}, {"chen@example.com", "harbor-chen-3"}};
        // Each user signs in in turn and joins session 3 of component 2 in event 1, so the session
        // ends with three attendees.
        for (String[] user : users) {
            fixture.signIn(user[0], user[1]);
            await(sessionInteractor.updateJoinStatusJsonApi(1L, 2L, 3L, true, null));
        }

        Set<Long> seen = new HashSet<>();
        // The first page is fetched with true and an explicit URL; later pages use false and the
        // next link.
        PaginationHolder<List<Attendee>> page = await(sessionInteractor.getAttendeeListPage(true,
                "v4/events/1/components/2/sessions/3/attendees?size=2", 1L, 2L, 3L));
        assertEquals(Integer.valueOf(3), page.getMetaJsonApi().getPagination().getTotalCount());
        // With three attendees and size=2, page one holds two and page two holds one with no next
        // link, so the loop stops at two pages.
        int pages = 1;
        for (Attendee attendee : page.getPaginatedData()) seen.add(attendee.getId());
        while (page.getLinkJsonApi() != null && page.getLinkJsonApi().getNext() != null) {
            page = await(sessionInteractor.getAttendeeListPage(false, page.getLinkJsonApi().getNext(), 1L, 2L, 3L));
            for (Attendee attendee : page.getPaginatedData()) seen.add(attendee.getId());
            pages++;
        }
        assertEquals(2, pages);
        // The set drops repeated ids, so a size of 3 means no attendee was lost or repeated across
        // pages.
        assertEquals(3, seen.size());
    }
}
