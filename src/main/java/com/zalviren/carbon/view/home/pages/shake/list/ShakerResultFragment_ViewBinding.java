/*
 * Finds the state layout and the result list in the inflated view and assigns them to the
 * fragment. It sets both fields back to null when unbind is called.
 */
package com.zalviren.carbon.view.home.pages.shake.list;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalviren.carbon.R;
import androidx.recyclerview.widget.RecyclerView;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public class ShakerResultFragment_ViewBinding implements Unbinder {
  private ShakerResultFragment target;

  @UiThread
  public ShakerResultFragment_ViewBinding(ShakerResultFragment target, View source) {
    this.target = target;

    // A required lookup fails at once if the id is missing from the layout or holds another view
    // type.
    target.msflShakerResult = Utils.findRequiredViewAsType(source, R.id.msfl_shaker_result, "field 'msflShakerResult'", MultiStateFrameLayout.class);
    target.recyclerShakerResult = Utils.findRequiredViewAsType(source, R.id.recycler_shaker_result, "field 'recyclerShakerResult'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShakerResultFragment target = this.target;
    // target is nulled on the first unbind, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msflShakerResult = null;
    target.recyclerShakerResult = null;
  }
}
