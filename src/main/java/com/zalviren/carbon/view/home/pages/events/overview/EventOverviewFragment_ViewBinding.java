/*
 * Binds the overview page's state layout, name and description texts and join button from the
 * inflated view onto the fragment, and clears all four on unbind. The constructor must run before
 * the fragment touches these fields, and after unbind they are null again; a second unbind throws.
 */
package com.zalviren.carbon.view.home.pages.events.overview;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

public class EventOverviewFragment_ViewBinding implements Unbinder {
  private EventOverviewFragment target;

  @UiThread
  public EventOverviewFragment_ViewBinding(EventOverviewFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from source or the view found there is not of the
    // expected class; the quoted field name goes into that message.
    target.multiStateFrameLayout = Utils.findRequiredViewAsType(source, R.id.msfl_event_overview, "field 'multiStateFrameLayout'", MultiStateFrameLayout.class);
    target.textEventName = Utils.findRequiredViewAsType(source, R.id.text_event_overview_name, "field 'textEventName'", TextView.class);
    target.textEventDescription = Utils.findRequiredViewAsType(source, R.id.text_event_overview_description, "field 'textEventDescription'", TextView.class);
    target.buttonJoin = Utils.findRequiredViewAsType(source, R.id.button_event_overview_join, "field 'buttonJoin'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventOverviewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multiStateFrameLayout = null;
    target.textEventName = null;
    target.textEventDescription = null;
    target.buttonJoin = null;
  }
}
