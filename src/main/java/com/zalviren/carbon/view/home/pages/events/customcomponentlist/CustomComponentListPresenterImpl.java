/*
 * Loads the items of one custom list component and drives the view's state. loadItems shows the
 * load state and asks the server. When that fetch fails, it reads the stored items of that
 * component from Realm instead. The result is delivered on the main thread: an empty list shows
 * the no-data state, and a non-empty one is drawn and switches to content. The error state appears
 * only if the fallback fails too.
 */
package com.zalviren.carbon.view.home.pages.events.customcomponentlist;

import com.zalviren.carbon.model.entity.Item;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenterImpl;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Single;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

/**
 * Items of a custom list component: fetched from the server, or read from Realm when the fetch
 * fails. No item shows the no-data state.
 */
public class CustomComponentListPresenterImpl extends BaseToolbarFragmentPresenterImpl<CustomComponentListView>
        implements CustomComponentListPresenter {

    private final EventInteractor eventInteractor;

    public CustomComponentListPresenterImpl(EventInteractor eventInteractor) {
        this.eventInteractor = eventInteractor;
    }

    @Override
    public void loadItems(long eventId, long componentId) {
        view.onLoadState();
        addDisposable(eventInteractor.getItems(eventId, componentId)
                .onErrorResumeNext(throwable -> Single.fromCallable(() -> {
                    // The instance is opened on whatever thread runs the fallback and is closed
                    // before the callable returns.
                    try (Realm realm = Realm.getDefaultInstance()) {
                        // The query filters by componentId only; eventId is not part of it.
                        return (List<Item>) RealmInteractorImpl.copyArrayListProperties(realm,
                                realm.where(Item.class).equalTo("componentId", componentId).findAll());
                    }
                }))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WorkerDisposableSingleObserver<List<Item>>(view, false) {
                    @Override
                    public void onSuccess(@NonNull List<Item> items) {
                        super.onSuccess(items);
                        if (items.isEmpty()) {
                            view.onNoDataState();
                        } else {
                            // The view gets its own copy of the list.
                            view.showItemList(new ArrayList<>(items));
                            view.onContentState();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        // Reached only when the Realm fallback also fails, since network errors
                        // are absorbed above.
                        view.onErrorState();
                    }
                }));
    }
}
