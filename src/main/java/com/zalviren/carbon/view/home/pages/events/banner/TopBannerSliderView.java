package com.zalviren.carbon.view.home.pages.events.banner;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.drarerex.frame.provider.helper.AccessibilityHelper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Horizontal banner pager that snaps one banner at a time and, while sliding is on, moves to the
 * next banner every SLIDE_INTERVAL_MILLIS. The banner adapter repeats its list, so sliding on past
 * the last banner shows the first one again.
 */
public class TopBannerSliderView extends RecyclerView {

    /**
     * Whether the banner list has banners to show (0) or is empty (1).
     */
    @IntDef({BANNER_STATE_CONTENT, BANNER_STATE_EMPTY})
    @Retention(RetentionPolicy.SOURCE)
    public @interface BannerState {
    }

    public static final int BANNER_STATE_CONTENT = 0;
    public static final int BANNER_STATE_EMPTY = 1;

    private static final long SLIDE_INTERVAL_MILLIS = 5000L;

    private boolean isSliding;

    private final Runnable slideRunnable = new Runnable() {
        @Override
        public void run() {
            final Adapter<?> adapter = getAdapter();
            final LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
            if (adapter != null && layoutManager != null && adapter.getItemCount() > 1) {
                final int next = (layoutManager.findFirstVisibleItemPosition() + 1) % adapter.getItemCount();
                if (next == 0) {
                    scrollToPosition(0);
                } else {
                    smoothScrollToPosition(next);
                }
            }
            postDelayed(this, SLIDE_INTERVAL_MILLIS);
        }
    };

    public TopBannerSliderView(@NonNull Context context) {
        this(context, null);
    }

    public TopBannerSliderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopBannerSliderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
        new PagerSnapHelper().attachToRecyclerView(this);
    }

    /**
     * Sliding stays off while accessibility is on, so the reader is not moved away from a banner.
     */
    public void startSliding() {
        stopSliding();
        if (!AccessibilityHelper.isAccessibilityEnabled()) {
            isSliding = true;
            postDelayed(slideRunnable, SLIDE_INTERVAL_MILLIS);
        }
    }

    public void stopSliding() {
        isSliding = false;
        removeCallbacks(slideRunnable);
    }

    public boolean isSliding() {
        return isSliding;
    }

    @Override
    protected void onDetachedFromWindow() {
        stopSliding();
        super.onDetachedFromWindow();
    }
}
