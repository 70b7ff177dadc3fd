/*
 * Attaches a focus view, a multi-state frame and a month CalendarView to a YearAgendaViewHolder by
 * id. The focus view is looked up as a plain View without a type check, while the other two are
 * checked against their classes. unbind only clears this binding's reference to the holder, and it
 * throws if called again.
 */
package com.zalviren.carbon.view.home.pages.events.calendar.year.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalviren.carbon.R;
import com.kizitonwose.calendarview.CalendarView;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public class YearAgendaViewHolder_ViewBinding implements Unbinder {
  private YearAgendaViewHolder target;

  @UiThread
  public YearAgendaViewHolder_ViewBinding(YearAgendaViewHolder target, View source) {
    this.target = target;

    target.viewFocus = Utils.findRequiredView(source, R.id.view_focus, "field 'viewFocus'");
    target.msflAgendaYear = Utils.findRequiredViewAsType(source, R.id.ms_fl_agendaYear, "field 'msflAgendaYear'", MultiStateFrameLayout.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.cv_agenda_year, "field 'calendarView'", CalendarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YearAgendaViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
  }
}
