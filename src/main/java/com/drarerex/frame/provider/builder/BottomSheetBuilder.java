/*
 * Accumulates bottom-sheet rows. The setters fill one pending ActionItem, created on first use,
 * and addItem moves it into the list and clears it, so the next setters start a fresh row.
 * Settings made after the last addItem never reach getActionItems.
 */
package com.drarerex.frame.provider.builder;

import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;

import com.drarerex.frame.provider.widget.dialog.ActionItem;

import java.util.ArrayList;

/**
 * Rows for DialogManager.showBottomSheetDialog. Each row is described by the item setters and then
 * added with addItem, below the earlier ones.
 */
public class BottomSheetBuilder {

  private final ArrayList<ActionItem> actionItems = new ArrayList<>();
  private ActionItem currentItem;

  /**
   * Lazily creates the pending row, so any setter or addItem works without a separate start call.
   */
  private ActionItem getCurrentItem() {
    if (currentItem == null)
      currentItem = new ActionItem();
    return currentItem;
  }

  public BottomSheetBuilder setItemTitle(@StringRes int titleRes) {
    getCurrentItem().setTitleRes(titleRes);
    return this;
  }

  public BottomSheetBuilder g(@StringRes int titleRes) {
    return setItemTitle(titleRes);
  }

  public BottomSheetBuilder setItemTextColor(@ColorRes int colorRes) {
    getCurrentItem().setTextColorRes(colorRes);
    return this;
  }

  public BottomSheetBuilder f(@ColorRes int colorRes) {
    return setItemTextColor(colorRes);
  }

  public BottomSheetBuilder setItemClickListener(View.OnClickListener onClickListener) {
    getCurrentItem().setOnClickListener(onClickListener);
    return this;
  }

  public BottomSheetBuilder h(View.OnClickListener onClickListener) {
    return setItemClickListener(onClickListener);
  }

  /**
   * Calling addItem with no setter in between still adds a new empty row, because getCurrentItem
   * creates one.
   */
  public BottomSheetBuilder addItem() {
    actionItems.add(getCurrentItem());
    currentItem = null;
    return this;
  }

  public BottomSheetBuilder b() {
    return addItem();
  }

  /**
   * Returns the builder's own list, not a copy, so later addItem calls show up in it.
   */
  public ArrayList<ActionItem> getActionItems() {
    return actionItems;
  }
}
