/*
 * ButterKnife binding for the Me page. The constructor looks up the twelve views of the inflated
 * layout by id and type and stores them in the fragment's fields, and unbind() clears them all
 * again. unbind() can run only once. Afterwards the fragment's view fields are null, which is what
 * MeFragment.scrollToTop checks for.
 */
package com.zalviren.carbon.view.home.pages.me;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalviren.carbon.R;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public class MeFragment_ViewBinding implements Unbinder {
  private MeFragment target;

  @UiThread
  public MeFragment_ViewBinding(MeFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type. Lookups run in field order and stop at the first failure.
    target.msflMe = Utils.findRequiredViewAsType(source, R.id.msfl_me, "field 'msflMe'", MultiStateFrameLayout.class);
    target.swipeRefreshMe = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_me, "field 'swipeRefreshMe'", SwipeRefreshLayout.class);
    target.scrollMe = Utils.findRequiredViewAsType(source, R.id.scroll_me, "field 'scrollMe'", NestedScrollView.class);
    target.textMeName = Utils.findRequiredViewAsType(source, R.id.text_me_name, "field 'textMeName'", TextView.class);
    target.textMeEmail = Utils.findRequiredViewAsType(source, R.id.text_me_email, "field 'textMeEmail'", TextView.class);
    target.editMeFirstName = Utils.findRequiredViewAsType(source, R.id.edit_me_first_name, "field 'editMeFirstName'", EditText.class);
    target.editMeLastName = Utils.findRequiredViewAsType(source, R.id.edit_me_last_name, "field 'editMeLastName'", EditText.class);
    target.editMeTitle = Utils.findRequiredViewAsType(source, R.id.edit_me_title, "field 'editMeTitle'", EditText.class);
    target.editMeCompany = Utils.findRequiredViewAsType(source, R.id.edit_me_company, "field 'editMeCompany'", EditText.class);
    target.buttonMeSave = Utils.findRequiredViewAsType(source, R.id.button_me_save, "field 'buttonMeSave'", Button.class);
    target.textMeAccounts = Utils.findRequiredViewAsType(source, R.id.text_me_accounts, "field 'textMeAccounts'", TextView.class);
    target.buttonMeEditAccounts = Utils.findRequiredViewAsType(source, R.id.button_me_edit_accounts, "field 'buttonMeEditAccounts'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    // Guards against a second unbind, because target is nulled right after the check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the fragment drop its views. Code that runs later must expect null,
    // as scrollToTop does.
    target.msflMe = null;
    target.swipeRefreshMe = null;
    target.scrollMe = null;
    target.textMeName = null;
    target.textMeEmail = null;
    target.editMeFirstName = null;
    target.editMeLastName = null;
    target.editMeTitle = null;
    target.editMeCompany = null;
    target.buttonMeSave = null;
    target.textMeAccounts = null;
    target.buttonMeEditAccounts = null;
  }
}
