/*
 * Base toolbar fragment for chat message lists built on the chatkit MessagesListAdapter: it
 * supplies the image loader, date headers, paging and a delete/copy menu that appears while
 * messages are selected. messagesAdapter is never assigned here, so paging, the menu actions and
 * back handling all act on whatever adapter a subclass stores in it. The selection count arrives
 * through onSelectionChanged, which shows or hides the delete and copy actions and lets
 * onBackPressed clear the selection instead of leaving. Paging posts a delayed fetch from
 * MessagesFixtures that starts at lastLoadedDate and appends the batch, stopping once the adapter
 * reports 100 items.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message.base;

import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.chatkit.Message;
import com.zalviren.carbon.provider.common.chatkit.MessagesFixtures;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.bumptech.glide.request.RequestOptions;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.manager.GlideProvider;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragment;
import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.messages.MessagesListAdapter;
import com.stfalcon.chatkit.utils.DateFormatter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public abstract class BaseMessageListToolbarFragment<BaseMessagesViewT extends BaseMessageListToolbarView, BaseMessagesPresenterT extends BaseMessageListToolbarPresenter<BaseMessagesViewT>> extends BaseToolbarFragment<BaseMessagesViewT, BaseMessagesPresenterT> implements BaseMessageListToolbarView {

    /**
     * Upper bound for paging: onLoadMore stops fetching once the reported item count reaches this
     * value.
     */
    private static final int TOTAL_MESSAGES_COUNT = 100;
    /**
     * Taken at construction from the session's current user id, so a current user must exist when
     * the fragment is created.
     */
    protected final String senderId;
    protected ImageLoader imageLoader;
    protected MessagesListAdapter<Message> messagesAdapter;
    private Menu menu;
    /**
     * Last count reported by onSelectionChanged; zero means nothing is selected and back
     * navigation goes through normally.
     */
    private int selectionCount;
    /**
     * Creation date of the last message in the previous batch, passed back to MessagesFixtures as
     * the starting point of the next page; null before the first load.
     */
    private Date lastLoadedDate;

    public BaseMessageListToolbarFragment() {
        this.senderId = String.valueOf(SessionManager.getCurrentUser().getId());
    }

    /**
     * Builds the text copied for each selected message, for example "Sam: hello (Mar 3, Tue at
     * 4:05 PM)"; a message with null text shows "[attachment]" instead.
     */
    private MessagesListAdapter.Formatter<Message> getMessageStringFormatter() {
        return new MessagesListAdapter.Formatter<Message>() {
            @Override
            public String format(Message message) {
                String createdAt = new SimpleDateFormat("MMM d, EEE 'at' h:mm a", Locale.getDefault())
                        .format(message.getCreatedAt());

                String text = message.getText();
                if (text == null) text = "[attachment]";

                return String.format(Locale.getDefault(), "%s: %s (%s)",
                        message.getUser().getName(), text, createdAt);
            }
        };
    }

    private void loadMessages() {
        //imitation of internet connection
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                List<Message> messages = MessagesFixtures.getMessages(lastLoadedDate);
                // Remembers the date of the batch's last message so the next page continues from
                // there.
                lastLoadedDate = messages.get(messages.size() - 1).getCreatedAt();
                // The false argument tells chatkit not to reverse the batch before appending it.
                messagesAdapter.addToEnd(messages, false);
            }
        }, 1000);
    }

    /**
     * Overridable so subclasses can change what deletion does; the default removes the adapter's
     * currently selected messages.
     */
    protected void executeListDelete(List<Message> messageList) {
        messagesAdapter.deleteSelectedMessages();
    }

    @Override
    public String format(Date date) {
        if (DateFormatter.isToday(date)) {
            return getString(R.string.atlas_time_today);
        } else if (DateFormatter.isYesterday(date)) {
            return getString(R.string.atlas_time_yesterday);
        } else {
            return DateFormatter.format(date, "MMM d, EEE 'at' h:mm a");
        }
    }

    @Override
    protected int initToolbarMenuResId() {
        return R.menu.messages_actions_menu;
    }

    @Override
    protected boolean isOverrideTintColor() {
        return true;
    }

    /**
     * While any message is selected, back clears the selection and consumes the event by returning
     * true, so the fragment stays open; only with no selection is back passed to the base class.
     */
    @Override
    public synchronized boolean onBackPressed() {
        if (selectionCount == 0) {
            return super.onBackPressed();
        }
        messagesAdapter.unselectAllItems();
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Picks a Glide request by the id of the target view: chatkit avatars are circle-cropped
        // with an avatar placeholder, message images get the event placeholder, and any other view
        // loads with no options.
        imageLoader = (imageView, url, payload) -> {
            int id = imageView.getId();
            if (R.id.messageUserAvatar == id) {
                GlideProvider.loadImage(getBaseActivity(), url, imageView, RequestOptions.circleCropTransform(),
                        new RequestOptions().placeholder(R.drawable.ic_placeholder_avatar));
            } else if (R.id.image == id) {
                GlideProvider.loadImage(getBaseActivity(), url, imageView,
                        new RequestOptions().placeholder(R.drawable.ic_placeholder_event_small));
            } else {
                GlideProvider.loadImage(getBaseActivity(), url, imageView);
            }
        };
    }

    @Override
    public void onCreateOptionsFragmentMenu(Menu menu) {
        super.onCreateOptionsFragmentMenu(menu);

        // Keeps the menu so onSelectionChanged can toggle its items later; the call that follows
        // hides delete and copy until something is selected.
        this.menu = menu;

        onSelectionChanged(0);
    }

    @Override
    public void onLoadMore(int page, int totalItemsCount) {
        Logger.info(TAG, "onLoadMore: " + page + " " + totalItemsCount);
        // Example: with 10 items loaded another page is fetched, while at 100 or more, paging
        // stops.
        if (totalItemsCount < TOTAL_MESSAGES_COUNT) {
            loadMessages();
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_delete) {
            executeListDelete(messagesAdapter.getSelectedMessages());
            return true;
        } else if (itemId == R.id.action_copy) {
            // The trailing true asks chatkit to clear the selection after copying the formatted
            // text.
            messagesAdapter.copySelectedMessagesText(getBaseActivity(), getMessageStringFormatter(), true);
            showToast(R.string.copied_message);
            return true;
        }
        return super.onMenuItemClick(item);
    }

    @Override
    public void onSelectionChanged(int count) {
        this.selectionCount = count;
        boolean visible = count > 0;

        // Both actions are visible only while count is above zero.
        menu.findItem(R.id.action_delete).setVisible(visible);
        menu.findItem(R.id.action_copy).setVisible(visible);
    }

    @Override
    public void onStartTyping() {
        Logger.debug("Typing listener", "Start Typing");
    }

    @Override
    public void onStopTyping() {
        Logger.debug("Typing listener", "Stop Typing");
    }

}
