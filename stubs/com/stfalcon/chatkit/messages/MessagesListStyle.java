// Stand-in for com.stfalcon:chatkit (a fork; not served): the look of message rows (bubble colours and paddings, text
// colours), with the library's default values. Two sender-name colours exist only in the fork.
package com.stfalcon.chatkit.messages;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import com.stfalcon.chatkit.commons.ChatKitViews;

public class MessagesListStyle {

    private final Context context;

    int avatarSize;

    int incomingDefaultBubbleColor = 0xfff0f0f0;
    int incomingDefaultBubblePressedColor = 0xffe2e2e2;
    int incomingDefaultBubbleSelectedColor = 0xffcbcbcb;
    int incomingDefaultBubblePaddingLeft;
    int incomingDefaultBubblePaddingRight;
    int incomingDefaultBubblePaddingTop;
    int incomingDefaultBubblePaddingBottom;
    int incomingTextColor = 0xff000000;
    int incomingTimeTextColor = 0xff999999;
    int incomingImageTimeTextColor = Color.WHITE;
    int incomingSenderNameTextColor = 0xff777777;
    int incomingImageSenderNameTextColor = 0xff777777;

    int outcomingDefaultBubbleColor = 0xff1d8fe5;
    int outcomingDefaultBubblePressedColor = 0xff1a80ce;
    int outcomingDefaultBubbleSelectedColor = 0xff1672b7;
    int outcomingDefaultBubblePaddingLeft;
    int outcomingDefaultBubblePaddingRight;
    int outcomingDefaultBubblePaddingTop;
    int outcomingDefaultBubblePaddingBottom;
    int outcomingTextColor = Color.WHITE;
    int outcomingTimeTextColor = 0xff999999;
    int outcomingImageTimeTextColor = Color.WHITE;

    int dateHeaderTextColor = 0xff999999;
    int dateHeaderPadding;

    private final float bubbleRadius;

    /**
     * Every value is a fixed default; the library fills the style from the list's XML attributes
     * and falls back to defaults only where none is set.
     */
    MessagesListStyle(Context context) {
        this.context = context;
        avatarSize = ChatKitViews.dp(context, 40);
        incomingDefaultBubblePaddingLeft = ChatKitViews.dp(context, 16);
        incomingDefaultBubblePaddingRight = ChatKitViews.dp(context, 16);
        incomingDefaultBubblePaddingTop = ChatKitViews.dp(context, 8);
        incomingDefaultBubblePaddingBottom = ChatKitViews.dp(context, 8);
        outcomingDefaultBubblePaddingLeft = ChatKitViews.dp(context, 16);
        outcomingDefaultBubblePaddingRight = ChatKitViews.dp(context, 16);
        outcomingDefaultBubblePaddingTop = ChatKitViews.dp(context, 8);
        outcomingDefaultBubblePaddingBottom = ChatKitViews.dp(context, 8);
        dateHeaderPadding = ChatKitViews.dp(context, 16);
        bubbleRadius = ChatKitViews.dp(context, 18);
    }

    static MessagesListStyle parse(Context context) {
        return new MessagesListStyle(context);
    }

    /**
     * The bubble is a rounded rectangle built in code with the same radius on every corner, not
     * the library's bubble drawable resources. A custom bubble drawable given by attribute is
     * never used.
     */
    private Drawable getMessageSelector(int normalColor, int selectedColor, int pressedColor) {
        StateListDrawable selector = new StateListDrawable();
        selector.addState(new int[]{android.R.attr.state_selected}, shape(selectedColor));
        selector.addState(new int[]{android.R.attr.state_pressed}, shape(pressedColor));
        selector.addState(new int[]{}, shape(normalColor));
        return selector;
    }

    private Drawable shape(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(bubbleRadius);
        drawable.setColor(color);
        return drawable;
    }

    public Drawable getIncomingBubbleDrawable() {
        return getIncomingBubbleDrawable(incomingDefaultBubbleColor);
    }

    public Drawable getIncomingBubbleDrawable(int color) {
        return getMessageSelector(color, incomingDefaultBubbleSelectedColor, incomingDefaultBubblePressedColor);
    }

    public Drawable getOutcomingBubbleDrawable() {
        return getOutcomingBubbleDrawable(outcomingDefaultBubbleColor);
    }

    public Drawable getOutcomingBubbleDrawable(int color) {
        return getMessageSelector(color, outcomingDefaultBubbleSelectedColor, outcomingDefaultBubblePressedColor);
    }

    public int getIncomingDefaultBubblePaddingLeft() {
        return incomingDefaultBubblePaddingLeft;
    }

    public int getIncomingDefaultBubblePaddingRight() {
        return incomingDefaultBubblePaddingRight;
    }

    public int getIncomingDefaultBubblePaddingTop() {
        return incomingDefaultBubblePaddingTop;
    }

    public int getIncomingDefaultBubblePaddingBottom() {
        return incomingDefaultBubblePaddingBottom;
    }

    public int getOutcomingDefaultBubblePaddingLeft() {
        return outcomingDefaultBubblePaddingLeft;
    }

    public int getOutcomingDefaultBubblePaddingRight() {
        return outcomingDefaultBubblePaddingRight;
    }

    public int getOutcomingDefaultBubblePaddingTop() {
        return outcomingDefaultBubblePaddingTop;
    }

    public int getOutcomingDefaultBubblePaddingBottom() {
        return outcomingDefaultBubblePaddingBottom;
    }

    public int getIncomingSenderNameTextColor() {
        return incomingSenderNameTextColor;
    }

    public int getIncomingImageSenderNameTextColor() {
        return incomingImageSenderNameTextColor;
    }
}
