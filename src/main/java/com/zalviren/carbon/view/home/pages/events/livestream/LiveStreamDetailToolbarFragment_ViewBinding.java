/*
 * Assigns the live-stream toolbar fragment's eight view fields from the given root and clears all
 * of them on unbind. Every lookup is required, so a missing id or a view of the wrong class fails
 * at construction rather than on later use. The view at viewButtonLiveStream is kept as a plain
 * View, so any view class satisfies it.
 */
package com.zalviren.carbon.view.home.pages.events.livestream;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public class LiveStreamDetailToolbarFragment_ViewBinding implements Unbinder {
  private LiveStreamDetailToolbarFragment target;

  @UiThread
  public LiveStreamDetailToolbarFragment_ViewBinding(LiveStreamDetailToolbarFragment target, View source) {
    this.target = target;

    target.msflLiveStreamDetail = Utils.findRequiredViewAsType(source, R.id.msflLiveStreamDetail, "field 'msflLiveStreamDetail'", MultiStateFrameLayout.class);
    // Unlike the other lookups, this one does no class check.
    target.viewButtonLiveStream = Utils.findRequiredView(source, R.id.viewButtonLiveStream, "field 'viewButtonLiveStream'");
    target.imageLiveStream = Utils.findRequiredViewAsType(source, R.id.imageLiveStream, "field 'imageLiveStream'", ImageView.class);
    target.titleLiveStream = Utils.findRequiredViewAsType(source, R.id.titleLiveStream, "field 'titleLiveStream'", TextView.class);
    target.textButtonCustomTab = Utils.findRequiredViewAsType(source, R.id.textButtonCustomTab, "field 'textButtonCustomTab'", TextView.class);
    target.textButtonQA = Utils.findRequiredViewAsType(source, R.id.textButtonQA, "field 'textButtonQA'", TextView.class);
    target.textButtonPolling = Utils.findRequiredViewAsType(source, R.id.textButtonPolling, "field 'textButtonPolling'", TextView.class);
    target.textButtonChat = Utils.findRequiredViewAsType(source, R.id.textButtonChat, "field 'textButtonChat'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveStreamDetailToolbarFragment target = this.target;
    // Unbind is one-shot: a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the views; the fragment must not touch them after unbind.
    target.msflLiveStreamDetail = null;
    target.viewButtonLiveStream = null;
    target.imageLiveStream = null;
    target.titleLiveStream = null;
    target.textButtonCustomTab = null;
    target.textButtonQA = null;
    target.textButtonPolling = null;
    target.textButtonChat = null;
  }
}
