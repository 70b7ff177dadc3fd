/*
 * Binds HappeningNowFragment's nestHappeningNow field to the view with id nest_happening_now. The
 * base agenda list binding first binds its own views from the same source view.
 */
package com.zalviren.carbon.view.home.pages.events.calendar.now;

import android.view.View;

import androidx.annotation.UiThread;

import com.zalviren.carbon.R;
import com.zalviren.carbon.view.home.pages.events.agenda.base.BaseAgendaListFragment_ViewBinding;

public class HappeningNowFragment_ViewBinding extends BaseAgendaListFragment_ViewBinding {
  private HappeningNowFragment target;

  @UiThread
  public HappeningNowFragment_ViewBinding(HappeningNowFragment target, View source) {
    super(target, source);

    this.target = target;

    target.nestHappeningNow = source.findViewById(R.id.nest_happening_now);
  }

  /**
   * Clears this class's field before the base class clears its own. A second call throws
   * IllegalStateException, because target is already null.
   */
  @Override
  public void unbind() {
    HappeningNowFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nestHappeningNow = null;

    super.unbind();
  }
}
