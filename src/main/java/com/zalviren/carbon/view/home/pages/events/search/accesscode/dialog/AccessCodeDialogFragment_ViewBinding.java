/*
 * Binds AccessCodeDialogFragment's five view fields to views found by id in the source view, and
 * nulls them in unbind(). A missing view, or one of another type, makes its lookup throw, and the
 * message names the field.
 */
package com.zalviren.carbon.view.home.pages.events.search.accesscode.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public class AccessCodeDialogFragment_ViewBinding implements Unbinder {
  private AccessCodeDialogFragment target;

  @UiThread
  public AccessCodeDialogFragment_ViewBinding(AccessCodeDialogFragment target, View source) {
    this.target = target;

    target.msflAccessCode = Utils.findRequiredViewAsType(source, R.id.msflAccessCode, "field 'msflAccessCode'", MultiStateFrameLayout.class);
    target.editAccessCode = Utils.findRequiredViewAsType(source, R.id.editAccessCode, "field 'editAccessCode'", EditText.class);
    target.textAccessCodeError = Utils.findRequiredViewAsType(source, R.id.textAccessCodeError, "field 'textAccessCodeError'", TextView.class);
    target.buttonAccessCodeJoin = Utils.findRequiredViewAsType(source, R.id.buttonAccessCodeJoin, "field 'buttonAccessCodeJoin'", Button.class);
    target.buttonAccessCodeCancel = Utils.findRequiredViewAsType(source, R.id.buttonAccessCodeCancel, "field 'buttonAccessCodeCancel'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccessCodeDialogFragment target = this.target;
    // Guards against a second unbind(), because target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the dialog's references to its views once the layout is no longer
    // in use.
    target.msflAccessCode = null;
    target.editAccessCode = null;
    target.textAccessCodeError = null;
    target.buttonAccessCodeJoin = null;
    target.buttonAccessCodeCancel = null;
  }
}
