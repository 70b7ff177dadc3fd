/*
 * Activity that hosts one conversation's message list fragment. It reads the conversation id, a
 * minimum creation time and an open reason from intent extras. It passes them on to a
 * MessageListToolbarFragment built in onActivityCreated, and it hands the same three values to the
 * framework's variable-saving hook. A static field tracks the current instance: onCreate and
 * onResume set it, and onDestroy clears it only when it still points here. Its Builder uses that
 * field to finish any live previous instance before starting a new one, so opening a second
 * conversation replaces the first.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.zalviren.carbon.R;
import com.drarerex.frame.model.VariableHolder;
import com.drarerex.frame.provider.helper.FragmentHelper;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.utils.KeyboardUtils;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import com.drarerex.frame.view.activity.BaseActivity;
import com.drarerex.frame.view.activity.SimpleActivity;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import java.util.List;

public class MessageListActivity extends SimpleActivity {

    // region Members
    private static MessageListActivity instance;
    /**
     * Created in onActivityCreated, and back presses are offered to it first.
     */
    private MessageListToolbarFragment messagesFragment;

    @BindView(R.id.multiStateLayout)
    protected MultiStateFrameLayout multiStateFrameLayout;

    private String conversationId;
    private long minCreatedAt;
    private String conversationOpenReason;
    // endregion

    @Override
    protected void initExtras(@NonNull final Bundle from) {
        super.initExtras(from);

        // Bundle defaults apply when a key is absent: conversationId becomes null, minCreatedAt
        // becomes 0, and the open reason becomes "SHOW".
        conversationId = from.getString("conversationId");
        minCreatedAt = from.getLong("minCreatedAt");
        conversationOpenReason = from.getString("openReason", "SHOW");
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_messages;
    }

    @Override
    protected MultiStateFrameLayout initMultiStateLayout() {
        return multiStateFrameLayout;
    }

    @Override
    protected void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The fragment is added before the content state is shown, so the layout never shows
        // content without it.
        addMessagesFragment();

        onContentState();
    }

    @Override
    public void onBackPressed() {
        // The activity closes only if the fragment does not consume the back press.
        if (!FragmentHelper.handleBackPressed(messagesFragment)) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set here and again in onResume, so the field points at whichever instance was created or
        // shown last.
        instance = this;
    }

    @Override
    protected void onDestroy() {
        // Cleared before super.onDestroy, only while it still refers to this instance.
        if (instance == this) {
            instance = null;
        }

        // Hides the keyboard before teardown so it does not stay open over the previous screen.
        KeyboardUtils.hideKeyboard(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        instance = this;
    }

    @Override
    protected List<VariableHolder> willSaveVariables() {
        // Each holder pairs the current value with a setter that writes a restored value back into
        // its field. The casts must match the saved types: (long) unboxes a Long and throws
        // ClassCastException for anything else.
        final List<VariableHolder> variableHolders = super.willSaveVariables();
        variableHolders.add(new VariableHolder(conversationId, new OnAsyncSetter<Object>() {
            @Override
            public void onObjectResult(Object result) {
                MessageListActivity.this.conversationId = (String) result;
            }
        }));
        variableHolders.add(new VariableHolder(minCreatedAt, new OnAsyncSetter<Object>() {
            @Override
            public void onObjectResult(Object result) {
                MessageListActivity.this.minCreatedAt = (long) result;
            }
        }));
        variableHolders.add(new VariableHolder(conversationOpenReason, new OnAsyncSetter<Object>() {
            @Override
            public void onObjectResult(Object result) {
                MessageListActivity.this.conversationOpenReason = (String) result;
            }
        }));
        return variableHolders;
    }

    /**
     * The fragment gets the same values read from the extras. Because of that, initExtras must run
     * before onActivityCreated for the fragment to see them.
     */
    private void addMessagesFragment() {
        messagesFragment = new MessageListToolbarFragment.Builder()
                .parentBaseContainerId(R.id.frame_messages)
                .conversationId(conversationId)
                .minCreatedAt(minCreatedAt)
                .conversationOpenReason(conversationOpenReason)
                .build();
        replaceFragment(R.id.frame_messages, messagesFragment);
    }

    // region Inner Classes
    public static class Builder extends BaseActivity.CoreBuilder<Builder, MessageListActivity> {

        // region Members
        private final String TAG = getClass().getSimpleName();

        private String conversationId;
        /**
         * Left at 0 unless minCreatedAt() is called, and then 0 is sent in the intent.
         */
        private long minCreatedAt;
        private String conversationOpenReason;
        // endregion

        @Override
        protected Intent addExtras(final Intent toIntent) {
            final Intent intent = super.addExtras(toIntent);
            // These keys must match the ones read in initExtras. The open reason is stored under
            // "openReason", not under the field's name.
            intent.putExtra("conversationId", conversationId);
            intent.putExtra("minCreatedAt", minCreatedAt);
            intent.putExtra("openReason", conversationOpenReason);
            return intent;
        }

        public Builder conversationId(final String conversationId) {
            this.conversationId = conversationId;
            return this;
        }

        public Builder conversationOpenReason(final String conversationOpenReason) {
            this.conversationOpenReason = conversationOpenReason;
            return this;
        }

        @Override
        protected Class<MessageListActivity> initClass() {
            return MessageListActivity.class;
        }

        public Builder minCreatedAt(final long minCreatedAt) {
            this.minCreatedAt = minCreatedAt;
            return this;
        }

        @Override
        public synchronized void start(final Context context) {
            // The previous message screen is finished before the new one starts, so at most one
            // tracked instance is left behind.
            clearPreviousInstance();
            super.start(context);
        }

        /**
         * Both methods lock only this builder, so two different builders calling start do not
         * exclude each other.
         */
        private synchronized void clearPreviousInstance() {
            Logger.debug(TAG, "clearPreviousInstance() called");
            try {
                // A destroyed instance is skipped. Any failure while finishing is logged so the
                // new activity still starts.
                if (instance != null && !instance.isDestroyed()) {
                    instance.finishActivity();
                }
            } catch (Exception e) {
                Logger.e(TAG, "clearPreviousInstance: ", e);
            }
        }
    }
    //endregion
}
