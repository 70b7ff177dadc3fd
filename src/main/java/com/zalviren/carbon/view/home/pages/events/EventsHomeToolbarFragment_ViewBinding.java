/*
 * ButterKnife binding for EventsHomeToolbarFragment. It finds the multi-state layout in the
 * inflated view and sets it to null on unbind.
 */
package com.zalviren.carbon.view.home.pages.events;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public class EventsHomeToolbarFragment_ViewBinding implements Unbinder {
  private EventsHomeToolbarFragment target;

  @UiThread
  public EventsHomeToolbarFragment_ViewBinding(EventsHomeToolbarFragment target, View source) {
    this.target = target;

    // Fails with an exception when the inflated layout lacks msflEventsHome or holds a view of
    // another type there.
    target.msflEventsHome = Utils.findRequiredViewAsType(source, R.id.msflEventsHome, "field 'msflEventsHome'", MultiStateFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventsHomeToolbarFragment target = this.target;
    // Clearing target before the field means a repeated unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msflEventsHome = null;
  }
}
