/*
 * Adds a toolbar to the base activity. onBindView finds the Toolbar view, and onActivityCreated
 * then installs it as the support action bar with a title, subtitle, display flags and navigation
 * icon, all taken from overridable hooks. The menu hook inflates an optional menu resource and can
 * tint its icons, and a tap on the home item is routed to onHomeButtonClicked. A return value of
 * -1 from the resource hooks means no resource.
 */
package com.drarerex.frame.view.activity.toolbar;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.DrawableRes;
import androidx.annotation.MenuRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.drarerex.frame.R;
import com.drarerex.frame.provider.helper.AccessibilityHelper;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.view.activity.BaseActivity;

public abstract class BaseToolbarActivity<BaseViewType extends BaseToolbarActivityView, BasePresenterType extends BaseToolbarActivityPresenter<BaseViewType>>
        extends BaseActivity<BaseViewType, BasePresenterType> implements BaseToolbarActivityView {

    /**
     * Null when the layout has no view with the id toolbar; the title setters and initActionBar
     * then do nothing.
     */
    protected Toolbar toolbar;

    /**
     * Resolves the string resource through ResourceHelper and then takes the same path as a plain
     * string title.
     */
    protected void setToolbarTitle(@StringRes int titleRes) {
        setToolbarTitle(ResourceHelper.getString(titleRes));
    }

    protected void setToolbarTitle(String title) {
        if (toolbar != null) {
            toolbar.setTitle(title);
            // The accessibility description is updated along with every title change, using the
            // content root view.
            AccessibilityHelper.setToolbarDescription(toolbar, title, findViewById(android.R.id.content));
        }
    }

    private void initActionBar(Toolbar toolbar) {
        if (toolbar != null) {
            String title = initToolbarTitle();
            String subTitle = initToolbarSubtitle();
            // A null or empty title leaves the toolbar title unset. With the default hook, a
            // subclass named NestActivity would show "NestActivity".
            if (!(TextUtils.isEmpty(title))) {
                // set toolbar title at title, so that when accessibility in active, title is read
                setToolbarTitle(title);
            }
            if (!(TextUtils.isEmpty(subTitle))) {
                toolbar.setSubtitle(subTitle);
            }

            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            @DrawableRes int navigationIconRes = initNavigationIconRes();
            if (actionBar != null) {
                actionBar.setDisplayShowTitleEnabled(isShowTitleEnabled());
                actionBar.setDisplayHomeAsUpEnabled(isHomeAsUpEnabled());
                // The -1 default keeps the platform's own up indicator.
                if (navigationIconRes != -1) {
                    actionBar.setHomeAsUpIndicator(navigationIconRes);
                }
            }
        }
    }

    protected @DrawableRes
    int initNavigationIconRes() {
        return -1;
    }

    protected Toolbar initToolbar() {
        return findViewById(R.id.toolbar);
    }

    protected @MenuRes
    int initToolbarMenuResId() {
        return -1;
    }

    protected String initToolbarSubtitle() {
        return null;
    }

    /**
     * Default title is the runtime class's simple name, so every subclass gets a title unless it
     * overrides this hook.
     */
    protected String initToolbarTitle() {
        return getClass().getSimpleName();
    }

    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    protected boolean isOverrideTintColor() {
        return false;
    }

    protected boolean isShowTitleEnabled() {
        return true;
    }


    @Override
    protected void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initActionBar(toolbar);
    }

    @Override
    protected void onBindView() {
        super.onBindView();
        toolbar = initToolbar();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        int toolbarMenuResId = initToolbarMenuResId();
        // With the -1 default, no menu is inflated and the result of super decides whether a menu
        // is shown; after inflating, true is returned so the menu is displayed.
        if (toolbarMenuResId != -1) {
            getMenuInflater().inflate(toolbarMenuResId, menu);


            // SRC_ATOP keeps each icon's shape and replaces its colour with the toolbar tint;
            // items without an icon get no colour filter.
            if (isOverrideTintColor()) {
                int size = menu.size();
                for (int i = 0; i < size; i++) {
                    MenuItem item = menu.getItem(i);
                    Drawable icon = item.getIcon();
                    if (icon != null) {
                        icon.setColorFilter(ResourceHelper.getColor(R.color.toolbar_icon_tint), PorterDuff.Mode.SRC_ATOP);
                    }
                    item.setIcon(icon);
                }
            }

            return true;
        }
        return super.onCreateOptionsMenu(menu);
    }

    public void onHomeButtonClicked() {
        // override and put your custom code here
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The hook runs and super is still called for the home item, so the default up handling is
        // not suppressed.
        if (item.getItemId() == android.R.id.home) {
            onHomeButtonClicked();
        }
        return super.onOptionsItemSelected(item);
    }

}
