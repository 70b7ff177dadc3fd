/*
 * executeItem draws the handed-over item right away. It then fetches the item again by event id,
 * the item's component id and the item's id on the io scheduler. It redraws with the result on the
 * main thread.
 */
package com.zalviren.carbon.view.home.pages.events.customdetail;

import com.zalviren.carbon.model.entity.Item;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.item.ItemInteractor;
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenterImpl;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Shows the item as it was handed over at once, then as the server has it now.
 */
public class CustomDetailPresenterImpl extends BaseToolbarFragmentPresenterImpl<CustomDetailView>
        implements CustomDetailPresenter {

    private final EventInteractor eventInteractor;
    private final ItemInteractor itemInteractor;

    public CustomDetailPresenterImpl(EventInteractor eventInteractor, ItemInteractor itemInteractor) {
        this.eventInteractor = eventInteractor;
        this.itemInteractor = itemInteractor;
    }

    @Override
    public void executeItem(long eventId, Item item) {
        view.showItem(item);
        addDisposable(eventInteractor.getItem(eventId, item.getComponentId(), item.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WorkerDisposableSingleObserver<Item>(view, true, false) {
                    @Override
                    public void onSuccess(Item updatedItem) {
                        super.onSuccess(updatedItem);
                        // The fresh item replaces the first one, and the view rebuilds its child
                        // lists from it.
                        view.showItem(updatedItem);
                    }
                }));
    }
}
