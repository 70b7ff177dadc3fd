/*
 * Presenter contract for toolbar fragments, bound to views that handle navigation clicks.
 */
package com.drarerex.frame.view.fragment.toolbar;

import com.drarerex.frame.view.fragment.BaseFragmentPresenter;

public interface BaseToolbarFragmentPresenter<BaseViewType extends BaseToolbarFragmentView> extends BaseFragmentPresenter<BaseViewType> {
}
