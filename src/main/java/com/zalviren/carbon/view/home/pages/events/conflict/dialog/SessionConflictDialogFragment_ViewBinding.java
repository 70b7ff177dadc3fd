/*
 * Binds the dialog's title, description, session list container and OK button onto its fields, and
 * clears them again. Each lookup fails with the field's description when the id is missing or the
 * view has another type. The binding ids come from R, while the annotations on the fragment use
 * R2.
 */
package com.zalviren.carbon.view.home.pages.events.conflict.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalviren.carbon.R;

public class SessionConflictDialogFragment_ViewBinding implements Unbinder {
  private SessionConflictDialogFragment target;

  @UiThread
  public SessionConflictDialogFragment_ViewBinding(SessionConflictDialogFragment target, View source) {
    this.target = target;

    target.textSessionConflictTitle = Utils.findRequiredViewAsType(source, R.id.textSessionConflictTitle, "field 'textSessionConflictTitle'", TextView.class);
    target.textSessionConflictDescription = Utils.findRequiredViewAsType(source, R.id.textSessionConflictDescription, "field 'textSessionConflictDescription'", TextView.class);
    target.layoutSessionConflictList = Utils.findRequiredViewAsType(source, R.id.layoutSessionConflictList, "field 'layoutSessionConflictList'", LinearLayout.class);
    target.buttonSessionConflictOk = Utils.findRequiredViewAsType(source, R.id.buttonSessionConflictOk, "field 'buttonSessionConflictOk'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SessionConflictDialogFragment target = this.target;
    // A binding can be cleared only once; a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target before nulling the fields is what makes that second call fail.
    this.target = null;

    target.textSessionConflictTitle = null;
    target.textSessionConflictDescription = null;
    target.layoutSessionConflictList = null;
    target.buttonSessionConflictOk = null;
  }
}
