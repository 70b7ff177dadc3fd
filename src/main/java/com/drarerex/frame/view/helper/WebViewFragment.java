/*
 * Hosts a WebView inside a toolbar fragment and opens a URL in it only after
 * OpenUriProvider.parseUrl turns the stored string into a Uri. The static openUrl helpers build
 * the fragment through a WebBuilder, which copies its settings into the fragment's setters before
 * the fragment is added to a container. Once the view exists, onViewCreated installs a back-key
 * listener and, if load-at-first is on, starts executeUrl, whose callback runs loadUrl to
 * configure the WebView and its client. Client callbacks move the multi-state layout between
 * onLoadMoreState, onContentState and onErrorState and may replace the toolbar title. Backing out
 * past the page history sets isUserCancelled, which blocks any later load, removes the fragment
 * and destroys the WebView.
 */
package com.drarerex.frame.view.helper;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.CallSuper;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.MenuRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.drarerex.frame.R;
import com.drarerex.frame.R2;
import com.drarerex.frame.model.VariableHolder;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.manager.OpenUriProvider;
import com.drarerex.frame.provider.utils.NetworkUtil;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import com.drarerex.frame.view.activity.BaseActivity;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragment;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView;

import java.util.List;

/**
 * V and P are only passed through to BaseToolbarFragment; initBaseView and initPresenter below
 * return null for both.
 */
public class WebViewFragment<V extends BaseToolbarFragmentView, P extends BaseToolbarFragmentPresenter<V>> extends BaseToolbarFragment<V, P> {
    /**
     * Log tag for the static openUrl helpers; the instance methods log with TAG instead.
     */
    private static final String STAG = "WebViewFragment";
    @BindView(R2.id.msflWebView)
    protected MultiStateFrameLayout msflWebView;
    @BindView(R2.id.webView)
    protected WebView webView;
    /**
     * Color resource id, resolved with ResourceHelper.getColor only inside loadUrl, so a change
     * takes effect on the next loadUrl call.
     */
    @ColorRes
    private int backgroundColor = android.R.color.transparent;
    private OverrideUrlListener overrideUrlListener;
    /**
     * Set by onBackPressed and onNavigationClick; once true, every later loadUrl call returns at
     * once, including a parseUrl result that arrives late.
     */
    protected boolean isUserCancelled;
    /**
     * Raw, unparsed URL that executeUrl starts from in onViewCreated and onRetry; it is also saved
     * and restored through willSaveVariables.
     */
    private String url = "";
    /**
     * -1 is what initToolbarMenuResId returns when no menu was set on the builder.
     */
    @MenuRes
    private int menuRes = -1;
    private MenuItem.OnMenuItemClickListener onMenuItemClickListener;
    @DrawableRes
    private int navigationIconResId = R.drawable.ic_toolbarBack_dark;
    /**
     * When true, onPageFinished replaces the toolbar title with the loaded page's title.
     */
    private boolean isOverrideTitle = true;
    /**
     * When false, onViewCreated starts no load; a page then appears only through onRetry or a
     * direct loadUrl call.
     */
    private boolean isLoadAtFirst = true;
    /**
     * Longer titles are cut to 31 characters plus "...", so a 40-character title is shown as 34
     * characters.
     */
    protected static final int TITLE_MAX_LENGTH = 32;
    /**
     * Skips the key-listener reinstall on the first onPageFinished, because onViewCreated already
     * attached the listener to webView; each later finish attaches it again.
     */
    private boolean firstOverrideKey = true;

    /**
     * Builds a Builder whose parentBaseContainerId equals the container id, then delegates to the
     * Builder overload.
     */
    public static <BaseActivityT extends BaseActivity> void openUrl(BaseActivityT baseActivity, int containerViewId, String url) {
        openUrl(baseActivity, containerViewId, new Builder()
                .parentBaseContainerId(containerViewId)
                .url(url));
    }

    /**
     * Logs and adds nothing when the activity is null or finishing; otherwise builds the fragment
     * and adds it through BaseActivity.addFragment.
     */
    public static <BaseActivityT extends BaseActivity> void openUrl(BaseActivityT baseActivity, int containerViewId, Builder builder) {
        if (baseActivity == null || baseActivity.isFinishing()) {
            Logger.d(STAG, "openUrl: activity is not valid");
        } else {
            baseActivity.addFragment(containerViewId, builder.build());
        }
    }

    /**
     * Same as the activity form, but the fragment is added through the parent fragment.
     */
    public static <BaseFragmentT extends BaseFragment> void openUrl(BaseFragmentT baseFragment, int containerViewId, String url) {
        openUrl(baseFragment, containerViewId, new Builder()
                .parentBaseContainerId(containerViewId)
                .url(url));
    }

    /**
     * The parent fragment must be non-null, currently added and have a valid activity, or the call
     * only logs.
     */
    public static <BaseFragmentT extends BaseFragment> void openUrl(BaseFragmentT baseFragment, int containerViewId, Builder builder) {
        if (baseFragment == null || !baseFragment.isAdded() || !baseFragment.isActivityValid()) {
            Logger.d(STAG, "openUrl: fragment is not valid");
        } else {
            baseFragment.addFragment(containerViewId, builder.build());
        }
    }

    /**
     * Removes every cookie held by the process-wide CookieManager, not just this page's, and flush
     * writes that removal out; the true argument also deletes the disk cache files.
     */
    private void clearCache() {
        CookieManager cookieManager = CookieManager.getInstance();
        // clear all cookies
        cookieManager.removeAllCookies(null);
        cookieManager.flush();
        webView.clearCache(true);
        webView.clearFormData();
        webView.clearHistory();
        webView.clearSslPreferences();
        webView.loadUrl("");
    }

    /**
     * Runs from both removeWebViewFragment and onDestroyView; setting webView to null makes the
     * second call a no-op and makes loadUrl and onBackPressed see the view as gone.
     */
    private void destroyWebView() {
        try {
            if (webView != null) {
                clearCache();
                // The view is detached from its parent before destroy is called on it.
                ViewGroup parent = (ViewGroup) webView.getParent();
                if (parent != null) {
                    parent.removeView(webView);
                }
                webView.removeAllViews();
                webView.destroy();
                webView = null;
            }
        } catch (Exception e) {
            Logger.e(TAG, "destroyWebView: ", e);
        }
    }

    /**
     * The page loads only when OpenUriProvider.parseUrl delivers its Uri; the stored url is not loaded
     * directly.
     */
    private void executeUrl(String url) {
        OpenUriProvider.parseUrl(getBaseActivity(), url, new OnAsyncSetter<Uri>() {
            @Override
            public void onObjectResult(@NonNull Uri uri) {
                // This callback can arrive after the user has already left; loadUrl then drops it
                // through the isUserCancelled check.
                loadUrl(uri.toString());
            }
        });
    }

    @Override
    protected V initBaseView() {
        return null;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.base_webview;
    }

    @Override
    protected MultiStateFrameLayout initMultiStateLayout() {
        return msflWebView;
    }

    @Override
    protected int initNavigationIconRes() {
        // Gives the back icon its accessibility description before the base class applies the
        // returned icon resource.
        toolbar.setNavigationContentDescription(R.string.toolbarBack);
        return navigationIconResId;
    }

    @Override
    protected P initPresenter() {
        return null;
    }

    @Override
    protected int initToolbarMenuResId() {
        return menuRes;
    }

    @Override
    protected String initToolbarTitle() {
        // Starts with an empty title; onPageFinished fills it in when isOverrideTitle is true.
        return "";
    }

    protected boolean isLoadAtFirst() {
        return isLoadAtFirst;
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public void loadUrl(String url) {
        Logger.debug(TAG, "loadUrl() called with: url = [" + url + "]");

        if (isUserCancelled) {
            return;
        }

        // When the web view is already gone or the URL fails the TextUtilsFrame.isValid check, the
        // fragment closes itself instead of loading anything.
        if (webView == null || !TextUtilsFrame.isValid(url)) {
            onNavigationClick();
            return;
        }

        // Focus on the WebView lets the back key reach the listener installed by
        // overrideOnKeyListener.
        webView.requestFocus(View.FOCUS_DOWN);
        webView.loadUrl(url);
        webView.setWebChromeClient(new WebChromeClient());

        // JavaScript and DOM storage are switched on each time loadUrl runs, and each call
        // replaces the WebViewClient.
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onLoadResource(WebView view, String url) {
                Logger.debug(TAG, "onLoadResource() called with: view = [" + view + "], url = [" + url + "]");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Logger.debug(TAG, "onPageFinished() called with: view = [" + view + "], url = [" + url + "]");

                // Example: with isOverrideTitle true and a 50-character page title, substring(0,
                // 31) plus "..." gives a 34-character toolbar title; a null or invalid title
                // leaves the title unchanged.
                if (isOverrideTitle) {
                    String title = view.getTitle();
                    if (TextUtilsFrame.isValid(title)) {
                        if (title.length() > TITLE_MAX_LENGTH) {
                            title = title.substring(0, TITLE_MAX_LENGTH - 1) + "...";
                        }
                        setToolbarTitle(title);
                    }
                }

                // On every finish after the first, the back-key listener is attached to the
                // finished view again.
                if (!firstOverrideKey) {
                    overrideOnKeyListener(view);
                } else {
                    firstOverrideKey = false;
                }

                // The page state follows NetworkUtil.isNetworkAvailable() rather than whether this page loaded.
                if (NetworkUtil.isNetworkAvailable()) {
                    onContentState();
                } else {
                    onErrorState();
                }
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);

                // Hands the error to the overridable onErrorReceived hook; this client does not
                // change the layout state here.
                onErrorReceived(view, request, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.debug(TAG, "shouldOverrideUrlLoading() called with: view = [" + view + "], url = [" + url + "]");

                // Switches to onLoadMoreState for every navigation request, even when the listener
                // below then consumes the URL.
                onLoadMoreState();

                // A true result from the listener stops the WebView from loading the URL itself;
                // otherwise the default client decides.
                if (overrideUrlListener != null && overrideUrlListener.overrideUrl(view, url)) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

        });

        webView.setBackgroundColor(ResourceHelper.getColor(backgroundColor));
    }

    @Override
    public synchronized boolean onBackPressed() {
        Logger.debug(TAG, "onBackPressed() called");
        // Marked cancelled only once back leaves the page history, so a back step inside the page
        // history does not stop later loads.

        if (webView != null && webView.canGoBack()) {
            // Going back inside the page history shows the loading state until onPageFinished sets
            // content or error.
            onLoadMoreState();
            webView.goBack();
            return true;
        }
        isUserCancelled = true;
        // If the base class does not consume back, the fragment removes itself and destroys its
        // WebView.
        if (!super.onBackPressed()) {
            removeWebViewFragment();
        }

        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // webView may already be null here if removeWebViewFragment ran first; destroyWebView then
        // does nothing.
        destroyWebView();
    }

    @TargetApi(Build.VERSION_CODES.M)
    protected void onErrorReceived(WebView view, WebResourceRequest request, WebResourceError error) {
        Logger.debug(TAG, "onErrorReceived() called with: view = [" + view + "], request = [" + request + "], error = [" + error.toString() + "]");
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returns false when no listener was supplied through the builder.
        return onMenuItemClickListener != null && onMenuItemClickListener.onMenuItemClick(item);
    }

    @Override
    public void onNavigationClick() {
        super.onNavigationClick();
        // The cancel flag is set before removal so that a pending parse callback cannot load a
        // page afterwards; loadUrl also ends up here for an invalid URL.
        isUserCancelled = true;
        removeWebViewFragment();
    }

    @Override
    public void onRetry() {
        super.onRetry();

        // Retrying repeats the whole parse-then-load path from the stored url instead of reloading
        // the current WebView page.
        onLoadMoreState();
        executeUrl(url);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Installed before any load starts, so the back key works during the first page load as
        // well.
        overrideOnKeyListener(webView);

        if (isLoadAtFirst) {
            executeUrl(url);
        }
    }

    protected void overrideOnKeyListener(View view) {
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                Logger.debug(TAG, "onKey() called with: v = [" + v + "], keyCode = [" + keyCode + "], event = [" + event + "]");

                // Only the ACTION_UP of the back key is handled, so one press calls onBackPressed
                // once; the down event returns false.
                if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_UP) {
                    return onBackPressed();
                }

                return false;
            }
        });
    }

    protected void removeWebViewFragment() {
        try {
            // A failure in removeSelf is only logged, and the WebView is destroyed either way.
            removeSelf();
        } catch (Exception e) {
            Logger.e(TAG, "removeWebViewFragment: ", e);
        }

        destroyWebView();
    }

    protected void setBackgroundColor(int resId) {
        backgroundColor = resId;
    }

    protected void setLoadAtFirst(boolean loadAtFirst) {
        isLoadAtFirst = loadAtFirst;
    }

    protected void setMenuRes(int menuRes) {
        this.menuRes = menuRes;
    }

    protected void setNavigationIconResId(int resId) {
        navigationIconResId = resId;
    }

    protected void setOnMenuItemClickListener(MenuItem.OnMenuItemClickListener onMenuItemClickListener) {
        this.onMenuItemClickListener = onMenuItemClickListener;
    }

    protected void setOverrideTitle(boolean isOverrideTitle) {
        this.isOverrideTitle = isOverrideTitle;
    }

    protected void setOverrideUrlListener(OverrideUrlListener overrideUrlListener) {
        this.overrideUrlListener = overrideUrlListener;
    }

    protected void setUrl(String url) {
        this.url = url;
    }

    /**
     * Each holder pairs a field's current value with a setter that writes it back; five fields
     * take part, while the listeners, menuRes and isUserCancelled are not in the list.
     */
    @Override
    protected List<VariableHolder> willSaveVariables() {
        List<VariableHolder> variableHolders = super.willSaveVariables();

        variableHolders.add(new VariableHolder(backgroundColor, new OnAsyncSetter<Object>() {
            @Override
            public void onObjectResult(Object object) {
                // The int and boolean values are boxed when stored, so these casts unbox them and
                // need the restored object to be of the same type.
                backgroundColor = (int) object;
            }
        }));

        variableHolders.add(new VariableHolder(url, new OnAsyncSetter<Object>() {
            @Override
            public void onObjectResult(Object object) {
                url = (String) object;
            }
        }));

        variableHolders.add(new VariableHolder(navigationIconResId, new OnAsyncSetter<Object>() {
            @Override
            public void onObjectResult(Object object) {
                navigationIconResId = (int) object;
            }
        }));

        variableHolders.add(new VariableHolder(isOverrideTitle, new OnAsyncSetter<Object>() {
            @Override
            public void onObjectResult(Object object) {
                isOverrideTitle = (boolean) object;
            }
        }));

        variableHolders.add(new VariableHolder(isLoadAtFirst, new OnAsyncSetter<Object>() {
            @Override
            public void onObjectResult(Object object) {
                isLoadAtFirst = (boolean) object;
            }
        }));

        return variableHolders;
    }

    /**
     * Lets the host take over a navigation; returning true stops the WebView from loading that
     * URL.
     */
    public interface OverrideUrlListener {
        boolean overrideUrl(WebView view, String url);
    }

    /**
     * Concrete builder; initClass tells CoreBuilder which fragment class to create.
     */
    public static class Builder extends WebBuilder<Builder, WebViewFragment> {

        @Override
        protected Class<WebViewFragment> initClass() {
            return WebViewFragment.class;
        }

    }

    /**
     * Holds the same settings and defaults as the fragment; fragment subclasses can pair with
     * their own WebBuilder subclass so that chained calls keep returning that builder type.
     */
    public static abstract class WebBuilder<BuilderType extends WebBuilder, BaseFragmentType extends WebViewFragment>
            extends BaseFragment.CoreBuilder<BuilderType, BaseFragmentType> {
        private OverrideUrlListener overrideUrlListener;
        @ColorRes
        private int backgroundColor = android.R.color.transparent;
        private String url = "";
        @MenuRes
        private int menuRes = -1;
        private MenuItem.OnMenuItemClickListener onMenuItemClickListener;
        @DrawableRes
        private int navigationIconResId = R.drawable.ic_toolbarBack_dark;
        private boolean isOverrideTitle = true;
        private boolean isLoadAtFirst = true;

        /**
         * Overriders must call this, because it creates the instance and copies every builder
         * field into it through the fragment's setters.
         */
        @CallSuper
        @Override
        public BaseFragmentType build() {
            BaseFragmentType baseFragment = super.build();

            baseFragment.setBackgroundColor(backgroundColor);
            baseFragment.setOverrideUrlListener(overrideUrlListener);
            baseFragment.setUrl(url);
            baseFragment.setMenuRes(menuRes);
            baseFragment.setOnMenuItemClickListener(onMenuItemClickListener);
            baseFragment.setNavigationIconResId(navigationIconResId);
            baseFragment.setOverrideTitle(isOverrideTitle);
            baseFragment.setLoadAtFirst(isLoadAtFirst);

            return baseFragment;
        }

        public BuilderType backgroundColor(@ColorRes int resId) {
            this.backgroundColor = resId;

            // This unchecked cast returns the concrete builder type so that chained calls keep the
            // subclass's methods available.
            return (BuilderType) this;
        }

        public BuilderType disableNavigationIcon() {
            // Stores -1 in place of a drawable id; the fragment passes it to the toolbar base
            // through initNavigationIconRes.
            navigationIconResId = -1;

            return (BuilderType) this;
        }

        public BuilderType isLoadAtFirst(boolean isLoadAtFirst) {
            this.isLoadAtFirst = isLoadAtFirst;

            return (BuilderType) this;
        }

        public BuilderType isOverrideTitle(boolean isOverrideTitle) {
            this.isOverrideTitle = isOverrideTitle;

            return (BuilderType) this;
        }

        public BuilderType menuRes(@MenuRes int menuRes) {
            this.menuRes = menuRes;

            return (BuilderType) this;
        }

        public BuilderType navigationIconResId(@DrawableRes int resId) {
            this.navigationIconResId = resId;

            return (BuilderType) this;
        }

        public BuilderType onMenuItemClickListener(MenuItem.OnMenuItemClickListener onMenuItemClickListener) {
            this.onMenuItemClickListener = onMenuItemClickListener;

            return (BuilderType) this;
        }

        public BuilderType overrideUrlCallback(OverrideUrlListener overrideUrlListener) {
            this.overrideUrlListener = overrideUrlListener;

            return (BuilderType) this;
        }

        public BuilderType url(String url) {
            // The URL is stored as given; parsing happens only later, in the fragment's
            // executeUrl.
            this.url = url;

            return (BuilderType) this;
        }

    }

}
