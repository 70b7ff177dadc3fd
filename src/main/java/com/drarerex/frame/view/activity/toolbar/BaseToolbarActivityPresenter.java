/*
 * Presenter contract for toolbar activities, typed to their view; it adds no members.
 */
package com.drarerex.frame.view.activity.toolbar;

import com.drarerex.frame.view.base.BasePresenter;

public interface BaseToolbarActivityPresenter<BaseViewType extends BaseToolbarActivityView> extends BasePresenter<BaseViewType> {
}
