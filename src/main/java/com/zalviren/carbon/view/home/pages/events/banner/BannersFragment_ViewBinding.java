/*
 * Assigns the banner slider and the multi-state layout of a BannersFragment from its inflated
 * view, and clears them again in unbind.
 */
package com.zalviren.carbon.view.home.pages.events.banner;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public class BannersFragment_ViewBinding implements Unbinder {
  private BannersFragment target;

  @UiThread
  public BannersFragment_ViewBinding(BannersFragment target, View source) {
    this.target = target;

    // Throws at bind time if the fragment's view lacks either id, or if the slider view is not a
    // TopBannerSliderView.
    target.topBannerSliderView = Utils.findRequiredViewAsType(source, R.id.slider_banner, "field 'topBannerSliderView'", TopBannerSliderView.class);
    target.multiStateFrameLayout = Utils.findRequiredViewAsType(source, R.id.multi_state_frame_layout, "field 'multiStateFrameLayout'", MultiStateFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BannersFragment target = this.target;
    // unbind runs once per binding, and a repeat throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBannerSliderView = null;
    target.multiStateFrameLayout = null;
  }
}
