/*
 * Binds the view fields of an AmazonPlayerActivity to views found by id in its layout, and clears
 * them again. The one-argument constructor passes the window's decor view to the two-argument one,
 * which does all the lookups. Every lookup is required: a missing id, or a view of the wrong
 * class, throws while the binding is built. unbind sets the same fields back to null. It can run
 * once per binding, because a second call finds the target already cleared and throws.
 */
package com.zalviren.carbon.view.amazon;

import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalviren.carbon.R;
import com.google.android.flexbox.FlexboxLayout;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public class AmazonPlayerActivity_ViewBinding implements Unbinder {
  private AmazonPlayerActivity target;

  @UiThread
  public AmazonPlayerActivity_ViewBinding(AmazonPlayerActivity target) {
    // The decor view is the root of the activity window, so any view set through setContentView
    // lies under it and can be found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AmazonPlayerActivity_ViewBinding(AmazonPlayerActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType also checks the view's class. The quoted field name only serves to
    // name the field in the error if the lookup fails.
    target.msflAmazonPlayer = Utils.findRequiredViewAsType(source, R.id.msfl_amazon_player, "field 'msflAmazonPlayer'", MultiStateFrameLayout.class);
    target.surfaceViewPlayer = Utils.findRequiredViewAsType(source, R.id.surfaceView_amazon_player, "field 'surfaceViewPlayer'", SurfaceView.class);
    // findRequiredView returns a plain View with no cast, so these fields are declared as View or
    // as a supertype of the real widget.
    target.viewPlayerToolbar = Utils.findRequiredView(source, R.id.view_player_toolbar, "field 'viewPlayerToolbar'");
    target.viewBottomButtons = Utils.findRequiredViewAsType(source, R.id.flexbox_bottom_buttons, "field 'viewBottomButtons'", FlexboxLayout.class);
    target.imageBack = Utils.findRequiredView(source, R.id.image_back, "field 'imageBack'");
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.imageCcSettings = Utils.findRequiredView(source, R.id.image_cc_settings, "field 'imageCcSettings'");
    target.frameChat = Utils.findRequiredView(source, R.id.frame_player_chat, "field 'frameChat'");
    target.textButtonChat = Utils.findRequiredViewAsType(source, R.id.text_button_chat, "field 'textButtonChat'", TextView.class);
    target.viewNotificationChat = Utils.findRequiredView(source, R.id.text_notification_badge_chat, "field 'viewNotificationChat'");
    target.frameQA = Utils.findRequiredView(source, R.id.frame_player_q_a, "field 'frameQA'");
    target.textButtonQA = Utils.findRequiredViewAsType(source, R.id.text_button_q_a, "field 'textButtonQA'", TextView.class);
    target.viewNotificationQA = Utils.findRequiredView(source, R.id.text_notification_badge_q_a, "field 'viewNotificationQA'");
    target.framePolling = Utils.findRequiredView(source, R.id.frame_player_polling, "field 'framePolling'");
    target.textButtonPolling = Utils.findRequiredViewAsType(source, R.id.text_button_polling, "field 'textButtonPolling'", TextView.class);
    target.frameCustomTab = Utils.findRequiredView(source, R.id.frame_player_custom_tab, "field 'frameCustomTab'");
    target.textButtonCustomTab = Utils.findRequiredViewAsType(source, R.id.text_button_custom_tab, "field 'textButtonCustomTab'", TextView.class);
    target.viewNotificationPolling = Utils.findRequiredView(source, R.id.text_notification_badge_polling, "field 'viewNotificationPolling'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AmazonPlayerActivity target = this.target;
    // Guards against a second unbind, since after the first call the stored target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding stops pointing at the
    // activity even if the steps below fail.
    this.target = null;

    // Nulling every field set in the constructor means the activity no longer refers to these
    // views after unbind. Code that reads them later must expect null.
    target.msflAmazonPlayer = null;
    target.surfaceViewPlayer = null;
    target.viewPlayerToolbar = null;
    target.viewBottomButtons = null;
    target.imageBack = null;
    target.textTitle = null;
    target.imageCcSettings = null;
    target.frameChat = null;
    target.textButtonChat = null;
    target.viewNotificationChat = null;
    target.frameQA = null;
    target.textButtonQA = null;
    target.viewNotificationQA = null;
    target.framePolling = null;
    target.textButtonPolling = null;
    target.frameCustomTab = null;
    target.textButtonCustomTab = null;
    target.viewNotificationPolling = null;
  }
}
