/*
 * Connects WallToolbarFragment to its layout. The constructor looks up the create-post text field
 * and the layout around it in the given root view, then stores the text field in editCreatePost.
 * It sets debouncing click listeners on both views, and each listener calls
 * onRelativeCreatePostClick. unbind reverses all of this and may run only once.
 */
package com.zalviren.carbon.view.home.pages.events.wall;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalviren.carbon.R;

public class WallToolbarFragment_ViewBinding implements Unbinder {
    private WallToolbarFragment target;

    /**
     * Kept so that unbind can remove the click listeners from the same two views.
     */
    private View view7f0a018a;
    private View view7f0a07ba;

    @UiThread
    public WallToolbarFragment_ViewBinding(final WallToolbarFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description if the id is missing from the layout.
        // castView fails the same way if the view is not an EditText.
        view = Utils.findRequiredView(source, R.id.edit_create_post, "field 'editCreatePost' and method 'onRelativeCreatePostClick'");
        target.editCreatePost = Utils.castView(view, R.id.edit_create_post, "field 'editCreatePost'", EditText.class);
        view7f0a018a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRelativeCreatePostClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.relative_create_post, "method 'onRelativeCreatePostClick'");
        view7f0a07ba = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRelativeCreatePostClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WallToolbarFragment target = this.target;
        // target is cleared just below, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editCreatePost = null;

        view7f0a018a.setOnClickListener(null);
        view7f0a018a = null;
        view7f0a07ba.setOnClickListener(null);
        view7f0a07ba = null;
    }
}
