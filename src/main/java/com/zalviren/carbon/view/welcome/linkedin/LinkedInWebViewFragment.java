/*
 * Runs the LinkedIn OAuth login in a web view and turns its result into a Single<String>. onCreate
 * clears the stored access token, sets the authorization URL and installs a URL listener. When
 * navigation reaches the redirect URI, the listener checks the state, error and code parameters in
 * that order and pushes either the code or an error into a PublishProcessor. getToken exposes that
 * processor as a Single.
 */
package com.zalviren.carbon.view.welcome.linkedin;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalviren.carbon.provider.manager.linkedinv2.LinkedInAuth2InteractorImpl;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView;
import com.drarerex.frame.view.helper.WebViewFragment;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.processors.PublishProcessor;

public class LinkedInWebViewFragment extends WebViewFragment<BaseToolbarFragmentView, BaseToolbarFragmentPresenter<BaseToolbarFragmentView>> {

  private static final String TAG = "LinkedInWebViewFragment";
  private static final String LI_REALCALL_STATE = "2=C6Uh8;4SkP%1C";

  /**
   * Keeps no past values, so a subscriber must attach through getToken before the redirect arrives
   * or it misses the code. A subscriber that attaches after termination receives only the terminal
   * event.
   */
  private final PublishProcessor<String> source = PublishProcessor.create();
  private final OverrideUrlListener overrideUrlListenerLinkedIn = new OverrideUrlListener() {
    @Override
    public boolean overrideUrl(WebView view, @NonNull String url) {
      if (url.startsWith(LinkedInAuth2InteractorImpl.REDIRECT_URI_VALUE)) {

        Logger.info(TAG, "");

        Uri uri = Uri.parse(url);
        String stateToken = uri.getQueryParameter("state");

        // The state must equal the fixed value exactly. A missing or different state fails the
        // Single without reading the code parameter.
        if (stateToken == null || !stateToken.equals(LI_REALCALL_STATE)) {
          Throwable x = new RuntimeException("State token doesn't match stateToken: " + stateToken);
          Logger.e(TAG, x.getMessage(), x);
          source.onError(x);
          return true;
        }

        // Checked before the code, so a redirect that carries both an error and a code is treated
        // as a failure.
        String authorizationToken = uri.getQueryParameter("error");
        if (TextUtilsFrame.isNotEmpty(authorizationToken)) {
          Throwable x = new RuntimeException("Error Happens: " + authorizationToken);
          Logger.e(TAG, x.getMessage(), x);
          source.onError(x);
          return true;
        }

        // If the user doesn't allow authorization to your application, the authorizationCode will be null.
        String authorizationCode = uri.getQueryParameter("code");
        if (authorizationCode == null) {
          Throwable x = new RuntimeException("The user doesn't allow authorization.");
          Logger.info(TAG, x.getMessage());
          source.onError(x);
          return true;
        } else {
          // onNext followed by onComplete is what lets singleOrError in getToken emit the code;
          // without onComplete the Single would never succeed.
          source.onNext(authorizationCode);
          source.onComplete();
          return true;
        }
      }
      return false;
    }
  };
  private OnAsyncSetter onRemoveCallback;

  /**
   * Succeeds only with exactly one item followed by completion, and the fragment then removes
   * itself. On error, removal is skipped when isUserCancelled is set, because
   * removeWebViewFragment itself emits the cancel error, and calling it again from here would
   * re-enter it.
   */
  public Single<String> getToken() {
    return source.toObservable()
        .singleOrError()
        .doOnError(new Consumer<Throwable>() {
          @Override
          public void accept(Throwable x) throws Exception {
            if (!isUserCancelled) {
              removeWebViewFragment();
            }
          }
        })
        .doOnSuccess(new Consumer<String>() {
          @Override
          public void accept(String token) throws Exception {
            removeWebViewFragment();
          }
        });
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    LinkedInAuth2InteractorImpl.clearAccessToken();
    setUrl(LinkedInAuth2InteractorImpl.getAuthorizationUrl());
    setOverrideUrlListener(overrideUrlListenerLinkedIn);
  }

  @Override
  public void onErrorState(String err) {
    super.onErrorState(err);
    source.onError(new RuntimeException(err));
  }

  @Override
  protected void removeWebViewFragment() {
    super.removeWebViewFragment();
    // Only a cancellation raises an error here; other removals leave the processor as it is. The
    // callback runs afterwards, and only if the Builder set one.
    if (isUserCancelled) {
      source.onError(new RuntimeException("User has been cancelled"));
    }
    if (onRemoveCallback != null) {
      onRemoveCallback.onVoid();
    }
  }

  public static class Builder extends WebBuilder<Builder, LinkedInWebViewFragment> {
    @Override
    protected Class<LinkedInWebViewFragment> initClass() {
      return LinkedInWebViewFragment.class;
    }
    /**
     * Copied onto the fragment in build after super.build creates it. It is a plain field rather
     * than a fragment argument, so it is null if the system recreates the fragment.
     */
    private OnAsyncSetter onRemoveCallback;
    public Builder onRemoveCallback(OnAsyncSetter onRemoveCallback) {
      this.onRemoveCallback = onRemoveCallback;
      return this;
    }
    @Override
    public LinkedInWebViewFragment build() {
      LinkedInWebViewFragment fragment = super.build();
      fragment.onRemoveCallback = onRemoveCallback;
      return fragment;
    }
  }

}
