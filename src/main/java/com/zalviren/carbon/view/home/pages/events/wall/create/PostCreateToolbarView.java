/*
 * View contract for the post-creation toolbar screen. It combines the toolbar and upload view
 * roles and exposes the hosting activity, a component id that may be null, and a setter for the
 * chosen photo's URL.
 */
package com.zalviren.carbon.view.home.pages.events.wall.create;

import androidx.annotation.Nullable;

import com.zalviren.carbon.provider.network.interactor.upload.UploadView;
import com.drarerex.frame.view.activity.BaseActivity;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView;

public interface PostCreateToolbarView extends BaseToolbarFragmentView, UploadView {

    BaseActivity<?, ?> getBaseActivity();

    @Nullable
    Long getComponentId();

    void setPhotoUrl(String photoUrl);
}
