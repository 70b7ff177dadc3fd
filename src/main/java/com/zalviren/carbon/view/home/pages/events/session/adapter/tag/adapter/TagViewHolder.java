/*
 * Holds one tag row's text view; textTag is set by TagViewHolder_ViewBinding from R.id.text_tag,
 * not in this constructor.
 */
package com.zalviren.carbon.view.home.pages.events.session.adapter.tag.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.zalviren.carbon.R;
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder;

public class TagViewHolder extends BaseRecyclerViewHolder {

    @BindView(R.id.text_tag)
    public TextView textTag;

    public TagViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
