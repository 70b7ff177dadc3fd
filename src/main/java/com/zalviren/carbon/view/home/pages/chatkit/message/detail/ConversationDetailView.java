/*
 * Defines what the conversation detail presenter can drive on its screen: showing the conversation
 * and its participants, mute and blocking state, loading, content, error and empty states,
 * dialogs, snackbars and toasts, and finishing or backing out. The presenter sets the conversation
 * first, then mute and blocking state, and fills the participant list last.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message.detail;

import androidx.annotation.StringRes;

import com.zalviren.carbon.model.chatkit.Conversation;
import com.zalviren.carbon.model.entity.Connection;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import com.drarerex.frame.view.activity.BaseActivity;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView;

import java.util.ArrayList;

public interface ConversationDetailView extends BaseToolbarFragmentView {

    void activityBackPress();

    /**
     * Receives the resolved participants after each initial load, snapshot refresh or participant
     * add.
     */
    void fillParticipantList(ArrayList<Connection> connectionList);

    BaseActivity getBaseActivity();

    /**
     * handleUpdateConnectionEvent reads this and expects setConversation to have been called
     * first.
     */
    Conversation getConversation();

    BaseFragment getSelf();

    int getViewState();

    int initBackStackCountLimitOnBackPress();

    boolean isActive();

    boolean isInsider();

    boolean onBackPressed();

    void onContentState();

    void onErrorState();

    void onErrorState(String arg);

    void onLoadMoreState();

    void onLoadState();

    void onNoDataState();

    void onNoDataState(String arg);

    void onResumeOnReturn();

    void onRetry();

    void runOnMainThread(Runnable runnable);

    /**
     * Receives isOneToOne, so only one-to-one conversations offer blocking.
     */
    void setBlockingAvailable(boolean enable);

    /**
     * The presenter calls this before moving to the main thread.
     */
    void setConversation(Conversation conversation);

    void setMenuVisibility(boolean isVisible);

    void setMultiStateFrameLayoutState(int state);

    void showErrorDialog(@StringRes int messageId);

    void showErrorDialog(@StringRes int messageId, OnAsyncSetter<Integer> onAsyncSetter);

    void showErrorDialog(String message);

    void showErrorDialog(String message, OnAsyncSetter<Integer> onAsyncSetter);

    void showInfoDialog(@StringRes int messageId);

    void showInfoDialog(@StringRes int titleId, @StringRes int messageId);

    void showInfoDialog(@StringRes int titleId, @StringRes int messageId, OnAsyncSetter<Integer> onAsyncSetter);

    void showInfoDialog(String message);

    void showInfoDialog(String title, String message);

    void showInfoDialog(String title, String message, OnAsyncSetter<Integer> onAsyncSetter);

    void showSnackbar(@StringRes int messageId);

    void showSnackbar(String message);

    void showSnackbarError(@StringRes int messageId);

    void showSnackbarError(String message);

    void showSnackbarError(String message, boolean isPermanent);

    void showToast(@StringRes int messageId);

    void showToast(String message);

    /**
     * Receives the Realm-derived mute flag during loads, and the caller's flag from
     * updateMuteStatus.
     */
    void updateConversationMute(boolean isMuted);


}
