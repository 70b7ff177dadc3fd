/*
 * Binds a TogetherEventListFragment's status layout and text view to views found by id in source.
 * unbind sets both fields back to null and accepts only one call per binding.
 */
package com.zalviren.carbon.view.home.pages.connections.detail.eventlist;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public class TogetherEventListFragment_ViewBinding implements Unbinder {
  private TogetherEventListFragment target;

  @UiThread
  public TogetherEventListFragment_ViewBinding(TogetherEventListFragment target, View source) {
    this.target = target;

    // Throws if the id is missing from source or the view is not of the named class. The string
    // identifies the field in the error.
    target.multiStateFrameLayout = Utils.findRequiredViewAsType(source, R.id.multiStateFrameLayout_connection_page, "field 'multiStateFrameLayout'", MultiStateFrameLayout.class);
    target.textContent = Utils.findRequiredViewAsType(source, R.id.text_connection_page, "field 'textContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TogetherEventListFragment target = this.target;
    // The target reference is dropped right after this check, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multiStateFrameLayout = null;
    target.textContent = null;
  }
}
