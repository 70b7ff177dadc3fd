/*
 * Binds the dialog's title, code input and two buttons from its view, and clears all four on
 * unbind.
 */
package com.zalviren.carbon.view.home.pages.events.eventcode.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalviren.carbon.R;

public class EventCodeDialogFragment_ViewBinding implements Unbinder {
  private EventCodeDialogFragment target;

  /**
   * All four views are required: a missing id or a view of another type throws. The dialog's
   * layout must therefore provide each one, and onViewCreated relies on all four being set.
   */
  @UiThread
  public EventCodeDialogFragment_ViewBinding(EventCodeDialogFragment target, View source) {
    this.target = target;

    target.textEventCodeTitle = Utils.findRequiredViewAsType(source, R.id.textEventCodeTitle, "field 'textEventCodeTitle'", TextView.class);
    target.editEventCode = Utils.findRequiredViewAsType(source, R.id.editEventCode, "field 'editEventCode'", EditText.class);
    target.buttonEventCodeJoin = Utils.findRequiredViewAsType(source, R.id.buttonEventCodeJoin, "field 'buttonEventCodeJoin'", Button.class);
    target.buttonEventCodeCancel = Utils.findRequiredViewAsType(source, R.id.buttonEventCodeCancel, "field 'buttonEventCodeCancel'", Button.class);
  }

  /**
   * Setting target to null first makes a repeated unbind throw IllegalStateException. The four
   * fields are then cleared so the dialog holds no views afterwards.
   */
  @Override
  @CallSuper
  public void unbind() {
    EventCodeDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textEventCodeTitle = null;
    target.editEventCode = null;
    target.buttonEventCodeJoin = null;
    target.buttonEventCodeCancel = null;
  }
}
