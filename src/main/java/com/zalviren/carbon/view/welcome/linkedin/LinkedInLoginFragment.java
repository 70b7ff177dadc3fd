/*
 * Shows a full-screen dialog that hosts a LinkedInWebViewFragment for the LinkedIn login page. The
 * nested fragment is built once per dialog and placed into the dialog's frame in onViewCreated.
 * When that fragment removes itself, its callback dismisses the dialog. getToken forwards the
 * nested fragment's Single, so callers get the authorization code or an error while the dialog
 * closes itself on success or on a non-cancel error.
 */
package com.zalviren.carbon.view.welcome.linkedin;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.zalviren.carbon.R;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import com.drarerex.frame.view.fragment.dialog.BaseDialogFragment;
import com.drarerex.frame.view.fragment.dialog.SimpleDialogFragment;

import io.reactivex.rxjava3.core.Single;

public class LinkedInLoginFragment extends SimpleDialogFragment {
    /**
     * Built in the field initializer, so each dialog owns exactly one web view fragment, and
     * getToken can be subscribed to before the view exists.
     */
    private final LinkedInWebViewFragment linkedInWebViewFragment
            = new LinkedInWebViewFragment.Builder()
            .isInsider(true)
            .isAnimationActive(false)
            .onRemoveCallback(new OnAsyncSetter() {
                @Override
                public void onVoid() {
                    dismiss();
                }
            }).build();

    public static class Builder extends BaseDialogFragment.CoreBuilder<Builder, LinkedInLoginFragment> {
        @Override
        protected Class<LinkedInLoginFragment> initClass() {
            return LinkedInLoginFragment.class;
        }
    }

    @Override
    public int initBackStackCountLimitOnBackPress() {
        return 1;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_linkedin_dialog;
    }

    @StyleRes
    @Override
    protected int initDialogStyle() {
        return android.R.style.Theme_Black_NoTitleBar_Fullscreen;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        replaceFragment(R.id.frame_linkedin_nest, linkedInWebViewFragment);
    }

    public Single<String> getToken() {
        return linkedInWebViewFragment.getToken();
    }


}
