/*
 * ButterKnife binding for EventsFragment. It looks up the multi-state layout when the view is
 * created and clears the reference on unbind.
 */
package com.zalviren.carbon.view.home.pages.events;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public class EventsFragment_ViewBinding implements Unbinder {
  private EventsFragment target;

  @UiThread
  public EventsFragment_ViewBinding(EventsFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id, or if that view is not a
    // MultiStateFrameLayout.
    target.msflEvents = Utils.findRequiredViewAsType(source, R.id.msflEvents, "field 'msflEvents'", MultiStateFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventsFragment target = this.target;
    // A second unbind fails here. Clearing target first makes every later call hit this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msflEvents = null;
  }
}
