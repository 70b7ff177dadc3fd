/*
 * ButterKnife binding that looks up the fragment's three views in the inflated layout when it is
 * constructed and clears them in unbind(). unbind() can run only once per binding.
 */
package com.zalviren.carbon.view.home.pages.events.whatsup;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public class WhatsUpFragment_ViewBinding implements Unbinder {
  private WhatsUpFragment target;

  @UiThread
  public WhatsUpFragment_ViewBinding(WhatsUpFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing from the
    // layout or the view has another type, so a layout change fails at bind time.
    target.msflWhatsUp = Utils.findRequiredViewAsType(source, R.id.msflWhatsUp, "field 'msflWhatsUp'", MultiStateFrameLayout.class);
    target.layoutWhatsUpAnnouncements = Utils.findRequiredViewAsType(source, R.id.layoutWhatsUpAnnouncements, "field 'layoutWhatsUpAnnouncements'", LinearLayout.class);
    target.textWhatsUpConnections = Utils.findRequiredViewAsType(source, R.id.textWhatsUpConnections, "field 'textWhatsUpConnections'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WhatsUpFragment target = this.target;
    // target is nulled right after this check, so a second unbind() fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msflWhatsUp = null;
    target.layoutWhatsUpAnnouncements = null;
    target.textWhatsUpConnections = null;
  }
}
