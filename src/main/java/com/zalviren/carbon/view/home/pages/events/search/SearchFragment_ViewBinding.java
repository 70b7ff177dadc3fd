/*
 * Binds SearchFragment's five view fields to views found by id in the source view, and nulls them
 * in unbind(). Each lookup checks both presence and type, and it throws with the field's name in
 * the message when the view is missing or of another type. unbind() may run only once per binding.
 */
package com.zalviren.carbon.view.home.pages.events.search;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  @UiThread
  public SearchFragment_ViewBinding(SearchFragment target, View source) {
    this.target = target;

    target.msflSearch = Utils.findRequiredViewAsType(source, R.id.msflSearch, "field 'msflSearch'", MultiStateFrameLayout.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.editSearch, "field 'editSearch'", EditText.class);
    target.tabSearch = Utils.findRequiredViewAsType(source, R.id.tabSearch, "field 'tabSearch'", TabLayout.class);
    target.pagerSearch = Utils.findRequiredViewAsType(source, R.id.pagerSearch, "field 'pagerSearch'", ViewPager.class);
    target.buttonAccessCode = Utils.findRequiredViewAsType(source, R.id.buttonAccessCode, "field 'buttonAccessCode'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFragment target = this.target;
    // A second unbind() throws here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views, while the fragment object
    // can live on without its layout.
    target.msflSearch = null;
    target.editSearch = null;
    target.tabSearch = null;
    target.pagerSearch = null;
    target.buttonAccessCode = null;
  }
}
