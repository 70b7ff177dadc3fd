/*
 * Loads the signed-in user as soon as a view attaches, and on success loads that user's accounts,
 * so the account list always follows a successful profile load. The loaded user is cached and
 * reused by updateUser, which edits it in place, saves it and replaces the cache with the result.
 * Every request is registered with addDisposable and observed on the Android main thread, so the
 * view callbacks run on the UI thread.
 */
package com.zalviren.carbon.view.home.pages.me;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Account;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.provider.network.interactor.account.AccountInteractor;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor;
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenterImpl;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.List;

/**
 * The signed-in user's profile and accounts; the profile fields are saved back through the user
 * interactor.
 */
public class MeToolbarPresenterImpl extends BaseToolbarFragmentPresenterImpl<MeToolbarView> implements MeToolbarPresenter {

    private final UserInteractor userInteractor;
    private final AccountInteractor accountInteractor;
    /**
     * Null until the first successful load. updateUser does nothing while it is null.
     */
    private User user;

    public MeToolbarPresenterImpl(UserInteractor userInteractor, AccountInteractor accountInteractor) {
        this.userInteractor = userInteractor;
        this.accountInteractor = accountInteractor;
    }

    @Override
    public void attachView(MeToolbarView view, CompositeDisposable compositeDisposable) {
        super.attachView(view, compositeDisposable);
        // Runs after the base attach so the callbacks have a view to fill.
        loadUser();
    }

    private void loadAccountList() {
        // Only called from loadUser's success path. A failure here has no override and gets only
        // the base observer's handling.
        addDisposable(accountInteractor.getUserAccountList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WorkerDisposableSingleObserver<List<Account>>(view, false) {
                    @Override
                    public void onSuccess(@NonNull List<Account> accountList) {
                        super.onSuccess(accountList);
                        view.fillAccountList(accountList);
                    }
                }));
    }

    @Override
    public void loadUser() {
        addDisposable(userInteractor.getMyself()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WorkerDisposableSingleObserver<User>(view, true, false) {
                    @Override
                    public void onSuccess(@NonNull User myself) {
                        super.onSuccess(myself);
                        user = myself;
                        view.fillUser(myself);
                        // Accounts load after the user, so a failed user load skips them.
                        loadAccountList();
                    }

                    @Override
                    public void onError(@NonNull String errorMessage) {
                        super.onError(errorMessage);
                        // The error message goes to the view's error state, and MeFragment's
                        // onRetry then reloads from there.
                        view.onErrorState(errorMessage);
                    }
                }));
    }

    @Override
    public void updateUser(String firstName, String lastName, String title, String company) {
        // With no user loaded there is nothing to edit, so the click is ignored.
        if (user == null) {
            return;
        }
        user.setFirstName(firstName);
        user.setLastName(lastName);
        user.setTitle(title);
        user.setCompany(company);
        // Shows the load-more state while the save runs; the error path returns to the content
        // state.
        view.onLoadMoreState();
        addDisposable(userInteractor.updateUser(user)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WorkerDisposableSingleObserver<User>(view, true) {
                    @Override
                    public void onSuccess(@NonNull User updatedUser) {
                        super.onSuccess(updatedUser);
                        // The saved user replaces the cache, so the next edit starts from it.
                        user = updatedUser;
                        view.fillUser(updatedUser);
                        view.showSnackbar(R.string.me_profile_saved);
                    }

                    @Override
                    public void onError(@NonNull String errorMessage) {
                        super.onError(errorMessage);
                        view.onContentState();
                    }
                }));
    }
}
