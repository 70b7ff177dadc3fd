/*
 * Shows a list of accounts as one inflated row per account inside a multi-state frame. The
 * injected presenter loads the accounts and calls fillAccountList, which rebuilds every row and
 * switches the frame to its content or no-data state. The account subcomponent is either handed in
 * by the Builder or created lazily from the Me page's subcomponent, and it serves injection for
 * this class and its subclasses. Subclasses override createAccountRow to change how each row looks
 * and behaves, and initPresenter to swap the presenter that loads and reloads the list.
 */
package com.zalviren.carbon.view.home.pages.me.account.base;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zalviren.carbon.R;
import com.zalviren.carbon.R2;
import com.zalviren.carbon.dagger.controller.home.me.account.AccountModule;
import com.zalviren.carbon.dagger.controller.home.me.account.AccountSubComponent;
import com.zalviren.carbon.model.entity.Account;
import com.zalviren.carbon.provider.helper.AccountHelper;
import com.zalviren.carbon.view.home.pages.me.MeFragment;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import java.util.List;

import javax.inject.Inject;

/**
 * The signed-in user's accounts, one row each.
 */
public class AccountListFragment extends BaseFragment<AccountListView, AccountListPresenter> implements AccountListView {

    @Inject
    protected AccountListPresenter presenter;
    @BindView(R2.id.msfl_account_list)
    protected MultiStateFrameLayout msflAccountList;
    @BindView(R2.id.layout_account_list)
    protected LinearLayout layoutAccountList;

    protected AccountSubComponent accountSubComponent;

    /**
     * Keeps a subcomponent set by the Builder. Only when none was given does it create one from
     * MeFragment's subcomponent, and later calls return that same instance.
     */
    protected AccountSubComponent getAccountSubComponent() {
        if (accountSubComponent == null) {
            accountSubComponent = MeFragment.getMeSubComponent().createAccountSubComponent(new AccountModule());
        }
        return accountSubComponent;
    }

    protected View createAccountRow(Account account) {
        // attachToRoot is false, so the row gets the list's layout params but is added only by
        // fillAccountList.
        TextView textView = (TextView) getLayoutInflater().inflate(R.layout.item_account, layoutAccountList, false);
        // Row text is the visible type name, a colon and the detail, so a visible name X with
        // detail Y shows as "X: Y".
        textView.setText(AccountHelper.getVisibleName(account.getTypeId()) + ": " + account.getDetail());
        return textView;
    }

    @Override
    public void fillAccountList(List<Account> accountList) {
        // Old rows are cleared first, so a reload replaces the list instead of appending to it.
        layoutAccountList.removeAllViews();
        for (Account account : accountList) {
            layoutAccountList.addView(createAccountRow(account));
        }
        // An empty list still clears the rows and then shows the no-data text set in
        // initMultiStateLayout.
        if (accountList.isEmpty()) {
            onNoDataState();
        } else {
            onContentState();
        }
    }

    @Override
    protected AccountListView initBaseView() {
        return this;
    }

    @Override
    protected void initDagger() {
        super.initDagger();
        getAccountSubComponent().inject(this);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_account_list;
    }

    @Override
    protected MultiStateFrameLayout initMultiStateLayout() {
        // The empty-list message is set before the frame is handed to the base class.
        msflAccountList.setNoDataText(R.string.me_no_accounts);
        return msflAccountList;
    }

    @Override
    protected AccountListPresenter initPresenter() {
        return presenter;
    }

    @Override
    public void onRetry() {
        // Goes through initPresenter, so a subclass that swaps the presenter retries with its own.
        super.onRetry();
        initPresenter().loadAccountList();
    }

    public void reloadAccountList() {
        // Shows the loading state first. The reload's result then moves the frame to content,
        // no-data or error.
        onLoadState();
        initPresenter().loadAccountList();
    }

    /**
     * Carries an optional subcomponent into the fragment, assigned after the base builder creates
     * the instance.
     */
    public static class Builder extends BaseFragment.CoreBuilder<Builder, AccountListFragment> {

        private AccountSubComponent accountSubComponent;

        @Override
        public AccountListFragment build() {
            AccountListFragment fragment = super.build();
            fragment.accountSubComponent = accountSubComponent;
            return fragment;
        }

        public Builder accountSubComponent(AccountSubComponent accountSubComponent) {
            this.accountSubComponent = accountSubComponent;
            return this;
        }

        @Override
        protected Class<AccountListFragment> initClass() {
            return AccountListFragment.class;
        }
    }
}
