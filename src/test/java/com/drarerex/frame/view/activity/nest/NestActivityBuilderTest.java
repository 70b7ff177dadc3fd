/*
 * Robolectric tests of NestActivity.Builder. A builder's intent starts a NestActivity, and the
 * fragment set on the builder must end up inside fl_nest_container, tagged with
 * BaseActivity.getFragmentTag. msflNest starts in the loading state and switches to content after
 * about half a second of looper time. A builder hands its fragment over only once, so a later
 * activity started from an empty builder shows nothing.
 */
package com.drarerex.frame.view.activity.nest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.drarerex.frame.R;
import com.drarerex.frame.core.FrameApp;
import com.drarerex.frame.view.activity.BaseActivity;
import com.drarerex.frame.view.fragment.toolbar.SimpleToolbarFragment;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = FrameApp.class)
public class NestActivityBuilderTest {

    /**
     * Public and static with a no-argument constructor, so the fragment manager can recreate it.
     * It reuses the frame's no-data layout as simple content.
     */
    public static class ContentFragment extends SimpleToolbarFragment {
        @Override
        protected int initLayoutId() {
            return R.layout.frame_view_msfl_no_data;
        }
    }

    /**
     * Builds the activity from the builder's own intent, sets the theme before onCreate, then
     * idles so pending fragment transactions commit before the caller checks anything.
     */
    private NestActivity start(NestActivity.Builder builder) {
        Intent intent = builder.getStarterIntent(RuntimeEnvironment.getApplication());
        ActivityController<NestActivity> controller = Robolectric.buildActivity(NestActivity.class, intent);
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        NestActivity activity = controller.setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void theBuildersFragmentOpensInsideTheNestAndTheLoadingEndsAfterHalfASecond() {
        ContentFragment fragment = new ContentFragment();

        NestActivity activity = start(new NestActivity.Builder().setFragment(fragment));

        assertSame(fragment, activity.getSupportFragmentManager().findFragmentByTag(BaseActivity.getFragmentTag(fragment)));
        assertTrue(fragment.isAdded());
        View container = activity.findViewById(R.id.fl_nest_container);
        assertSame(container, fragment.requireView().getParent());
        // Right after start the loading state is still showing.
        assertEquals(MultiStateFrameLayout.VIEW_STATE_LOADING, activity.msflNest.getViewState());

        // 600 ms of simulated time runs past the half-second delayed switch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        assertEquals(MultiStateFrameLayout.VIEW_STATE_CONTENT, activity.msflNest.getViewState());
    }

    @Test
    public void aBuilderHandsOverOnlyOnceSoALaterNestGetsNothingFromIt() {
        ContentFragment first = new ContentFragment();
        start(new NestActivity.Builder().setFragment(first));

        // This builder has no fragment set, so the new activity's container should stay empty.
        NestActivity second = start(new NestActivity.Builder());

        assertNull(second.getSupportFragmentManager().findFragmentById(R.id.fl_nest_container));
        // The first fragment stays added in its own activity, which was never destroyed.
        assertTrue(first.isAdded());
    }
}
