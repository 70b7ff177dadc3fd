/*
 * Binds the five views of a BaseLobbyItemListFragment from a source View by id: an outer
 * FrameLayout, a MultiStateFrameLayout, the RecyclerView, a title TextView and a show-more
 * TextView. unbind releases them. The class is not final and unbind is CallSuper, so a subclass
 * binding must call super.unbind() to clear these fields.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.base;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public class BaseLobbyItemListFragment_ViewBinding implements Unbinder {
  private BaseLobbyItemListFragment target;

  @UiThread
  public BaseLobbyItemListFragment_ViewBinding(BaseLobbyItemListFragment target, View source) {
    this.target = target;

    // Lookups run in this order and stop at the first missing or mistyped id, leaving the later
    // fields unset.
    target.frameItemList = Utils.findRequiredViewAsType(source, R.id.frame_item_list, "field 'frameItemList'", FrameLayout.class);
    target.msflItemList = Utils.findRequiredViewAsType(source, R.id.multiStateFrameLayout_item_list, "field 'msflItemList'", MultiStateFrameLayout.class);
    target.recyclerItemList = Utils.findRequiredViewAsType(source, R.id.recycler_item_list, "field 'recyclerItemList'", RecyclerView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.textShowMore = Utils.findRequiredViewAsType(source, R.id.text_show_more, "field 'textShowMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseLobbyItemListFragment target = this.target;
    // A second unbind, including one made through a subclass, throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameItemList = null;
    target.msflItemList = null;
    target.recyclerItemList = null;
    target.textTitle = null;
    target.textShowMore = null;
  }
}
