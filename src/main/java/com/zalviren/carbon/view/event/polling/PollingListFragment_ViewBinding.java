/*
 * Connects a PollingListFragment's state layout and recycler fields to the views of its inflated
 * layout, and sets both fields back to null on unbind.
 */
package com.zalviren.carbon.view.event.polling;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public class PollingListFragment_ViewBinding implements Unbinder {
  private PollingListFragment target;

  @UiThread
  public PollingListFragment_ViewBinding(PollingListFragment target, View source) {
    this.target = target;

    // Each lookup throws at once if the id is absent or the view has another type, and the message
    // names the field.
    target.msflPollingList = Utils.findRequiredViewAsType(source, R.id.msflPollingList, "field 'msflPollingList'", MultiStateFrameLayout.class);
    target.recyclerPollingList = Utils.findRequiredViewAsType(source, R.id.recyclerPollingList, "field 'recyclerPollingList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PollingListFragment target = this.target;
    // The binding works only once: the first unbind sets target to null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msflPollingList = null;
    target.recyclerPollingList = null;
  }
}
