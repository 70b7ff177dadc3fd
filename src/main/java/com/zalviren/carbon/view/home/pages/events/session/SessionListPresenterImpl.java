/*
 * Loads an event's sessions for a given set of ids and hands them to the view, inheriting the join
 * request from BaseSessionListPresenterImpl. The fetch and both mapping steps run on the io
 * scheduler, and the observer is called on the Android main thread. A success fills the view's
 * list, and a failure puts the view in its error state.
 */
package com.zalviren.carbon.view.home.pages.events.session;

import com.zalviren.carbon.model.entity.Session;
import com.zalviren.carbon.provider.helper.SessionHelper;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor;
import com.zalviren.carbon.view.home.pages.events.session.base.BaseSessionListPresenterImpl;
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Set;

/**
 * The sessions a custom item links to, fetched by their ids, under start-time headers.
 */
public class SessionListPresenterImpl extends BaseSessionListPresenterImpl<SessionListView> implements SessionListPresenter {

    public SessionListPresenterImpl(EventInteractor eventInteractor, SessionInteractor sessionInteractor) {
        super(eventInteractor, sessionInteractor);
    }

    @Override
    public void executeSessionList(long eventId, Set<Long> sessionIds) {
        // The result of updateSessionListFromRealm is copied into a new ArrayList so the chain
        // carries ArrayList<Session>, the type the observer expects; getSessionListAsStarterHeader
        // returns another Single, hence flatMap instead of map.
        addDisposable(eventInteractor.fetchSessionList(eventId, sessionIds)
                .map(sessionList -> new ArrayList<>(SessionHelper.updateSessionListFromRealm(sessionList)))
                .flatMap(SessionHelper::getSessionListAsStarterHeader)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WorkerDisposableSingleObserver<ArrayList<Session>>(view, false) {
                    @Override
                    public void onSuccess(ArrayList<Session> sessionList) {
                        // The base observer's own onSuccess runs first, then the list is handed to
                        // the view.
                        super.onSuccess(sessionList);
                        view.fillItemList(sessionList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After the base observer handles the error, the view switches to its
                        // error state.
                        super.onError(e);
                        view.onErrorState();
                    }
                }));
    }
}
