/*
 * Wires the web view activity's webView and imageBack fields at construction; unbind clears both
 * and can run only once.
 */
package com.drarerex.frame.view.helper;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerex.frame.R;

/**
 * Binds the activity's view fields to views found by id. It clears them again on unbind.
 */
public class FrameWebViewSimpleActivity_ViewBinding implements Unbinder {
  private FrameWebViewSimpleActivity target;

  @UiThread
  public FrameWebViewSimpleActivity_ViewBinding(FrameWebViewSimpleActivity target) {
    // Views are looked up under the window's decor view, so the activity's content view has to be
    // set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FrameWebViewSimpleActivity_ViewBinding(FrameWebViewSimpleActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.wvSimpleWebView, "field 'webView'", WebView.class);
    target.imageBack = Utils.findRequiredViewAsType(source, R.id.imageBack, "field 'imageBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FrameWebViewSimpleActivity target = this.target;
    // Clearing target before the fields makes a second unbind throw rather than clear the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.imageBack = null;
  }
}
