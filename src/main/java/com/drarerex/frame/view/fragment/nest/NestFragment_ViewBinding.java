/*
 * The constructor assigns msflNest from the source view and fails if that id is missing or has
 * another type. unbind nulls the field and then refuses a second call.
 */
package com.drarerex.frame.view.fragment.nest;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerex.frame.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

/**
 * Binds the fragment's view fields to views found by id. It clears them again on unbind.
 */
public class NestFragment_ViewBinding implements Unbinder {
  private NestFragment target;

  @UiThread
  public NestFragment_ViewBinding(NestFragment target, View source) {
    this.target = target;

    target.msflNest = Utils.findRequiredViewAsType(source, R.id.msflNest, "field 'msflNest'", MultiStateFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NestFragment target = this.target;
    // Clearing target first makes any later unbind throw rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msflNest = null;
  }
}
