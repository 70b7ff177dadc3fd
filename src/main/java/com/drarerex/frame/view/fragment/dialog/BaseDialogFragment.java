/*
 * Base for dialog fragments that run the same presenter lifecycle as ordinary screens. onCreate
 * applies the dialog style and runs the injection, argument and restore hooks in that order.
 * onCreateView inflates and binds the layout and, if a multi-state layout is given, puts it into
 * loading. onViewCreated builds the presenter and attaches it with the shared disposable set,
 * which onDestroyView disposes after detaching, so subscriptions end with the view. A back press
 * in the shown dialog goes to the top child fragment, then the child back stack, and only then
 * closes the dialog.
 */
package com.drarerex.frame.view.fragment.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.drarerex.frame.model.VariableHolder;
import com.drarerex.frame.provider.helper.FragmentHelper;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.manager.DialogManager;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import com.drarerex.frame.view.activity.BaseActivity;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.fragment.BaseFragmentPresenter;
import com.drarerex.frame.view.fragment.BaseFragmentView;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog counterpart of BaseFragment, with the same init hooks and a dialog style from
 * initDialogStyle.
 */
public abstract class BaseDialogFragment<BaseViewType extends BaseFragmentView, BasePresenterType extends BaseFragmentPresenter<BaseViewType>>
        extends AppCompatDialogFragment implements BaseFragmentView, MultiStateFrameLayout.OnRetryListener {

    /**
     * Uses the runtime subclass name, so logs name the concrete dialog rather than this base.
     */
    protected final String TAG = getClass().getSimpleName();

    protected BasePresenterType presenter;

    /**
     * Shared with the presenter at attach time, so disposing it also ends the presenter's
     * subscriptions.
     */
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();

    protected DialogManager dialogManager;

    /**
     * Written by CoreBuilder.build before the dialog is shown, and carried across recreation by
     * the holder in willSaveVariables.
     */
    private boolean isInsider;

    private MultiStateFrameLayout multiStateLayout;

    private Unbinder unbinder;

    /**
     * Key returned by the last saveVariables call, kept so that entry can be dropped before the
     * next save.
     */
    private String savedVariablesKey;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE removes the dialog's title area. It runs in onCreate because the style
        // must be set before the dialog itself is created.
        setStyle(STYLE_NO_TITLE, initDialogStyle());
        dialogManager = new DialogManager(requireActivity());
        initDagger();
        if (getArguments() != null) {
            initExtras(getArguments());
        }
        // Runs after initExtras, so restored values are applied after those read from the
        // arguments.
        BaseActivity.restoreVariables(savedInstanceState, willSaveVariables());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the DialogFragment places the returned view into its
        // dialog itself.
        View view = inflater.inflate(initLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // With the default null layout, the retry listener and the loading state are both skipped.
        multiStateLayout = initMultiStateLayout();
        if (multiStateLayout != null) {
            multiStateLayout.setRetryListener(this);
            onLoadState();
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A view created again after onDestroyView would find the set already disposed, and a
        // disposed set rejects new subscriptions, so a fresh one is made.
        if (compositeDisposable.isDisposed()) {
            compositeDisposable = new CompositeDisposable();
        }
        // A new presenter is built each time the view is created, and it receives the current
        // disposable set.
        presenter = initPresenter();
        if (presenter != null) {
            presenter.attachView(initBaseView(), compositeDisposable);
        }
        // getShowsDialog is false when the fragment is embedded as a plain fragment; then there is
        // no dialog to hook, and back goes through the activity.
        if (getShowsDialog() && getDialog() != null) {
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Other keys return false so the dialog handles them as usual.
                    if (keyCode != KeyEvent.KEYCODE_BACK) {
                        return false;
                    }
                    // Back sends a down and an up event. Both are consumed so the dialog's own
                    // cancel never runs, but the handler runs once, on an up that was not
                    // cancelled.
                    if (event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {
                        onDialogBackPressed();
                    }
                    return true;
                }
            });
        }
    }

    /**
     * Back while the dialog shows is the dialog's: its top nested fragment, then its own back stack, else it closes.
     */
    private void onDialogBackPressed() {
        // The last fragment in the list is treated as the top one; with children [A, B], B is
        // asked first, and an empty list gives null.
        List<Fragment> children = getChildFragmentManager().getFragments();
        Fragment top = children.isEmpty() ? null : children.get(children.size() - 1);
        // A top child that is not a BaseFragment, or that declines, passes the press on to
        // onBackPressed. The dialog is dismissed only if both decline.
        if (!(top instanceof BaseFragment && FragmentHelper.handleBackPressed((BaseFragment<?, ?>) top)) && !onBackPressed()) {
            // The state-loss variant avoids the exception a plain dismiss throws once state has
            // been saved.
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The previous save's entry is dropped first, so repeated saves do not leave older copies
        // behind.
        BaseActivity.dropVariables(savedVariablesKey);
        savedVariablesKey = BaseActivity.saveVariables(outState, willSaveVariables());
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            // The presenter is told whether the activity is only being recreated for a
            // configuration change.
            presenter.detachView(getActivity() != null && getActivity().isChangingConfigurations());
        }
        compositeDisposable.dispose();
        if (unbinder != null) {
            // The unbinder is nulled after unbinding because a second unbind throws "Bindings
            // already cleared".
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    protected abstract BaseViewType initBaseView();

    protected void initDagger() {
    }

    /**
     * Theme of the dialog; 0 keeps the default one.
     */
    @StyleRes
    protected int initDialogStyle() {
        return 0;
    }

    protected void initExtras(@NonNull Bundle extras) {
    }

    @LayoutRes
    protected abstract int initLayoutId();

    protected MultiStateFrameLayout initMultiStateLayout() {
        return null;
    }

    protected abstract BasePresenterType initPresenter();

    /**
     * The holder captures isInsider's value at save time, and its setter casts the restored object
     * back to boolean. Overrides should extend super's list to keep that holder.
     */
    protected List<VariableHolder> willSaveVariables() {
        List<VariableHolder> variableHolders = new ArrayList<>();
        variableHolders.add(new VariableHolder(isInsider, new OnAsyncSetter<Object>() {
            @Override
            public void onObjectResult(Object object) {
                isInsider = (boolean) object;
            }
        }));
        return variableHolders;
    }

    protected void addDisposable(Disposable disposable) {
        compositeDisposable.add(disposable);
    }

    public void addFragment(@IdRes int containerViewId, BaseFragment<?, ?> baseFragment) {
        BaseActivity.addFragment(getChildFragmentManager(), containerViewId, baseFragment);
    }

    /**
     * Replaces on the child back stack, as BaseFragment does.
     */
    public void replaceFragment(@IdRes int containerViewId, BaseFragment<?, ?> baseFragment) {
        BaseActivity.replaceFragment(getChildFragmentManager(), containerViewId, baseFragment, true);
    }

    public void removeFragment(Fragment fragment) {
        BaseActivity.removeFragment(getChildFragmentManager(), fragment);
    }

    public void removeSelf() {
        dismissAllowingStateLoss();
    }

    public boolean onBackPressed() {
        FragmentManager childFragmentManager = getChildFragmentManager();
        // Pops one entry only while the count exceeds the limit. With the default limit 0, a count
        // of 2 pops and returns true, while a count of 0 returns false and lets the dialog close.
        // A limit of 1 keeps the first entry.
        if (childFragmentManager.getBackStackEntryCount() > initBackStackCountLimitOnBackPress()) {
            childFragmentManager.popBackStack();
            return true;
        }
        return false;
    }

    @Override
    public int initBackStackCountLimitOnBackPress() {
        return 0;
    }

    @Override
    public void activityBackPress() {
        // Skipped when detached or finishing, since requireActivity throws without an activity.
        if (isActivityValid()) {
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
        // Null when detached; the cast fails if the host is not a BaseActivity.
        return (BaseActivity<?, ?>) getActivity();
    }

    public boolean isActivityValid() {
        FragmentActivity activity = getActivity();
        return activity != null && !activity.isFinishing();
    }

    public boolean isActive() {
        // Stricter than isActivityValid: the fragment must also be added and not in the middle of
        // being removed.
        return isAdded() && !isRemoving() && isActivityValid();
    }

    @Override
    public boolean isInsider() {
        return isInsider;
    }

    /**
     * A no-op when no multi-state layout was supplied.
     */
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

    public void onErrorState() {
        setMultiStateFrameLayoutState(MultiStateFrameLayout.VIEW_STATE_ERROR);
    }

    @Override
    public void onRetry() {
        // By default retry only logs; subclasses that offer retry override this.
        Logger.d(TAG, "onRetry() called");
    }

    @Override
    public void onResumeOnReturn() {
        Logger.d(TAG, "onResumeOnReturn() called");
    }

    public void showSnackbarError(@StringRes int messageId) {
        showSnackbarError(getString(messageId));
    }

    @Override
    public void showSnackbarError(String message) {
        // The snackbar is shown by the host activity, so nothing appears while detached.
        if (getBaseActivity() != null) {
            getBaseActivity().showSnackbarError(message);
        }
    }

    public void showToast(@StringRes int messageId) {
        showToast(getString(messageId));
    }

    public void showToast(String message) {
        if (getContext() != null) {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showInfoDialog(@StringRes int titleId, @StringRes int messageId, OnAsyncSetter<Integer> callback) {
        // The message dialog belongs to the activity and is skipped while it is finishing.
        if (isActivityValid()) {
            BaseActivity.showMessageDialog(requireActivity(), getString(titleId), getString(messageId), callback);
        }
    }

    /**
     * Builds the dialog of initClass; show builds and shows it in one step.
     */
    public static abstract class CoreBuilder<BuilderType extends CoreBuilder, BaseDialogFragmentType extends BaseDialogFragment> {

        /**
         * Kept here and copied onto the dialog in build, since the dialog is created through its
         * no-argument constructor.
         */
        private boolean isInsider;

        protected abstract Class<BaseDialogFragmentType> initClass();

        public BaseDialogFragmentType build() {
            BaseDialogFragmentType baseDialogFragment;
            try {
                // initClass must have a no-argument constructor; any reflection failure is
                // rethrown as IllegalStateException naming the class.
                baseDialogFragment = initClass().getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("can't create " + initClass().getSimpleName(), e);
            }
            ((BaseDialogFragment<?, ?>) baseDialogFragment).isInsider = isInsider;
            return baseDialogFragment;
        }

        public BaseDialogFragmentType show(FragmentManager fragmentManager, String tag) {
            BaseDialogFragmentType baseDialogFragment = build();
            // show commits the fragment transaction, and tag is the name under which the fragment
            // manager can find the dialog later.
            baseDialogFragment.show(fragmentManager, tag);
            return baseDialogFragment;
        }

        public BuilderType isInsider(boolean isInsider) {
            this.isInsider = isInsider;
            // The unchecked cast returns the subclass builder so calls can be chained; it holds
            // only if BuilderType is the builder's own class.
            return (BuilderType) this;
        }
    }
}
