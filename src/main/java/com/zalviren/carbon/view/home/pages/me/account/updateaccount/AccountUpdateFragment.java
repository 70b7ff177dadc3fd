/*
 * Account list whose rows let the user edit an account's detail and save it, or delete the
 * account. It reuses the base list's loading and multi-state handling. It injects its own
 * AccountUpdatePresenter and returns it from initPresenter, so the first load, retries and reloads
 * all go through that presenter. Row buttons call the presenter, which reloads the list after each
 * successful change.
 */
package com.zalviren.carbon.view.home.pages.me.account.updateaccount;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalviren.carbon.R;
import com.zalviren.carbon.dagger.controller.home.me.account.AccountSubComponent;
import com.zalviren.carbon.model.entity.Account;
import com.zalviren.carbon.provider.helper.AccountHelper;
import com.zalviren.carbon.view.home.pages.me.account.base.AccountListFragment;
import com.zalviren.carbon.view.home.pages.me.account.base.AccountListPresenter;
import com.drarerex.frame.view.fragment.BaseFragment;

import javax.inject.Inject;

/**
 * The account list with each detail editable, saved or removed row by row.
 */
public class AccountUpdateFragment extends AccountListFragment {

    @Inject
    protected AccountUpdatePresenter presenter;

    @Override
    protected View createAccountRow(Account account) {
        // Each row has a type label, an editable detail field, and save and delete buttons. The
        // lambdas capture this row's account and its own detail field.
        View row = getLayoutInflater().inflate(R.layout.item_account_update, layoutAccountList, false);
        TextView textType = row.findViewById(R.id.text_account_type);
        EditText editDetail = row.findViewById(R.id.edit_account_detail);
        textType.setText(AccountHelper.getVisibleName(account.getTypeId()));
        editDetail.setText(account.getDetail());
        row.findViewById(R.id.button_account_save).setOnClickListener(v ->
                presenter.updateAccount(account, editDetail.getText().toString().trim()));
        row.findViewById(R.id.button_account_delete).setOnClickListener(v ->
                presenter.deleteAccount(account));
        return row;
    }

    @Override
    protected void initDagger() {
        // Injects through the subcomponent that the Builder set or that the base getter creates.
        getAccountSubComponent().inject(this);
    }

    @Override
    protected AccountListPresenter initPresenter() {
        return presenter;
    }

    /**
     * Carries an optional subcomponent into the fragment, assigned after the base builder creates
     * the instance.
     */
    public static class Builder extends BaseFragment.CoreBuilder<Builder, AccountUpdateFragment> {

        private AccountSubComponent accountSubComponent;

        @Override
        public AccountUpdateFragment build() {
            AccountUpdateFragment fragment = super.build();
            fragment.accountSubComponent = accountSubComponent;
            return fragment;
        }

        public Builder accountSubComponent(AccountSubComponent accountSubComponent) {
            this.accountSubComponent = accountSubComponent;
            return this;
        }

        @Override
        protected Class<AccountUpdateFragment> initClass() {
            return AccountUpdateFragment.class;
        }
    }
}
