/*
 * Assigns the agenda list's views to the fragment's fields from the inflated view and clears them
 * again on unbind. The recycler is required and fails at bind time when missing. The multi-state
 * layout is looked up without a check and may be null.
 */
package com.zalviren.carbon.view.home.pages.events.agenda.base;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalviren.carbon.R;

public class BaseAgendaListFragment_ViewBinding implements Unbinder {
  private BaseAgendaListFragment target;

  @UiThread
  public BaseAgendaListFragment_ViewBinding(BaseAgendaListFragment target, View source) {
    this.target = target;

    target.recyclerAgendaList = Utils.findRequiredViewAsType(source, R.id.recycler_agenda_list, "field 'recyclerAgendaList'", RecyclerView.class);
    target.multiStateFrameLayout = source.findViewById(R.id.msfl_agenda_list);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseAgendaListFragment target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerAgendaList = null;
    target.multiStateFrameLayout = null;
  }
}
