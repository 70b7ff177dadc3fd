/*
 * Drives a shake for the location screen. start connects the shake interactor with a fix and turns
 * its callbacks into view updates, keeping the latest batch in one list that each batch replaces.
 * Intermediate batches are pushed with isLast false on the UI thread, and completion pushes the
 * same list with isLast true. When the connection starts, the title switches to shaking and a
 * timer begins that closes the activity after the delay. attachView resets the list and timer and
 * opens a Realm, and detachView closes it, stops the timer and disconnects.
 */
package com.zalviren.carbon.view.home.pages.shake.location;

import android.app.Activity;
import android.location.Location;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.base.ShakerResultItem;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.shake.ShakeInteractor;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenterImpl;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.observers.DisposableCompletableObserver;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class LocationPresenterImpl extends BaseToolbarFragmentPresenterImpl<LocationView> implements LocationPresenter {

    /**
     * Seconds until the timer closes the screen (300 s is five minutes); each start restarts it.
     */
    protected static final int RETURN_DELAY_SECONDS = 300;
    private final ShakeInteractor shakeInteractor;
    /**
     * Kept apart from the base compositeDisposable so the timer can be cleared without ending the
     * connection.
     */
    private CompositeDisposable timerDisposable = new CompositeDisposable();
    private Realm realm;
    /**
     * Reused for every batch; the view copies it in updateStream before display.
     */
    private final ArrayList<ShakerResultItem> shakerResultItems;

    public LocationPresenterImpl(ShakeInteractor shakeInteractor) {
        this.shakeInteractor = shakeInteractor;
        shakerResultItems = new ArrayList<>();
    }

    @Override
    public void attachView(LocationView view, CompositeDisposable compositeDisposable) {
        // Drops results from an earlier attach so a reattached view starts empty.
        shakerResultItems.clear();
        realm = Realm.getDefaultInstance();
        timerDisposable.clear();
        super.attachView(view, compositeDisposable);
    }

    private void clearTimer() {
        Logger.info(TAG, "clearTimer() called");
        timerDisposable.clear();
    }

    /**
     * true shows the shook title and false the shaking title; any failure is only logged.
     */
    private void setShakeTitle(boolean shakeTitle) {
        try {
            view.updateTitle(shakeTitle ? ResourceHelper.getString(R.string.shook) : ResourceHelper.getString(R.string.shaking));
        } catch (Exception e) {
            Logger.error(TAG, "setShakeTitle: ", e);
        }
    }

    private void startTimer() {
        Logger.info(TAG, "startTimer() called");
        // Clearing first keeps at most one pending timer. On completion the activity is finished
        // unless it is gone or already finishing.
        clearTimer();
        timerDisposable.add(
                Completable.timer(RETURN_DELAY_SECONDS, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableCompletableObserver() {
                            @Override
                            public void onComplete() {
                                Logger.info(TAG, "onComplete() called");
                                Activity baseActivity = view.getBaseActivity();
                                if (baseActivity != null && !baseActivity.isFinishing()) {
                                    view.getBaseActivity().finishActivity();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                Logger.error(TAG, "onError: ", e);
                            }
                        })
        );
    }

    @Override
    public void clearTask() {
        // Stops the timer and every subscription in the base disposable, which includes the
        // connection that start adds.
        Logger.info(TAG, "clearTask() called");
        clearTimer();
        compositeDisposable.clear();
    }

    @Override
    public void detachView(boolean retainInstance) {
        // The Realm is closed and the timer stopped before the base detach; the interactor is
        // disconnected last.
        RealmInteractorImpl.closeRealmInstance(realm);
        clearTimer();
        super.detachView(retainInstance);
        shakeInteractor.disconnect();
    }

    @Override
    public synchronized void start(Location location) {
        Logger.info(TAG, "start() called with: location = [" + location + "]");
        addDisposable(
                shakeInteractor.connect(location, new OnAsyncSetter<ShakerResultItem>() {
                            @Override
                            public void onListResult(ArrayList<ShakerResultItem> shakerResultItemList) {
                                Logger.info(TAG, "onListResult() called with: shakerResultItemList = [" + shakerResultItemList + "]");
                                // The list change and view update are posted to the UI thread,
                                // since this callback may run on another thread.
                                view.getBaseActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        setShakeTitle(true);
                                        shakerResultItems.clear();
                                        shakerResultItems.addAll(shakerResultItemList);
                                        view.updateStream(shakerResultItems, false);
                                    }
                                });
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new WorkerDisposableCompletableObserver(view, true) {
                            @Override
                            public void onComplete() {
                                super.onComplete();
                                setShakeTitle(true);
                                view.updateStream(shakerResultItems, true);
                            }

                            @Override
                            protected void onStart() {
                                super.onStart();
                                setShakeTitle(false);
                                startTimer();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                setShakeTitle(true);
                                view.onErrorState();
                                view.updateShakeStatus(true);
                            }
                        })
        );
    }
}
