/*
 * Shows one user's accounts as newline-separated text in a single TextView. Dagger injection goes
 * through a ConnectionDetailSubComponent, which comes either from the Builder or is created on
 * first use. Once the view exists, onViewCreated asks the presenter to load the accounts for
 * userId, and the presenter answers through fillAccountList. showLines then switches to the
 * content state for non-empty text and to the no-data state otherwise.
 */
package com.zalviren.carbon.view.home.pages.connections.detail.accountlist;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.zalviren.carbon.R;
import com.zalviren.carbon.dagger.controller.home.connectiondetail.ConnectionDetailModule;
import com.zalviren.carbon.dagger.controller.home.connectiondetail.ConnectionDetailSubComponent;
import com.zalviren.carbon.model.entity.Account;
import com.zalviren.carbon.view.home.pages.connections.main.ConnectionsFragment;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import java.util.List;

import javax.inject.Inject;

public class UserAccountListFragment extends BaseFragment<UserAccountListView, UserAccountListPresenter> implements UserAccountListView {

    @Inject
    protected UserAccountListPresenter presenter;

    @BindView(R.id.multiStateFrameLayout_connection_page)
    protected MultiStateFrameLayout multiStateFrameLayout;

    @BindView(R.id.text_connection_page)
    protected TextView textContent;

    private ConnectionDetailSubComponent connectionDetailSubComponent;
    private long userId;
    private String timezone;

    /**
     * Uses the subcomponent set through the Builder if there is one. Only when none was given does
     * it create one from the static ConnectionsFragment subcomponent with a new
     * ConnectionDetailModule, and it keeps that one for later calls.
     */
    private ConnectionDetailSubComponent getConnectionDetailSubComponent() {
        if (connectionDetailSubComponent == null) {
            connectionDetailSubComponent = ConnectionsFragment.getConnectionsSubComponent().createConnectionDetailSubComponent(new ConnectionDetailModule());
        }
        return connectionDetailSubComponent;
    }

    @Override
    public void fillAccountList(List<Account> accountList) {
        StringBuilder lines = new StringBuilder();
        for (Account account : accountList) {
            // A separator goes only between entries. Details "A" and "B" give "A\nB", and an empty
            // list gives an empty string that showLines turns into the no-data state.
            if (lines.length() > 0) {
                lines.append('\n');
            }
            lines.append(account.getDetail());
        }
        showLines(lines.toString());
    }

    @Override
    protected UserAccountListView initBaseView() {
        return this;
    }

    @Override
    protected void initDagger() {
        super.initDagger();
        // This injection is what fills presenter. initPresenter returns that field, so it yields
        // null if it runs before initDagger.
        getConnectionDetailSubComponent().inject(this);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_connection_detail_page;
    }

    @Override
    protected MultiStateFrameLayout initMultiStateLayout() {
        return multiStateFrameLayout;
    }

    @Override
    protected UserAccountListPresenter initPresenter() {
        return presenter;
    }

    protected void showLines(String lines) {
        // Text that TextUtilsFrame reports as non-empty is shown, and the layout moves to its
        // content state.
        if (TextUtilsFrame.isNotEmpty(lines)) {
            textContent.setText(lines);
            onContentState();
        } else {
            onNoDataState();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the base class has handled view creation. userId is 0 when the Builder never
        // set it, because that is the default for a long field.
        presenter.execute(userId);
    }

    /**
     * Collects the subcomponent, user id and timezone, then hands them to the fragment that the
     * base builder creates for the class from initClass.
     */
    public static class Builder extends BaseFragment.CoreBuilder<Builder, UserAccountListFragment> {

        private ConnectionDetailSubComponent connectionDetailSubComponent;
        private long userId;
        private String timezone;

        @Override
        public UserAccountListFragment build() {
            UserAccountListFragment fragment = super.build();
            // The built fragment receives the Builder's values by direct field assignment once the
            // base build has created the instance.
            fragment.connectionDetailSubComponent = connectionDetailSubComponent;
            fragment.userId = userId;
            fragment.timezone = timezone;
            return fragment;
        }

        public Builder connectionDetailSubComponent(ConnectionDetailSubComponent connectionDetailSubComponent) {
            this.connectionDetailSubComponent = connectionDetailSubComponent;
            return this;
        }

        public Builder userId(long userId) {
            this.userId = userId;
            return this;
        }

        @Override
        protected Class<UserAccountListFragment> initClass() {
            return UserAccountListFragment.class;
        }

        public Builder timezone(String timezone) {
            this.timezone = timezone;
            return this;
        }
    }
}
