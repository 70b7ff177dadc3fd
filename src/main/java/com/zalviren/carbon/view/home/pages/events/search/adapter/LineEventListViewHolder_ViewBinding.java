/*
 * Extends the event list holder binding with the join image. The parent constructor binds the
 * shared fields first, and then imageJoin is looked up. unbind() clears imageJoin before the
 * parent clears its own fields.
 */
package com.zalviren.carbon.view.home.pages.events.search.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.zalviren.carbon.R;
import com.zalviren.carbon.view.home.pages.events.list.adapter.EventListViewHolder_ViewBinding;

public class LineEventListViewHolder_ViewBinding extends EventListViewHolder_ViewBinding {
  private LineEventListViewHolder target;

  @UiThread
  public LineEventListViewHolder_ViewBinding(LineEventListViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.imageJoin = Utils.findRequiredViewAsType(source, R.id.imageJoin, "field 'imageJoin'", ImageView.class);
  }

  @Override
  public void unbind() {
    LineEventListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageJoin = null;

    super.unbind();
  }
}
