/*
 * Builds a new Account from the type id and detail, shows the load-more state and sends the
 * account through AccountInteractor, observing the result on the Android main thread. Success
 * passes the stored account to the view. An error returns the view to its content state so the
 * form can be sent again.
 */
package com.zalviren.carbon.view.home.pages.me.account.addaccount;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Account;
import com.zalviren.carbon.provider.network.interactor.account.AccountInteractor;
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenterImpl;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;

public class AccountAddPresenterImpl extends BaseToolbarFragmentPresenterImpl<AccountAddView> implements AccountAddPresenter {

    private final AccountInteractor accountInteractor;

    public AccountAddPresenterImpl(AccountInteractor accountInteractor) {
        this.accountInteractor = accountInteractor;
    }

    @Override
    public void addAccount(int typeId, String detail) {
        Account account = new Account();
        account.setTypeId(typeId);
        account.setDetail(detail);
        // The load-more state covers the request; only the error path here resets it.
        view.onLoadMoreState();
        addDisposable(accountInteractor.addAccount(account)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WorkerDisposableSingleObserver<Account>(view, true) {
                    @Override
                    public void onSuccess(@NonNull Account addedAccount) {
                        super.onSuccess(addedAccount);
                        // The account returned by the interactor, not the one built above, goes to
                        // the view.
                        view.onAccountAdded(addedAccount);
                    }

                    @Override
                    public void onError(@NonNull String errorMessage) {
                        super.onError(errorMessage);
                        view.onContentState();
                    }
                }));
    }
}
