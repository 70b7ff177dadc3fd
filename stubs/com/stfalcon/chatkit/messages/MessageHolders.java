// Stand-in for com.stfalcon:chatkit (a fork; not served): the holder set of a message list: built-in text, image
// and date-header holders, replaceable per config, and registered custom content types (a content checker tells
// which type a message has). A config with layout 0 uses the library's default row, built in code.
package com.stfalcon.chatkit.messages;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.stfalcon.chatkit.commons.ChatKitViews;
import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.commons.ViewHolder;
import com.stfalcon.chatkit.commons.models.IMessage;
import com.stfalcon.chatkit.commons.models.MessageContentType;
import com.stfalcon.chatkit.utils.DateFormatter;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Maps chat items to RecyclerView view types, then builds and binds their holders. getViewType
 * gives every non-message a fixed date-header type and signs a message's content type by whether
 * its user id matches the given sender id. getHolder turns that signed type back into a holder
 * config, inflates its layout or builds the coded default row, creates the holder reflectively and
 * styles it. bind hands over selection, image loader and listeners before onBind. Custom content
 * types are tried only for MessageContentType messages that failed the image check, in
 * registration order, using the last registered checker.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class MessageHolders {

    static final int VIEW_TYPE_DATE_HEADER = 130;
    static final int VIEW_TYPE_TEXT_MESSAGE = 131;
    static final int VIEW_TYPE_IMAGE_MESSAGE = 132;

    private static final int ROW_DATE_HEADER = 0;
    private static final int ROW_INCOMING_TEXT = 1;
    private static final int ROW_OUTCOMING_TEXT = 2;
    private static final int ROW_INCOMING_IMAGE = 3;
    private static final int ROW_OUTCOMING_IMAGE = 4;

    private final HolderConfig dateHeaderConfig =
            new HolderConfig(DefaultDateHeaderViewHolder.class, 0, null, ROW_DATE_HEADER);
    private final HolderConfig incomingTextConfig =
            new HolderConfig(IncomingTextMessageViewHolder.class, 0, null, ROW_INCOMING_TEXT);
    private final HolderConfig outcomingTextConfig =
            new HolderConfig(OutcomingTextMessageViewHolder.class, 0, null, ROW_OUTCOMING_TEXT);
    private final HolderConfig incomingImageConfig =
            new HolderConfig(IncomingImageMessageViewHolder.class, 0, null, ROW_INCOMING_IMAGE);
    private final HolderConfig outcomingImageConfig =
            new HolderConfig(OutcomingImageMessageViewHolder.class, 0, null, ROW_OUTCOMING_IMAGE);

    private final List<ContentTypeConfig> customContentTypes = new ArrayList<>();
    private ContentChecker contentChecker;

    public MessageHolders setIncomingTextConfig(
            @NonNull Class<? extends BaseMessageViewHolder<? extends IMessage>> holder, @LayoutRes int layout) {
        incomingTextConfig.set(holder, layout, null);
        return this;
    }

    public MessageHolders setIncomingImageConfig(
            @NonNull Class<? extends BaseMessageViewHolder<? extends MessageContentType.Image>> holder,
            @LayoutRes int layout) {
        incomingImageConfig.set(holder, layout, null);
        return this;
    }

    public MessageHolders setOutcomingImageConfig(
            @NonNull Class<? extends BaseMessageViewHolder<? extends MessageContentType.Image>> holder,
            @LayoutRes int layout) {
        outcomingImageConfig.set(holder, layout, null);
        return this;
    }

    public <TYPE extends MessageContentType> MessageHolders registerContentType(
            byte type, @NonNull Class<? extends BaseMessageViewHolder<TYPE>> incomingHolder, @LayoutRes int incomingLayout,
            @NonNull Class<? extends BaseMessageViewHolder<TYPE>> outcomingHolder, @LayoutRes int outcomingLayout,
            @NonNull ContentChecker contentChecker) {
        if (type == 0) {
            throw new IllegalArgumentException("content type must be greater or less than '0'!");
        }
        customContentTypes.add(new ContentTypeConfig(type,
                new HolderConfig(incomingHolder, incomingLayout, null, ROW_INCOMING_TEXT),
                new HolderConfig(outcomingHolder, outcomingLayout, null, ROW_OUTCOMING_TEXT)));
        this.contentChecker = contentChecker;
        return this;
    }

    /*
     * The adapter's side.
     */

    ViewHolder getHolder(ViewGroup parent, int viewType, MessagesListStyle style) {
        HolderConfig config;
        switch (viewType) {
            case VIEW_TYPE_DATE_HEADER:
                config = dateHeaderConfig;
                break;
            case VIEW_TYPE_TEXT_MESSAGE:
                config = outcomingTextConfig;
                break;
            case -VIEW_TYPE_TEXT_MESSAGE:
                config = incomingTextConfig;
                break;
            case VIEW_TYPE_IMAGE_MESSAGE:
                config = outcomingImageConfig;
                break;
            case -VIEW_TYPE_IMAGE_MESSAGE:
                config = incomingImageConfig;
                break;
            default:
                config = null;
                for (ContentTypeConfig typeConfig : customContentTypes) {
                    if (Math.abs(typeConfig.type) == Math.abs(viewType)) {
                        config = viewType > 0 ? typeConfig.outcomingConfig : typeConfig.incomingConfig;
                        break;
                    }
                }
                if (config == null) {
                    throw new IllegalStateException("Wrong message view type: " + viewType);
                }
        }
        View view = config.layout != 0
                ? LayoutInflater.from(parent.getContext()).inflate(config.layout, parent, false)
                : buildDefaultRow(parent.getContext(), config.defaultRow);
        ViewHolder holder = createHolder(config, view);
        if (holder instanceof DefaultMessageViewHolder && style != null) {
            ((DefaultMessageViewHolder) holder).applyStyle(style);
        }
        return holder;
    }

    private static ViewHolder createHolder(HolderConfig config, View view) {
        try {
            Constructor<? extends ViewHolder> constructor;
            try {
                constructor = config.holder.getDeclaredConstructor(View.class, Object.class);
                constructor.setAccessible(true);
                return constructor.newInstance(view, config.payload);
            } catch (NoSuchMethodException e) {
                constructor = config.holder.getDeclaredConstructor(View.class);
                constructor.setAccessible(true);
                return constructor.newInstance(view);
            }
        } catch (Exception e) {
            throw new UnsupportedOperationException("Somehow we couldn't create the ViewHolder for message."
                    + " Please, report this issue on GitHub with full stacktrace in description.", e);
        }
    }

    void bind(ViewHolder holder, Object item, boolean isSelected, ImageLoader imageLoader,
              View.OnClickListener onMessageClickListener, View.OnLongClickListener onMessageLongClickListener,
              DateFormatter.Formatter dateHeadersFormatter) {
        if (item instanceof IMessage) {
            BaseMessageViewHolder messageHolder = (BaseMessageViewHolder) holder;
            messageHolder.isSelected = isSelected;
            messageHolder.imageLoader = imageLoader;
            holder.itemView.setOnLongClickListener(onMessageLongClickListener);
            holder.itemView.setOnClickListener(onMessageClickListener);
        } else if (holder instanceof DefaultDateHeaderViewHolder) {
            ((DefaultDateHeaderViewHolder) holder).dateHeadersFormatter = dateHeadersFormatter;
        }
        holder.onBind(item);
    }

    int getViewType(Object item, String senderId) {
        if (!(item instanceof IMessage)) {
            return VIEW_TYPE_DATE_HEADER;
        }
        IMessage message = (IMessage) item;
        boolean isOutcoming = message.getUser().getId().contentEquals(senderId);
        int viewType = getContentViewType(message);
        return isOutcoming ? viewType : -viewType;
    }

    private int getContentViewType(IMessage message) {
        if (message instanceof MessageContentType.Image
                && ((MessageContentType.Image) message).getImageUrl() != null) {
            return VIEW_TYPE_IMAGE_MESSAGE;
        }
        if (message instanceof MessageContentType) {
            for (ContentTypeConfig typeConfig : customContentTypes) {
                if (contentChecker.hasContentFor(message, typeConfig.type)) {
                    return typeConfig.type;
                }
            }
        }
        return VIEW_TYPE_TEXT_MESSAGE;
    }

    private static View buildDefaultRow(Context context, int row) {
        int margin = ChatKitViews.dp(context, 8);
        if (row == ROW_DATE_HEADER) {
            TextView text = new TextView(context);
            text.setId(ChatKitViews.id(context, "messageText"));
            text.setGravity(Gravity.CENTER);
            text.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return text;
        }
        boolean incoming = row == ROW_INCOMING_TEXT || row == ROW_INCOMING_IMAGE;
        boolean image = row == ROW_INCOMING_IMAGE || row == ROW_OUTCOMING_IMAGE;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(incoming ? Gravity.START | Gravity.BOTTOM : Gravity.END | Gravity.BOTTOM);
        root.setPadding(margin, margin / 2, margin, margin / 2);
        root.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        if (incoming) {
            ImageView avatar = new ImageView(context);
            avatar.setId(ChatKitViews.id(context, "messageUserAvatar"));
            int size = ChatKitViews.dp(context, 40);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMarginEnd(margin);
            root.addView(avatar, params);
        }

        TextView time = new TextView(context);
        time.setId(ChatKitViews.id(context, "messageTime"));

        if (image) {
            FrameLayout frame = new FrameLayout(context);
            int size = ChatKitViews.dp(context, 200);
            ImageView imageView = new ImageView(context);
            imageView.setId(ChatKitViews.id(context, "image"));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            frame.addView(imageView, new FrameLayout.LayoutParams(size, size));
            View overlay = new View(context);
            overlay.setId(ChatKitViews.id(context, "imageOverlay"));
            frame.addView(overlay, new FrameLayout.LayoutParams(size, size));
            FrameLayout.LayoutParams timeParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.END | Gravity.BOTTOM);
            frame.addView(time, timeParams);
            root.addView(frame);
        } else {
            LinearLayout bubble = new LinearLayout(context);
            bubble.setId(ChatKitViews.id(context, "bubble"));
            bubble.setOrientation(LinearLayout.VERTICAL);
            TextView text = new TextView(context);
            text.setId(ChatKitViews.id(context, "messageText"));
            bubble.addView(text);
            bubble.addView(time);
            root.addView(bubble, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return root;
    }

    /*
     * Holders.
     */

    public interface DefaultMessageViewHolder {
        void applyStyle(MessagesListStyle style);
    }

    public interface ContentChecker<MESSAGE extends IMessage> {
        boolean hasContentFor(MESSAGE message, byte type);
    }

    public abstract static class BaseMessageViewHolder<MESSAGE extends IMessage> extends ViewHolder<MESSAGE> {

        boolean isSelected;
        protected Object payload;
        protected ImageLoader imageLoader;

        public BaseMessageViewHolder(View itemView) {
            super(itemView);
        }

        public BaseMessageViewHolder(View itemView, Object payload) {
            super(itemView);
            this.payload = payload;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public boolean isSelectionModeEnabled() {
            return MessagesListAdapter.isSelectionModeEnabled;
        }

        public ImageLoader getImageLoader() {
            return imageLoader;
        }
    }

    public abstract static class BaseIncomingMessageViewHolder<MESSAGE extends IMessage>
            extends BaseMessageViewHolder<MESSAGE> implements DefaultMessageViewHolder {

        protected TextView time;
        protected ImageView userAvatar;

        public BaseIncomingMessageViewHolder(View itemView) {
            this(itemView, null);
        }

        public BaseIncomingMessageViewHolder(View itemView, Object payload) {
            super(itemView, payload);
            time = ChatKitViews.find(itemView, "messageTime");
            userAvatar = ChatKitViews.find(itemView, "messageUserAvatar");
        }

        @Override
        public void onBind(MESSAGE message) {
            if (time != null) {
                time.setText(DateFormatter.format(message.getCreatedAt(), DateFormatter.Template.TIME));
            }
            if (userAvatar != null) {
                boolean isAvatarExists = imageLoader != null
                        && message.getUser().getAvatar() != null
                        && !message.getUser().getAvatar().isEmpty();
                userAvatar.setVisibility(isAvatarExists ? View.VISIBLE : View.GONE);
                if (isAvatarExists) {
                    imageLoader.loadImage(userAvatar, message.getUser().getAvatar(), null);
                }
            }
        }

        @Override
        public void applyStyle(MessagesListStyle style) {
            // Only the time's text color is applied here, while ChatKit's version also sets the
            // time's text size and typeface from the style.
            if (time != null) {
                time.setTextColor(style.incomingTimeTextColor);
            }
            if (userAvatar != null) {
                userAvatar.getLayoutParams().width = style.avatarSize;
                userAvatar.getLayoutParams().height = style.avatarSize;
            }
        }
    }

    public abstract static class BaseOutcomingMessageViewHolder<MESSAGE extends IMessage>
            extends BaseMessageViewHolder<MESSAGE> implements DefaultMessageViewHolder {

        protected TextView time;

        public BaseOutcomingMessageViewHolder(View itemView) {
            this(itemView, null);
        }

        public BaseOutcomingMessageViewHolder(View itemView, Object payload) {
            super(itemView, payload);
            time = ChatKitViews.find(itemView, "messageTime");
        }

        @Override
        public void onBind(MESSAGE message) {
            if (time != null) {
                time.setText(DateFormatter.format(message.getCreatedAt(), DateFormatter.Template.TIME));
            }
        }

        @Override
        public void applyStyle(MessagesListStyle style) {
            if (time != null) {
                time.setTextColor(style.outcomingTimeTextColor);
            }
        }
    }

    public static class IncomingTextMessageViewHolder<MESSAGE extends IMessage>
            extends BaseIncomingMessageViewHolder<MESSAGE> {

        protected ViewGroup bubble;
        protected TextView text;

        public IncomingTextMessageViewHolder(View itemView) {
            this(itemView, null);
        }

        public IncomingTextMessageViewHolder(View itemView, Object payload) {
            super(itemView, payload);
            bubble = ChatKitViews.find(itemView, "bubble");
            text = ChatKitViews.find(itemView, "messageText");
        }

        @Override
        public void onBind(MESSAGE message) {
            super.onBind(message);
            if (bubble != null) {
                bubble.setSelected(isSelected());
            }
            if (text != null) {
                text.setText(message.getText());
            }
        }

        @Override
        public void applyStyle(MessagesListStyle style) {
            super.applyStyle(style);
            // Text gets only its color in this stub, while ChatKit also applies the incoming text
            // size, typeface and link color.
            if (bubble != null) {
                bubble.setPadding(style.getIncomingDefaultBubblePaddingLeft(),
                        style.getIncomingDefaultBubblePaddingTop(),
                        style.getIncomingDefaultBubblePaddingRight(),
                        style.getIncomingDefaultBubblePaddingBottom());
                bubble.setBackground(style.getIncomingBubbleDrawable());
            }
            if (text != null) {
                text.setTextColor(style.incomingTextColor);
            }
        }
    }

    public static class OutcomingTextMessageViewHolder<MESSAGE extends IMessage>
            extends BaseOutcomingMessageViewHolder<MESSAGE> {

        protected ViewGroup bubble;
        protected TextView text;

        public OutcomingTextMessageViewHolder(View itemView) {
            this(itemView, null);
        }

        public OutcomingTextMessageViewHolder(View itemView, Object payload) {
            super(itemView, payload);
            bubble = ChatKitViews.find(itemView, "bubble");
            text = ChatKitViews.find(itemView, "messageText");
        }

        @Override
        public void onBind(MESSAGE message) {
            super.onBind(message);
            if (bubble != null) {
                bubble.setSelected(isSelected());
            }
            if (text != null) {
                text.setText(message.getText());
            }
        }

        @Override
        public void applyStyle(MessagesListStyle style) {
            super.applyStyle(style);
            // As with incoming text, ChatKit also sets the outcoming text size, typeface and link
            // color here, which this stub leaves out.
            if (bubble != null) {
                bubble.setPadding(style.outcomingDefaultBubblePaddingLeft,
                        style.outcomingDefaultBubblePaddingTop,
                        style.outcomingDefaultBubblePaddingRight,
                        style.outcomingDefaultBubblePaddingBottom);
                bubble.setBackground(style.getOutcomingBubbleDrawable());
            }
            if (text != null) {
                text.setTextColor(style.outcomingTextColor);
            }
        }
    }

    public static class IncomingImageMessageViewHolder<MESSAGE extends MessageContentType.Image>
            extends BaseIncomingMessageViewHolder<MESSAGE> {

        protected ImageView image;
        protected View imageOverlay;

        public IncomingImageMessageViewHolder(View itemView) {
            this(itemView, null);
        }

        public IncomingImageMessageViewHolder(View itemView, Object payload) {
            super(itemView, payload);
            image = ChatKitViews.find(itemView, "image");
            imageOverlay = ChatKitViews.find(itemView, "imageOverlay");
        }

        @Override
        public void onBind(MESSAGE message) {
            super.onBind(message);
            if (image != null && imageLoader != null) {
                imageLoader.loadImage(image, message.getImageUrl(), getPayloadForImageLoader(message));
            }
            if (imageOverlay != null) {
                imageOverlay.setSelected(isSelected());
            }
        }

        @Override
        public void applyStyle(MessagesListStyle style) {
            super.applyStyle(style);
            // ChatKit also gives imageOverlay the style's incoming overlay drawable here. This
            // stub never sets it, so the coded default row's overlay has no background to show its
            // selected state.
            if (time != null) {
                time.setTextColor(style.incomingImageTimeTextColor);
            }
        }

        @Nullable
        protected Object getPayloadForImageLoader(MESSAGE message) {
            return null;
        }
    }

    public static class OutcomingImageMessageViewHolder<MESSAGE extends MessageContentType.Image>
            extends BaseOutcomingMessageViewHolder<MESSAGE> {

        protected ImageView image;
        protected View imageOverlay;

        public OutcomingImageMessageViewHolder(View itemView) {
            this(itemView, null);
        }

        public OutcomingImageMessageViewHolder(View itemView, Object payload) {
            super(itemView, payload);
            image = ChatKitViews.find(itemView, "image");
            imageOverlay = ChatKitViews.find(itemView, "imageOverlay");
        }

        @Override
        public void onBind(MESSAGE message) {
            super.onBind(message);
            if (image != null && imageLoader != null) {
                imageLoader.loadImage(image, message.getImageUrl(), getPayloadForImageLoader(message));
            }
            if (imageOverlay != null) {
                imageOverlay.setSelected(isSelected());
            }
        }

        @Override
        public void applyStyle(MessagesListStyle style) {
            super.applyStyle(style);
            if (time != null) {
                time.setTextColor(style.outcomingImageTimeTextColor);
            }
        }

        @Nullable
        protected Object getPayloadForImageLoader(MESSAGE message) {
            return null;
        }
    }

    public static class DefaultDateHeaderViewHolder extends ViewHolder<Date> implements DefaultMessageViewHolder {

        protected TextView text;
        protected String dateFormat = DateFormatter.Template.STRING_DAY_MONTH_YEAR.get();
        protected DateFormatter.Formatter dateHeadersFormatter;

        public DefaultDateHeaderViewHolder(View itemView) {
            super(itemView);
            text = ChatKitViews.find(itemView, "messageText");
        }

        @Override
        public void onBind(Date date) {
            if (text != null) {
                String formattedDate = null;
                if (dateHeadersFormatter != null) formattedDate = dateHeadersFormatter.format(date);
                text.setText(formattedDate == null ? DateFormatter.format(date, dateFormat) : formattedDate);
            }
        }

        @Override
        public void applyStyle(MessagesListStyle style) {
            // This stub never reads the style's date header format, so dateFormat keeps
            // STRING_DAY_MONTH_YEAR. ChatKit's applyStyle replaces it with the style's format when
            // one is set, and also applies the header's text size and typeface.
            if (text != null) {
                text.setTextColor(style.dateHeaderTextColor);
                text.setPadding(style.dateHeaderPadding, style.dateHeaderPadding,
                        style.dateHeaderPadding, style.dateHeaderPadding);
            }
        }
    }

    private static class HolderConfig {
        Class<? extends ViewHolder> holder;
        int layout;
        Object payload;
        final int defaultRow;

        HolderConfig(Class<? extends ViewHolder> holder, int layout, Object payload, int defaultRow) {
            this.holder = holder;
            this.layout = layout;
            this.payload = payload;
            this.defaultRow = defaultRow;
        }

        void set(Class<? extends ViewHolder> holder, int layout, Object payload) {
            this.holder = holder;
            this.layout = layout;
            this.payload = payload;
        }
    }

    private static class ContentTypeConfig {
        final byte type;
        final HolderConfig incomingConfig;
        final HolderConfig outcomingConfig;

        ContentTypeConfig(byte type, HolderConfig incomingConfig, HolderConfig outcomingConfig) {
            this.type = type;
            this.incomingConfig = incomingConfig;
            this.outcomingConfig = outcomingConfig;
        }
    }
}
