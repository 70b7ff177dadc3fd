/*
 * ButterKnife binding for NestActivity: the constructor finds msflNest by R.id.msfl_nest in the
 * given view, the decor view by default, and throws if it is missing; unbind clears the field
 * again.
 */
package com.drarerex.frame.view.activity.nest;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerex.frame.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public class NestActivity_ViewBinding implements Unbinder {
  private NestActivity target;

  @UiThread
  public NestActivity_ViewBinding(NestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NestActivity_ViewBinding(NestActivity target, View source) {
    this.target = target;

    target.msflNest = Utils.findRequiredViewAsType(source, R.id.msfl_nest, "field 'msflNest'", MultiStateFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NestActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msflNest = null;
  }
}
