/*
 * Base fragment that mirrors BaseActivity: setup hooks in a fixed order, a presenter bound to the
 * view it returns, multi state layout and swipe refresh wiring, and messages forwarded to the host
 * BaseActivity. Transactions go to the child fragment manager by default, addFragmentToParent
 * reaches an ancestor's container instead, and onBackPressed works down through nested child back
 * stacks. The builder's container id, insider flag and animation flag are saved through
 * willSaveVariables and BaseActivity's static store, so they survive recreation. The
 * CompositeDisposable is disposed in onDestroyView and replaced in onViewCreated, so each view
 * lifetime gets its own.
 */
package com.drarerex.frame.view.fragment;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.drarerex.frame.model.VariableHolder;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.manager.DialogManager;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import com.drarerex.frame.view.activity.BaseActivity;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for every fragment. onCreate runs initDagger, initExtras (arguments) and restores the saved
 * variables; onCreateView inflates initLayoutId, binds it in onBindView and finishes with
 * postCreateView; onViewCreated attaches the presenter of initPresenter to initBaseView.
 */
public abstract class BaseFragment<BaseViewType extends BaseFragmentView, BasePresenterType extends BaseFragmentPresenter<BaseViewType>>
        extends Fragment implements BaseFragmentView, MultiStateFrameLayout.OnRetryListener, SwipeRefreshLayout.OnRefreshListener {

    protected final String TAG = getClass().getSimpleName();

    protected BasePresenterType presenter;

    /**
     * Not final because onViewCreated replaces it once an earlier view's onDestroyView has
     * disposed it.
     */
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();

    protected DialogManager dialogManager;

    /**
     * Container the builder named for this fragment; addFragmentToParent adds beside it.
     */
    protected int parentBaseContainerId = -1;

    /**
     * Set only by CoreBuilder.build and by restoring the saved variables.
     */
    private boolean isInsider;

    private boolean isAnimationActive = true;

    private MultiStateFrameLayout multiStateLayout;

    private SwipeRefreshLayout swipeRefreshLayout;

    private Unbinder unbinder;

    private String savedVariablesKey;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireActivity throws if the fragment is not attached; in onCreate it is attached.
        dialogManager = new DialogManager(requireActivity());
        initDagger();
        if (getArguments() != null) {
            initExtras(getArguments());
        }
        // Restored in onCreate, so the builder values are back before onCreateView and
        // onViewCreated run; a new fragment has no saved state and keeps its builder values.
        BaseActivity.restoreVariables(savedInstanceState, willSaveVariables());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container, as the fragment manager adds the view
        // itself.
        View view = onBindView(inflater.inflate(initLayoutId(), container, false));
        // A FrameLayout container that already holds a child means this fragment is stacked over
        // another, as addFragment does.
        if (container instanceof FrameLayout && container.getChildCount() > 0) {
            coverBeneath(view);
        }
        // Read after binding, so a subclass may return one of its bound fields.
        multiStateLayout = initMultiStateLayout();
        if (multiStateLayout != null) {
            multiStateLayout.setRetryListener(this);
            onLoadState();
        }
        swipeRefreshLayout = initSwipeRefreshLayout();
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setOnRefreshListener(this);
        }
        return postCreateView(view);
    }

    /**
     * A fragment added over another in its container hides it (the theme's window background) and takes the
     * touches meant for it.
     */
    private void coverBeneath(View view) {
        // A view with its own background keeps it; only one without any gets the theme's window
        // background.
        if (view.getBackground() == null) {
            TypedArray attributes = requireContext().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
            view.setBackground(attributes.getDrawable(0));
            // The TypedArray is recycled once the drawable has been read.
            attributes.recycle();
        }
        // A clickable root consumes the touches so they do not reach the fragment beneath.
        view.setClickable(true);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When the view comes back, for example from the back stack, the old composite was
        // disposed in onDestroyView; adding to a disposed CompositeDisposable disposes the new
        // item at once, so a fresh one is needed.
        if (compositeDisposable.isDisposed()) {
            compositeDisposable = new CompositeDisposable();
        }
        // A new presenter is created for each view and attached only after onCreateView has
        // finished.
        presenter = initPresenter();
        if (presenter != null) {
            presenter.attachView(initBaseView(), compositeDisposable);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        BaseActivity.dropVariables(savedVariablesKey);
        // Same save as in BaseActivity; this fragment's entry lives in the same static map.
        savedVariablesKey = BaseActivity.saveVariables(outState, willSaveVariables());
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            // false when the fragment no longer has an activity.
            presenter.detachView(getActivity() != null && getActivity().isChangingConfigurations());
        }
        compositeDisposable.dispose();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    protected abstract BaseViewType initBaseView();

    protected void initDagger() {
    }

    protected void initExtras(@NonNull Bundle extras) {
    }

    @LayoutRes
    protected abstract int initLayoutId();

    protected MultiStateFrameLayout initMultiStateLayout() {
        return null;
    }

    protected abstract BasePresenterType initPresenter();

    protected SwipeRefreshLayout initSwipeRefreshLayout() {
        return null;
    }

    /**
     * Binds the @BindView fields to the inflated layout and returns the view to use.
     */
    protected View onBindView(View rootView) {
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    protected View postCreateView(View contentView) {
        // Returns the content view unchanged by default; a subclass may wrap it and return the
        // wrapper.
        return contentView;
    }

    /**
     * The values are saved with the instance state and handed back to their setters on
     * recreation. Subclasses add to the list from super.
     */
    protected List<VariableHolder> willSaveVariables() {
        List<VariableHolder> variableHolders = new ArrayList<>();
        // The order is fixed at container id, insider, animation, and subclasses append after
        // calling super, so these three keep indices 0 to 2. Each value is read when the list is
        // built, at save time.
        variableHolders.add(new VariableHolder(parentBaseContainerId, new OnAsyncSetter<Object>() {
            @Override
            public void onObjectResult(Object object) {
                // The cast unboxes the saved value, which index 0 stored from this int field.
                parentBaseContainerId = (int) object;
            }
        }));
        variableHolders.add(new VariableHolder(isInsider, new OnAsyncSetter<Object>() {
            @Override
            public void onObjectResult(Object object) {
                isInsider = (boolean) object;
            }
        }));
        variableHolders.add(new VariableHolder(isAnimationActive, new OnAsyncSetter<Object>() {
            @Override
            public void onObjectResult(Object object) {
                isAnimationActive = (boolean) object;
            }
        }));
        return variableHolders;
    }

    protected void addDisposable(Disposable disposable) {
        compositeDisposable.add(disposable);
    }

    /**
     * Adds to this fragment's own container, on its child back stack.
     */
    public void addFragment(@IdRes int containerViewId, BaseFragment<?, ?> baseFragment) {
        // The container must lie in this fragment's own layout, as the child manager places the
        // fragment inside this fragment's view.
        BaseActivity.addFragment(getChildFragmentManager(), containerViewId, baseFragment);
    }

    /**
     * Adds beside this fragment: to the nearest enclosing fragment whose view holds the container, else to the
     * activity.
     */
    public void addFragmentToParent(@IdRes int containerViewId, BaseFragment<?, ?> baseFragment) {
        // For example, if the grandparent's view holds the container and the parent's does not,
        // the fragment goes to the grandparent's child manager; only BaseFragment ancestors are
        // considered.
        Fragment ancestor = getParentFragment();
        while (ancestor != null) {
            if (ancestor instanceof BaseFragment && ancestor.getView() != null && ancestor.getView().findViewById(containerViewId) != null) {
                ((BaseFragment<?, ?>) ancestor).addFragment(containerViewId, baseFragment);
                return;
            }
            ancestor = ancestor.getParentFragment();
        }
        // The activity fallback does not check for the container; with no host activity nothing is
        // added.
        if (getBaseActivity() != null) {
            getBaseActivity().addFragment(containerViewId, baseFragment);
        }
    }

    /**
     * Replaces on the child back stack; initBackStackCountLimitOnBackPress counts these entries.
     */
    public void replaceFragment(@IdRes int containerViewId, BaseFragment<?, ?> baseFragment) {
        // Unlike BaseActivity, the fragment adds to the back stack by default.
        replaceFragment(containerViewId, baseFragment, true);
    }

    public void replaceFragment(@IdRes int containerViewId, BaseFragment<?, ?> baseFragment, boolean addToBackStack) {
        BaseActivity.replaceFragment(getChildFragmentManager(), containerViewId, baseFragment, addToBackStack);
    }

    public void removeFragment(Fragment fragment) {
        BaseActivity.removeFragment(getChildFragmentManager(), fragment);
    }

    public void removeSelf() {
        // getParentFragmentManager throws when the fragment is not attached, so an unattached
        // fragment does nothing.
        if (isAdded()) {
            BaseActivity.removeFragment(getParentFragmentManager(), this);
        }
    }

    /**
     * Pops this fragment's child back stack while it holds more entries than
     * initBackStackCountLimitOnBackPress; the fragment on top goes back in its own child back stack first.
     * False leaves back to the caller.
     */
    public boolean onBackPressed() {
        FragmentManager childFragmentManager = getChildFragmentManager();
        // For example, with a limit of 0 and two entries, back pops one and returns true; with no
        // entries it returns false. A limit of 1 keeps the first entry as the base.
        if (childFragmentManager.getBackStackEntryCount() > initBackStackCountLimitOnBackPress()) {
            List<Fragment> children = childFragmentManager.getFragments();
            // The last fragment the child manager lists is taken as the top one.
            Fragment top = children.isEmpty() ? null : children.get(children.size() - 1);
            // The child handles back first; when it consumes the press, nothing is popped here.
            if (!(top instanceof BaseFragment) || !((BaseFragment<?, ?>) top).onBackPressed()) {
                childFragmentManager.popBackStack();
            }
            return true;
        }
        return false;
    }

    @Override
    public int initBackStackCountLimitOnBackPress() {
        // 0 lets every child entry be popped by back.
        return 0;
    }

    @Override
    public void activityBackPress() {
        if (isActivityValid()) {
            // Passed to the activity only while it is not finishing.
            requireActivity().onBackPressed();
        }
    }

    @Override
    public void finishActivity() {
        if (isActivityValid()) {
            requireActivity().finish();
        }
    }

    public BaseActivity<?, ?> getBaseActivity() {
        return (BaseActivity<?, ?>) getActivity();
    }

    public BaseFragment<?, ?> getSelf() {
        return this;
    }

    public boolean isActivityValid() {
        FragmentActivity activity = getActivity();
        // Checks finishing only; unlike BaseActivity.isActive it does not check whether the
        // activity was destroyed.
        return activity != null && !activity.isFinishing();
    }

    public boolean isActive() {
        // Also false while this fragment is being removed.
        return isAdded() && !isRemoving() && isActivityValid();
    }

    @Override
    public boolean isInsider() {
        return isInsider;
    }

    public boolean isAnimationActive() {
        return isAnimationActive;
    }

    public void runOnMainThread(Runnable runnable) {
        if (isActivityValid()) {
            // Dropped when the activity is gone or finishing.
            requireActivity().runOnUiThread(runnable);
        }
    }

    public MultiStateFrameLayout getMultiStateFrameLayout() {
        return multiStateLayout;
    }

    public int getViewState() {
        return multiStateLayout != null ? multiStateLayout.getViewState() : MultiStateFrameLayout.VIEW_STATE_CONTENT;
    }

    public void setMultiStateFrameLayoutState(int state) {
        if (multiStateLayout != null) {
            multiStateLayout.setViewState(state);
        }
    }

    @Override
    public void onContentState() {
        setMultiStateFrameLayoutState(MultiStateFrameLayout.VIEW_STATE_CONTENT);
    }

    @Override
    public void onLoadState() {
        setMultiStateFrameLayoutState(MultiStateFrameLayout.VIEW_STATE_LOADING);
    }

    @Override
    public void onLoadMoreState() {
        if (multiStateLayout != null) {
            multiStateLayout.setBackgroundClickable(false);
        }
        setMultiStateFrameLayoutState(MultiStateFrameLayout.VIEW_STATE_LOAD_MORE);
    }

    @Override
    public void onNoDataState() {
        setMultiStateFrameLayoutState(MultiStateFrameLayout.VIEW_STATE_NO_DATA);
    }

    public void onNoDataState(String message) {
        if (multiStateLayout != null && message != null) {
            multiStateLayout.setNoDataText(message);
        }
        onNoDataState();
    }

    public void onErrorState() {
        setMultiStateFrameLayoutState(MultiStateFrameLayout.VIEW_STATE_ERROR);
    }

    public void onErrorState(String message) {
        if (multiStateLayout != null && message != null) {
            multiStateLayout.setErrorText(message);
        }
        onErrorState();
    }

    @Override
    public void onRefresh() {
        Logger.d(TAG, "onRefresh() called");
        if (swipeRefreshLayout != null) {
            // The default stops the refresh indicator at once; subclasses override this to reload.
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onRetry() {
        Logger.d(TAG, "onRetry() called");
        if (swipeRefreshLayout != null) {
            // Retry also stops a running refresh indicator.
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onResumeOnReturn() {
        Logger.d(TAG, "onResumeOnReturn() called");
    }

    public void showSnackbar(@StringRes int messageId) {
        showSnackbar(getString(messageId));
    }

    public void showSnackbar(String message) {
        // Snackbars show in the host activity's content frame; without a host activity nothing
        // shows.
        if (getBaseActivity() != null) {
            getBaseActivity().showSnackbar(message);
        }
    }

    public void showSnackbarError(@StringRes int messageId) {
        showSnackbarError(getString(messageId));
    }

    @Override
    public void showSnackbarError(String message) {
        if (getBaseActivity() != null) {
            getBaseActivity().showSnackbarError(message);
        }
    }

    public void showSnackbarError(String message, boolean isPermanent) {
        if (getBaseActivity() != null) {
            getBaseActivity().showSnackbarError(message, isPermanent);
        }
    }

    public void showToast(@StringRes int messageId) {
        showToast(getString(messageId));
    }

    public void showToast(String message) {
        // Skipped once the fragment has no context.
        if (getContext() != null) {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    public void showErrorDialog(@StringRes int messageId) {
        showErrorDialog(getString(messageId), null);
    }

    public void showErrorDialog(@StringRes int messageId, OnAsyncSetter<Integer> callback) {
        showErrorDialog(getString(messageId), callback);
    }

    public void showErrorDialog(String message) {
        showErrorDialog(message, null);
    }

    public void showErrorDialog(String message, OnAsyncSetter<Integer> callback) {
        // Dialogs need a live activity; while it is finishing nothing shows.
        if (isActivityValid()) {
            BaseActivity.showMessageDialog(requireActivity(), null, message, callback);
        }
    }

    public void showInfoDialog(@StringRes int messageId) {
        showInfoDialog(getString(messageId));
    }

    public void showInfoDialog(@StringRes int titleId, @StringRes int messageId) {
        showInfoDialog(getString(titleId), getString(messageId), null);
    }

    @Override
    public void showInfoDialog(@StringRes int titleId, @StringRes int messageId, OnAsyncSetter<Integer> callback) {
        showInfoDialog(getString(titleId), getString(messageId), callback);
    }

    public void showInfoDialog(String message) {
        showInfoDialog(null, message, null);
    }

    public void showInfoDialog(String title, String message) {
        showInfoDialog(title, message, null);
    }

    public void showInfoDialog(String title, String message, OnAsyncSetter<Integer> callback) {
        if (isActivityValid()) {
            BaseActivity.showMessageDialog(requireActivity(), title, message, callback);
        }
    }

    /**
     * Builds the fragment of initClass and hands it the builder's values.
     */
    public static abstract class CoreBuilder<BuilderType extends CoreBuilder, BaseFragmentType extends BaseFragment> {

        /**
         * -1 means no container was named.
         */
        private int parentBaseContainerId = -1;
        private boolean isInsider;
        private boolean isAnimationActive = true;

        protected abstract Class<BaseFragmentType> initClass();

        public BaseFragmentType build() {
            BaseFragmentType baseFragment;
            try {
                // The fragment class needs a no-argument constructor; any reflection failure is
                // rethrown as an IllegalStateException naming the class.
                baseFragment = initClass().getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("can't create " + initClass().getSimpleName(), e);
            }
            // Seen as a BaseFragment so the nested builder can write the outer class's private
            // fields.
            BaseFragment<?, ?> fragment = baseFragment;
            // Written as fields rather than arguments, so they survive recreation only through
            // willSaveVariables.
            fragment.parentBaseContainerId = parentBaseContainerId;
            fragment.isInsider = isInsider;
            fragment.isAnimationActive = isAnimationActive;
            return baseFragment;
        }

        public BuilderType parentBaseContainerId(@IdRes int parentBaseContainerId) {
            this.parentBaseContainerId = parentBaseContainerId;
            // Unchecked cast to the subclass's own builder type, so setters can be chained.
            return (BuilderType) this;
        }

        /**
         * True for a fragment shown inside another screen part, such as a dialog.
         */
        public BuilderType isInsider(boolean isInsider) {
            this.isInsider = isInsider;
            return (BuilderType) this;
        }

        public BuilderType isAnimationActive(boolean isAnimationActive) {
            this.isAnimationActive = isAnimationActive;
            return (BuilderType) this;
        }
    }
}
