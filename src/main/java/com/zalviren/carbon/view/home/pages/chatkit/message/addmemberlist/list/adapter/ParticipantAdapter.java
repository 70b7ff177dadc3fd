/*
 * Binds Connection items into participant rows that show each user's avatar, name, title and
 * company, plus a selection marker. The adapter stores no selection state: on every bind it asks
 * the getter given at construction whether that row's Connection is selected, so the caller owns
 * selection and must rebind rows to show changes. Search filtering goes through the base filter
 * adapter to ConnectionHelper, and row clicks go to the item listener passed to the base class.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message.addmemberlist.list.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Connection;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.provider.helper.ConnectionHelper;
import com.bumptech.glide.request.RequestOptions;
import com.drarerex.frame.provider.adapter.BaseFilterRecyclerAdapter;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.manager.GlideProvider;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.widget.OnAsyncGetter;

public class ParticipantAdapter extends BaseFilterRecyclerAdapter<Connection, ParticipantViewHolder> {

    /**
     * Queried once per bind with the row's Connection; its Boolean answer drives the selected
     * state of the selection image.
     */
    private final OnAsyncGetter<Boolean, Connection> onSelectionGetter;

    public ParticipantAdapter(OnAsyncGetter<Boolean, Connection> onSelectionGetter, BaseRecyclerAdapter.ItemClickListener<Connection> itemClickListener) {
        super(itemClickListener);
        this.onSelectionGetter = onSelectionGetter;
    }

    @Override
    protected synchronized boolean filterCondition(Connection item, String query) {
        return ConnectionHelper.checkSearchCondition(item, query);
    }

    @Override
    protected ParticipantViewHolder initViewHolder(ViewGroup parent, int viewType) {
        return new ParticipantViewHolder(inflateHolderView(parent, R.layout.item_participant));
    }

    @Override
    public void onBindViewHolder(@NonNull ParticipantViewHolder holder, int position) {
        Logger.verbose(TAG, "onBindViewHolder() called with: holder = [" + holder + "], position = [" + position + "]");

        // Reads from the list held by the base adapter at the position being bound.
        final Connection obj = itemList.get(position);

        // The Boolean result is unboxed here, so the getter must return a non-null value for every
        // Connection.
        final boolean isSelected = onSelectionGetter.onGet(obj);

        final User user = obj.getUser();

        // The avatar is circle-cropped, and the placeholder drawable is shown while the picture
        // loads.
        GlideProvider.loadImage(holder.imageAvatar.getContext(), user.getPictureUrl(), holder.imageAvatar, RequestOptions.circleCropTransform(),
                new RequestOptions().placeholder(R.drawable.ic_placeholder_avatar));
        holder.textFullName.setText(user.getFullName());
        TextUtilsFrame.bindText(user.getTitle(), holder.textTitle);
        TextUtilsFrame.bindText(user.getCompany(), holder.textCompany);

        // Selection is shown only through the view's selected state, so how it looks depends on
        // the drawable set in the layout.
        holder.imageSelection.setSelected(isSelected);
    }
}
