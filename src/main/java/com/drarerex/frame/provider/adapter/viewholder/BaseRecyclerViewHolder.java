package com.drarerex.frame.provider.adapter.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drarerex.frame.provider.widget.swipe.ItemTouchHelperViewHolder;

import butterknife.ButterKnife;

/**
 * Binds the holder's ButterKnife fields to itemView on creation, so subclasses can use them right
 * after super.
 */
public abstract class BaseRecyclerViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {

  public BaseRecyclerViewHolder(@NonNull View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }

  /**
   * The view a swipe moves; the whole row unless a subclass names a child.
   */
  public View getSwipeView() {
    return itemView;
  }

  @Override
  public boolean isDragEnabled() {
    return true;
  }

  @Override
  public boolean isSwipeEnabled() {
    return true;
  }

  @Override
  public void onItemSelected() {
  }

  @Override
  public void onItemClear() {
  }
}
