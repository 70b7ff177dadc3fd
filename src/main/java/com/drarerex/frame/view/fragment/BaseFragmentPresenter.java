/*
 * Presenter contract typed to fragment views; it adds no members to BasePresenter.
 */
package com.drarerex.frame.view.fragment;

import com.drarerex.frame.view.base.BasePresenter;

public interface BaseFragmentPresenter<BaseViewType extends BaseFragmentView> extends BasePresenter<BaseViewType> {
}
