/*
 * Extends the list presenter with edit and delete calls for single accounts. Each call shows the
 * view's load-more state and sends the change through the shared interactor, observing on the main
 * thread. On success it calls loadAccountList, so the rows match the backend again. Subscriptions
 * join the presenter's disposables, just like the list load.
 */
package com.zalviren.carbon.view.home.pages.me.account.updateaccount;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Account;
import com.zalviren.carbon.provider.network.interactor.account.AccountInteractor;
import com.zalviren.carbon.view.home.pages.me.account.base.AccountListPresenterImpl;
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver;
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;

/**
 * Saves or removes one of the user's accounts, then reloads the list.
 */
public class AccountUpdatePresenterImpl extends AccountListPresenterImpl implements AccountUpdatePresenter {

    public AccountUpdatePresenterImpl(AccountInteractor accountInteractor) {
        super(accountInteractor);
    }

    @Override
    public void deleteAccount(Account account) {
        // The view switches to its load-more state before the delete request is sent.
        view.onLoadMoreState();
        addDisposable(accountInteractor.deleteAccount(account)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WorkerDisposableCompletableObserver(view, true) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Reloads instead of removing the row locally. The refetched list, empty
                        // or not, decides the final state.
                        loadAccountList();
                    }
                }));
    }

    @Override
    public void updateAccount(Account account, String detail) {
        // The detail is written into the passed account before the request, so that object holds
        // the new value even if saving fails.
        account.setDetail(detail);
        view.onLoadMoreState();
        addDisposable(accountInteractor.updateAccount(account)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WorkerDisposableSingleObserver<Account>(view, true) {
                    @Override
                    public void onSuccess(@NonNull Account updatedAccount) {
                        super.onSuccess(updatedAccount);
                        // Shows the saved message first, then reloads the list.
                        view.showSnackbar(R.string.me_account_saved);
                        loadAccountList();
                    }
                }));
    }
}
