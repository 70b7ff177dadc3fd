/*
 * Declares what the connection detail screen's presenter offers its view. It loads and refreshes
 * one connection and splits the events shared with it. It also exports the contact and runs
 * per-connection actions such as blocking, chatting, bookmarking and note editing, most of them
 * keyed by a long connection id.
 */
package com.zalviren.carbon.view.home.pages.connections.detail;

import android.app.Activity;

import com.zalviren.carbon.model.entity.Connection;
import com.zalviren.carbon.model.entity.User;
import com.drarerex.frame.view.base.BaseView;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

public interface ConnectionDetailPresenter extends BaseToolbarFragmentPresenter<ConnectionDetailView> {

    void activityBackPressDelayed();

    @Override
    void attachView(ConnectionDetailView view, CompositeDisposable compositeDisposable);

    @Override
    void detachView(boolean retainInstance);

    void blockConnection(long connectionId);

    void executeConnection(long connectionId);

    /**
     * Takes the whole connection rather than an id, because the shared events are read straight
     * from that object.
     */
    void checkEventListTogether(Connection connection);

    void exportConnection(Activity activity, User user);

    void messageConnection(long connectionId);

    void requestMeeting(long connectionId);

    void sendVideoChatRequest(long connectionId);

    void updateBookmarkStatus(long connectionId, boolean isBookmark);

    void updateNote(long connectionId, String note);

}
