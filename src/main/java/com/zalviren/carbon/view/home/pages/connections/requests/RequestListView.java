/*
 * View contract for the request list, adding snackbar errors given either as a string resource id
 * or as text.
 */
package com.zalviren.carbon.view.home.pages.connections.requests;

import androidx.annotation.StringRes;

import com.zalviren.carbon.model.entity.Connection;
import com.drarerex.frame.view.fragment.list.BaseListFragmentView;

public interface RequestListView extends BaseListFragmentView<Connection> {

    void showSnackbarError(@StringRes int messageId);

    void showSnackbarError(String message);
}
