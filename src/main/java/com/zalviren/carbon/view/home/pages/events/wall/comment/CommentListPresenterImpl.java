/*
 * Loads the comments of one post from the local Realm store and hands them to the list view.
 * Comments announced later by insert events for the same post are appended one at a time.
 * executeCommentList records the post id that the event handler filters on, so events that arrive
 * before the first load are compared against 0.
 */
package com.zalviren.carbon.view.home.pages.events.wall.comment;

import com.zalviren.carbon.model.entity.Comment;
import com.zalviren.carbon.model.entity.Post;
import com.zalviren.carbon.model.event.InsertCommentEvent;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.wall.WallInteractor;
import com.google.common.eventbus.Subscribe;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenterImpl;

import io.realm.Realm;

import java.util.ArrayList;

/**
 * The comments of one post, as stored with the post; new comments on it are added at the end.
 */
public class CommentListPresenterImpl extends BaseListFragmentPresenterImpl<Comment, CommentListView>
        implements CommentListPresenter {

    private final WallInteractor wallInteractor;
    private final ConnectionInteractor connectionInteractor;
    /**
     * Set by executeCommentList. The insert-event handler accepts only comments whose post id
     * equals this value.
     */
    private long postId;

    public CommentListPresenterImpl(WallInteractor wallInteractor, ConnectionInteractor connectionInteractor) {
        this.wallInteractor = wallInteractor;
        this.connectionInteractor = connectionInteractor;
    }

    @Override
    public void executeCommentList(long postId) {
        this.postId = postId;
        ArrayList<Comment> commentList = new ArrayList<>();
        // The default Realm instance is closed when this block exits, so the list is filled while
        // it is still open.
        try (Realm realm = Realm.getDefaultInstance()) {
            Post post = RealmInteractorImpl.getRealmObjectById(realm, Post.class, postId);
            // If the post is missing or its comment collection is null, the list stays empty and
            // the view still receives an empty list.
            if (post != null && post.getComments() != null) {
                commentList.addAll(RealmInteractorImpl.copyArrayListProperties(realm, post.getComments()));
            }
        }
        // The view receives the list after the Realm has been closed, on the same thread that
        // called this method.
        view.fillItemList(commentList);
    }

    @Subscribe
    protected synchronized void handleInsertCommentEvent(InsertCommentEvent insertCommentEvent) {
        Logger.debug(TAG, "handleInsertCommentEvent() called with: insertCommentEvent = [" + insertCommentEvent + "]");
        Comment comment = insertCommentEvent.getObject();
        // Null comments and comments for other posts are ignored. A match is wrapped in a one-item
        // list so it can use addItemList.
        if (comment != null && comment.getPostId() == postId) {
            ArrayList<Comment> list = new ArrayList<>();
            list.add(comment);
            view.addItemList(list);
        }
    }
}
