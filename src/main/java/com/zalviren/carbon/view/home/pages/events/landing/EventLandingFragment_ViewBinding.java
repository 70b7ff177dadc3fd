/*
 * Binds nine fields of EventLandingFragment to views under the source view by id. The constructor
 * looks up each view and assigns it. unbind nulls the same nine fields, so the fragment holds no
 * view references afterwards. Every lookup is required, so a missing id or a view of the wrong
 * type fails at bind time.
 */
package com.zalviren.carbon.view.home.pages.events.landing;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public class EventLandingFragment_ViewBinding implements Unbinder {
  private EventLandingFragment target;

  @UiThread
  public EventLandingFragment_ViewBinding(EventLandingFragment target, View source) {
    // The target is kept so that unbind can clear the same fields later.
    this.target = target;

    target.multiStateFrameLayout = Utils.findRequiredViewAsType(source, R.id.multi_layout, "field 'multiStateFrameLayout'", MultiStateFrameLayout.class);
    target.multiStateFrameLayoutInner = Utils.findRequiredViewAsType(source, R.id.multi_layout_inner, "field 'multiStateFrameLayoutInner'", MultiStateFrameLayout.class);
    // viewPopupAnchor is looked up as a plain View with no type cast, unlike the others.
    target.viewPopupAnchor = Utils.findRequiredView(source, R.id.view_popup_anchor, "field 'viewPopupAnchor'");
    target.imageHeader = Utils.findRequiredViewAsType(source, R.id.image_header, "field 'imageHeader'", ImageView.class);
    target.imageSmall = Utils.findRequiredViewAsType(source, R.id.image_small, "field 'imageSmall'", ImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.textDate = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'textDate'", TextView.class);
    target.frameBanner = Utils.findRequiredViewAsType(source, R.id.frame_banner, "field 'frameBanner'", FrameLayout.class);
    target.frameWhatsUp = Utils.findRequiredViewAsType(source, R.id.frame_whats_up, "field 'frameWhatsUp'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventLandingFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views are released, so this binding cannot be used again.
    this.target = null;

    target.multiStateFrameLayout = null;
    target.multiStateFrameLayoutInner = null;
    target.viewPopupAnchor = null;
    target.imageHeader = null;
    target.imageSmall = null;
    target.textTitle = null;
    target.textDate = null;
    target.frameBanner = null;
    target.frameWhatsUp = null;
  }
}
