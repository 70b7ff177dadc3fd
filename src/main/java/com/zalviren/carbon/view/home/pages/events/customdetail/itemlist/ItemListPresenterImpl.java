/*
 * Reads a component's items from the default Realm and hands them to the list view sorted.
 * attachView opens the Realm and detachView closes it, so executeItemList must run between the
 * two. Each load is registered with the base presenter through addDisposable.
 */
package com.zalviren.carbon.view.home.pages.events.customdetail.itemlist;

import com.zalviren.carbon.model.entity.Item;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.item.ItemInteractor;
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver;
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenterImpl;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.realm.Realm;

import java.util.ArrayList;

/**
 * The items of a component, as stored for the event, in the component's order.
 */
public class ItemListPresenterImpl extends BaseListFragmentPresenterImpl<Item, ItemListView> implements ItemListPresenter {

    private final EventInteractor eventInteractor;
    private final ItemInteractor itemInteractor;
    private Realm realm;

    public ItemListPresenterImpl(EventInteractor eventInteractor, ItemInteractor itemInteractor) {
        this.eventInteractor = eventInteractor;
        this.itemInteractor = itemInteractor;
    }

    @Override
    public void attachView(ItemListView view, CompositeDisposable compositeDisposable) {
        // The Realm is opened before the base attach, so it already exists once the view is
        // attached and able to request loads.
        realm = Realm.getDefaultInstance();
        super.attachView(view, compositeDisposable);
    }

    @Override
    public void detachView(boolean retainInstance) {
        // The Realm is closed before the base detach.
        RealmInteractorImpl.closeRealmInstance(realm);
        super.detachView(retainInstance);
    }

    @Override
    public void executeItemList(long componentId) {
        // The results are turned into an ArrayList of Item using the same Realm before the
        // observer receives them.
        addDisposable(eventInteractor.getComponentItems(realm, componentId)
                .map(results -> RealmInteractorImpl.copyArrayListProperties(realm, results))
                .subscribeWith(new WorkerDisposableSingleObserver<ArrayList<Item>>(view, true) {
                    @Override
                    public void onSuccess(ArrayList<Item> itemList) {
                        super.onSuccess(itemList);
                        // Sorts ascending by orderValue, and Integer.compare avoids the overflow
                        // that subtracting the two values could cause. Example: order values 3, 1,
                        // 2 become 1, 2, 3. Equal values keep their incoming order because the
                        // sort is stable.
                        itemList.sort((lhs, rhs) -> Integer.compare(lhs.getOrderValue(), rhs.getOrderValue()));
                        view.fillItemList(itemList);
                    }
                }));
    }
}
