/*
 * Fixes the toolbar base to the plain toolbar view and presenter types and returns null from both
 * factory hooks, so a subclass gets the toolbar handling without creating a presenter or a view
 * object.
 */
package com.drarerex.frame.view.activity;

import com.drarerex.frame.view.activity.toolbar.BaseToolbarActivity;
import com.drarerex.frame.view.activity.toolbar.BaseToolbarActivityPresenter;
import com.drarerex.frame.view.activity.toolbar.BaseToolbarActivityView;

public abstract class SimpleToolbarActivity extends BaseToolbarActivity<BaseToolbarActivityView, BaseToolbarActivityPresenter<BaseToolbarActivityView>> {

    @Override
    protected BaseToolbarActivityPresenter<BaseToolbarActivityView> initPresenter() {
        return null;
    }

    @Override
    protected BaseToolbarActivityView initBaseView() {
        return null;
    }
}
