/*
 * Loads a component and its maps for the map toolbar view, using a Realm instance that is open
 * between attachView and detachView. executeMapComponent looks the component up by id, copies it,
 * sets the view's title, fetches the component's maps through the event interactor, copies those
 * as well and hands the list to the view's loadMapList. When no component matches, the view is put
 * into an error state with a please-try-again message.
 */
package com.zalviren.carbon.view.home.pages.events.map;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.model.entity.Map;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenterImpl;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.functions.Function;
import io.realm.Realm;

import java.util.ArrayList;

public class MapToolbarPresenterImpl extends BaseToolbarFragmentPresenterImpl<MapToolbarView> implements MapToolbarPresenter {
    private final EventInteractor eventInteractor;
    private Realm realm;
    private long componentId;

    public MapToolbarPresenterImpl(EventInteractor eventInteractor) {
        this.eventInteractor = eventInteractor;
    }

    @Override
    public void attachView(MapToolbarView baseView, CompositeDisposable compositeDisposable) {
        // The Realm instance is opened before the base attach and closed before the base detach,
        // so executeMapComponent needs to run between the two.
        realm = Realm.getDefaultInstance();
        super.attachView(baseView, compositeDisposable);
    }

    @Override
    public void detachView(boolean retainInstance) {
        RealmInteractorImpl.closeRealmInstance(realm);
        super.detachView(retainInstance);
    }

    @Override
    public void executeMapComponent(long componentId) {
        this.componentId = componentId;
        try {
            Component component = realm.where(Component.class)
                .equalTo("id", componentId)
                .findFirst();

            if (component != null) {
                // The chain runs in three steps: copy the component, set the title and fetch its
                // maps, then copy the map list. Only a successful result reaches loadMapList.
                addDisposable(copyComponent(component)
                    .flatMap(new Function<Component, SingleSource<ArrayList<Map>>>() {
                        @Override
                        public SingleSource<ArrayList<Map>> apply(Component component) throws Exception {
                            view.setupTitle(component);

                            // The componentId used here is the method parameter. The returned maps
                            // are converted into an ArrayList so the next step and the view
                            // receive that type.
                            return eventInteractor.getComponentMaps(realm, componentId).map(ArrayList::new);
                        }
                    })
                    .flatMap(new Function<ArrayList<Map>, SingleSource<ArrayList<Map>>>() {
                        @Override
                        public SingleSource<ArrayList<Map>> apply(ArrayList<Map> maps) throws Exception {
                            // The maps are copied through RealmInteractorImpl before they are
                            // handed to the view.
                            return Single.just(RealmInteractorImpl.copyArrayListProperties(realm, maps));
                        }
                    })
                    .subscribeWith(new WorkerDisposableSingleObserver<ArrayList<Map>>(view, true) {
                        @Override
                        public void onSuccess(ArrayList<Map> maps) {
                            super.onSuccess(maps);
                            Logger.debug(TAG, "onSuccess() called with: maps = [" + maps + "]");

                            MapToolbarPresenterImpl.this.view.loadMapList(maps);
                        }
                    }));
            }
            else {
                view.onErrorState(ResourceHelper.getString(R.string.please_try_again));
            }
        } catch (Exception ignored) {
            Logger.e(TAG, "executeMapComponent: ", ignored);
        }
    }

    private Single<Component> copyComponent(Component component) {
        // The copy is made only when the Single is subscribed, and its result is emitted as the
        // single value.
        return Single.create(e -> {
            Component temp = (Component) RealmInteractorImpl.copyObjectProperties(realm, component);

            e.onSuccess(temp);
        });
    }
}
