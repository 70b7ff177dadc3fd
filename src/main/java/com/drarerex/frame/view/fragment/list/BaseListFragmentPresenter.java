/*
 * Presenter contract for list screens that load more items on request and report when none remain.
 */
package com.drarerex.frame.view.fragment.list;

import com.drarerex.frame.view.fragment.BaseFragmentPresenter;

public interface BaseListFragmentPresenter<BaseItemType, BaseViewType extends BaseListFragmentView<BaseItemType>> extends BaseFragmentPresenter<BaseViewType> {

    boolean isMoreDataFinished();

    void loadMore();
}
