/*
 * ButterKnife binding for AgendaToolbarFragment. It finds the tab layout and the view pager when
 * the view is created and nulls both on unbind.
 */
package com.zalviren.carbon.view.home.pages.events.agenda;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalviren.carbon.R;
import com.google.android.material.tabs.TabLayout;
import com.drarerex.frame.provider.widget.DynamicViewPager;

public class AgendaToolbarFragment_ViewBinding implements Unbinder {
  private AgendaToolbarFragment target;

  @UiThread
  public AgendaToolbarFragment_ViewBinding(AgendaToolbarFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has a different type, so the layout must
    // contain both.
    target.tabLayoutAgenda = Utils.findRequiredViewAsType(source, R.id.tab_layout_agenda, "field 'tabLayoutAgenda'", TabLayout.class);
    target.viewPagerAgenda = Utils.findRequiredViewAsType(source, R.id.view_pager_agenda, "field 'viewPagerAgenda'", DynamicViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgendaToolbarFragment target = this.target;
    // Clearing target first makes a second unbind throw rather than repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayoutAgenda = null;
    target.viewPagerAgenda = null;
  }
}
