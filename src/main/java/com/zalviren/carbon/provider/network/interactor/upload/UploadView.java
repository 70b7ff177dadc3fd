package com.zalviren.carbon.provider.network.interactor.upload;

import com.drarerex.frame.view.base.BaseView;

/**
 * A view that shows a dialog while a file is uploaded.
 */
public interface UploadView extends BaseView {

    void showUploadingDialog(String message);

    void dismissUploadingDialog();
}
