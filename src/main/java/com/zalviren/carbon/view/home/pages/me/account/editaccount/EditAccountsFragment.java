/*
 * Toolbar screen that hosts an editable account list and opens an add-account screen from its
 * menu. When its view is created, it builds an AccountUpdateFragment into the inner frame. That
 * fragment shares one account subcomponent with this screen and with any add screen it opens. When
 * an add screen reports a new account, the kept update fragment reloads its list from the backend.
 * Back navigation removes this fragment.
 */
package com.zalviren.carbon.view.home.pages.me.account.editaccount;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalviren.carbon.R;
import com.zalviren.carbon.dagger.controller.home.me.account.AccountModule;
import com.zalviren.carbon.dagger.controller.home.me.account.AccountSubComponent;
import com.zalviren.carbon.model.entity.Account;
import com.zalviren.carbon.view.home.pages.me.MeFragment;
import com.zalviren.carbon.view.home.pages.me.account.addaccount.AccountAddFragment;
import com.zalviren.carbon.view.home.pages.me.account.updateaccount.AccountUpdateFragment;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.fragment.toolbar.SimpleToolbarFragment;

/**
 * Toolbar around the editable account list; its menu adds an account.
 */
public class EditAccountsFragment extends SimpleToolbarFragment {

    /**
     * Set by the Builder or created lazily from MeFragment. The same instance is passed to each
     * child fragment built here.
     */
    private AccountSubComponent accountSubComponent;
    /**
     * Assigned in onViewCreated and kept so the add callback can reload the list.
     */
    private AccountUpdateFragment accountUpdateFragment;

    private AccountSubComponent getAccountSubComponent() {
        if (accountSubComponent == null) {
            accountSubComponent = MeFragment.getMeSubComponent().createAccountSubComponent(new AccountModule());
        }
        return accountSubComponent;
    }

    @Override
    protected void initDagger() {
        super.initDagger();
        getAccountSubComponent().inject(this);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_edit_accounts;
    }

    @Override
    public int initBackStackCountLimitOnBackPress() {
        return 1;
    }

    @Override
    protected int initNavigationIconRes() {
        // Gives the back arrow an accessibility label before returning its icon.
        toolbar.setNavigationContentDescription(R.string.accessibility_back);
        return R.drawable.ic_arrow_back;
    }

    @Override
    protected int initToolbarMenuResId() {
        return R.menu.me_accounts_menu;
    }

    @Override
    protected String initToolbarTitle() {
        return ResourceHelper.getString(R.string.me_edit_accounts_title);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Only the add item is handled here. Every other item falls through to the base class.
        if (item.getItemId() == R.id.action_me_account_add) {
            // The add screen goes into the outer frame and gets the shared subcomponent, with that
            // same outer frame as its parent container.
            addFragment(R.id.frame_edit_accounts_outer, new AccountAddFragment.Builder()
                    .accountSubComponent(getAccountSubComponent())
                    .onAsyncSetter(new OnAsyncSetter<Account>() {
                        @Override
                        public void onObjectResult(Account account) {
                            // Reloads instead of inserting the account locally, so the list shows
                            // what the backend returns after the add.
                            accountUpdateFragment.reloadAccountList();
                        }
                    })
                    .parentBaseContainerId(R.id.frame_edit_accounts_outer)
                    .build());
            return true;
        }
        return super.onMenuItemClick(item);
    }

    @Override
    public void onNavigationClick() {
        super.onNavigationClick();
        // Removes this fragment after the base navigation handling has run.
        removeSelf();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The update fragment is created once the view exists, placed in the inner frame, and
        // given the outer frame as its parent container.
        accountUpdateFragment = new AccountUpdateFragment.Builder()
                .accountSubComponent(getAccountSubComponent())
                .parentBaseContainerId(R.id.frame_edit_accounts_outer)
                .build();
        replaceFragment(R.id.frame_edit_accounts, accountUpdateFragment);
    }

    /**
     * Carries an optional subcomponent into the fragment, assigned after the base builder creates
     * the instance.
     */
    public static class Builder extends BaseFragment.CoreBuilder<Builder, EditAccountsFragment> {

        private AccountSubComponent accountSubComponent;

        @Override
        public EditAccountsFragment build() {
            EditAccountsFragment fragment = super.build();
            fragment.accountSubComponent = accountSubComponent;
            return fragment;
        }

        public Builder accountSubComponent(AccountSubComponent accountSubComponent) {
            this.accountSubComponent = accountSubComponent;
            return this;
        }

        @Override
        protected Class<EditAccountsFragment> initClass() {
            return EditAccountsFragment.class;
        }
    }
}
