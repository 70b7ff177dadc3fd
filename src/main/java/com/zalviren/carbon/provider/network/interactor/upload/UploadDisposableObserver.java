package com.zalviren.carbon.provider.network.interactor.upload;

import androidx.annotation.NonNull;

import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver;

/**
 * Takes the uploading dialog down when the upload ends, either way; the result is the uploaded file's url.
 */
public class UploadDisposableObserver extends WorkerDisposableSingleObserver<String> {

    private final UploadView view;

    public UploadDisposableObserver(UploadView view) {
        super(view, true);
        this.view = view;
    }

    @Override
    public void onSuccess(@NonNull String url) {
        view.dismissUploadingDialog();
        super.onSuccess(url);
    }

    @Override
    public void onError(@NonNull Throwable e) {
        view.dismissUploadingDialog();
        super.onError(e);
    }
}
