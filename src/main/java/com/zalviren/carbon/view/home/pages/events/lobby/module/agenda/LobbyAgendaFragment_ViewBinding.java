/*
 * Binds ten view fields of a LobbyAgendaFragment to views found by id in a root view, then nulls
 * them all on unbind. The fields cover the agenda containers, the session list with its
 * multi-state wrapper, the title, day and date texts, and the "show more" and "see full agenda"
 * controls. All lookups run in the constructor, so the layout must already contain every id.
 * Nulling the fields on unbind stops the fragment holding on to views after the binding is
 * cleared.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.agenda;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public final class LobbyAgendaFragment_ViewBinding implements Unbinder {
  private LobbyAgendaFragment target;

  @UiThread
  public LobbyAgendaFragment_ViewBinding(LobbyAgendaFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has the wrong class, so one bad id stops
    // the constructor and leaves the fields after it unset.
    target.frameAgendaParent = Utils.findRequiredViewAsType(source, R.id.frame_agenda_parent, "field 'frameAgendaParent'", FrameLayout.class);
    target.constraintAgendaParent = Utils.findRequiredViewAsType(source, R.id.constraint_agenda_parent, "field 'constraintAgendaParent'", ConstraintLayout.class);
    target.msflSessionList = Utils.findRequiredViewAsType(source, R.id.multiStateFrameLayout_session_list, "field 'msflSessionList'", MultiStateFrameLayout.class);
    target.recyclerSessionList = Utils.findRequiredViewAsType(source, R.id.recycler_session_list, "field 'recyclerSessionList'", RecyclerView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.textShowMore = Utils.findRequiredViewAsType(source, R.id.text_show_more, "field 'textShowMore'", TextView.class);
    target.textDay = Utils.findRequiredViewAsType(source, R.id.text_day, "field 'textDay'", TextView.class);
    target.textDate = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'textDate'", TextView.class);
    target.linearSeeFullAgenda = Utils.findRequiredViewAsType(source, R.id.linear_see_full_agenda, "field 'linearSeeFullAgenda'", LinearLayout.class);
    target.textSeeFullAgenda = Utils.findRequiredViewAsType(source, R.id.text_see_full_agenda, "field 'textSeeFullAgenda'", TextView.class);
  }

  @Override
  public void unbind() {
    LobbyAgendaFragment target = this.target;
    // A binding can be cleared only once; calling unbind again throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here; a field added to one list must be added
    // to the other, or it keeps its view after unbind.
    target.frameAgendaParent = null;
    target.constraintAgendaParent = null;
    target.msflSessionList = null;
    target.recyclerSessionList = null;
    target.textTitle = null;
    target.textShowMore = null;
    target.textDay = null;
    target.textDate = null;
    target.linearSeeFullAgenda = null;
    target.textSeeFullAgenda = null;
  }
}
