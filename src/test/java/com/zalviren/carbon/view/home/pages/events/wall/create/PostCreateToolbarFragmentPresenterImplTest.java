/*
 * Creates a wall post through a WallInteractorImpl over the wall service, with the plain Android
 * Application set by @Config. The test listens on the shared event bus for InsertPostItemEvent and
 * waits for the view's onNavigationClick. It then checks that exactly one post was inserted,
 * carrying the given caption and component id.
 */
package com.zalviren.carbon.view.home.pages.events.wall.create;

import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.*;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.drarerex.frame.view.base.BasePresenterImpl;
import com.google.common.eventbus.Subscribe;
import com.zalviren.carbon.model.entity.Post;
import com.zalviren.carbon.model.event.InsertPostItemEvent;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.wall.WallInteractorImpl;
import com.zalviren.carbon.view.home.pages.events.SeededEventFixture;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

/**
 * Creating a wall post against the backend stand-in: the post the server returns goes to the wall
 * list and the create screen closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PostCreateToolbarFragmentPresenterImplTest {

    private SeededEventFixture fixture;
    /**
     * Filled by the bus subscriber and read only after the view has recorded onNavigationClick.
     */
    private final List<Post> insertedPosts = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        fixture = new SeededEventFixture();
        // The bus is static; registering here and unregistering in tearDown keeps this test's
        // subscriber from outliving it.
        BasePresenterImpl.getEventBusManager().register(this);
    }

    @After
    public void tearDown() {
        BasePresenterImpl.getEventBusManager().unregister(this);
        fixture.close();
    }

    @Subscribe
    public void handleInsertPostItemEvent(InsertPostItemEvent insertPostItemEvent) {
        // getObject is the post carried by the event, the one the server returned.
        insertedPosts.add(insertPostItemEvent.getObject());
    }

    @Test
    public void createdPostGoesToTheWallAndTheScreenCloses() throws Exception {
        List<Call> calls = new CopyOnWriteArrayList<>();
        // The second constructor argument is null; createPost is expected to finish without it.
        PostCreateToolbarFragmentPresenterImpl presenter = new PostCreateToolbarFragmentPresenterImpl(
                new WallInteractorImpl(fixture.networkManagerSingle.map(CarbonNetworkManager::getWallService)), null);
        presenter.attachView(recordingView(PostCreateToolbarView.class, calls), new CompositeDisposable());

        // The fourth argument is null; the post is sent with only its caption.
        presenter.createPost(1L, 6L, "Coffee at the north entrance?", null);

        // onNavigationClick marks the close of the create screen, so polling for it covers the
        // whole request.
        idleUntil(() -> names(calls).contains("onNavigationClick"));
        // Exactly one insert event, so the post goes to the wall once.
        assertEquals(1, insertedPosts.size());
        assertEquals("Coffee at the north entrance?", insertedPosts.get(0).getCaption());
        // The component id comes back as 6, the second argument given to createPost.
        assertEquals(6L, insertedPosts.get(0).getComponentId());
        assertEquals(true, names(calls).contains("onNavigationClick"));
    }
}
