/*
 * Binds the session participants fragment's header text view on top of the base attendee-list
 * bindings, and clears it on unbind. The parent binds its own views first, and unbind clears the
 * header before letting the parent clear its fields.
 */
package com.zalviren.carbon.view.home.pages.events.agendadetail.people;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.zalviren.carbon.R;
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.BaseAttendeeListFragment_ViewBinding;

public class SessionParticipantsFragment_ViewBinding extends BaseAttendeeListFragment_ViewBinding {
  private SessionParticipantsFragment target;

  @UiThread
  public SessionParticipantsFragment_ViewBinding(SessionParticipantsFragment target, View source) {
    super(target, source);

    this.target = target;

    target.itemHeader = Utils.findRequiredViewAsType(source, R.id.item_header, "field 'itemHeader'", TextView.class);
  }

  @Override
  public void unbind() {
    SessionParticipantsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the stored target is what makes a second unbind throw above.
    this.target = null;

    target.itemHeader = null;

    super.unbind();
  }
}
