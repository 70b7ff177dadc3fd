/*
 * The one-argument constructor searches the activity's whole window decor view, so it works only
 * once the content layout is set; the two-argument form takes any root view. Unbind may run only
 * once per binding.
 */
package com.zalviren.carbon.view.splash;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

/**
 * Binds the splash image and the multi state layout by id. It clears them again on unbind.
 */
public class SplashScreenActivity_ViewBinding implements Unbinder {
  private SplashScreenActivity target;

  @UiThread
  public SplashScreenActivity_ViewBinding(SplashScreenActivity target) {
    // The decor view holds the content layout, so both required ids must already be inflated
    // there.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashScreenActivity_ViewBinding(SplashScreenActivity target, View source) {
    this.target = target;

    target.imageSplash = Utils.findRequiredViewAsType(source, R.id.image_splash, "field 'imageSplash'", AppCompatImageView.class);
    target.multiStateFrameLayout = Utils.findRequiredViewAsType(source, R.id.multi_state_frame_layout, "field 'multiStateFrameLayout'", MultiStateFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashScreenActivity target = this.target;
    // Reaching this throw means unbind already ran for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageSplash = null;
    target.multiStateFrameLayout = null;
  }
}
