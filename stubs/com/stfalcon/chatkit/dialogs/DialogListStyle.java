// Stand-in for com.stfalcon:chatkit (a fork; not served): the look of dialog rows, with the
// library's default values.
package com.stfalcon.chatkit.dialogs;

import android.content.Context;

import com.stfalcon.chatkit.commons.ChatKitViews;

public class DialogListStyle {

    int dialogTitleTextColor = 0xff000000;
    int dialogMessageTextColor = 0xff8a8a8a;
    int dialogDateColor = 0xff8a8a8a;
    int dialogUnreadBubbleTextColor = 0xffffffff;
    private final int dialogAvatarWidth;
    private final int dialogAvatarHeight;
    final int dialogMessageAvatarWidth;
    final int dialogMessageAvatarHeight;

    DialogListStyle(Context context) {
        dialogAvatarWidth = ChatKitViews.dp(context, 56);
        dialogAvatarHeight = ChatKitViews.dp(context, 56);
        dialogMessageAvatarWidth = ChatKitViews.dp(context, 20);
        dialogMessageAvatarHeight = ChatKitViews.dp(context, 20);
    }

    /**
     * This stub's parse reads no XML attributes and gives fixed defaults; ChatKit's parse reads
     * the DialogsList attributes.
     */
    static DialogListStyle parse(Context context) {
        return new DialogListStyle(context);
    }

    public int getDialogAvatarWidth() {
        return dialogAvatarWidth;
    }

    public int getDialogAvatarHeight() {
        return dialogAvatarHeight;
    }
}
