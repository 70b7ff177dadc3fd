/*
 * Attaches the day strip RecyclerView to DayAgendaFragment by id and detaches it again. The
 * constructor throws if the layout has no RecyclerView with that id; unbind sets the field back to
 * null.
 */
package com.zalviren.carbon.view.home.pages.events.calendar.day;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalviren.carbon.R;

public class DayAgendaFragment_ViewBinding implements Unbinder {
  private DayAgendaFragment target;

  @UiThread
  public DayAgendaFragment_ViewBinding(DayAgendaFragment target, View source) {
    this.target = target;

    target.recyclerDayCalendar = Utils.findRequiredViewAsType(source, R.id.recycler_day_calendar, "field 'recyclerDayCalendar'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DayAgendaFragment target = this.target;
    // The first unbind sets target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerDayCalendar = null;
  }
}
