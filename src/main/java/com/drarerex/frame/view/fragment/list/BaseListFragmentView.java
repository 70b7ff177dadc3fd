/*
 * View contract for list screens: append or replace the item list, insert or update single items
 * with a boolean result, and refresh the adapter.
 */
package com.drarerex.frame.view.fragment.list;

import com.drarerex.frame.view.fragment.BaseFragmentView;

import java.util.ArrayList;

public interface BaseListFragmentView<BaseItemType> extends BaseFragmentView {

    void addItemList(ArrayList<BaseItemType> itemList);

    void fillItemList(ArrayList<BaseItemType> itemList);

    boolean insertItem(int position, BaseItemType item);

    boolean updateItem(BaseItemType item);

    boolean updateItem(BaseItemType item, boolean delete);

    void notifyAdapter();
}
