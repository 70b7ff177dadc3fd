/*
 * Robolectric tests of MultiStateFrameLayout: a frame with one content child that switches between
 * content, loading, load-more, no-data and error states. State views are inflated only when first
 * needed. Content becomes INVISIBLE in the full-screen states, while any state view that is no
 * longer current becomes GONE. Texts and a custom state view can be set before or after the state
 * view exists.
 */
package com.drarerex.frame.view.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.drarerex.frame.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MultiStateFrameLayoutTest {

    private MultiStateFrameLayout layout;
    private TextView content;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        // The theme is set on the context before the layout is built, so attributes in the state
        // layouts can resolve.
        context.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        layout = new MultiStateFrameLayout(context);
        content = new TextView(context);
        layout.addView(content);
    }

    @Test
    public void startsInContentStateWithOnlyTheContentShown() {
        assertEquals(MultiStateFrameLayout.VIEW_STATE_CONTENT, layout.getViewState());
        assertEquals(View.VISIBLE, content.getVisibility());
        // Nothing is inflated for loading until that state is first requested.
        assertNull(layout.findViewById(R.id.frame_view_msfl_loading));
    }

    @Test
    public void loadingHidesTheContentAndContentBringsItBack() {
        layout.setViewState(MultiStateFrameLayout.VIEW_STATE_LOADING);

        View loading = layout.findViewById(R.id.frame_view_msfl_loading);
        assertEquals(MultiStateFrameLayout.VIEW_STATE_LOADING, layout.getViewState());
        assertEquals(View.VISIBLE, loading.getVisibility());
        // The content is made INVISIBLE rather than GONE, so it keeps its measured space while
        // loading shows.
        assertEquals(View.INVISIBLE, content.getVisibility());

        layout.setViewState(MultiStateFrameLayout.VIEW_STATE_CONTENT);

        // Leaving the loading state makes its view GONE instead of removing it.
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(View.VISIBLE, content.getVisibility());
    }

    @Test
    public void loadMoreKeepsTheContentUnderAnOverlayThatTakesTouchesUnlessBackgroundClickable() {
        layout.setViewState(MultiStateFrameLayout.VIEW_STATE_LOAD_MORE);

        View overlay = layout.findViewById(R.id.frame_view_msfl_loading);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // Load-more keeps the content visible under the same loading view.
        assertEquals(View.VISIBLE, content.getVisibility());
        // A clickable overlay consumes touches, so the content underneath cannot be tapped.
        assertTrue(overlay.isClickable());

        layout.setBackgroundClickable(true);

        // After setBackgroundClickable(true), the overlay stops taking clicks so touches reach the
        // content.
        assertFalse(overlay.isClickable());
    }

    @Test
    public void noDataShowsTheTextSetBeforeAndAfterItsViewExists() {
        // The text is set before the no-data view exists; it is kept and applied when the view is
        // inflated.
        layout.setNoDataText("No sessions");
        layout.setViewState(MultiStateFrameLayout.VIEW_STATE_NO_DATA);

        TextView text = layout.findViewById(R.id.frame_view_msfl_no_data_text);
        assertEquals(View.VISIBLE, layout.findViewById(R.id.frame_view_msfl_no_data).getVisibility());
        assertEquals(View.INVISIBLE, content.getVisibility());
        assertEquals("No sessions", text.getText().toString());

        layout.setNoDataText("Still nothing");
        layout.setNoDataIcon(-1);

        // Once the view exists, a new text updates it directly, and getNoDataText returns the same
        // value.
        assertEquals("Still nothing", text.getText().toString());
        assertEquals("Still nothing", layout.getNoDataText());
        assertEquals(View.GONE, layout.findViewById(R.id.frame_view_msfl_no_data_icon).getVisibility());
    }

    @Test
    public void errorRetryCallsTheListenerAndSwitchingStatesHidesTheErrorView() {
        // A one-element array, so the lambda can change a captured value.
        final int[] retries = {0};
        layout.setRetryListener(() -> retries[0]++);
        layout.setErrorText("Offline");
        layout.setViewState(MultiStateFrameLayout.VIEW_STATE_ERROR);

        View error = layout.findViewById(R.id.frame_view_msfl_error);
        assertEquals("Offline", ((TextView) layout.findViewById(R.id.frame_view_msfl_error_text)).getText().toString());
        layout.findViewById(R.id.frame_view_msfl_retry).performClick();
        // The retry click runs the listener synchronously, with no looper idle needed.
        assertEquals(1, retries[0]);

        layout.setViewState(MultiStateFrameLayout.VIEW_STATE_LOADING);

        // Switching to another state hides the error view with GONE.
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(View.VISIBLE, layout.findViewById(R.id.frame_view_msfl_loading).getVisibility());
    }

    @Test
    public void aViewGivenForAStateReplacesTheDefaultOne() {
        TextView custom = new TextView(layout.getContext());
        layout.setStateView(custom, MultiStateFrameLayout.VIEW_STATE_NO_DATA);
        // A view given for a state starts out GONE until that state is chosen.
        assertEquals(View.GONE, custom.getVisibility());

        layout.setViewState(MultiStateFrameLayout.VIEW_STATE_NO_DATA);

        assertEquals(View.VISIBLE, custom.getVisibility());
        // The default no-data layout is never inflated once a custom view replaces it.
        assertNull(layout.findViewById(R.id.frame_view_msfl_no_data));
        assertEquals(View.INVISIBLE, content.getVisibility());
    }
}
