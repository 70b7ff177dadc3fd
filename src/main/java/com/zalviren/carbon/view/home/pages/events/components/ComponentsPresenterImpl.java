/*
 * Loads one event's components from Realm and passes them to the view as a list, reloading when
 * the query results change or an update event arrives. attachView opens the Realm instance every
 * query and write uses, so it must come before executeComponents; detachView removes the listener
 * and closes it. Each load sets the view's column width, queries through the interactor, registers
 * a change listener on the first results and fills the view through FillComponentListObserver.
 * Change-driven reloads wait on a main-thread timer first.
 */
package com.zalviren.carbon.view.home.pages.events.components;

import androidx.annotation.NonNull;

import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.model.event.OpenComponentDetailEvent;
import com.zalviren.carbon.model.event.RemoveChangeListenerEvent;
import com.zalviren.carbon.model.event.UpdateComponentEvent;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.google.common.eventbus.Subscribe;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver;
import com.drarerex.frame.view.base.BasePresenterImpl;
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenterImpl;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class ComponentsPresenterImpl extends BaseListFragmentPresenterImpl<Component, ComponentsView> implements ComponentsPresenter {
    private final EventInteractor eventInteractor;
    /**
     * Results carrying the change listener; null means none is registered and the next load
     * registers one.
     */
    private RealmResults<Component> componentRealmResults;
    private long eventId;

    private Realm realm;

    @Override
    public void attachView(ComponentsView view, CompositeDisposable disposableList) {
        // Opened on each attach and closed in detachView.
        realm = Realm.getDefaultInstance();
        super.attachView(view, disposableList);
    }

    public ComponentsPresenterImpl(EventInteractor eventInteractor) {
        Logger.debug(TAG, "ComponentsPresenterImpl() called with: eventInteractor = [" + eventInteractor + "]");
        this.eventInteractor = eventInteractor;
    }

    /**
     * Only the first results are watched. Later loads keep the existing listener until
     * removeChangeListener resets the field, so one change triggers one reload rather than one per
     * load.
     */
    private synchronized void addChangeListener(RealmResults<Component> componentRealmResults) {
        if (this.componentRealmResults == null) {
            this.componentRealmResults = componentRealmResults;
            componentRealmResults.addChangeListener(new RealmChangeListener<RealmResults<Component>>() {
                @Override
                public void onChange(@NonNull RealmResults<Component> elements) {
                    executeListUpdate();
                }
            });
        }
    }

    /**
     * Sets the column width on the view before the query, then passes the event id on.
     */
    private Single<Long> calculateComponentsView(final long eventId) {
        return Single.create(new SingleOnSubscribe<Long>() {
            @Override
            public void subscribe(@NonNull SingleEmitter<Long> emitter) throws Exception {
                ((ComponentsView) view).setColumnWidth();
                emitter.onSuccess(eventId);
            }
        });
    }

    private synchronized void executeListUpdate() {
        // Clears the pending list operations, then waits 750 ms on the main thread before loading,
        // so the latest request is the one tracked.
        clearListOperationsDisposable();
        addListOperationsDisposable(Completable
                .timer(750, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .andThen(initComponentListTask())
                .subscribeWith(new FillComponentListObserver()));
    }

    private Single<ArrayList<Component>> initComponentListTask() {
        return calculateComponentsView(eventId)
                .flatMap(eventId -> eventInteractor.getComponents(realm, eventId))
                .map(results -> {
                    addChangeListener(results);
                    return results;
                })
                .flatMap(results -> Single.just(RealmInteractorImpl.copyArrayListProperties(realm, results)));
    }

    /**
     * Nulling the field lets the next load register a fresh listener.
     */
    private synchronized void removeChangeListener() {
        RealmInteractorImpl.removeAllChangeListeners(componentRealmResults);
        componentRealmResults = null;
    }

    @Override
    public void detachView(boolean retainInstance) {
        // The listener is removed before the Realm is closed.
        removeChangeListener();
        RealmInteractorImpl.closeRealmInstance(realm);
        super.detachView(retainInstance);
    }

    @Override
    public void executeComponents(long eventId) {
        Logger.debug(TAG, "executeComponents() called with: eventId = [" + eventId + "]");
        this.eventId = eventId;
        // Loads at once, without the delay used for change-driven reloads.
        addDisposable(initComponentListTask().subscribeWith(new FillComponentListObserver()));
    }

    /**
     * Stops watching the results on request; the next load attaches a new listener.
     */
    @Subscribe
    protected synchronized void handleRemoveChangeListenerEvent(RemoveChangeListenerEvent removeChangeListenerEvent) {
        Logger.debug(TAG, "handleRemoveChangeListenerEvent() called with: removeChangeListenerEvent = [" + removeChangeListenerEvent + "]");
        removeChangeListener();
    }

    @Subscribe
    protected synchronized void handleUpdateComponentEvent(UpdateComponentEvent updateComponentEvent) {
        Logger.debug(TAG, "handleUpdateComponentEvent() called with: updateComponentEvent = [" + updateComponentEvent + "]");
        executeListUpdate();
    }

    /**
     * A null item is ignored. An item flagged as updated has its flag cleared and is written back
     * only if a component with its id is still stored, then the list is reloaded. The detail event
     * is posted either way.
     */
    @Override
    public void openComponentDetail(int typeId, Component item) {
        if (item != null) {
            if (item.isUpdated()) {
                item.setUpdated(false);
                Component realmComponent = RealmInteractorImpl.getAndCopyFromRealmById(realm, Component.class, item.getId());
                if (realmComponent != null) {
                    RealmInteractorImpl.copyToRealmOrUpdateSync(item);
                }
                executeListUpdate();
            }
            BasePresenterImpl.eventBusManager.post(new OpenComponentDetailEvent(typeId, item.getId()));
        }
    }

    /**
     * Puts the view in its content state when a load starts, and on success hands the list to
     * fillItemList, where it is padded for the grid.
     */
    protected class FillComponentListObserver extends WorkerDisposableSingleObserver<ArrayList<Component>> {
        FillComponentListObserver() {
            super(view, true);
        }

        @Override
        protected void onStart() {
            super.onStart();
            try {
                ((ComponentsView) view).onContentState();
            } catch (Exception e) {
                Logger.e(TAG, "onStart: ", e);
            }
        }

        @Override
        public void onSuccess(@NonNull ArrayList<Component> componentList) {
            super.onSuccess(componentList);
            ((ComponentsView) view).fillItemList(componentList);
        }
    }
}
