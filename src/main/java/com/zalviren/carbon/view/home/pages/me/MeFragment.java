/*
 * Home page for the signed-in user. It binds the profile and account views and fills them from
 * MeToolbarPresenter results. Edited profile fields are sent back to the presenter, and the
 * settings and account-editing screens open in the outer frame. Dependencies come from a static Me
 * sub-component that is built lazily from the home controller component and shared with the child
 * screens it creates. Refresh and retry both reload the user, and a successful user load also
 * reloads the account list.
 */
package com.zalviren.carbon.view.home.pages.me;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.zalviren.carbon.R;
import com.zalviren.carbon.R2;
import com.zalviren.carbon.dagger.controller.home.me.MeModule;
import com.zalviren.carbon.dagger.controller.home.me.MeSubComponent;
import com.zalviren.carbon.dagger.controller.home.me.account.AccountModule;
import com.zalviren.carbon.dagger.controller.home.me.settings.SettingsModule;
import com.zalviren.carbon.model.entity.Account;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.provider.helper.AccountHelper;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.carbon.view.home.pages.me.account.editaccount.EditAccountsFragment;
import com.zalviren.carbon.view.home.pages.me.settings.SettingsFragment;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragment;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import java.util.List;

import javax.inject.Inject;

/**
 * Last home tab: the signed-in user's profile, editable in place, and their accounts; the menu
 * opens the settings.
 */
public class MeFragment extends BaseToolbarFragment<MeToolbarView, MeToolbarPresenter> implements MeToolbarView {

    /**
     * Shared by the Me page and the account and settings screens it opens; cleared in
     * onDestroyView().
     */
    private static MeSubComponent meSubComponent;

    @Inject
    protected MeToolbarPresenter presenter;
    @BindView(R2.id.msfl_me)
    protected MultiStateFrameLayout msflMe;
    @BindView(R2.id.swipe_refresh_me)
    protected SwipeRefreshLayout swipeRefreshMe;
    @BindView(R2.id.scroll_me)
    protected NestedScrollView scrollMe;
    @BindView(R2.id.text_me_name)
    protected TextView textMeName;
    @BindView(R2.id.text_me_email)
    protected TextView textMeEmail;
    @BindView(R2.id.edit_me_first_name)
    protected EditText editMeFirstName;
    @BindView(R2.id.edit_me_last_name)
    protected EditText editMeLastName;
    @BindView(R2.id.edit_me_title)
    protected EditText editMeTitle;
    @BindView(R2.id.edit_me_company)
    protected EditText editMeCompany;
    @BindView(R2.id.button_me_save)
    protected Button buttonMeSave;
    @BindView(R2.id.text_me_accounts)
    protected TextView textMeAccounts;
    @BindView(R2.id.button_me_edit_accounts)
    protected Button buttonMeEditAccounts;

    /**
     * Builds the sub-component on the first call from HomeActivity's controller component, so that
     * component must already exist. Later calls return the same instance until the field is reset.
     */
    public static MeSubComponent getMeSubComponent() {
        if (meSubComponent == null) {
            Logger.debug(MeFragment.class.getSimpleName(), "getMeSubComponent: is initializing");
            meSubComponent = HomeActivity.getHomeControllerComponent().createMeSubComponent(new MeModule());
        }
        return meSubComponent;
    }

    @Override
    public void fillAccountList(List<Account> accountList) {
        // Joins one "name: detail" line per account, with a newline only between lines, so a mail
        // account and a phone account give two lines.
        StringBuilder lines = new StringBuilder();
        for (Account account : accountList) {
            if (lines.length() > 0) {
                lines.append('\n');
            }
            lines.append(AccountHelper.getVisibleName(account.getTypeId()))
                    .append(": ")
                    .append(account.getDetail());
        }
        // Each account adds at least ": ", so the text is empty only for an empty list, which
        // shows the me_no_accounts string instead.
        textMeAccounts.setText(lines.length() > 0 ? lines.toString() : ResourceHelper.getString(R.string.me_no_accounts));
    }

    @Override
    public void fillUser(User user) {
        // The header texts show the full name and e-mail. The edit fields get the separate values
        // that the save button reads back.
        textMeName.setText(user.getFullName());
        textMeEmail.setText(user.getEmail());
        editMeFirstName.setText(user.getFirstName());
        editMeLastName.setText(user.getLastName());
        editMeTitle.setText(user.getTitle());
        editMeCompany.setText(user.getCompany());
    }

    @Override
    public int initBackStackCountLimitOnBackPress() {
        return 0;
    }

    @Override
    protected MeToolbarView initBaseView() {
        return this;
    }

    @Override
    protected void initDagger() {
        super.initDagger();
        // Fills presenter, the field that initPresenter returns.
        getMeSubComponent().inject(this);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    protected MultiStateFrameLayout initMultiStateLayout() {
        return msflMe;
    }

    @Override
    protected MeToolbarPresenter initPresenter() {
        return presenter;
    }

    @Override
    protected SwipeRefreshLayout initSwipeRefreshLayout() {
        return swipeRefreshMe;
    }

    @Override
    protected int initToolbarMenuResId() {
        return R.menu.me_menu;
    }

    @Override
    protected String initToolbarTitle() {
        return ResourceHelper.getString(R.string.me_title);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.action_me_settings) {
            // Settings gets its own sub-component made from the shared Me sub-component. It is
            // added to frame_me_outer and also receives that id as its parent container.
            addFragment(R.id.frame_me_outer, new SettingsFragment.Builder()
                    .settingsSubComponent(getMeSubComponent().createSettingsSubComponent(new SettingsModule()))
                    .parentBaseContainerId(R.id.frame_me_outer)
                    .build());
            // Consumes the click. Other items go to the base toolbar handling.
            return true;
        }
        return super.onMenuItemClick(item);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Reloading the user also reloads the accounts once the user arrives.
        presenter.loadUser();
    }

    @Override
    public void onRetry() {
        super.onRetry();
        // Switches to the loading state before asking for the user again.
        onLoadState();
        presenter.loadUser();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sends the trimmed field values. The presenter ignores the click until a user has loaded.
        buttonMeSave.setOnClickListener(v -> presenter.updateUser(
                editMeFirstName.getText().toString().trim(),
                editMeLastName.getText().toString().trim(),
                editMeTitle.getText().toString().trim(),
                editMeCompany.getText().toString().trim()));
        // Account editing gets a new account sub-component from the shared Me sub-component and
        // opens in the same outer frame.
        buttonMeEditAccounts.setOnClickListener(v -> addFragment(R.id.frame_me_outer, new EditAccountsFragment.Builder()
                .accountSubComponent(getMeSubComponent().createAccountSubComponent(new AccountModule()))
                .parentBaseContainerId(R.id.frame_me_outer)
                .build()));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reset after the base teardown, so the next getMeSubComponent call builds a new one from
        // the home component.
        meSubComponent = null;
    }

    public void scrollToTop() {
        // scrollMe is null before binding and after unbind, so the scroll is skipped while no view
        // is bound.
        if (scrollMe != null) {
            scrollMe.smoothScrollTo(0, 0);
        }
    }

    /**
     * Builder for this fragment; initClass names the class the base builder produces.
     */
    public static class Builder extends BaseFragment.CoreBuilder<Builder, MeFragment> {

        @Override
        protected Class<MeFragment> initClass() {
            return MeFragment.class;
        }
    }
}
