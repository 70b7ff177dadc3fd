/*
 * Sends a connection request for the tapped user through the connection interactor and reports
 * success back to the view. Other outcomes are left to the base handling of the worker observer.
 */
package com.zalviren.carbon.view.home.pages.shake.list;

import com.zalviren.carbon.model.entity.Connection;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver;
import com.drarerex.frame.view.fragment.BaseFragmentPresenterImpl;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;

/**
 * Sends a connection request to a user found by shaking.
 */
public class ShakerResultPresenterImpl extends BaseFragmentPresenterImpl<ShakerResultView> implements ShakerResultPresenter {

    private final ConnectionInteractor connectionInteractor;

    public ShakerResultPresenterImpl(ConnectionInteractor connectionInteractor) {
        this.connectionInteractor = connectionInteractor;
    }

    @Override
    public void addConnection(User user) {
        // addDisposable ties the request to the presenter's disposables; the result is handled on
        // the main thread.
        addDisposable(connectionInteractor.addConnection(user.getId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WorkerDisposableSingleObserver<Connection>(view, false) {
                    @Override
                    public void onSuccess(@NonNull Connection connection) {
                        // The worker's base success handling runs before the view is told.
                        super.onSuccess(connection);
                        // Uses the user captured from the call, not the returned Connection, to
                        // name the person in the message.
                        view.onConnectionAdded(user);
                    }
                }));
    }
}
