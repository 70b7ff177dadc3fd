package com.zalviren.carbon.view.home.pages.events.components.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Component;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;

/**
 * Lays the components out page by page on a horizontal grid of spanCount rows and itemPerRow
 * columns. The grid fills column by column, while components are read row by row, so adapter
 * positions (span indexes) and item positions are mapped into each other.
 */
public class ComponentsAdapter extends BaseRecyclerAdapter<Component, ComponentViewHolder> {

    private final int spanCount;
    private final int itemPerRow;
    private int itemWidth = -1;

    public ComponentsAdapter(int spanCount, int itemPerRow, ItemClickListener<Component> itemClickListener) {
        super(itemClickListener);
        this.spanCount = spanCount;
        this.itemPerRow = itemPerRow;
    }

    private int getItemPerPage() {
        return spanCount * itemPerRow;
    }

    /**
     * With 2 rows of 3, item 1 (first row, second column) sits at span index 2.
     */
    public int getSpanIndexFromItemPosition(int itemPosition) {
        int itemPerPage = getItemPerPage();
        int page = itemPosition / itemPerPage;
        int positionInPage = itemPosition % itemPerPage;
        int row = positionInPage / itemPerRow;
        int column = positionInPage % itemPerRow;
        return page * itemPerPage + column * spanCount + row;
    }

    public int getItemPositionFromSpanIndex(int spanIndex) {
        int itemPerPage = getItemPerPage();
        int page = spanIndex / itemPerPage;
        int indexInPage = spanIndex % itemPerPage;
        int column = indexInPage / spanCount;
        int row = indexInPage % spanCount;
        return page * itemPerPage + row * itemPerRow + column;
    }

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    @Nullable
    @Override
    public Component getItemAtPosition(int position) {
        return super.getItemAtPosition(getItemPositionFromSpanIndex(position));
    }

    @Override
    protected ComponentViewHolder initViewHolder(ViewGroup parent, int viewType) {
        // Clicks are wired by the base adapter and reach the listener as span indexes.
        return new ComponentViewHolder(inflateHolderView(parent, R.layout.item_component));
    }

    @Override
    public void onBindViewHolder(@NonNull ComponentViewHolder holder, int position) {
        if (itemWidth > 0) {
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            layoutParams.width = itemWidth;
            holder.itemView.setLayoutParams(layoutParams);
        }
        Component component = getItemAtPosition(position);
        if (component != null && !component.isDummy()) {
            holder.itemView.setVisibility(View.VISIBLE);
            holder.textComponentName.setText(component.getName());
            holder.viewComponentUpdated.setVisibility(component.isUpdated() ? View.VISIBLE : View.GONE);
        } else {
            // Dummies only fill the last page.
            holder.itemView.setVisibility(View.INVISIBLE);
        }
    }
}
