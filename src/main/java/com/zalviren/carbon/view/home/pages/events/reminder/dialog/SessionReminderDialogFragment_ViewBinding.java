package com.zalviren.carbon.view.home.pages.events.reminder.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalviren.carbon.R;

public class SessionReminderDialogFragment_ViewBinding implements Unbinder {
  private SessionReminderDialogFragment target;

  @UiThread
  public SessionReminderDialogFragment_ViewBinding(SessionReminderDialogFragment target, View source) {
    this.target = target;

    target.radioGroupReminder = Utils.findRequiredViewAsType(source, R.id.radioGroupReminder, "field 'radioGroupReminder'", RadioGroup.class);
    target.buttonReminderSave = Utils.findRequiredViewAsType(source, R.id.buttonReminderSave, "field 'buttonReminderSave'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SessionReminderDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroupReminder = null;
    target.buttonReminderSave = null;
  }
}
