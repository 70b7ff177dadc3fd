/*
 * ButterKnife binding that looks up the add-account screen's four views by id and type when it is
 * constructed and nulls them in unbind(), which can run only once.
 */
package com.zalviren.carbon.view.home.pages.me.account.addaccount;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalviren.carbon.R;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public class AccountAddFragment_ViewBinding implements Unbinder {
  private AccountAddFragment target;

  @UiThread
  public AccountAddFragment_ViewBinding(AccountAddFragment target, View source) {
    this.target = target;

    // A missing id or wrong view type throws an exception naming the field at bind time.
    target.msflAccountAdd = Utils.findRequiredViewAsType(source, R.id.msfl_account_add, "field 'msflAccountAdd'", MultiStateFrameLayout.class);
    target.spinnerAccountType = Utils.findRequiredViewAsType(source, R.id.spinner_account_type, "field 'spinnerAccountType'", Spinner.class);
    target.editAccountAddDetail = Utils.findRequiredViewAsType(source, R.id.edit_account_add_detail, "field 'editAccountAddDetail'", EditText.class);
    target.buttonAccountAdd = Utils.findRequiredViewAsType(source, R.id.button_account_add, "field 'buttonAccountAdd'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountAddFragment target = this.target;
    // target is nulled right after this check, so a second unbind() fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msflAccountAdd = null;
    target.spinnerAccountType = null;
    target.editAccountAddDetail = null;
    target.buttonAccountAdd = null;
  }
}
