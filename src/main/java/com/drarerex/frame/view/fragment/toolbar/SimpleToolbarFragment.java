package com.drarerex.frame.view.fragment.toolbar;

/**
 * Toolbar fragment with no presenter or view of its own; both init hooks return null.
 */
public abstract class SimpleToolbarFragment extends BaseToolbarFragment<BaseToolbarFragmentView, BaseToolbarFragmentPresenter<BaseToolbarFragmentView>> {

    @Override
    protected BaseToolbarFragmentPresenter<BaseToolbarFragmentView> initPresenter() {
        return null;
    }

    @Override
    protected BaseToolbarFragmentView initBaseView() {
        return null;
    }
}
