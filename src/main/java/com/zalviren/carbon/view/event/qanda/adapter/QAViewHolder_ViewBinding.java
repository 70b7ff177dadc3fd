/*
 * Looks up the three text views of a question row by id, stores them in the QAViewHolder's fields,
 * and sets them to null again on unbind.
 */
package com.zalviren.carbon.view.event.qanda.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalviren.carbon.R;

public class QAViewHolder_ViewBinding implements Unbinder {
  private QAViewHolder target;

  @UiThread
  public QAViewHolder_ViewBinding(QAViewHolder target, View source) {
    this.target = target;

    // A missing view, or one that is not a TextView, throws at once with the field name in the
    // message.
    target.textAuthor = Utils.findRequiredViewAsType(source, R.id.text_question_author, "field 'textAuthor'", TextView.class);
    target.textContent = Utils.findRequiredViewAsType(source, R.id.text_question_content, "field 'textContent'", TextView.class);
    target.textVotes = Utils.findRequiredViewAsType(source, R.id.text_question_votes, "field 'textVotes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QAViewHolder target = this.target;
    // Unbinding twice throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textAuthor = null;
    target.textContent = null;
    target.textVotes = null;
  }
}
