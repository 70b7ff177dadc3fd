// Stand-in for com.hhl:gridpagersnaphelper (not served): a SnapHelper that pages a grid
// RecyclerView by pages of row x column items, snapping each page's first item to the start.
package com.hhl.gridpagersnaphelper;

import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

public class GridPagerSnapHelper extends SnapHelper {

    private static final float MILLISECONDS_PER_INCH = 100f;

    private int row = 1;
    private int column = 1;
    private RecyclerView recyclerView;
    private OrientationHelper verticalHelper;
    private OrientationHelper horizontalHelper;

    public GridPagerSnapHelper setRow(int row) {
        this.row = row;
        return this;
    }

    public GridPagerSnapHelper setColumn(int column) {
        this.column = column;
        return this;
    }

    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) throws IllegalStateException {
        this.recyclerView = recyclerView;
        super.attachToRecyclerView(recyclerView);
    }

    private int getPageSize() {
        return row * column;
    }

    @Nullable
    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            OrientationHelper helper = getHorizontalHelper(layoutManager);
            out[0] = helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
        }
        if (layoutManager.canScrollVertically()) {
            OrientationHelper helper = getVerticalHelper(layoutManager);
            out[1] = helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
        }
        return out;
    }

    @Nullable
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        OrientationHelper helper = layoutManager.canScrollHorizontally()
                ? getHorizontalHelper(layoutManager) : getVerticalHelper(layoutManager);
        int start = helper.getStartAfterPadding();
        View closest = null;
        int closestDistance = Integer.MAX_VALUE;
        for (int i = 0, count = layoutManager.getChildCount(); i < count; i++) {
            View child = layoutManager.getChildAt(i);
            if (child == null || layoutManager.getPosition(child) % getPageSize() != 0) {
                continue;
            }
            int distance = Math.abs(helper.getDecoratedStart(child) - start);
            if (distance < closestDistance) {
                closestDistance = distance;
                closest = child;
            }
        }
        return closest;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        int itemCount = layoutManager.getItemCount();
        if (itemCount == 0) {
            return RecyclerView.NO_POSITION;
        }
        boolean horizontal = layoutManager.canScrollHorizontally();
        OrientationHelper helper = horizontal ? getHorizontalHelper(layoutManager) : getVerticalHelper(layoutManager);
        int start = helper.getStartAfterPadding();
        int firstPosition = RecyclerView.NO_POSITION;
        int firstDistance = Integer.MAX_VALUE;
        for (int i = 0, count = layoutManager.getChildCount(); i < count; i++) {
            View child = layoutManager.getChildAt(i);
            if (child == null) {
                continue;
            }
            int distance = Math.abs(helper.getDecoratedStart(child) - start);
            if (distance < firstDistance) {
                firstDistance = distance;
                firstPosition = layoutManager.getPosition(child);
            }
        }
        if (firstPosition == RecyclerView.NO_POSITION) {
            return RecyclerView.NO_POSITION;
        }
        int page = firstPosition / getPageSize();
        boolean forward = horizontal ? velocityX > 0 : velocityY > 0;
        if (forward) {
            page++;
        }
        int lastPage = (itemCount - 1) / getPageSize();
        return Math.min(page, lastPage) * getPageSize();
    }

    @Nullable
    @Override
    protected RecyclerView.SmoothScroller createScroller(@NonNull RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider) || recyclerView == null) {
            return null;
        }
        return new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected void onTargetFound(@NonNull View targetView, @NonNull RecyclerView.State state, @NonNull Action action) {
                int[] distances = calculateDistanceToFinalSnap(layoutManager, targetView);
                int dx = distances[0];
                int dy = distances[1];
                int time = calculateTimeForDeceleration(Math.max(Math.abs(dx), Math.abs(dy)));
                if (time > 0) {
                    action.update(dx, dy, time, mDecelerateInterpolator);
                }
            }

            @Override
            protected float calculateSpeedPerPixel(@NonNull DisplayMetrics displayMetrics) {
                return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
            }
        };
    }

    private OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        if (verticalHelper == null || verticalHelper.getLayoutManager() != layoutManager) {
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return verticalHelper;
    }

    private OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        if (horizontalHelper == null || horizontalHelper.getLayoutManager() != layoutManager) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return horizontalHelper;
    }
}
