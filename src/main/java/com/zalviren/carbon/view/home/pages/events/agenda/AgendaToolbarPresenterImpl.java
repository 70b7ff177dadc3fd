/*
 * Reads a component's name from Realm on an io thread and sets it as the toolbar title on the main
 * thread. Nothing changes when no name is found.
 */
package com.zalviren.carbon.view.home.pages.events.agenda;

import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.drarerex.frame.provider.widget.FrameSingleObserver;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenterImpl;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.realm.Realm;

/**
 * Titles the agenda with its component's name.
 */
public class AgendaToolbarPresenterImpl extends BaseToolbarFragmentPresenterImpl<AgendaToolbarView> implements AgendaToolbarPresenter {

    private final EventInteractor eventInteractor;

    public AgendaToolbarPresenterImpl(EventInteractor eventInteractor) {
        this.eventInteractor = eventInteractor;
    }

    @Override
    public void executeComponentTitle(long componentId) {
        // Realm is opened and closed inside the callable, on the io thread where it is used. A
        // missing component or name becomes "", because an RxJava 3 Single cannot emit null.
        addDisposable(Single.fromCallable(() -> {
                    try (Realm realm = Realm.getDefaultInstance()) {
                        Component component = RealmInteractorImpl.getAndCopyFromRealmById(realm, Component.class, componentId);
                        return component != null && component.getName() != null ? component.getName() : "";
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new FrameSingleObserver<String>() {
                    @Override
                    public void onSuccess(String name) {
                        super.onSuccess(name);
                        // An empty string means no name was found, so the default agenda title
                        // stays.
                        if (!name.isEmpty()) {
                            view.setComponentTitle(name);
                        }
                    }
                }));
    }
}
