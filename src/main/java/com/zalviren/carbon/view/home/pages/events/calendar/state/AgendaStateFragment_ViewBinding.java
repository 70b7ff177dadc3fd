/*
 * Attaches the agenda state page's calendar tab layout, calendar view pager and multi-state frame
 * to AgendaStateFragment by id. Each lookup throws if the layout lacks that id or holds another
 * view type there. unbind only clears this binding's reference to the fragment and can run once; a
 * second call throws.
 */
package com.zalviren.carbon.view.home.pages.events.calendar.state;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalviren.carbon.R;
import com.google.android.material.tabs.TabLayout;
import com.drarerex.frame.provider.widget.DynamicViewPager;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public class AgendaStateFragment_ViewBinding implements Unbinder {
  private AgendaStateFragment target;

  @UiThread
  public AgendaStateFragment_ViewBinding(AgendaStateFragment target, View source) {
    this.target = target;

    target.tabLayoutCalendar = Utils.findRequiredViewAsType(source, R.id.tab_layout_calendar, "field 'tabLayoutCalendar'", TabLayout.class);
    target.viewPagerCalendar = Utils.findRequiredViewAsType(source, R.id.view_pager_calendar, "field 'viewPagerCalendar'", DynamicViewPager.class);
    target.msflAgendaState = Utils.findRequiredViewAsType(source, R.id.msfl_agenda_state, "field 'msflAgendaState'", MultiStateFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgendaStateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
  }
}
