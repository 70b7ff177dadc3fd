package com.drarerex.frame.view.base;

import androidx.annotation.StringRes;

import com.drarerex.frame.provider.widget.OnAsyncSetter;

/**
 * What every presenter may ask of its view: the multi state layout states, messages and closing
 * the screen.
 */
public interface BaseView {

    void onContentState();

    void onLoadState();

    void onLoadMoreState();

    void onNoDataState();

    void onRetry();

    void finishActivity();

    void showSnackbarError(String message);

    void showInfoDialog(@StringRes int titleId, @StringRes int messageId, OnAsyncSetter<Integer> callback);
}
