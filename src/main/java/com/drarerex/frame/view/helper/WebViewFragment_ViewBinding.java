/*
 * Fills the fragment's msflWebView and webView fields from a given root view; unbind clears them
 * and works only once.
 */
package com.drarerex.frame.view.helper;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerex.frame.R;

/**
 * Binds the fragment's view fields to views found by id. It clears them again on unbind.
 */
public class WebViewFragment_ViewBinding implements Unbinder {
  private WebViewFragment target;

  /**
   * Unlike the activity bindings there is no one-argument constructor, so the root to search must
   * always be supplied.
   */
  @UiThread
  public WebViewFragment_ViewBinding(WebViewFragment target, View source) {
    this.target = target;

    // The view under msflWebView must be a MultiStateFrameLayout, or the lookup throws.
    target.msflWebView = Utils.findRequiredViewAsType(source, R.id.msflWebView, "field 'msflWebView'", MultiStateFrameLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msflWebView = null;
    target.webView = null;
  }
}
