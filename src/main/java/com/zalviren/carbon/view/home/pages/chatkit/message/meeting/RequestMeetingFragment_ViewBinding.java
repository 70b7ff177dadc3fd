/*
 * Wires up the meeting request form. The multi-state layout, the start time and duration rows, the
 * name and location inputs, and the start time and duration labels are found by id and stored in
 * the fragment, and the binding throws if any is missing or of another type. unbind nulls all
 * seven of those fields.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message.meeting;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public class RequestMeetingFragment_ViewBinding implements Unbinder {
  private RequestMeetingFragment target;

  @UiThread
  public RequestMeetingFragment_ViewBinding(RequestMeetingFragment target, View source) {
    this.target = target;

    // Each lookup checks both presence and type, so changing a view's class in the layout breaks
    // binding at runtime rather than at a later cast.
    target.multiStateFrameLayout = Utils.findRequiredViewAsType(source, R.id.multi_state_frame_layout, "field 'multiStateFrameLayout'", MultiStateFrameLayout.class);
    target.relativeStartTime = Utils.findRequiredViewAsType(source, R.id.relative_start_time, "field 'relativeStartTime'", RelativeLayout.class);
    target.relativeDuration = Utils.findRequiredViewAsType(source, R.id.relative_duration, "field 'relativeDuration'", RelativeLayout.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.textStartTime = Utils.findRequiredViewAsType(source, R.id.text_start_time, "field 'textStartTime'", TextView.class);
    target.textDuration = Utils.findRequiredViewAsType(source, R.id.text_duration, "field 'textDuration'", TextView.class);
    target.editMeetingLocation = Utils.findRequiredViewAsType(source, R.id.edit_location, "field 'editMeetingLocation'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RequestMeetingFragment target = this.target;
    // A second unbind throws here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multiStateFrameLayout = null;
    target.relativeStartTime = null;
    target.relativeDuration = null;
    target.editName = null;
    target.textStartTime = null;
    target.textDuration = null;
    target.editMeetingLocation = null;
  }
}
