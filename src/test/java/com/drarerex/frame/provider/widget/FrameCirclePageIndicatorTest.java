/*
 * Robolectric test showing that FrameCirclePageIndicator grows its wrapped width once it is given
 * a RecyclerView with a grid. It measures once with no grid, then attaches a 9-item horizontal
 * grid and measures again. It only asserts a lower bound on the new width.
 */
package com.drarerex.frame.provider.widget;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FrameCirclePageIndicatorTest {

    @Test
    public void aWrappedIndicatorGrowsOnceItsGridIsSet() {
        Context context = RuntimeEnvironment.getApplication();
        FrameCirclePageIndicator indicator = new FrameCirclePageIndicator(context);
        // AT_MOST 1000 lets the indicator choose its own width, as with wrap_content, up to 1000
        // px.
        int wrap = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST);
        indicator.measure(wrap, wrap);
        // This first measure and layout happen before any grid is set, so the later re-measure has
        // to pick up the change.
        indicator.layout(0, 0, indicator.getMeasuredWidth(), indicator.getMeasuredHeight());

        // 9 items, 3 a column and 1 column a page: 3 dots
        RecyclerView recyclerView = new RecyclerView(context);
        // Three spans with horizontal orientation put the 9 items into 3 columns.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3, GridLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new View(parent.getContext())) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 9;
            }
        });
        indicator.setRecyclerView(recyclerView);
        // The indicator is measured again after setRecyclerView so its new page count can affect
        // the width.
        indicator.measure(wrap, wrap);

        float density = context.getResources().getDisplayMetrics().density;
        // The bound is 3·8 + 2·8 = 40 dp converted to pixels, for example 80 px at density 2.0.
        // Only a minimum is asserted, so extra padding still passes.
        assertTrue(indicator.getMeasuredWidth() >= (int) (3 * 8 * density + 2 * 8 * density));
    }
}
