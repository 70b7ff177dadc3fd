/*
 * View contract for the account list: filling the rows, showing a load error, and showing a short
 * message given by string resource.
 */
package com.zalviren.carbon.view.home.pages.me.account.base;

import androidx.annotation.StringRes;

import com.zalviren.carbon.model.entity.Account;
import com.drarerex.frame.view.fragment.BaseFragmentView;

import java.util.List;

public interface AccountListView extends BaseFragmentView {

    void fillAccountList(List<Account> accountList);

    void onErrorState(String errorMessage);

    void showSnackbar(@StringRes int messageId);
}
