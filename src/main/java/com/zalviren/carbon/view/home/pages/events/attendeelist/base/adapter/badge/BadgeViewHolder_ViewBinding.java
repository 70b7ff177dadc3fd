/*
 * Assigns the badge text view of a BadgeViewHolder from its row, by id and class, and clears it
 * again in unbind.
 */
package com.zalviren.carbon.view.home.pages.events.attendeelist.base.adapter.badge;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalviren.carbon.R;

public class BadgeViewHolder_ViewBinding implements Unbinder {
  private BadgeViewHolder target;

  @UiThread
  public BadgeViewHolder_ViewBinding(BadgeViewHolder target, View source) {
    this.target = target;

    target.textBadge = Utils.findRequiredViewAsType(source, R.id.text_badge, "field 'textBadge'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BadgeViewHolder target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textBadge = null;
  }
}
