/*
 * View contract for the Me page: it fills the profile and the account list, shows an error message
 * and shows a snackbar from a string resource.
 */
package com.zalviren.carbon.view.home.pages.me;

import androidx.annotation.StringRes;

import com.zalviren.carbon.model.entity.Account;
import com.zalviren.carbon.model.entity.User;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView;

import java.util.List;

public interface MeToolbarView extends BaseToolbarFragmentView {

    void fillUser(User user);

    void fillAccountList(List<Account> accountList);

    void onErrorState(String errorMessage);

    void showSnackbar(@StringRes int messageId);
}
