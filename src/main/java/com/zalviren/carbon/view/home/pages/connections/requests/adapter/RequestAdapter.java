/*
 * Lists incoming connection requests; each row shows an avatar, name, title and company, with
 * accept and dismiss buttons. Search filtering is delegated to ConnectionHelper. Taps on the two
 * buttons and a swipe are reported to the listeners given at construction, and a swipe counts as a
 * dismiss. getItemCountAsItemType counts the request rows, leaving out header rows.
 */
package com.zalviren.carbon.view.home.pages.connections.requests.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Connection;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.provider.helper.ConnectionHelper;
import com.bumptech.glide.request.RequestOptions;
import com.drarerex.frame.provider.adapter.BaseFilterRecyclerAdapter;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.manager.GlideProvider;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;

import java.util.ArrayList;

/**
 * Incoming connection requests with accept and dismiss actions; a swiped-away row is dismissed.
 */
public class RequestAdapter extends BaseFilterRecyclerAdapter<Connection, RequestViewHolder> {

    private final String timeZone;
    private final BaseRecyclerAdapter.ItemClickListener<Connection> itemAcceptListener;
    private final BaseRecyclerAdapter.ItemClickListener<Connection> itemDismissListener;

    public RequestAdapter(String timeZone, ArrayList<Connection> itemList,
                          BaseRecyclerAdapter.ItemClickListener<Connection> itemClickListener,
                          BaseRecyclerAdapter.ItemClickListener<Connection> itemAcceptListener,
                          BaseRecyclerAdapter.ItemClickListener<Connection> itemDismissListener) {
        super(itemList, itemClickListener);
        this.timeZone = timeZone;
        this.itemAcceptListener = itemAcceptListener;
        this.itemDismissListener = itemDismissListener;
    }

    @Override
    protected synchronized boolean filterCondition(Connection connection, String searchKey) {
        // Whether a connection matches searchKey is left entirely to ConnectionHelper.
        return ConnectionHelper.checkSearchCondition(connection, searchKey);
    }

    /**
     * Rows that are requests, header rows (list item type 1) left out.
     */
    public int getItemCountAsItemType() {
        int count = 0;
        for (Connection connection : itemList) {
            // Example: a header followed by two requests gives 2; an empty list gives 0.
            if (connection.getListItemType() != 1) {
                count++;
            }
        }
        return count;
    }

    @Override
    protected RequestViewHolder initViewHolder(ViewGroup parent, int viewType) {
        RequestViewHolder holder = new RequestViewHolder(inflateHolderView(parent, R.layout.item_connection_request));
        // Wired once when the holder is created, not on each bind; setupItemClick receives the
        // holder and itemList to work out which row was clicked.
        ListUtils.setupItemClick(holder.imageAccept, holder, itemAcceptListener, itemList);
        ListUtils.setupItemClick(holder.imageDismiss, holder, itemDismissListener, itemList);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RequestViewHolder holder, int position) {
        final User user = itemList.get(position).getUser();

        // Circle-cropped avatar from the user's picture URL, with the placeholder avatar shown
        // while it loads.
        GlideProvider.loadImage(holder.imageAvatar.getContext(), user.getPictureUrl(), holder.imageAvatar, RequestOptions.circleCropTransform(),
                new RequestOptions().placeholder(R.drawable.ic_placeholder_avatar));
        holder.textFullName.setText(user.getFullName());
        // Title and company go through bindText, unlike the full name, which is set directly.
        TextUtilsFrame.bindText(user.getTitle(), holder.textTitle);
        TextUtilsFrame.bindText(user.getCompany(), holder.textCompany);
    }

    @Override
    public boolean onItemDismiss(int position) {
        // A swipe reports the row to the dismiss listener, the same one the dismiss button uses;
        // the return value is always true.
        ListUtils.reportSwipedItem(position, itemDismissListener, itemList);
        return true;
    }
}
