/*
 * Shows the users found by shaking and turns a tap on a row into a connection request. The Builder
 * copies the given items into shakerList, and onViewCreated creates the adapter from a copy of
 * that list. After that, fillItemList replaces the adapter's rows without changing shakerList. A
 * tap goes from the adapter to presenter.addConnection. When the request succeeds, the presenter
 * calls onConnectionAdded, which shows a snackbar naming the user.
 */
package com.zalviren.carbon.view.home.pages.shake.list;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalviren.carbon.R;
import com.zalviren.carbon.R2;
import com.zalviren.carbon.dagger.controller.home.shake.ShakeModule;
import com.zalviren.carbon.dagger.controller.home.shake.ShakeSubComponent;
import com.zalviren.carbon.model.base.ShakerResultItem;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.carbon.view.home.pages.shake.list.adapter.ShakerResultAdapter;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.manager.OpenUriProvider;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * The users found by shaking; tapping one sends them a connection request.
 */
public class ShakerResultFragment extends BaseFragment<ShakerResultView, ShakerResultPresenter> implements ShakerResultView {

    @Inject
    protected ShakerResultPresenter presenter;
    @Inject
    protected OpenUriProvider openUriProvider;
    @BindView(R2.id.msfl_shaker_result)
    protected MultiStateFrameLayout msflShakerResult;
    @BindView(R2.id.recycler_shaker_result)
    protected RecyclerView recyclerShakerResult;

    /**
     * Set by the Builder when one is given; otherwise created from the home controller component
     * on first use.
     */
    private ShakeSubComponent shakeSubComponent;
    /**
     * Filled only in Builder.build and read once in onViewCreated to seed the adapter.
     */
    private final ArrayList<ShakerResultItem> shakerList = new ArrayList<>();
    private ShakerResultAdapter shakerResultAdapter;

    private ShakeSubComponent getShakeSubComponent() {
        if (shakeSubComponent == null) {
            shakeSubComponent = HomeActivity.getHomeControllerComponent().createShakeSubComponent(new ShakeModule());
        }
        return shakeSubComponent;
    }

    /**
     * Needs onViewCreated to have run, because the adapter is created there and is null before
     * that.
     */
    public void fillItemList(ArrayList<ShakerResultItem> shakerResultItems) {
        shakerResultAdapter.setItemList(shakerResultItems);
        // Shows content even when the new list is empty.
        onContentState();
    }

    @Override
    protected ShakerResultView initBaseView() {
        return this;
    }

    @Override
    protected void initDagger() {
        super.initDagger();
        getShakeSubComponent().inject(this);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_shaker_result;
    }

    @Override
    protected MultiStateFrameLayout initMultiStateLayout() {
        return msflShakerResult;
    }

    @Override
    protected ShakerResultPresenter initPresenter() {
        return presenter;
    }

    @Override
    public void onConnectionAdded(User user) {
        // Fills the user's full name into the sent-request message.
        showSnackbar(ResourceHelper.getFormattedString(R.string.me_shake_connection_sent, user.getFullName()));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter gets its own copy, so its clear-and-refill in setItemList leaves shakerList
        // as the Builder set it.
        shakerResultAdapter = new ShakerResultAdapter(new ArrayList<>(shakerList), new OnAsyncSetter<User>() {
            @Override
            public void onObjectResult(User user) {
                presenter.addConnection(user);
            }
        });
        // A vertical list using the context of the created view.
        recyclerShakerResult.setLayoutManager(new LinearLayoutManager(view.getContext()));
        recyclerShakerResult.setAdapter(shakerResultAdapter);
        // Switches to content right away, including when the seed list is empty.
        onContentState();
    }

    /**
     * Holds an optional sub-component and item list until build copies them onto the new fragment.
     */
    public static class Builder extends BaseFragment.CoreBuilder<Builder, ShakerResultFragment> {

        private ShakeSubComponent shakeSubComponent;
        private ArrayList<ShakerResultItem> shakerList;

        @Override
        public ShakerResultFragment build() {
            ShakerResultFragment fragment = super.build();
            // A null value here leaves getShakeSubComponent to create one lazily.
            fragment.shakeSubComponent = shakeSubComponent;
            // A null list leaves shakerList empty; otherwise the items are copied, so later
            // changes to the caller's list do not reach the fragment.
            if (shakerList != null) {
                fragment.shakerList.addAll(shakerList);
            }
            return fragment;
        }

        @Override
        protected Class<ShakerResultFragment> initClass() {
            return ShakerResultFragment.class;
        }

        public Builder shakeSubComponent(ShakeSubComponent shakeSubComponent) {
            this.shakeSubComponent = shakeSubComponent;
            return this;
        }

        public Builder shakerList(ArrayList<ShakerResultItem> shakerList) {
            this.shakerList = shakerList;
            return this;
        }
    }
}
