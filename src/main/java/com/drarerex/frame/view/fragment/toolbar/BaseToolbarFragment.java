package com.drarerex.frame.view.fragment.toolbar;

import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.MenuRes;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;

import com.drarerex.frame.R;
import com.drarerex.frame.provider.helper.AccessibilityHelper;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.view.fragment.BaseFragment;

/**
 * Base for fragments with their own Toolbar (R.id.toolbar in the layout). Title, navigation icon
 * and menu come from the init* hooks, read when the view is bound.
 */
public abstract class BaseToolbarFragment<BaseViewType extends BaseToolbarFragmentView, BasePresenterType extends BaseToolbarFragmentPresenter<BaseViewType>>
        extends BaseFragment<BaseViewType, BasePresenterType> implements BaseToolbarFragmentView, Toolbar.OnMenuItemClickListener {

    protected Toolbar toolbar;

    @Override
    protected View onBindView(View rootView) {
        View view = super.onBindView(rootView);
        toolbar = initToolbar(view);
        initToolbarSetup();
        return view;
    }

    protected Toolbar initToolbar(View rootView) {
        return rootView.findViewById(R.id.toolbar);
    }

    /**
     * A null toolbar skips the setup. -1 from initNavigationIconRes or initToolbarMenuResId leaves
     * out the icon or the menu.
     */
    private void initToolbarSetup() {
        if (toolbar == null) {
            return;
        }
        String title = initToolbarTitle();
        if (isShowTitleEnabled() && !TextUtils.isEmpty(title)) {
            setToolbarTitle(title);
        }
        @DrawableRes int navigationIconRes = initNavigationIconRes();
        if (navigationIconRes != -1) {
            toolbar.setNavigationIcon(navigationIconRes);
            toolbar.setNavigationOnClickListener(v -> onNavigationClick());
        }
        @MenuRes int toolbarMenuResId = initToolbarMenuResId();
        if (toolbarMenuResId != -1) {
            toolbar.inflateMenu(toolbarMenuResId);
            toolbar.setOnMenuItemClickListener(this);
        }
    }

    /**
     * Return -1 for no navigation icon.
     */
    protected @DrawableRes
    int initNavigationIconRes() {
        return -1;
    }

    /**
     * Return -1 for no menu.
     */
    protected @MenuRes
    int initToolbarMenuResId() {
        return -1;
    }

    /**
     * False leaves the toolbar without a title.
     */
    protected boolean isShowTitleEnabled() {
        return true;
    }

    protected String initToolbarTitle() {
        return getClass().getSimpleName();
    }

    protected void setToolbarTitle(@StringRes int titleRes) {
        setToolbarTitle(getString(titleRes));
    }

    /**
     * Does nothing until the toolbar is found. The title is also the toolbar's accessibility
     * description.
     */
    protected void setToolbarTitle(String title) {
        if (toolbar != null) {
            toolbar.setTitle(title);
            AccessibilityHelper.setToolbarDescription(toolbar, title, getView());
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return false;
    }

    @Override
    public void onNavigationClick() {
        Logger.d(TAG, "onNavigationClick() called");
    }
}
