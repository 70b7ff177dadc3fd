/*
 * Binds a WallListFragment's recycler, multi-state layout and new-posts bar to views found in its
 * layout, and routes clicks on the bar to onLoadNewItemsClick. unbind undoes all of this once; a
 * second call throws IllegalStateException.
 */
package com.zalviren.carbon.view.home.pages.events.wall.list;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public class WallListFragment_ViewBinding implements Unbinder {
  private WallListFragment target;

  private View textLoadNewItemsView;

  @UiThread
  public WallListFragment_ViewBinding(WallListFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup is required. A view that is missing from the layout, or of the wrong type, makes
    // the constructor throw instead of leaving the field null.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.multiStateFrameLayout = Utils.findRequiredViewAsType(source, R.id.multiStateFrameLayout, "field 'multiStateFrameLayout'", MultiStateFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.text_load_new_items, "field 'textLoadNewItems' and method 'onLoadNewItemsClick'");
    target.textLoadNewItems = Utils.castView(view, R.id.text_load_new_items, "field 'textLoadNewItems'", TextView.class);
    // Kept so unbind can detach the click listener after the fragment's field has been cleared.
    textLoadNewItemsView = view;
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap does not start
    // two reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onLoadNewItemsClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WallListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here is what makes a second unbind fail the check above.
    this.target = null;

    target.recyclerView = null;
    target.multiStateFrameLayout = null;
    target.textLoadNewItems = null;

    textLoadNewItemsView.setOnClickListener(null);
    textLoadNewItemsView = null;
  }
}
