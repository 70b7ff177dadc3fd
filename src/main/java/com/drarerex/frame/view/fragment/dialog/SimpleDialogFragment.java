package com.drarerex.frame.view.fragment.dialog;

import com.drarerex.frame.view.fragment.BaseFragmentPresenter;
import com.drarerex.frame.view.fragment.BaseFragmentView;

/**
 * Dialog fragment with no presenter or view of its own; both init hooks return null.
 */
public abstract class SimpleDialogFragment extends BaseDialogFragment<BaseFragmentView, BaseFragmentPresenter<BaseFragmentView>> {

    @Override
    protected BaseFragmentPresenter<BaseFragmentView> initPresenter() {
        return null;
    }

    @Override
    protected BaseFragmentView initBaseView() {
        return null;
    }
}
