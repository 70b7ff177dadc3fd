/*
 * Keeps a Realm instance open from attachView until detachView and uses it to look up a region's
 * map detail for the attached view. Realm is opened before the base attach and closed before the
 * base detach, so fetchMapDetail has an open instance only between those two calls. MapHelper's
 * results go back to the view: a found map opens the map screen, and an error shows a retry
 * message.
 */
package com.zalviren.carbon.view.home.pages.events.customdetail.locationlist;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Map;
import com.zalviren.carbon.model.entity.Region;
import com.zalviren.carbon.provider.helper.MapHelper;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenterImpl;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.realm.Realm;

public class LocationListPresenterImpl extends BaseListFragmentPresenterImpl<Region, LocationListView>
        implements LocationListPresenter {

    private final EventInteractor eventInteractor;
    private Realm realm;

    public LocationListPresenterImpl(EventInteractor eventInteractor) {
        this.eventInteractor = eventInteractor;
    }

    @Override
    public void attachView(LocationListView view, CompositeDisposable compositeDisposable) {
        realm = Realm.getDefaultInstance();

        super.attachView(view, compositeDisposable);
    }

    @Override
    public void detachView(boolean isDestroy) {
        RealmInteractorImpl.closeRealmInstance(realm);

        super.detachView(isDestroy);
    }

    @Override
    public void fetchMapDetail(long eventId, Region region) {
        MapHelper.fetchMapDetail(realm, eventId, region, new MapHelper.MapHelperCallback() {

            @Override
            public void openMapDetail(long componentId, Region region, Map map, long eventId, String timezone) {
                // view is the base class's attached view; the callback passes all five values
                // through unchanged.
                view.openMapDetail(componentId, region, map, eventId, timezone);
            }

            @Override
            public void onError() {
                view.showSnackbarError(R.string.please_try_again);
            }
        });
    }

}
