/*
 * Binds a LobbyAgendaSessionHeaderViewHolder's "your time" text, its holder view and the start
 * time text to views found by id in the row view. unbind clears all three fields, and it may run
 * only once.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.agenda.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalviren.carbon.R;

public class LobbyAgendaSessionHeaderViewHolder_ViewBinding implements Unbinder {
  private LobbyAgendaSessionHeaderViewHolder target;

  @UiThread
  public LobbyAgendaSessionHeaderViewHolder_ViewBinding(LobbyAgendaSessionHeaderViewHolder target,
      View source) {
    this.target = target;

    target.textYourTime = Utils.findRequiredViewAsType(source, R.id.text_your_time, "field 'textYourTime'", TextView.class);
    // findRequiredView applies no type check, so any View at this id is accepted, unlike the two
    // typed lookups beside it.
    target.holderYourTime = Utils.findRequiredView(source, R.id.linear_your_time, "field 'holderYourTime'");
    target.textStartTime = Utils.findRequiredViewAsType(source, R.id.text_start_time, "field 'textStartTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LobbyAgendaSessionHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textYourTime = null;
    target.holderYourTime = null;
    target.textStartTime = null;
  }
}
