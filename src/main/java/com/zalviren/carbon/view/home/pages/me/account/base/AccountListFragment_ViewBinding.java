/*
 * Butter Knife binding that looks up the list's multi-state frame and row container in the
 * inflated view and stores them in the fragment's fields. unbind releases them.
 */
package com.zalviren.carbon.view.home.pages.me.account.base;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalviren.carbon.R;
import android.widget.LinearLayout;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public class AccountListFragment_ViewBinding implements Unbinder {
  private AccountListFragment target;

  @UiThread
  public AccountListFragment_ViewBinding(AccountListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or has the wrong view type, so the layout
    // must contain both views.
    target.msflAccountList = Utils.findRequiredViewAsType(source, R.id.msfl_account_list, "field 'msflAccountList'", MultiStateFrameLayout.class);
    target.layoutAccountList = Utils.findRequiredViewAsType(source, R.id.layout_account_list, "field 'layoutAccountList'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountListFragment target = this.target;
    // A second unbind fails, because the first call has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msflAccountList = null;
    target.layoutAccountList = null;
  }
}
