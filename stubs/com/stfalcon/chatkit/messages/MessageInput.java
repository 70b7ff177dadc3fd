// Stand-in for com.stfalcon:chatkit (a fork; not served): the message input bar, an EditText and
// a send button built in code. Send hands the text to the InputListener and clears it when that
// returns true; typing start/stop goes to the TypingListener.
package com.stfalcon.chatkit.messages;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.stfalcon.chatkit.commons.ChatKitViews;

public class MessageInput extends RelativeLayout implements TextWatcher {

    /**
     * This delay is fixed here, while the library reads the typing-status delay from an XML
     * attribute and uses 1500 ms only as the default.
     */
    private static final int DELAY_TYPING_STATUS_MILLIS = 1500;

    protected EditText messageInput;
    protected ImageButton messageSendButton;

    private CharSequence input;
    private InputListener inputListener;
    private TypingListener typingListener;
    private boolean isTyping;

    private final Runnable typingTimerRunnable = new Runnable() {
        @Override
        public void run() {
            if (isTyping) {
                isTyping = false;
                if (typingListener != null) typingListener.onStopTyping();
            }
        }
    };

    public MessageInput(Context context) {
        super(context);
        init(context);
    }

    public MessageInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MessageInput(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Builds the views in code and never reads the AttributeSet, so XML attributes that style the
     * library's input bar have no effect here; the library's bar also has an attachment button,
     * which this one lacks.
     */
    private void init(Context context) {
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setGravity(Gravity.CENTER_VERTICAL);

        messageInput = new EditText(context);
        messageInput.setId(ChatKitViews.id(context, "messageInput"));
        container.addView(messageInput, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        messageSendButton = new ImageButton(context);
        messageSendButton.setId(ChatKitViews.id(context, "messageSendButton"));
        messageSendButton.setImageResource(android.R.drawable.ic_menu_send);
        messageSendButton.setEnabled(false);
        container.addView(messageSendButton, new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        messageSendButton.setOnClickListener(view -> {
            boolean isSubmitted = onSubmit();
            if (isSubmitted) {
                messageInput.setText("");
            }
            removeCallbacks(typingTimerRunnable);
            post(typingTimerRunnable);
        });
        messageInput.addTextChangedListener(this);
    }

    public void setInputListener(InputListener inputListener) {
        this.inputListener = inputListener;
    }

    public void setTypingListener(TypingListener typingListener) {
        this.typingListener = typingListener;
    }

    public EditText getInputEditText() {
        return messageInput;
    }

    private boolean onSubmit() {
        return inputListener != null && inputListener.onSubmit(input);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {
        input = s;
        messageSendButton.setEnabled(input.length() > 0);
        if (s.length() > 0) {
            if (!isTyping) {
                isTyping = true;
                if (typingListener != null) typingListener.onStartTyping();
            }
            removeCallbacks(typingTimerRunnable);
            postDelayed(typingTimerRunnable, DELAY_TYPING_STATUS_MILLIS);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    public interface InputListener {
        boolean onSubmit(CharSequence input);
    }

    public interface TypingListener {
        void onStartTyping();

        void onStopTyping();
    }
}
