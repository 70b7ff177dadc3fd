// Stand-in for com.stfalcon:chatkit (a fork; not served): the message list view: a reversed vertical RecyclerView that
// gives its adapter the default style and asks for more messages when scrolled near the end.
package com.stfalcon.chatkit.messages;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.stfalcon.chatkit.commons.models.IMessage;

public class MessagesList extends RecyclerView {

    private static final int VISIBLE_THRESHOLD = 5;

    private MessagesListStyle messagesListStyle;

    /**
     * Each constructor builds the style from defaults alone; the library parses it from the view's
     * AttributeSet, which is ignored here.
     */
    public MessagesList(Context context) {
        super(context);
        messagesListStyle = MessagesListStyle.parse(context);
    }

    public MessagesList(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        messagesListStyle = MessagesListStyle.parse(context);
    }

    public MessagesList(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        messagesListStyle = MessagesListStyle.parse(context);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        throw new IllegalArgumentException("You can't set adapter to MessagesList. Use #setAdapter(MessagesListAdapter) instead.");
    }

    public <MESSAGE extends IMessage> void setAdapter(MessagesListAdapter<MESSAGE> adapter) {
        setAdapter(adapter, true);
    }

    public <MESSAGE extends IMessage> void setAdapter(MessagesListAdapter<MESSAGE> adapter, boolean reverseLayout) {
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, reverseLayout);

        setItemAnimator(itemAnimator);
        setLayoutManager(layoutManager);
        adapter.setLayoutManager(layoutManager);
        adapter.setStyle(messagesListStyle);

        addOnScrollListener(new OnScrollListener() {
            private int currentPage = 0;
            private int previousTotalItemCount = 0;
            private boolean loading = true;

            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                int totalItemCount = layoutManager.getItemCount();
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                if (totalItemCount < previousTotalItemCount) {
                    currentPage = 0;
                    previousTotalItemCount = totalItemCount;
                    if (totalItemCount == 0) {
                        loading = true;
                    }
                }
                if (loading && totalItemCount > previousTotalItemCount) {
                    loading = false;
                    previousTotalItemCount = totalItemCount;
                }
                if (!loading && lastVisibleItemPosition + VISIBLE_THRESHOLD > totalItemCount) {
                    currentPage++;
                    adapter.onLoadMore(adapter.getMessagesCount(), totalItemCount);
                    loading = true;
                }
            }
        });
        super.setAdapter(adapter);
    }
}
