/*
 * Robolectric test of back handling across nested fragments: landing hosts page, and page hosts
 * detail. Each onBackPressed pops one level, starting from the innermost, and returns false once
 * nothing is left to pop.
 */
package com.drarerex.frame.view.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.drarerex.frame.R;
import com.drarerex.frame.core.FrameApp;
import com.drarerex.frame.view.activity.nest.NestActivity;
import com.drarerex.frame.view.fragment.toolbar.SimpleToolbarFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Back goes into the child back stack of the fragment on top first: a detail opened inside a page closes alone. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FrameApp.class)
public class BaseFragmentBackTest {

    /**
     * Public and static so the fragment manager can recreate it. Its layout supplies the view with
     * id frame_view_msfl_no_data that the children are added into.
     */
    public static class PageFragment extends SimpleToolbarFragment {
        @Override
        protected int initLayoutId() {
            return R.layout.frame_view_msfl_no_data;
        }
    }

    @Test
    public void backClosesTheDetailOnTopOfAPageBeforeThePage() {
        PageFragment landing = new PageFragment();
        PageFragment page = new PageFragment();
        PageFragment detail = new PageFragment();
        // landing becomes the nest's fragment through the builder, like the first screen of a
        // flow.
        Intent intent = new NestActivity.Builder().setFragment(landing).getStarterIntent(RuntimeEnvironment.getApplication());
        ActivityController<NestActivity> controller = Robolectric.buildActivity(NestActivity.class, intent);
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        controller.setup();
        // The page goes into landing's own view, and the idle commits the transaction before page
        // adds its own child.
        landing.addFragment(R.id.frame_view_msfl_no_data, page);
        shadowOf(Looper.getMainLooper()).idle();
        page.addFragment(R.id.frame_view_msfl_no_data, detail);
        shadowOf(Looper.getMainLooper()).idle();

        // true means the press was handled, here by popping detail from page's child stack while
        // page stays.
        assertTrue(landing.onBackPressed());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(detail.isAdded());
        assertTrue(page.isAdded());

        // The next press removes page itself from landing's child stack.
        assertTrue(landing.onBackPressed());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(page.isAdded());
        // With no child left, landing reports the press as unhandled, so its host could act on it.
        assertFalse(landing.onBackPressed());
    }
}
