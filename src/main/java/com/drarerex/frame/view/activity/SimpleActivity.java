package com.drarerex.frame.view.activity;

import com.drarerex.frame.view.base.BasePresenter;
import com.drarerex.frame.view.base.BaseView;

/**
 * Activity with no presenter or view of its own; both init hooks return null.
 */
public abstract class SimpleActivity extends BaseActivity<BaseView, BasePresenter<BaseView>> {

    @Override
    protected BasePresenter<BaseView> initPresenter() {
        return null;
    }

    @Override
    protected BaseView initBaseView() {
        return null;
    }
}
