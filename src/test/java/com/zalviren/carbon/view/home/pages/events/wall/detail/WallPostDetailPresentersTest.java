/*
 * setUp fully loads event 1 and builds wall and connection interactors over the fixture's network
 * manager, sharing one new RealTimeManager. It then opens the post with executePost(1L, 6L, 1L) in
 * the detail presenter and waits for showPost. The comment test finds the post's comments empty,
 * adds one through WallHelper.handleCommentAddition, and expects it pushed by addItemList and
 * returned again by a fresh executeCommentList. The liker test waits for two liker list fills,
 * likes the post through the detail presenter, and expects both the likers and the post's like
 * state to change.
 */
package com.zalviren.carbon.view.home.pages.events.wall.detail;

import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.all;
import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.await;
import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.idleUntil;
import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.last;
import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.recordingView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.model.entity.Comment;
import com.zalviren.carbon.model.entity.Post;
import com.zalviren.carbon.provider.helper.WallHelper;
import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.wall.WallInteractorImpl;
import com.zalviren.carbon.view.home.pages.events.SeededEventFixture;
import com.zalviren.carbon.view.home.pages.events.SeededEventFixture.Call;
import com.zalviren.carbon.view.home.pages.events.wall.comment.CommentListPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.wall.comment.CommentListView;
import com.zalviren.carbon.view.home.pages.events.wall.likerlist.LikerListPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.wall.likerlist.LikerListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Post 1 of event 1's wall (component 6) opened in its detail: the post from the server, its comments with one
 * added, and its likers from the post's likes, refreshed when Ana likes the post.
 */
@SuppressWarnings("unchecked")
@RunWith(RobolectricTestRunner.class)
public class WallPostDetailPresentersTest {

    private SeededEventFixture fixture;
    private WallInteractorImpl wallInteractor;
    private ConnectionInteractorImpl connectionInteractor;
    private WallPostDetailPresenterImpl detailPresenter;
    /**
     * Kept as a field so the liker test can take the post the detail presenter last showed, like
     * it, and read the updated post.
     */
    private final List<Call> detailCalls = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        fixture = new SeededEventFixture();
        // await blocks until event 1 is fully loaded, so every presenter built below starts from
        // stored event data.
        await(fixture.eventInteractor.loadEventCompletely(1L));
        Single<CarbonNetworkManager> networkManagerSingle = fixture.networkManagerSingle;
        // One RealTimeManager is shared by the meeting and connection interactors built below.
        RealTimeManager realTimeManager = new RealTimeManager();
        wallInteractor = new WallInteractorImpl(networkManagerSingle.map(CarbonNetworkManager::getWallService));
        connectionInteractor = new ConnectionInteractorImpl(networkManagerSingle.map(CarbonNetworkManager::getConnectionService),
                new MeetingInteractorImpl(networkManagerSingle.map(CarbonNetworkManager::getMeetingService), realTimeManager),
                realTimeManager);
        detailPresenter = new WallPostDetailPresenterImpl(fixture.eventInteractor, wallInteractor, connectionInteractor);
        detailPresenter.attachView(recordingView(WallPostDetailView.class, detailCalls), new CompositeDisposable());
        detailPresenter.executePost(1L, 6L, 1L);
        // last returns null until showPost is recorded, so setUp finishes only once the post is
        // shown.
        idleUntil(() -> last(detailCalls, "showPost") != null);
    }

    @After
    public void tearDown() {
        detailPresenter.detachView(false);
        fixture.close();
    }

    @Test
    public void postShownAndAddedCommentJoinsItsComments() throws Exception {
        Post post = (Post) last(detailCalls, "showPost").arg();
        assertEquals("Who else is coming by train?", post.getCaption());
        // The author's first name comes from the post's user, as returned by the server.
        assertEquals("Bram", post.getUser().getFirstName());

        List<Call> calls = new CopyOnWriteArrayList<>();
        CommentListPresenterImpl presenter = new CommentListPresenterImpl(wallInteractor, connectionInteractor);
        presenter.attachView(recordingView(CommentListView.class, calls), new CompositeDisposable());
        presenter.executeCommentList(1L);
        // Read right after executeCommentList without waiting, so the first fill is recorded
        // inside that call.
        assertTrue(((List<Comment>) last(calls, "fillItemList").arg()).isEmpty());

        Comment comment = new Comment();
        comment.setId(901L);
        comment.setPostId(1L);
        comment.setAttendeeId(1L);
        comment.setCaption("Count me in, from Leiden.");
        // await blocks until handleCommentAddition completes; the presenter then learns of the
        // comment without being asked again.
        await(WallHelper.handleCommentAddition(1L, post, 901L, comment, false));

        // addItemList carries only the new comment, not the whole list.
        assertEquals(Arrays.asList("Count me in, from Leiden."), captions((List<Comment>) last(calls, "addItemList").arg()));
        presenter.executeCommentList(1L);
        // A fresh load now returns the added comment as the post's only one.
        assertEquals(Arrays.asList("Count me in, from Leiden."), captions((List<Comment>) last(calls, "fillItemList").arg()));
        presenter.detachView(false);
    }

    @Test
    public void likersOfThePostComeFromItsLikesAndAnaJoinsThemWhenSheLikesIt() throws Exception {
        List<Call> calls = new CopyOnWriteArrayList<>();
        LikerListPresenterImpl presenter = new LikerListPresenterImpl(wallInteractor, fixture.eventInteractor,
                new AttendeeInteractorImpl(fixture.networkManagerSingle.map(CarbonNetworkManager::getAttendeeService)),
                connectionInteractor);
        presenter.attachView(recordingView(LikerListView.class, calls), new CompositeDisposable());
        presenter.executeLikerList(1L, 1L);
        // Two fills come from one request, the stored likers and then the server's; the last one
        // is empty before any like.
        idleUntil(() -> all(calls, "fillItemList").size() == 2);
        assertTrue(((List<Attendee>) last(calls, "fillItemList").arg()).isEmpty());

        // Clearing makes the count of two below count only fills that follow the like.
        calls.clear();
        // Likes the post the detail presenter last showed.
        detailPresenter.updateLikeStatus((Post) last(detailCalls, "showPost").arg());

        // the stored likers, then the post's likes from the server, which now hold Ana's
        idleUntil(() -> all(calls, "fillItemList").size() == 2);
        assertEquals(Arrays.asList("Ana"), firstNames((List<Attendee>) last(calls, "fillItemList").arg()));
        Post liked = (Post) last(detailCalls, "showPost").arg();
        assertTrue(liked.isLiked());
        // The like count goes from none to 1, matching the single liker.
        assertEquals(1L, liked.getLikeCount());
        // Read right away, so the list recorded first, from stored likers, already holds the new
        // liker.
        presenter.executeLikerList(1L, 1L);
        assertEquals(Arrays.asList("Ana"), firstNames((List<Attendee>) last(calls, "fillItemList").arg()));
        presenter.detachView(false);
    }

    /**
     * Keeps the comments' order, so the assertions also check order.
     */
    private static List<String> captions(List<Comment> comments) {
        List<String> captions = new ArrayList<>();
        for (Comment comment : comments) captions.add(comment.getCaption());
        return captions;
    }

    private static List<String> firstNames(List<Attendee> attendees) {
        List<String> names = new ArrayList<>();
        // Reads through getUser, so each attendee in the list must carry a user.
        for (Attendee attendee : attendees) names.add(attendee.getUser().getFirstName());
        return names;
    }
}
