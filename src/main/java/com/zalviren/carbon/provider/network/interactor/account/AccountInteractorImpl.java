/*
 * Wraps the account endpoints and keeps the signed-in user's cached account list in line with the
 * server. Each public method waits for the AccountService Single, calls one endpoint and parses
 * the response into Account objects. After a successful call, most methods edit the current user's
 * account list in place, hand a bean copy of that user to the session manager, and write the user
 * to Realm. Reading the list and reading one account fall back to cached data when
 * OfflineErrorManager reports an offline error.
 */
package com.zalviren.carbon.provider.network.interactor.account;

import com.zalviren.carbon.model.entity.Account;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.model.request.BaseAccountRequest;
import com.zalviren.carbon.provider.helper.AccountHelper;
import com.zalviren.carbon.provider.manager.realm.RealmInteractor;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.network.service.AccountService;
import com.drarerex.frame.provider.manager.OfflineErrorManager;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.beanutils.BeanUtils;

public class AccountInteractorImpl implements AccountInteractor {

    /**
     * Every method flatMaps over this Single, so no request is made until the returned stream is
     * subscribed.
     */
    private final Single<AccountService> accountServiceSingle;
    private final SessionManager sessionManager;
    private final RealmInteractor realmInteractor;

    public AccountInteractorImpl(SessionManager sessionManager,
                                 RealmInteractor realmInteractor,
                                 Single<AccountService> accountServiceSingle) {
        this.sessionManager = sessionManager;
        this.realmInteractor = realmInteractor;
        this.accountServiceSingle = accountServiceSingle;
    }

    @Override
    public Single<List<Account>> getUserAccountList() {
        // singleOrError fails the chain if the service stream emits no item or more than one.
        return accountServiceSingle.flatMap(accountService -> accountService.getAccountList().singleOrError())
                .flatMap(json -> {
                    List<Account> accounts = Account.fromJsonApi(json);
                    User currentUser = getUser();
                    if (currentUser != null) {
                        currentUser.setAccounts(accounts);
                        User userCopy = new User();
                        // copyProperties(destination, source) copies through getters and setters,
                        // so collection properties such as the account list are shared with the
                        // original rather than cloned.
                        BeanUtils.copyProperties(userCopy, currentUser);
                        // The session is updated first with the copy, then Realm is loaded with
                        // the original user, and only then is the list emitted.
                        return sessionManager.setUserAsync(userCopy)
                                .flatMapCompletable(userLoaded -> realmInteractor.loadUser(currentUser))
                                .andThen(Single.just(accounts));
                    }else return Single.just(accounts);
                }).onErrorResumeNext(error -> {
                    // Falls back only for an offline error while a user is signed in; any other
                    // error, or no user, is passed on unchanged.
                    if(OfflineErrorManager.isOfflineError(error)){
                        User currentUser = getUser();
                        if(currentUser != null) return Single.just(currentUser.getAccounts());
                    }
                    return Single.error(error);
                });
    }

    @Override
    public Single<RealmResults<Account>> getUserAccountList(Realm realm) {
        // getUserAsync reads the user at subscription; if it is null, fromCallable signals a
        // NullPointerException instead of emitting.
        return getUserAsync()
                .flatMap(user -> getUserAccountList(realm, user.getId()));
    }

    @Override
    public Single<RealmResults<Account>> getUserAccountList(Realm realm, long userId) {
        // The query runs on the subscribing thread, and Realm instances are confined to their
        // thread, so this must be subscribed where the given realm was opened.
        return Single.fromCallable(() -> realm.where(Account.class)
                .equalTo("userId", Long.valueOf(userId))
                .findAll());
    }

    //region private
    private synchronized User getUser() {
        // synchronized guards only calls through this interactor; the session user itself is a
        // static read.
        return SessionManager.getCurrentUser();
    }

    private synchronized Single<User> getUserAsync() {
        return Single.fromCallable(this::getUser);
    }
    //endregion

    @Override
    public Single<Account> addAccount(Account account) {
        // Only detail and typeId go into the request; other fields of the passed account are not
        // sent.
        BaseAccountRequest accountRequest = new BaseAccountRequest();
        accountRequest.setDetail(account.getDetail());
        accountRequest.setTypeId(account.getTypeId());
        return accountServiceSingle.flatMap(accountService -> accountService.addAccount(accountRequest).singleOrError())
                .flatMap(AccountHelper::getAccountFromResponse)
                .flatMap(account1 -> {
                    //update user list after adding account
                    User currentUser = getUser();
                    // Unlike the list fetch, a missing user here is an error, raised after the
                    // server has already created the account.
                    if (currentUser != null) {
                        // This list belongs to the live session user and is changed in place
                        // before the copy is made.
                        ArrayList<Account> userAccountList = currentUser.getAccounts();
                        //add account to user account list
                        userAccountList.add(account1);
                        currentUser.setAccounts(userAccountList);
                        User userCopy = new User();
                        BeanUtils.copyProperties(userCopy, currentUser);
                        return sessionManager.setUserAsync(userCopy)
                                .flatMapCompletable(userLoaded -> realmInteractor.loadUser(currentUser))
                                .andThen(Single.just(account1));
                    }else return Single.error(new NullPointerException("user is null"));
                });
    }

    @Override
    public Completable deleteAccount(Account account) {
        // Order is server delete, then Realm delete by id, then removal from the user's list; a
        // server failure skips both local steps.
        return accountServiceSingle.flatMap(accountService -> accountService.deleteAccount(account.getId()).singleOrError())
                .flatMap(response -> {
                    //delete account from database
                    Account accountCopy = new Account();
                    BeanUtils.copyProperties(accountCopy, account);
                    return realmInteractor.deleteAccount(accountCopy.getId()).andThen(Single.just(accountCopy));
                }).flatMapCompletable(accountDeleted -> {
                    //update user list after deleting account
                    User currentUser = getUser();
                    if (currentUser != null) {
                        ArrayList<Account> accounts = currentUser.getAccounts();
                        //remove account from user account list
                        accounts.remove(accountDeleted);
                        currentUser.setAccounts(accounts);
                        User userCopy = new User();
                        BeanUtils.copyProperties(userCopy, currentUser);

                        return sessionManager.setUserAsync(userCopy)
                                .flatMapCompletable(userLoaded -> realmInteractor.loadUser(currentUser));
                    }
                    // With no signed-in user the call still completes, because the server and
                    // Realm deletes have already succeeded.
                    return Completable.complete();
                });
    }

    @Override
    public Single<Account> getAccount(long id) {
        return accountServiceSingle.flatMap(service -> service.getAccount(id).singleOrError())
                .flatMap(AccountHelper::getAccountFromResponse)
                .flatMap(RealmInteractorImpl::copyToRealmOrUpdateAsync).onErrorResumeNext(error -> {
                    if(OfflineErrorManager.isOfflineError(error)){
                        // The managed object is read from a Realm that closes at the end of this
                        // block, so a property copy is emitted instead.
                        try(Realm realm=Realm.getDefaultInstance()) {
                            Account account = RealmInteractorImpl.getRealmObjectById(realm, Account.class, id);
                            if(account!=null){
                                Account accountCopy= RealmInteractorImpl.copyObjectProperties(realm,account);
                                if(accountCopy!=null)return Single.just(accountCopy);
                            }
                        }
                    }
                    return Single.error(error);
                });
    }

    @Override
    public Single<Account> updateAccount(Account account) {
        return accountServiceSingle.flatMap(accountService ->
                accountService.updateAccount(account.getId(), account).singleOrError())
                .flatMap(AccountHelper::getAccountFromResponse)
                .flatMap(account1 -> {
                    //save account to realm
                    Account accountCopy = new Account();
                    BeanUtils.copyProperties(accountCopy, account1);
                    // Realm stores the server account while the bean copy continues down the
                    // chain.
                    return realmInteractor.loadAccount(account1).andThen(Single.just(accountCopy));
                })
                .flatMap(account1 -> {
                    //update user list after updating the account
                    User currentUser = getUser();
                    if (currentUser != null) {
                        ArrayList<Account> accounts = currentUser.getAccounts();
                        //remove old account and add updated account to user account list
                        accounts.remove(account);
                        accounts.add(account1);
                        currentUser.setAccounts(accounts);
                        User userCopy = new User();
                        BeanUtils.copyProperties(userCopy, currentUser);
                        // Unlike add and delete, only the session is updated here and the user is
                        // not reloaded into Realm.
                        return sessionManager.setUserAsync(userCopy).flatMap(userLoaded -> Single.just(account1));
                    }else return Single.just(account1);
                });
    }
}
