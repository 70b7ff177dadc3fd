/*
 * Screen to add one account. The spinner lists type names in the order of ACCOUNT_TYPE_IDS, and
 * the add button sends the selected type id and the trimmed detail to AccountAddPresenter. When
 * the presenter reports the stored account, the screen shows a toast, hands the account to the
 * optional OnAsyncSetter and removes itself. The back navigation icon also removes it. Its Dagger
 * sub-component comes from the Builder or, if none was set, is made from the Me page's shared
 * sub-component.
 */
package com.zalviren.carbon.view.home.pages.me.account.addaccount;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.zalviren.carbon.R;
import com.zalviren.carbon.R2;
import com.zalviren.carbon.dagger.controller.home.me.account.AccountModule;
import com.zalviren.carbon.dagger.controller.home.me.account.AccountSubComponent;
import com.zalviren.carbon.model.entity.Account;
import com.zalviren.carbon.provider.helper.AccountHelper;
import com.zalviren.carbon.view.home.pages.me.MeFragment;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragment;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * A new account: its type from a list and its detail; the listener hears of the stored account.
 */
public class AccountAddFragment extends BaseToolbarFragment<AccountAddView, AccountAddPresenter> implements AccountAddView {

    /**
     * E-mail, phone, link and profile, in the order the type list shows them.
     */
    protected static final int[] ACCOUNT_TYPE_IDS = {AccountHelper.TYPE_EMAIL, AccountHelper.TYPE_PHONE, AccountHelper.TYPE_LINK, 1};

    @Inject
    protected AccountAddPresenter presenter;
    @BindView(R2.id.msfl_account_add)
    protected MultiStateFrameLayout msflAccountAdd;
    @BindView(R2.id.spinner_account_type)
    protected Spinner spinnerAccountType;
    @BindView(R2.id.edit_account_add_detail)
    protected EditText editAccountAddDetail;
    @BindView(R2.id.button_account_add)
    protected Button buttonAccountAdd;

    /**
     * Set by the Builder. If it is null, getAccountSubComponent falls back to a new one from
     * MeFragment's shared sub-component.
     */
    private AccountSubComponent accountSubComponent;
    /**
     * Optional listener from the Builder. If it is null, no one is told of the new account.
     */
    private OnAsyncSetter<Account> onAsyncSetter;

    private AccountSubComponent getAccountSubComponent() {
        if (accountSubComponent == null) {
            // MeFragment.getMeSubComponent builds the shared component again if it has been
            // cleared.
            accountSubComponent = MeFragment.getMeSubComponent().createAccountSubComponent(new AccountModule());
        }
        return accountSubComponent;
    }

    @Override
    protected AccountAddView initBaseView() {
        return this;
    }

    @Override
    protected void initDagger() {
        super.initDagger();
        // Fills presenter, the field that initPresenter returns.
        getAccountSubComponent().inject(this);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_account_add;
    }

    @Override
    protected MultiStateFrameLayout initMultiStateLayout() {
        return msflAccountAdd;
    }

    @Override
    protected int initNavigationIconRes() {
        // Sets the back icon's accessibility description as a side effect, then returns the icon.
        toolbar.setNavigationContentDescription(R.string.accessibility_back);
        return R.drawable.ic_arrow_back;
    }

    @Override
    protected AccountAddPresenter initPresenter() {
        return presenter;
    }

    @Override
    protected String initToolbarTitle() {
        return ResourceHelper.getString(R.string.me_account_add_title);
    }

    @Override
    public void onAccountAdded(Account account) {
        showToast(R.string.me_account_saved);
        if (onAsyncSetter != null) {
            // The listener gets the stored account before the screen removes itself.
            onAsyncSetter.onObjectResult(account);
        }
        removeSelf();
    }

    @Override
    public void onNavigationClick() {
        super.onNavigationClick();
        removeSelf();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Names are built in ACCOUNT_TYPE_IDS order, so a spinner position is also an index into
        // that array.
        List<String> typeNames = new ArrayList<>();
        for (int typeId : ACCOUNT_TYPE_IDS) {
            typeNames.add(AccountHelper.getVisibleName(typeId));
        }
        spinnerAccountType.setAdapter(new ArrayAdapter<>(view.getContext(), android.R.layout.simple_spinner_dropdown_item, typeNames));
        // The selected position maps back to a type id through the same array, and the detail is
        // trimmed before sending.
        buttonAccountAdd.setOnClickListener(v -> presenter.addAccount(
                ACCOUNT_TYPE_IDS[spinnerAccountType.getSelectedItemPosition()],
                editAccountAddDetail.getText().toString().trim()));
        // Nothing loads when the screen opens, so the form is shown right away.
        onContentState();
    }

    public static class Builder extends BaseFragment.CoreBuilder<Builder, AccountAddFragment> {

        private AccountSubComponent accountSubComponent;
        private OnAsyncSetter<Account> onAsyncSetter;

        @Override
        public AccountAddFragment build() {
            // Copies the optional sub-component and listener into the built fragment. The nested
            // class can set the fragment's private fields.
            AccountAddFragment fragment = super.build();
            fragment.accountSubComponent = accountSubComponent;
            fragment.onAsyncSetter = onAsyncSetter;
            return fragment;
        }

        public Builder accountSubComponent(AccountSubComponent accountSubComponent) {
            this.accountSubComponent = accountSubComponent;
            return this;
        }

        public Builder onAsyncSetter(OnAsyncSetter<Account> onAsyncSetter) {
            this.onAsyncSetter = onAsyncSetter;
            return this;
        }

        @Override
        protected Class<AccountAddFragment> initClass() {
            return AccountAddFragment.class;
        }
    }
}
