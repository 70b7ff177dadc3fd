/*
 * Hosts one fragment inside a multi-state layout with a toolbar. openFragment places the fragment
 * in the container the first time it is called and records its tag, and after a short delay
 * switches the layout to its content state. Back presses go to that fragment first. The opened
 * flag and the tag are handed to willSaveVariables so both can be saved with the activity's state.
 * The nested Builder listens on the shared event bus and, when a ready event arrives, posts an
 * open event that carries the fragment it was given.
 */
package com.drarerex.frame.view.activity.nest;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.google.common.eventbus.Subscribe;
import com.drarerex.frame.R;
import com.drarerex.frame.model.VariableHolder;
import com.drarerex.frame.model.event.NestActivityReadyEvent;
import com.drarerex.frame.model.event.OpenFragmentInsideNestEvent;
import com.drarerex.frame.provider.event.EventBusManager;
import com.drarerex.frame.provider.helper.FragmentHelper;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.widget.FrameCompletableObserver;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import com.drarerex.frame.view.activity.BaseActivity;
import com.drarerex.frame.view.activity.toolbar.BaseToolbarActivity;
import com.drarerex.frame.view.base.BasePresenterImpl;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class NestActivity extends BaseToolbarActivity<NestActivityView, NestActivityPresenter> implements NestActivityView {

    @BindView(R.id.msfl_nest) protected MultiStateFrameLayout msflNest;

    /**
     * Guards openFragment so that only the first call replaces the container; later calls are
     * ignored, even with a different fragment.
     */
    private boolean fragmentOpened;
    /**
     * Tag of the fragment placed in the container; onBackPressed finds the fragment again by this
     * tag.
     */
    private String openedFragmentTag;

    @Override
    protected NestActivityPresenter initPresenter() {
        return new NestActivityPresenterImpl();
    }

    @Override
    protected NestActivityView initBaseView() {
        return this;
    }

    @LayoutRes
    @Override
    protected int initLayoutId() {
        return R.layout.activity_nest;
    }

    @Override
    protected MultiStateFrameLayout initMultiStateLayout() {
        return msflNest;
    }

    @Override
    public void onBackPressed() {
        // When nothing was opened or the found fragment is not a BaseFragment, the instanceof
        // check fails and the default back handling runs.
        final Fragment fragmentByTag = getSupportFragmentManager().findFragmentByTag(openedFragmentTag);
        // A true result from the helper means the fragment consumed the press, so the activity is
        // neither finished nor popped.
        if (fragmentByTag instanceof BaseFragment && FragmentHelper.handleBackPressed(((BaseFragment<?, ?>) fragmentByTag))) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void openFragment(BaseFragment<?, ?> baseFragment) {
        Logger.d(TAG, "openFragment() called with: baseFragment = [" + baseFragment + "]");
        if (!fragmentOpened) {
            fragmentOpened = true;
            openedFragmentTag = getFragmentTag(baseFragment);
            replaceFragment(R.id.fl_nest_container, baseFragment, true);
            // The content state is shown 500 ms later on the main thread. The error path also
            // calls onContentState, so the layout never stays in its earlier state, and the timer
            // is registered through addDisposable with the activity's other subscriptions.
            addDisposable(Completable.timer(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .subscribeWith(new FrameCompletableObserver() {
                        @Override
                        public void onComplete() {
                            super.onComplete();
                            Logger.d(TAG, "openFragment: onComplete: ");
                            onContentState();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            Logger.e(TAG, "openFragment: onError: ", e);
                            onContentState();
                        }
                    }));
        }
    }

    @Override
    protected List<VariableHolder> willSaveVariables() {
        final List<VariableHolder> willSaveVariables = super.willSaveVariables();
        // Each holder pairs the current value with a setter that writes a value back into the
        // field; the cast to Boolean must match the autoboxed value stored here.
        willSaveVariables.add(new VariableHolder(fragmentOpened, new OnAsyncSetter<Object>() {
            @Override
            public void onObjectResult(Object object) {
                fragmentOpened = (Boolean) object;
            }
        }));
        // The tag can still be null if no fragment was opened; casting null to String is allowed,
        // so the setter then restores null.
        willSaveVariables.add(new VariableHolder(openedFragmentTag, new OnAsyncSetter<Object>() {
            @Override
            public void onObjectResult(Object object) {
                openedFragmentTag = (String) object;
            }
        }));
        return willSaveVariables;
    }

    public static class Builder extends BaseActivity.CoreBuilder<Builder, NestActivity> {

        private BaseFragment<?, ?> fragment;
        private EventBusManager eventBusManager;

        protected final String logTag = getClass().getSimpleName();

        @Override
        protected Class<NestActivity> initClass() {
            // Uses the static bus shared with every presenter, so the builder receives events
            // posted by presenters and views on that same bus.
            eventBusManager = BasePresenterImpl.getEventBusManager();
            eventBusManager.register(this);
            return NestActivity.class;
        }

        public Builder setFragment(BaseFragment<?, ?> fragment) {
            this.fragment = fragment;
            return this;
        }

        @Subscribe
        protected synchronized void handleNestActivityReadyEvent(NestActivityReadyEvent nestActivityReadyEvent) {
            Logger.d(logTag, "handleNestActivityReadyEvent() called with: nestActivityReadyEvent = [" + nestActivityReadyEvent + "]");
            try {
                eventBusManager.post(new OpenFragmentInsideNestEvent(fragment));
            } catch (Exception e) {
                Logger.e(logTag, "handleNestActivityReadyEvent exception: ", e);
            }
            // Unregistering even after a failed post means each registration handles at most one
            // ready event.
            eventBusManager.unregister(this);
        }
    }
}
