/*
 * Counts logins in the app's default SharedPreferences and decides when to show a review prompt
 * once. It records the user's answer with the current inside event and the time, and exposes that
 * stored answer to whatever sends it. The usual order is increaseLoginCount on each login,
 * willShowPromptAsync to decide, then showAppReviewPrompt, which stores the answer through
 * saveResponse. Nothing here marks an answer as sent; only clear() removes it.
 */
package com.zalviren.carbon.provider.manager.review;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.InputType;

import androidx.preference.PreferenceManager;

import com.zalviren.carbon.R;
import com.zalviren.carbon.provider.helper.EventHelper;
import com.zalviren.carbon.model.entity.Event;
import com.drarerex.frame.provider.builder.AlertDialogBuilder;
import com.drarerex.frame.provider.manager.DialogManager;
import com.drarerex.frame.provider.utils.DateHelper;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import com.drarerex.frame.provider.widget.dialog.ActionItem;

import io.reactivex.rxjava3.core.Single;

/**
 * Asks for an app review once the user has logged in often enough. The answer is kept until it
 * has been sent, so an answer given offline goes out with the next event landing.
 */
public class CarbonReviewManager {

    /**
     * These keys share the default preferences file with the rest of the app, so their names must
     * stay unique; clear() removes only these.
     */
    private static final String PREF_LOGIN_COUNT = "reviewLoginCount";
    private static final String PREF_PROMPT_SHOWN = "reviewPromptShown";
    private static final String PREF_RESPONSE_STORED = "reviewResponseStored";
    private static final String PREF_RESPONSE = "reviewResponse";
    private static final String PREF_FEEDBACK = "reviewFeedback";
    private static final String PREF_EVENT_ID = "reviewEventId";
    private static final String PREF_SUBMIT_TIME = "reviewSubmitTime";

    /**
     * The only trigger type getTriggerType reports.
     */
    public static final String TRIGGER_TYPE_LOGIN_COUNT = "login_count";

    /**
     * Logins after which the prompt is shown.
     */
    private static final int PROMPT_LOGIN_COUNT = 3;

    private final SharedPreferences preferences;

    public CarbonReviewManager(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public void increaseLoginCount() {
        // Starts from 0 when no count is stored; apply writes to disk in the background.
        preferences.edit().putInt(PREF_LOGIN_COUNT, preferences.getInt(PREF_LOGIN_COUNT, 0) + 1).apply();
    }

    /**
     * Checked on subscription. After the third login the count is 3, which meets
     * PROMPT_LOGIN_COUNT, so this is true unless the prompt was shown before or an answer is still
     * stored.
     */
    public Single<Boolean> willShowPromptAsync() {
        return Single.fromCallable(() -> !preferences.getBoolean(PREF_PROMPT_SHOWN, false)
                && !willBeSent()
                && preferences.getInt(PREF_LOGIN_COUNT, 0) >= PROMPT_LOGIN_COUNT);
    }

    /**
     * The positive button stores a liked answer, the negative button asks for feedback text and
     * stores that. Either way the prompt is not shown again.
     */
    public void showAppReviewPrompt(DialogManager dialogManager, OnAsyncSetter<Void> onPositive, OnAsyncSetter<String> onNegative) {
        // The flag is set before the dialog appears, so closing it without choosing still counts
        // as shown.
        preferences.edit().putBoolean(PREF_PROMPT_SHOWN, true).apply();
        dialogManager.showDialog(new AlertDialogBuilder()
                .I(R.string.review_prompt_title)
                .v(R.string.review_prompt_message)
                .F(R.string.review_prompt_positive)
                .E((dialog, which) -> {
                    // The answer is stored before the callback runs, so the callback already sees
                    // willBeSent() as true.
                    saveResponse(true, "");
                    onPositive.onVoid();
                })
                .B(R.string.review_prompt_negative)
                .A((dialog, which) -> dialogManager.showDialog(new AlertDialogBuilder()
                        .I(R.string.review_feedback_title)
                        .v(R.string.review_feedback_message)
                        .q(true)
                        .r(true)
                        .s(InputType.TYPE_TEXT_FLAG_MULTI_LINE)
                        .F(R.string.review_feedback_send)
                        .z(new ActionItem.OnEditTextInputPostListener() {
                            @Override
                            public void OnEditTextInputPost(String input) {
                                // The feedback is stored before onNegative runs, just as on the
                                // positive path.
                                saveResponse(false, input);
                                onNegative.onStringResult(input);
                            }
                        }))));
    }

    private void saveResponse(boolean response, String feedback) {
        // Without an inside event, -1 is stored, the same value getEventId returns when nothing is
        // stored.
        Event insideEvent = EventHelper.getInsideEvent();
        preferences.edit()
                .putBoolean(PREF_RESPONSE_STORED, true)
                .putBoolean(PREF_RESPONSE, response)
                .putString(PREF_FEEDBACK, feedback)
                .putLong(PREF_EVENT_ID, insideEvent != null ? insideEvent.getId() : -1L)
                .putLong(PREF_SUBMIT_TIME, DateHelper.nowSeconds())
                .apply();
    }

    /**
     * True while an answer is stored that has not been sent yet.
     */
    public boolean willBeSent() {
        // Nothing in this class sets this back to false; only clear() removes it.
        return preferences.getBoolean(PREF_RESPONSE_STORED, false);
    }

    public boolean getResponse() {
        return preferences.getBoolean(PREF_RESPONSE, false);
    }

    public String getFeedback() {
        return preferences.getString(PREF_FEEDBACK, "");
    }

    public long getEventId() {
        return preferences.getLong(PREF_EVENT_ID, -1L);
    }

    public String getTriggerType() {
        return TRIGGER_TYPE_LOGIN_COUNT;
    }

    public long getSubmitTime() {
        // When no answer is stored, the fallback is the current time, so the value changes from
        // call to call.
        return preferences.getLong(PREF_SUBMIT_TIME, DateHelper.nowSeconds());
    }

    /**
     * Forgets logins, prompt and answer, as when the session is cleared.
     */
    public void clear() {
        // Leaves every other preference in the file untouched.
        preferences.edit()
                .remove(PREF_LOGIN_COUNT)
                .remove(PREF_PROMPT_SHOWN)
                .remove(PREF_RESPONSE_STORED)
                .remove(PREF_RESPONSE)
                .remove(PREF_FEEDBACK)
                .remove(PREF_EVENT_ID)
                .remove(PREF_SUBMIT_TIME)
                .apply();
    }
}
