/*
 * Presenter that reads a component's announcements from Realm through EventInteractor, turns them
 * into an ArrayList and passes them to the view. attachView opens a default Realm, and detachView
 * removes the change listener and closes that Realm. executeAnnouncementList stores componentId,
 * runs the query, attaches a change listener to the first result set only, and fills the view or
 * shows the error state. Each Realm change triggers executeListUpdate, which re-queries after a
 * 750 ms delay. A RemoveChangeListenerEvent drops the listener without detaching.
 */
package com.zalviren.carbon.view.home.pages.events.announcements;

import com.zalviren.carbon.model.entity.Announcement;
import com.zalviren.carbon.model.event.RemoveChangeListenerEvent;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.google.common.eventbus.Subscribe;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver;
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenterImpl;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.functions.Function;
import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class AnnouncementListPresenterImpl
        extends BaseListFragmentPresenterImpl<Announcement, AnnouncementListView>
        implements AnnouncementListPresenter {

    /**
     * This holds the result set that carries the change listener. Null means no listener is
     * registered, so a new one may be added.
     */
    private RealmResults<Announcement> listRealmResults = null;

    /**
     * This Realm instance is shared by the queries and the list conversion. It is opened in
     * attachView and closed in detachView.
     */
    private Realm
            realm;
    private final EventInteractor eventInteractor;
    /**
     * This is the last id given to executeAnnouncementList; executeListUpdate re-queries with it.
     */
    private long componentId;

    @Override
    public void attachView(AnnouncementListView baseView, CompositeDisposable compositeDisposable) {
        // Each attach opens its own default Realm instance, which pairs with the
        // closeRealmInstance call in detachView.
        realm = Realm.getDefaultInstance();

        super.attachView(baseView, compositeDisposable);
    }

    public AnnouncementListPresenterImpl(EventInteractor eventInteractor) {
        this.eventInteractor = eventInteractor;
    }

    private synchronized void addChangeListener(RealmResults<Announcement> inputEventRealmResults) {
        // Only the first result set gets a listener. A retry or repeat call returns new results,
        // but those are not listened to unless removeChangeListener has reset the field.
        if (listRealmResults == null) {
            listRealmResults = inputEventRealmResults;
            listRealmResults.addChangeListener(new RealmChangeListener<RealmResults<Announcement>>() {
                @Override
                public void onChange(RealmResults<Announcement> results) {
                    Logger.debug(TAG, "addChangeListener() called with: inputEventRealmResults = [" +
                                  inputEventRealmResults + "]");
                    executeListUpdate();
                }
            });
        }
    }

    private synchronized void executeListUpdate() {
        // Clearing the pending update first merges bursts of changes. For example, changes at 0,
        // 200 and 400 ms each restart the timer, so only one reload runs, at about 1150 ms.
        clearListOperationsDisposable();
        addListOperationsDisposable(Completable.timer(750, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                                              .andThen(eventInteractor.getComponentAnnouncements(realm,
                                                                                           componentId))
                                              .flatMap(new Function<RealmResults<Announcement>, SingleSource<ArrayList<Announcement>>>() {
                                                  @Override
                                                  public SingleSource<ArrayList<Announcement>> apply(RealmResults<Announcement> inputResults) {
                                                      // The view receives a plain ArrayList built from the
                                                      // results, not the live RealmResults.
                                                      ArrayList<Announcement> outputResults = RealmInteractorImpl.copyArrayListProperties(realm,
                                                                                                                                          inputResults);
                                                      return Single.just(outputResults);
                                                  }
                                              })
                                              .subscribeWith(new WorkerDisposableSingleObserver<ArrayList<Announcement>>(view, true) {
                                                  @Override
                                                  public void onSuccess(ArrayList<Announcement> eventFeeds) {
                                                      super.onSuccess(eventFeeds);
                                                      view.fillItemList(eventFeeds);
                                                  }

                                                  // This empty onStart replaces the base observer's
                                                  // start handling, so delayed background refreshes
                                                  // skip whatever the base class does there, unlike
                                                  // the initial load.
                                                  @Override
                                                  protected void onStart() {
                                                  }
                                              }));
    }

    private synchronized void removeChangeListener() {
        // Resetting to null lets a later executeAnnouncementList register a listener on fresh
        // results.
        RealmInteractorImpl.removeAllChangeListeners(listRealmResults);
        listRealmResults = null;
    }

    @Override
    public void detachView(boolean isNotifyingView) {
        // The listener is removed while the Realm it belongs to is still open; the Realm is closed
        // only afterwards.
        removeChangeListener();
        RealmInteractorImpl.closeRealmInstance(realm);

        super.detachView(isNotifyingView);
    }

    @Override
    public void executeAnnouncementList(long componentId) {
        this.componentId = componentId;
        // The first query runs at once, without the 750 ms delay used for change-driven reloads.
        addDisposable(eventInteractor.getComponentAnnouncements(realm, componentId)
                                     .flatMap(new Function<RealmResults<Announcement>, SingleSource<RealmResults<Announcement>>>() {
                                         @Override
                                         public SingleSource<RealmResults<Announcement>> apply(RealmResults<Announcement> inputRealmResults) {
                                             addChangeListener(inputRealmResults);
                                             return Single.just(inputRealmResults);
                                         }
                                     })
                                     .flatMap(new Function<RealmResults<Announcement>, SingleSource<ArrayList<Announcement>>>() {
                                         @Override
                                         public SingleSource<ArrayList<Announcement>> apply(RealmResults<Announcement> inputResults) {
                                             ArrayList<Announcement> outputResults = RealmInteractorImpl.copyArrayListProperties(realm,
                                                                                                                                 inputResults);
                                             return Single.just(outputResults);
                                         }
                                     })
                                     .subscribeWith(new WorkerDisposableSingleObserver<ArrayList<Announcement>>(view,
                                                                                                    true) {
                                         @Override
                                         public void onSuccess(ArrayList<Announcement> inputList) {
                                             super.onSuccess(inputList);
                                             view.fillItemList(inputList);
                                         }

                                         @Override
                                         public void onError(Throwable e) {
                                             super.onError(e);
                                             // Only the initial load reports failures through
                                             // onErrorState; the delayed refresh in
                                             // executeListUpdate has no onError override of its
                                             // own.
                                             view.onErrorState();
                                         }
                                     }));
    }

    /**
     * This is a Guava EventBus handler. It stops change-driven refreshes but keeps the view
     * attached, and a later executeAnnouncementList can register a fresh listener.
     */
    @Subscribe
    protected synchronized void handleRemoveChangeListenerEvent(RemoveChangeListenerEvent removeChangeListenerEvent) {
        Logger.debug(TAG, "handleRemoveChangeListenerEvent() called with: removeChangeListenerEvent = [" +
                      removeChangeListenerEvent + "]");
        removeChangeListener();
    }
}
