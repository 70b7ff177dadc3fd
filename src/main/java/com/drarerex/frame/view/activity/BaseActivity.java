/*
 * Base activity that runs a subclass's setup hooks, attaches a presenter to the view it returns,
 * and offers fragment transactions, multi state layout states, snackbars, toasts and dialogs.
 * Values listed by willSaveVariables survive recreation in a static in-memory map:
 * onSaveInstanceState stores them under a random key written to the bundle, and onCreate takes
 * them out again by that key and hands each to its setter before the presenter is attached. The
 * presenter shares the activity's CompositeDisposable, which onDestroy disposes after detaching
 * it. CoreBuilder assembles the intent that starts a subclass.
 */
package com.drarerex.frame.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.drarerex.frame.model.VariableHolder;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.manager.DialogManager;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import com.drarerex.frame.view.base.BasePresenter;
import com.drarerex.frame.view.base.BaseView;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;
import com.google.android.material.snackbar.Snackbar;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base for every activity. onCreate runs the init hooks in this order: initDagger, initExtras,
 * initLayoutFlags, the layout from initLayoutId, onBindView (ButterKnife), initMultiStateLayout,
 * the saved variables, initPresenter with initBaseView, and last onActivityCreated.
 */
public abstract class BaseActivity<BaseViewType extends BaseView, BasePresenterType extends BasePresenter<BaseViewType>>
        extends AppCompatActivity implements BaseView, MultiStateFrameLayout.OnRetryListener {

    /**
     * The bundle holds only the map key under this name; the values themselves never enter the
     * bundle, so they need not be parcelable.
     */
    private static final String KEY_SAVED_VARIABLES = "frame_saved_variables";

    /**
     * Values of willSaveVariables, kept in memory under the key written to the saved state.
     */
    private static final Map<String, List<Object>> SAVED_VARIABLES = new ConcurrentHashMap<>();

    protected final String TAG = getClass().getSimpleName();

    protected BasePresenterType presenter;

    /**
     * Handed to the presenter in attachView and disposed once in onDestroy; it is never recreated,
     * as the instance ends there.
     */
    protected final CompositeDisposable compositeDisposable = new CompositeDisposable();

    protected DialogManager dialogManager;

    private MultiStateFrameLayout multiStateLayout;

    private Unbinder unbinder;

    /**
     * Key of this instance's latest save, so the next save or a finishing destroy can drop the
     * older entry from the static map; a recreated instance starts with null here.
     */
    private String savedVariablesKey;

    /**
     * One tag per fragment instance, used for adding and finding it again.
     */
    public static String getFragmentTag(Fragment fragment) {
        // The identity hash keeps two instances of one class apart, for example
        // DetailFragment_104739310 and DetailFragment_55120087.
        return fragment.getClass().getSimpleName() + "_" + System.identityHashCode(fragment);
    }

    /**
     * Returns the key the values are kept under, or null when there are none.
     */
    public static String saveVariables(Bundle outState, List<VariableHolder> variableHolders) {
        // Nothing is written into the bundle in this case, so a later restoreVariables finds no
        // key and restores nothing.
        if (variableHolders == null || variableHolders.isEmpty()) {
            return null;
        }
        List<Object> values = new ArrayList<>();
        for (VariableHolder variableHolder : variableHolders) {
            // Values are taken in list order and restoreVariables matches them back by index, so a
            // subclass must build its list in the same order every time.
            values.add(variableHolder.getVariable());
        }
        // A fresh random key per save keeps saves from different activities and fragments apart,
        // since they all share one static map.
        String key = UUID.randomUUID().toString();
        SAVED_VARIABLES.put(key, values);
        outState.putString(KEY_SAVED_VARIABLES, key);
        return key;
    }

    /**
     * Forgets values saved under the key, once a newer save or a finishing screen replaces them.
     */
    public static void dropVariables(String key) {
        // A null key means nothing was saved yet; it must be skipped because ConcurrentHashMap
        // rejects null keys.
        if (key != null) {
            SAVED_VARIABLES.remove(key);
        }
    }

    /**
     * Hands each saved value to the setter at the same position of the new list.
     */
    public static void restoreVariables(Bundle savedInstanceState, List<VariableHolder> variableHolders) {
        if (savedInstanceState == null || variableHolders == null) {
            return;
        }
        String key = savedInstanceState.getString(KEY_SAVED_VARIABLES);
        // remove rather than get hands the values out once and frees the entry. After the process
        // has been killed the static map starts empty, so values is null and nothing is restored
        // even though the bundle still holds the key.
        List<Object> values = key != null ? SAVED_VARIABLES.remove(key) : null;
        if (values == null) {
            return;
        }
        // Only the shorter of the two lists is walked: with 3 saved values and 2 holders, the
        // third value is dropped.
        for (int i = 0; i < values.size() && i < variableHolders.size(); i++) {
            // A holder without a setter skips its value, while the index still advances, so the
            // later values stay matched to their holders.
            if (variableHolders.get(i).getOnAsyncSetter() != null) {
                variableHolders.get(i).getOnAsyncSetter().onObjectResult(values.get(i));
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.d(TAG, "onCreate() called with: savedInstanceState = [" + savedInstanceState + "]");
        // Runs before extras and layout, so every later hook can use what it sets up.
        initDagger();
        // Skipped when the intent carries no extras, so initExtras only ever receives a non-null
        // bundle.
        Bundle extras = getIntent() != null ? getIntent().getExtras() : null;
        if (extras != null) {
            initExtras(extras);
        }
        initLayoutFlags();
        // Portrait is forced by default; a subclass returns false from isOverrideOrientation to
        // keep the orientation it would otherwise get.
        if (isOverrideOrientation()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // The content view must exist before onBindView, because ButterKnife looks the bound views
        // up in it.
        setContentView(initLayoutId());
        onBindView();
        dialogManager = new DialogManager(this);
        multiStateLayout = initMultiStateLayout();
        if (multiStateLayout != null) {
            multiStateLayout.setRetryListener(this);
            // The multi state layout starts in loading, so content shows only once the subclass or
            // presenter switches to another state.
            onLoadState();
        }
        // Restoring happens before initPresenter, so the presenter starts from the restored
        // values; willSaveVariables is called on the new instance so the setters write into its
        // own fields.
        restoreVariables(savedInstanceState, willSaveVariables());
        presenter = initPresenter();
        if (presenter != null) {
            presenter.attachView(initBaseView(), compositeDisposable);
        }
        onActivityCreated(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Drops this instance's previous save before writing a new one; without this, every save
        // made while in the background would leave one more entry in the static map.
        dropVariables(savedVariablesKey);
        savedVariablesKey = saveVariables(outState, willSaveVariables());
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            // true during a configuration change, so the presenter can tell recreation apart from
            // a real exit.
            presenter.detachView(isChangingConfigurations());
        }
        // Disposed after detaching, so the subscriptions the presenter added through the shared
        // composite end with this activity.
        compositeDisposable.dispose();
        // Only a finishing activity drops its values; a destroy for recreation keeps them so the
        // new instance can restore them in onCreate.
        if (isFinishing()) {
            dropVariables(savedVariablesKey);
            savedVariablesKey = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }

    protected abstract BaseViewType initBaseView();

    protected void initDagger() {
    }

    protected void initExtras(@NonNull Bundle extras) {
    }

    protected void initLayoutFlags() {
    }

    @LayoutRes
    protected abstract int initLayoutId();

    protected MultiStateFrameLayout initMultiStateLayout() {
        return null;
    }

    protected abstract BasePresenterType initPresenter();

    /**
     * True keeps the screen in portrait.
     */
    protected boolean isOverrideOrientation() {
        return true;
    }

    /**
     * Runs last in onCreate, after the presenter is attached.
     */
    protected void onActivityCreated(@Nullable Bundle savedInstanceState) {
    }

    /**
     * Binds the @BindView fields; runs right after the content view is set.
     */
    protected void onBindView() {
        unbinder = ButterKnife.bind(this);
    }

    /**
     * The values are saved with the instance state and handed back to their setters on
     * recreation. Subclasses add to the list from super.
     */
    protected List<VariableHolder> willSaveVariables() {
        // The base saves nothing and returns a new list on each call for subclasses to add to.
        return new ArrayList<>();
    }

    protected void addDisposable(Disposable disposable) {
        compositeDisposable.add(disposable);
    }

    public void addFragment(@IdRes int containerViewId, BaseFragment<?, ?> baseFragment) {
        addFragment(getSupportFragmentManager(), containerViewId, baseFragment);
    }

    /**
     * Adds on the back stack under the fragment's tag, so back or removeSelf takes it away again.
     */
    public static void addFragment(FragmentManager fragmentManager, @IdRes int containerViewId, BaseFragment<?, ?> baseFragment) {
        // The same tag names both the fragment and its back stack entry, which removeFragment
        // compares to recognise the top entry. commitAllowingStateLoss lets this commit even after
        // the state was saved, at the cost that such a transaction may not be restored.
        String tag = getFragmentTag(baseFragment);
        fragmentManager.beginTransaction()
                .add(containerViewId, baseFragment, tag)
                .addToBackStack(tag)
                .commitAllowingStateLoss();
    }

    public void replaceFragment(@IdRes int containerViewId, BaseFragment<?, ?> baseFragment) {
        // Unlike the fragment version, the activity replaces without a back stack entry by
        // default.
        replaceFragment(containerViewId, baseFragment, false);
    }

    public void replaceFragment(@IdRes int containerViewId, BaseFragment<?, ?> baseFragment, boolean addToBackStack) {
        replaceFragment(getSupportFragmentManager(), containerViewId, baseFragment, addToBackStack);
    }

    public static void replaceFragment(FragmentManager fragmentManager, @IdRes int containerViewId, Fragment fragment, boolean addToBackStack) {
        // replace takes out every fragment in the container first; the back stack entry carries
        // the same tag as the fragment.
        String tag = getFragmentTag(fragment);
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction()
                .replace(containerViewId, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        transaction.commitAllowingStateLoss();
    }

    public void removeFragment(Fragment fragment) {
        removeFragment(getSupportFragmentManager(), fragment);
    }

    /**
     * A fragment on top of the back stack is popped, any other one removed (popping it would take the ones above
     * it too).
     */
    public static void removeFragment(FragmentManager fragmentManager, Fragment fragment) {
        if (fragment == null) {
            return;
        }
        // Fragments added through these helpers carry the tag from getFragmentTag; for example,
        // with entries A then B, removing B pops its entry, while removing A commits a plain
        // remove and A's entry stays on the stack.
        String tag = fragment.getTag();
        int count = fragmentManager.getBackStackEntryCount();
        if (tag != null && count > 0 && tag.equals(fragmentManager.getBackStackEntryAt(count - 1).getName())) {
            fragmentManager.popBackStack();
            return;
        }
        // A fragment added without a back stack entry, such as one from a default replace, always
        // takes this path.
        fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
    }

    @Override
    public void finishActivity() {
        finish();
    }

    public BaseActivity<?, ?> getSelfActivity() {
        return this;
    }

    public boolean isActive() {
        // Unlike BaseFragment.isActivityValid, this also rejects an activity that has already been
        // destroyed.
        return !isFinishing() && !isDestroyed();
    }

    public void runOnMainThread(Runnable runnable) {
        runOnUiThread(runnable);
    }

    public MultiStateFrameLayout getMultiStateFrameLayout() {
        return multiStateLayout;
    }

    public int getViewState() {
        // Without a multi state layout the screen counts as showing content.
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
            // Load more is the only state that turns the layout's background clickability off
            // first; the other states leave that setting as it is.
            multiStateLayout.setBackgroundClickable(false);
        }
        setMultiStateFrameLayoutState(MultiStateFrameLayout.VIEW_STATE_LOAD_MORE);
    }

    @Override
    public void onNoDataState() {
        setMultiStateFrameLayoutState(MultiStateFrameLayout.VIEW_STATE_NO_DATA);
    }

    public void onNoDataState(String message) {
        // A null message keeps whatever text the layout already shows.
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
    public void onRetry() {
        // The base only logs; subclasses override this to act on the retry button.
        Logger.d(TAG, "onRetry() called");
    }

    public void showSnackbar(@StringRes int messageId) {
        showSnackbar(getString(messageId));
    }

    public void showSnackbar(String message) {
        // Anchored to the window's content frame; if that is not found no snackbar shows, and a
        // null message shows as empty text.
        View contentView = findViewById(android.R.id.content);
        if (contentView != null) {
            Snackbar.make(contentView, message != null ? message : "", Snackbar.LENGTH_LONG).show();
        }
    }

    public void showSnackbarError(@StringRes int messageId) {
        showSnackbarError(getString(messageId));
    }

    @Override
    public void showSnackbarError(String message) {
        showSnackbarError(message, false);
    }

    /**
     * A permanent snackbar stays until it is swiped away.
     */
    public void showSnackbarError(String message, boolean isPermanent) {
        View contentView = findViewById(android.R.id.content);
        if (contentView != null) {
            Snackbar.make(contentView, message != null ? message : "",
                    isPermanent ? Snackbar.LENGTH_INDEFINITE : Snackbar.LENGTH_LONG).show();
        }
    }

    public void showToast(@StringRes int messageId) {
        showToast(getString(messageId));
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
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
        showMessageDialog(this, null, message, callback);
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
        showMessageDialog(this, title, message, callback);
    }

    /**
     * A dialog with one OK button; the callback gets the clicked button.
     */
    public static void showMessageDialog(Context context, String title, String message, OnAsyncSetter<Integer> callback) {
        // A null title shows a dialog without a title. The callback receives which, which for this
        // button is DialogInterface.BUTTON_POSITIVE; closing the dialog with back calls nothing.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (callback != null) {
                        callback.onObjectResult(which);
                    }
                })
                .show();
    }

    /**
     * Starts the activity of initClass with the extras of addExtras.
     */
    public static abstract class CoreBuilder<BuilderType extends CoreBuilder, BaseActivityType extends BaseActivity> {

        private boolean clearTask;

        protected abstract Class<BaseActivityType> initClass();

        /**
         * Subclasses put their values on the intent and return it; call super first.
         */
        protected Intent addExtras(Intent intent) {
            if (clearTask) {
                // NEW_TASK together with CLEAR_TASK clears the task before starting, so the
                // started activity is left alone in it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
            return intent;
        }

        /**
         * True starts the activity as the only one of a new task, so back does not return to
         * the caller.
         */
        public BuilderType clearTask(boolean clearTask) {
            this.clearTask = clearTask;
            // Unchecked cast to the subclass's own builder type, so setters can be chained.
            return (BuilderType) this;
        }

        public Intent getStarterIntent(Context context) {
            // Each call builds a fresh intent and runs the subclass's addExtras on it.
            return addExtras(new Intent(context, initClass()));
        }

        public void start(Context context) {
            context.startActivity(getStarterIntent(context));
        }
    }
}
