/*
 * Extends the attendee list binding with the member screen's title view: the base constructor
 * binds its own fields first, then textTitle is looked up. unbind clears textTitle, then lets the
 * base clear the rest.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message.detail.members;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.zalviren.carbon.R;
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.BaseAttendeeListFragment_ViewBinding;

public class MemberListFragment_ViewBinding extends BaseAttendeeListFragment_ViewBinding {
  private MemberListFragment target;

  @UiThread
  public MemberListFragment_ViewBinding(MemberListFragment target, View source) {
    super(target, source);
    this.target = target;

    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // This class keeps its own target reference apart from the base binding's, so the
    // double-unbind guard applies here as well.
    MemberListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitle = null;

    super.unbind();
  }
}
