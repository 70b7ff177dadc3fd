/*
 * Loads a user's accounts through AccountInteractor, using a Realm instance that lives from
 * attachView to detachView. It converts the results to an ArrayList and passes it to
 * fillAccountList on success. The subscription is registered with addDisposable, so it belongs to
 * the base presenter's disposables.
 */
package com.zalviren.carbon.view.home.pages.connections.detail.accountlist;

import com.zalviren.carbon.model.entity.Account;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.account.AccountInteractor;
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver;
import com.drarerex.frame.view.fragment.BaseFragmentPresenterImpl;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.realm.Realm;

import java.util.ArrayList;

/**
 * Social and contact accounts the connected user shares, read from Realm.
 */
public class UserAccountListPresenterImpl extends BaseFragmentPresenterImpl<UserAccountListView> implements UserAccountListPresenter {

    private final AccountInteractor accountInteractor;
    private Realm realm;

    public UserAccountListPresenterImpl(AccountInteractor accountInteractor) {
        this.accountInteractor = accountInteractor;
    }

    @Override
    public void attachView(UserAccountListView view, CompositeDisposable compositeDisposable) {
        // Opened before the base attach so that realm is set by the time execute can run.
        realm = Realm.getDefaultInstance();
        super.attachView(view, compositeDisposable);
    }

    @Override
    public void detachView(boolean retainInstance) {
        // Closed before the base detach. execute reads this same field, so it should not run after
        // detach.
        RealmInteractorImpl.closeRealmInstance(realm);
        super.detachView(retainInstance);
    }

    @Override
    public void execute(long userId) {
        // The map step turns the Realm results into an ArrayList through RealmInteractorImpl. On
        // success the base observer handling runs first, and only then does the list reach the
        // view.
        addDisposable(accountInteractor.getUserAccountList(realm, userId)
                .map(accountRealmResults -> RealmInteractorImpl.copyArrayListProperties(realm, accountRealmResults))
                .subscribeWith(new WorkerDisposableSingleObserver<ArrayList<Account>>(view, false) {
                    @Override
                    public void onSuccess(ArrayList<Account> accountList) {
                        super.onSuccess(accountList);
                        view.fillAccountList(accountList);
                    }
                }));
    }
}
