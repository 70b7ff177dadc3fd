/*
 * ChatKit view holder for outgoing image messages that gives the bubble uniform padding, the
 * style's outgoing bubble background and a selected state. The padding is read once in the
 * constructor, applied in applyStyle, and the selection is refreshed on every onBind.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message.holder.image;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.chatkit.Message;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.stfalcon.chatkit.messages.MessageHolders;
import com.stfalcon.chatkit.messages.MessagesListStyle;

public class OutgoingImageViewHolder extends MessageHolders.OutcomingImageMessageViewHolder<Message> {

    private final ViewGroup bubble;
    private final int padding;

    @Override
    public void onBind(Message message) {
        super.onBind(message);
        // The selected state follows the holder's isSelected on each bind, so a recycled row does
        // not keep a previous selection.
        if (bubble != null)
            bubble.setSelected(isSelected());
    }

    public OutgoingImageViewHolder(View itemView, Object payload) {
        super(itemView, payload);

        bubble = itemView.findViewById(R.id.bubble);

        padding = ResourceHelper.getDimensionPixelSize(R.dimen.space_between_content_areas);
    }

    @Override
    public void applyStyle(MessagesListStyle style) {
        super.applyStyle(style);

        if (bubble != null) {
            // Skipped when the layout has no bubble; the same padding value is used on all four
            // sides.
            bubble.setPadding(padding, padding, padding, padding);

            // Uses ChatKit's outgoing ("Outcoming") bubble drawable from the style, set after
            // super.applyStyle so it is the last background written.
            Drawable bg = style.getOutcomingBubbleDrawable();
            ViewCompat.setBackground(bubble, bg);
        }
    }
}
