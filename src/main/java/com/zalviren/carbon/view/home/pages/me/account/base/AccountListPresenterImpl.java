/*
 * Fetches the user's accounts through the interactor and pushes the result into the list view on
 * the main thread. A load starts when a view is attached and again on each loadAccountList call.
 * Each subscription is added to the presenter's disposables, so it ends together with them.
 */
package com.zalviren.carbon.view.home.pages.me.account.base;

import com.zalviren.carbon.model.entity.Account;
import com.zalviren.carbon.provider.network.interactor.account.AccountInteractor;
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver;
import com.drarerex.frame.view.fragment.BaseFragmentPresenterImpl;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.List;

/**
 * The signed-in user's own accounts, fetched from the backend on every load.
 */
public class AccountListPresenterImpl extends BaseFragmentPresenterImpl<AccountListView> implements AccountListPresenter {

    protected final AccountInteractor accountInteractor;

    public AccountListPresenterImpl(AccountInteractor accountInteractor) {
        this.accountInteractor = accountInteractor;
    }

    @Override
    public void attachView(AccountListView view, CompositeDisposable compositeDisposable) {
        super.attachView(view, compositeDisposable);
        // The load starts only after the base attach, so the view the observer below uses is
        // already set.
        loadAccountList();
    }

    @Override
    public void loadAccountList() {
        // Results are observed on the main thread because both callbacks touch views.
        addDisposable(accountInteractor.getUserAccountList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WorkerDisposableSingleObserver<List<Account>>(view, false, false) {
                    @Override
                    public void onSuccess(@NonNull List<Account> accountList) {
                        super.onSuccess(accountList);
                        // Any successful list goes to fillAccountList, including an empty one, and
                        // that method picks content or no-data state.
                        view.fillAccountList(accountList);
                    }

                    @Override
                    public void onError(@NonNull String errorMessage) {
                        super.onError(errorMessage);
                        // A failure puts the view in its error state with the message. The view's
                        // retry then calls loadAccountList again.
                        view.onErrorState(errorMessage);
                    }
                }));
    }
}
