/*
 * Extends the list view with the whole loaded item list, scrolling to the top, and a total item
 * count.
 */
package com.drarerex.frame.view.fragment.list.paginated;

import com.drarerex.frame.view.fragment.list.BaseListFragmentView;

import java.util.ArrayList;

public interface BasePaginatedListFragmentView<BaseItemType> extends BaseListFragmentView<BaseItemType> {

    ArrayList<BaseItemType> getWholeItemList();

    void scrollTop();

    void setTotalItemCount(long totalItemCount);
}
