package com.zalviren.carbon.view.base.paginated;

import com.drarerex.frame.view.fragment.list.paginated.BasePaginatedListFragmentPresenterImpl;
import com.drarerex.frame.view.fragment.list.paginated.BasePaginatedListFragmentView;

/**
 * Base of the app's paginated list presenters; pages come as PaginationHolder and go through the
 * frame's handlePaginationData.
 */
public abstract class BaseCarbonPaginatedListFragmentPresenterImpl<BaseItemType, BaseViewType extends BasePaginatedListFragmentView<BaseItemType>>
        extends BasePaginatedListFragmentPresenterImpl<BaseItemType, BaseViewType> {
}
