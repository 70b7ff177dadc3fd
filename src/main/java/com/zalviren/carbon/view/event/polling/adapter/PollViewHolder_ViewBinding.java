/*
 * Fills the three view fields of a PollViewHolder from its row view and sets them to null on
 * unbind. Each lookup throws, naming the field, when the id is missing or the view has another
 * type.
 */
package com.zalviren.carbon.view.event.polling.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalviren.carbon.R;

public class PollViewHolder_ViewBinding implements Unbinder {
  private PollViewHolder target;

  @UiThread
  public PollViewHolder_ViewBinding(PollViewHolder target, View source) {
    this.target = target;

    target.textQuestion = Utils.findRequiredViewAsType(source, R.id.text_poll_question, "field 'textQuestion'", TextView.class);
    target.radioOptions = Utils.findRequiredViewAsType(source, R.id.radio_poll_options, "field 'radioOptions'", RadioGroup.class);
    target.buttonVote = Utils.findRequiredViewAsType(source, R.id.button_poll_vote, "field 'buttonVote'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PollViewHolder target = this.target;
    // A second unbind throws instead of doing nothing, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textQuestion = null;
    target.radioOptions = null;
    target.buttonVote = null;
  }
}
