/*
 * Finds the state layout and status text in the inflated view and assigns them to the fragment. It
 * clears them again when unbind is called.
 */
package com.zalviren.carbon.view.home.pages.shake;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalviren.carbon.R;
import android.widget.TextView;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public class ShakeFragment_ViewBinding implements Unbinder {
  private ShakeFragment target;

  @UiThread
  public ShakeFragment_ViewBinding(ShakeFragment target, View source) {
    this.target = target;

    // A required lookup fails at once if the layout lacks this id or holds another view type
    // there.
    target.msflShake = Utils.findRequiredViewAsType(source, R.id.msfl_shake, "field 'msflShake'", MultiStateFrameLayout.class);
    target.textShakeStatus = Utils.findRequiredViewAsType(source, R.id.text_shake_status, "field 'textShakeStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShakeFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msflShake = null;
    target.textShakeStatus = null;
  }
}
