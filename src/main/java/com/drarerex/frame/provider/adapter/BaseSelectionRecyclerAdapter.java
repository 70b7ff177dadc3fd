package com.drarerex.frame.provider.adapter;

import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder;

/**
 * Base for adapters whose items carry their own selected state.
 */
public abstract class BaseSelectionRecyclerAdapter<BaseItemType, BaseViewHolderType extends BaseRecyclerViewHolder> extends BaseRecyclerAdapter<BaseItemType, BaseViewHolderType> {

  public BaseSelectionRecyclerAdapter(final ItemClickListener<BaseItemType> itemClickListener) {
    super(itemClickListener);
  }
}
