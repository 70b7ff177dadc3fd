/*
 * Adds the badge views to the event list holder binding. After the parent constructor binds the
 * shared fields, linearBadges, recyclerBadgeList and textBadgeHolder are looked up. unbind()
 * clears them before calling the parent's unbind().
 */
package com.zalviren.carbon.view.home.pages.events.search.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.zalviren.carbon.R;
import com.zalviren.carbon.view.home.pages.events.list.adapter.EventListViewHolder_ViewBinding;

public class TogetherEventListViewHolder_ViewBinding extends EventListViewHolder_ViewBinding {
  private TogetherEventListViewHolder target;

  @UiThread
  public TogetherEventListViewHolder_ViewBinding(TogetherEventListViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // linearBadges is found as a plain View with no type check, unlike the other two fields.
    target.linearBadges = Utils.findRequiredView(source, R.id.linearBadges, "field 'linearBadges'");
    target.recyclerBadgeList = Utils.findRequiredViewAsType(source, R.id.recyclerBadgeList, "field 'recyclerBadgeList'", RecyclerView.class);
    target.textBadgeHolder = Utils.findRequiredViewAsType(source, R.id.textBadgeHolder, "field 'textBadgeHolder'", TextView.class);
  }

  @Override
  public void unbind() {
    TogetherEventListViewHolder target = this.target;
    // A second unbind() throws here, before the parent's own check is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearBadges = null;
    target.recyclerBadgeList = null;
    target.textBadgeHolder = null;

    super.unbind();
  }
}
