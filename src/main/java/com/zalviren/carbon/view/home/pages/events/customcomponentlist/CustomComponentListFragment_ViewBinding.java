/*
 * Binds the fragment's multi-state layout and its item container onto its fields, and nulls them
 * on unbind. A missing or wrongly typed view fails the lookup with the field's description. A
 * second unbind throws because target is already cleared.
 */
package com.zalviren.carbon.view.home.pages.events.customcomponentlist;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public class CustomComponentListFragment_ViewBinding implements Unbinder {
  private CustomComponentListFragment target;

  @UiThread
  public CustomComponentListFragment_ViewBinding(CustomComponentListFragment target, View source) {
    this.target = target;

    target.msflCustomComponentList = Utils.findRequiredViewAsType(source, R.id.msflCustomComponentList, "field 'msflCustomComponentList'", MultiStateFrameLayout.class);
    target.layoutCustomComponentItems = Utils.findRequiredViewAsType(source, R.id.layoutCustomComponentItems, "field 'layoutCustomComponentItems'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomComponentListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msflCustomComponentList = null;
    target.layoutCustomComponentItems = null;
  }
}
