/*
 * Dialog half of a presenter pair. The join button passes the typed code to the injected
 * presenter, which answers through onEventFound or showCodeError. Injection uses a search
 * sub-component supplied by the Builder, such as the one SearchFragment holds, or one made here
 * when none was given. The event listener is only a field set by the Builder, so without it a
 * found event just closes the dialog.
 */
package com.zalviren.carbon.view.home.pages.events.search.accesscode.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.zalviren.carbon.R;
import com.zalviren.carbon.R2;
import com.zalviren.carbon.dagger.controller.home.events.search.SearchModule;
import com.zalviren.carbon.dagger.controller.home.events.search.SearchSubComponent;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.view.home.pages.events.EventsHomeToolbarFragment;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import com.drarerex.frame.view.fragment.dialog.BaseDialogFragment;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import javax.inject.Inject;

/**
 * Asks for an access code and hands the private event it opens to the listener, then closes.
 */
public class AccessCodeDialogFragment extends BaseDialogFragment<AccessCodeDialogFragmentView, AccessCodeDialogFragmentPresenter>
        implements AccessCodeDialogFragmentView {

    /**
     * Injected in initDagger and given to the base class as its presenter through initPresenter.
     */
    @Inject
    protected AccessCodeDialogFragmentPresenter presenterAccessCode;
    @BindView(R2.id.msflAccessCode)
    protected MultiStateFrameLayout msflAccessCode;
    @BindView(R2.id.editAccessCode)
    protected EditText editAccessCode;
    @BindView(R2.id.textAccessCodeError)
    protected TextView textAccessCodeError;
    @BindView(R2.id.buttonAccessCodeJoin)
    protected Button buttonAccessCodeJoin;
    @BindView(R2.id.buttonAccessCodeCancel)
    protected Button buttonAccessCodeCancel;

    /**
     * Set by the Builder. When it is null, initDagger creates one.
     */
    private SearchSubComponent searchSubComponent;
    /**
     * Receives the found event. May be null.
     */
    private OnAsyncSetter<Event> eventFoundListener;

    @Override
    protected AccessCodeDialogFragmentPresenter initPresenter() {
        return presenterAccessCode;
    }

    @Override
    protected AccessCodeDialogFragmentView initBaseView() {
        return this;
    }

    @Override
    protected void initDagger() {
        super.initDagger();
        if (searchSubComponent == null) {
            // A recreated dialog has no sub-component from the Builder, so it makes its own.
            searchSubComponent = EventsHomeToolbarFragment.getEventsSubComponent().createSearchSubComponent(new SearchModule());
        }
        // Injection has to follow the null check, or a dialog built without a sub-component would
        // fail with a NullPointerException here.
        searchSubComponent.inject(this);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.dialog_access_code;
    }

    @Override
    protected MultiStateFrameLayout initMultiStateLayout() {
        return msflAccessCode;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts in the content state so the form is visible. The presenter switches to loading
        // while a lookup runs.
        onContentState();
        // The error line stays hidden until showCodeError makes it visible.
        textAccessCodeError.setVisibility(View.GONE);
        buttonAccessCodeJoin.setOnClickListener(v -> {
            // An earlier error is hidden on each new attempt. If the presenter rejects the code
            // again, it shows the new message.
            textAccessCodeError.setVisibility(View.GONE);
            // The raw text is passed on, because trimming and the blank check happen in the
            // presenter.
            presenter.searchWithAccessCode(editAccessCode.getText().toString());
        });
        // Cancel only dismisses the dialog, and the listener is not told.
        buttonAccessCodeCancel.setOnClickListener(v -> dismiss());
    }

    @Override
    public void onEventFound(Event event) {
        // The listener runs before the dialog closes.
        if (eventFoundListener != null) {
            eventFoundListener.onObjectResult(event);
        }
        // Unlike dismiss(), dismissAllowingStateLoss does not throw when the result arrives after
        // the fragment's state has been saved.
        dismissAllowingStateLoss();
    }

    @Override
    public void showCodeError(String message) {
        // The message comes from the presenter: the empty-code text, the server's message, the
        // no-connection text or the retry text.
        textAccessCodeError.setText(message);
        textAccessCodeError.setVisibility(View.VISIBLE);
    }

    public static class Builder extends CoreBuilder<Builder, AccessCodeDialogFragment> {

        private SearchSubComponent searchSubComponent;
        private OnAsyncSetter<Event> eventFoundListener;

        @Override
        protected Class<AccessCodeDialogFragment> initClass() {
            return AccessCodeDialogFragment.class;
        }

        /**
         * Copies both values onto the new fragment. A null sub-component makes initDagger build
         * its own.
         */
        @Override
        public AccessCodeDialogFragment build() {
            AccessCodeDialogFragment fragment = super.build();
            fragment.searchSubComponent = searchSubComponent;
            fragment.eventFoundListener = eventFoundListener;
            return fragment;
        }

        public Builder searchSubComponent(SearchSubComponent searchSubComponent) {
            this.searchSubComponent = searchSubComponent;
            return this;
        }

        public Builder eventFoundListener(OnAsyncSetter<Event> eventFoundListener) {
            this.eventFoundListener = eventFoundListener;
            return this;
        }
    }
}
