// Stand-in for com.stfalcon:chatkit (a fork; not served): the dialog list adapter. Rows come from
// the given item layout (the library's default row, built in code, for 0) and holder class.
package com.stfalcon.chatkit.dialogs;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.stfalcon.chatkit.commons.ChatKitViews;
import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.commons.ViewHolder;
import com.stfalcon.chatkit.commons.models.IDialog;
import com.stfalcon.chatkit.commons.models.IMessage;
import com.stfalcon.chatkit.utils.DateFormatter;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Adapts a list of dialogs to RecyclerView rows. onCreateViewHolder inflates the item layout or
 * builds the coded default row, creates the holder through its single-View constructor and styles
 * it. onBindViewHolder then gives that holder the shared image loader and click listeners before
 * onBind fills the row from the dialog at that position.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class DialogsListAdapter<DIALOG extends IDialog> extends RecyclerView.Adapter<DialogsListAdapter.BaseDialogViewHolder> {

    protected List<DIALOG> items = new ArrayList<>();
    private final int itemLayoutId;
    private final Class<? extends BaseDialogViewHolder> holderClass;
    private final ImageLoader imageLoader;
    private OnDialogClickListener<DIALOG> onDialogClickListener;
    private OnDialogLongClickListener<DIALOG> onLongItemClickListener;
    private DialogListStyle dialogStyle;

    public DialogsListAdapter(int itemLayoutId, Class<? extends BaseDialogViewHolder> holderClass, ImageLoader imageLoader) {
        this.itemLayoutId = itemLayoutId;
        this.holderClass = holderClass;
        this.imageLoader = imageLoader;
    }

    @NonNull
    @Override
    public BaseDialogViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = itemLayoutId != 0
                ? LayoutInflater.from(parent.getContext()).inflate(itemLayoutId, parent, false)
                : buildDefaultRow(parent.getContext());
        try {
            Constructor<? extends BaseDialogViewHolder> constructor = holderClass.getDeclaredConstructor(View.class);
            constructor.setAccessible(true);
            BaseDialogViewHolder holder = constructor.newInstance(view);
            if (holder instanceof DialogViewHolder) {
                ((DialogViewHolder) holder).applyStyle(dialogStyle);
            }
            return holder;
        } catch (Exception e) {
            throw new IllegalStateException("Couldn't create the dialog view holder", e);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseDialogViewHolder holder, int position) {
        holder.imageLoader = imageLoader;
        holder.onDialogClickListener = onDialogClickListener;
        holder.onLongItemClickListener = onLongItemClickListener;
        holder.onBind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<DIALOG> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setOnDialogClickListener(OnDialogClickListener<DIALOG> onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    public void setOnDialogLongClickListener(OnDialogLongClickListener<DIALOG> onLongItemClickListener) {
        this.onLongItemClickListener = onLongItemClickListener;
    }

    void setStyle(DialogListStyle dialogStyle) {
        this.dialogStyle = dialogStyle;
    }

    private static View buildDefaultRow(Context context) {
        int margin = ChatKitViews.dp(context, 16);
        LinearLayout root = new LinearLayout(context);
        root.setId(ChatKitViews.id(context, "dialogRootLayout"));
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER_VERTICAL);
        root.setPadding(margin, margin / 2, margin, margin / 2);
        root.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ImageView avatar = new ImageView(context);
        avatar.setId(ChatKitViews.id(context, "dialogAvatar"));
        int size = ChatKitViews.dp(context, 56);
        root.addView(avatar, new LinearLayout.LayoutParams(size, size));

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(margin, 0, margin, 0);
        TextView name = new TextView(context);
        name.setId(ChatKitViews.id(context, "dialogName"));
        texts.addView(name);
        LinearLayout lastMessageRow = new LinearLayout(context);
        lastMessageRow.setOrientation(LinearLayout.HORIZONTAL);
        ImageView lastMessageUser = new ImageView(context);
        lastMessageUser.setId(ChatKitViews.id(context, "dialogLastMessageUserAvatar"));
        int smallSize = ChatKitViews.dp(context, 20);
        lastMessageRow.addView(lastMessageUser, new LinearLayout.LayoutParams(smallSize, smallSize));
        TextView lastMessage = new TextView(context);
        lastMessage.setId(ChatKitViews.id(context, "dialogLastMessage"));
        lastMessageRow.addView(lastMessage);
        texts.addView(lastMessageRow);
        root.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        LinearLayout side = new LinearLayout(context);
        side.setOrientation(LinearLayout.VERTICAL);
        side.setGravity(Gravity.END);
        TextView date = new TextView(context);
        date.setId(ChatKitViews.id(context, "dialogDate"));
        side.addView(date);
        TextView bubble = new TextView(context);
        bubble.setId(ChatKitViews.id(context, "dialogUnreadBubble"));
        side.addView(bubble);
        root.addView(side);
        return root;
    }

    public interface OnDialogClickListener<DIALOG extends IDialog> {
        void onDialogClick(DIALOG dialog);
    }

    public interface OnDialogLongClickListener<DIALOG extends IDialog> {
        void onDialogLongClick(DIALOG dialog);
    }

    public abstract static class BaseDialogViewHolder<DIALOG extends IDialog> extends ViewHolder<DIALOG> {

        protected ImageLoader imageLoader;
        protected OnDialogClickListener<DIALOG> onDialogClickListener;
        protected OnDialogLongClickListener<DIALOG> onLongItemClickListener;

        public BaseDialogViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class DialogViewHolder<DIALOG extends IDialog> extends BaseDialogViewHolder<DIALOG> {

        protected ViewGroup root;
        protected TextView tvName;
        protected TextView tvDate;
        protected ImageView ivAvatar;
        protected ImageView ivLastMessageUser;
        protected TextView tvLastMessage;
        protected TextView tvBubble;

        public DialogViewHolder(View itemView) {
            super(itemView);
            root = ChatKitViews.find(itemView, "dialogRootLayout");
            tvName = ChatKitViews.find(itemView, "dialogName");
            tvDate = ChatKitViews.find(itemView, "dialogDate");
            tvLastMessage = ChatKitViews.find(itemView, "dialogLastMessage");
            tvBubble = ChatKitViews.find(itemView, "dialogUnreadBubble");
            ivLastMessageUser = ChatKitViews.find(itemView, "dialogLastMessageUserAvatar");
            ivAvatar = ChatKitViews.find(itemView, "dialogAvatar");
        }

        /**
         * This stub applies one set of default title, message, date and bubble colors whatever the
         * unread count. ChatKit also switches unread dialogs to their own title, message and
         * background styling.
         */
        protected void applyStyle(DialogListStyle style) {
            if (style == null) {
                return;
            }
            if (tvName != null) tvName.setTextColor(style.dialogTitleTextColor);
            if (tvLastMessage != null) tvLastMessage.setTextColor(style.dialogMessageTextColor);
            if (tvDate != null) tvDate.setTextColor(style.dialogDateColor);
            if (tvBubble != null) tvBubble.setTextColor(style.dialogUnreadBubbleTextColor);
            if (ivAvatar != null) {
                ivAvatar.getLayoutParams().width = style.getDialogAvatarWidth();
                ivAvatar.getLayoutParams().height = style.getDialogAvatarHeight();
            }
            if (ivLastMessageUser != null) {
                ivLastMessageUser.getLayoutParams().width = style.dialogMessageAvatarWidth;
                ivLastMessageUser.getLayoutParams().height = style.dialogMessageAvatarHeight;
            }
        }

        @Override
        public void onBind(final DIALOG dialog) {
            if (tvName != null) tvName.setText(dialog.getDialogName());

            IMessage lastMessage = dialog.getLastMessage();
            if (lastMessage != null) {
                if (tvDate != null && lastMessage.getCreatedAt() != null) {
                    tvDate.setText(getDateString(lastMessage.getCreatedAt()));
                }
                if (tvLastMessage != null) tvLastMessage.setText(lastMessage.getText());
                if (ivLastMessageUser != null) {
                    boolean showLastUser = imageLoader != null && lastMessage.getUser() != null
                            && dialog.getUsers() != null && dialog.getUsers().size() > 1;
                    ivLastMessageUser.setVisibility(showLastUser ? View.VISIBLE : View.GONE);
                    if (showLastUser) {
                        imageLoader.loadImage(ivLastMessageUser, lastMessage.getUser().getAvatar(), null);
                    }
                }
            }

            if (imageLoader != null && ivAvatar != null) {
                imageLoader.loadImage(ivAvatar, dialog.getDialogPhoto(), null);
            }

            if (tvBubble != null) {
                tvBubble.setText(String.valueOf(dialog.getUnreadCount()));
                tvBubble.setVisibility(dialog.getUnreadCount() > 0 ? View.VISIBLE : View.GONE);
            }

            itemView.setOnClickListener(view -> {
                if (onDialogClickListener != null) {
                    onDialogClickListener.onDialogClick(dialog);
                }
            });
            itemView.setOnLongClickListener(view -> {
                if (onLongItemClickListener != null) {
                    onLongItemClickListener.onDialogLongClick(dialog);
                }
                return onLongItemClickListener != null;
            });
        }

        protected String getDateString(Date date) {
            return DateFormatter.format(date, DateFormatter.Template.TIME);
        }
    }
}
