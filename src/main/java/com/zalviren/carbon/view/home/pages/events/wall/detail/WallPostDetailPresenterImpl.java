/*
 * Fetches one post on an IO thread and shows it on the main thread, toggles the like state through
 * the wall interactor, and reacts to post-update events. executePost must run first, because it
 * stores the event id used by the like call and the post id used to filter events. A successful
 * like change is shown here and also broadcast as an update event, so other subscribers can
 * refresh their copy.
 */
package com.zalviren.carbon.view.home.pages.events.wall.detail;

import com.zalviren.carbon.model.entity.Post;
import com.zalviren.carbon.model.event.UpdatePostItemEvent;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.wall.WallInteractor;
import com.google.common.eventbus.Subscribe;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenterImpl;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Loads one wall post and keeps it current when the post is liked or changed elsewhere.
 */
public class WallPostDetailPresenterImpl extends BaseToolbarFragmentPresenterImpl<WallPostDetailView>
        implements WallPostDetailPresenter {

    private final EventInteractor eventInteractor;
    private final WallInteractor wallInteractor;
    private final ConnectionInteractor connectionInteractor;
    /**
     * Stored by executePost. updateLikeStatus sends it with every like request.
     */
    private long eventId;
    /**
     * Stored by executePost and compared with the id of each incoming update event.
     */
    private long postId;

    public WallPostDetailPresenterImpl(EventInteractor eventInteractor,
                                       WallInteractor wallInteractor,
                                       ConnectionInteractor connectionInteractor) {
        this.eventInteractor = eventInteractor;
        this.wallInteractor = wallInteractor;
        this.connectionInteractor = connectionInteractor;
    }

    @Override
    public void executePost(long eventId, long componentId, long postId) {
        this.eventId = eventId;
        this.postId = postId;
        // The work is subscribed on the IO scheduler and onSuccess is observed on the Android main
        // thread, where the view may be touched.
        addDisposable(eventInteractor.getPost(eventId, componentId, postId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WorkerDisposableSingleObserver<Post>(view, true) {
                    @Override
                    public void onSuccess(Post post) {
                        super.onSuccess(post);
                        view.showPost(post);
                    }
                }));
    }

    @Override
    public void updateLikeStatus(Post post) {
        // Requests the opposite of the current state, so a liked post becomes unliked and an
        // unliked one liked. The component id comes from the post itself, not from the value
        // passed to executePost.
        addDisposable(wallInteractor.updateLikeStatus(eventId, post.getComponentId(), post.getId(), !post.isLiked())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WorkerDisposableSingleObserver<Post>(view, false) {
                    @Override
                    public void onSuccess(Post post) {
                        super.onSuccess(post);
                        view.showPost(post);
                        // Posted only after the view shows the new state, carrying the post
                        // returned by the server call.
                        eventBusManager.post(new UpdatePostItemEvent(post));
                    }
                }));
    }

    @Subscribe
    protected synchronized void handleUpdatePostItemEvent(UpdatePostItemEvent updatePostItemEvent) {
        Logger.debug(TAG, "handleUpdatePostItemEvent() called with: updatePostItemEvent = [" + updatePostItemEvent + "]");
        Post post = updatePostItemEvent.getObject();
        // Null posts and events for other posts are ignored. A removal closes this screen through
        // onNavigationClick, and any other change redraws it.
        if (post != null && post.getId() == postId) {
            if (updatePostItemEvent.isRemoved()) {
                view.onNavigationClick();
            } else {
                view.showPost(post);
            }
        }
    }
}
