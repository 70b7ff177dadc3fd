/*
 * Shows the posts of one wall component as a paginated list. The fragment builds its Dagger
 * subcomponent lazily from the event-landing subcomponent, gets its presenter injected, and once
 * its view exists asks the presenter to load posts for the event and component it was built with.
 * Taps on a row, its like count or its comment count go to adapter listeners wired here; these
 * open the detail screen or pass the like to the presenter. The ids and timezone come from the
 * Builder and are carried across state saving through willSaveVariables.
 */
package com.zalviren.carbon.view.home.pages.events.wall.list;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalviren.carbon.R;
import com.zalviren.carbon.R2;
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingSubComponent;
import com.zalviren.carbon.dagger.controller.home.wall.WallListModule;
import com.zalviren.carbon.dagger.controller.home.wall.WallListSubComponent;
import com.zalviren.carbon.model.entity.Post;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment;
import com.zalviren.carbon.view.home.pages.events.wall.detail.WallPostDetailToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.wall.list.adapter.PostAdapter;
import com.drarerex.frame.model.VariableHolder;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.utils.ViewUtils;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.fragment.list.paginated.BasePaginatedListFragment;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The posts of a wall component, newest first, loaded page by page. New posts announced while the
 * list is open show a "new posts" bar that reloads the list.
 */
public class WallListFragment extends BasePaginatedListFragment<Post, RecyclerView, PostAdapter, WallListView, WallListPresenter>
        implements WallListView {

    @BindView(R2.id.recyclerView)
    protected RecyclerView recyclerView;

    @BindView(R2.id.multiStateFrameLayout)
    protected MultiStateFrameLayout multiStateFrameLayout;

    /**
     * This is the new-posts bar. It is shown or hidden through updateLoadNewItemsVisibility, and
     * clicking it reloads the list.
     */
    @BindView(R2.id.text_load_new_items)
    protected TextView textLoadNewItems;

    @Inject
    protected WallListPresenter presenter;

    @Inject
    protected CarbonTelemetryListener telemetry;

    /**
     * These ids select the wall to load. They are set only through the Builder or restored by
     * willSaveVariables, and are 0 until then.
     */
    private long componentId;
    private long eventId;
    /**
     * Used to convert post creation times. It is passed into the adapter once, when the adapter is
     * created.
     */
    private String timezone;
    /**
     * Both subcomponents are cached by the lazy getters below. The event-landing one may also be
     * handed in by the Builder.
     */
    private EventLandingSubComponent eventLandingSubComponent;
    private WallListSubComponent wallListSubComponent;

    @Override
    protected WallListPresenter initPresenter() {
        return presenter;
    }

    @Override
    protected WallListView initBaseView() {
        return this;
    }

    @Override
    protected PostAdapter initRecyclerAdapter() {
        // The three listeners map, in order, to the adapter's item, like and comment callbacks. A
        // row tap opens the detail without focusing the comment box, a like tap goes to the
        // presenter, and a comment tap opens the detail with the comment input focused. timezone
        // is read now and kept by the adapter, so a later change to the field does not reach it.
        return new PostAdapter(new ArrayList<>(), timezone, new BaseRecyclerAdapter.ItemClickListener<Post>() {
            @Override
            public void onItemClicked(Post post) {
                openPostDetail(post, false);
            }
        }, new BaseRecyclerAdapter.ItemClickListener<Post>() {
            @Override
            public void onItemClicked(Post post) {
                presenter.updateLikeStatus(post);
            }
        }, new BaseRecyclerAdapter.ItemClickListener<Post>() {
            @Override
            public void onItemClicked(Post post) {
                openPostDetail(post, true);
            }
        });
    }

    @Override
    protected RecyclerView initRecyclerView() {
        return recyclerView;
    }

    @Override
    protected MultiStateFrameLayout initMultiStateLayout() {
        multiStateFrameLayout.setNoDataIcon(-1);
        // Sets the empty-state text shown when the wall has no posts.
        multiStateFrameLayout.setNoDataText(R.string.wall_no_data_text);
        return multiStateFrameLayout;
    }

    private EventLandingSubComponent getEventLandingSubComponent() {
        // Prefers the subcomponent the Builder supplied, and otherwise falls back to the one
        // EventLandingFragment exposes statically. After recreation this fallback is the only
        // path, because willSaveVariables here does not save this field.
        if (eventLandingSubComponent == null) {
            eventLandingSubComponent = EventLandingFragment.getEventLandingSubComponent();
        }
        return eventLandingSubComponent;
    }

    private WallListSubComponent getWallListSubComponent() {
        // Created once per fragment and cached, so every detail screen opened from this list
        // receives the same subcomponent instance.
        if (wallListSubComponent == null) {
            wallListSubComponent = getEventLandingSubComponent().createWallListSubComponent(new WallListModule());
        }
        return wallListSubComponent;
    }

    @Override
    protected void initDagger() {
        // Base setup runs first, then this injection fills presenter and telemetry. initPresenter
        // just returns the injected field, so it yields null if asked before this runs.
        super.initDagger();
        getWallListSubComponent().inject(this);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_wall_list;
    }

    @Override
    protected boolean isScrollToTop() {
        return true;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The load starts after the base has set up the view, using the ids the Builder or the
        // restore supplied.
        presenter.executeWallPostList(eventId, componentId);
    }

    @Override
    public void onRetry() {
        super.onRetry();
        // After the base handles the retry, the posts are reloaded through refresh.
        presenter.refresh();
    }

    @OnClick(R2.id.text_load_new_items)
    protected void onLoadNewItemsClick() {
        // The bar is hidden first so it is gone while the reload runs. The loading state is then
        // shown before fresh posts are requested.
        updateLoadNewItemsVisibility(false);
        onLoadState();
        presenter.refresh();
    }

    @Override
    public void goToHome() {
        // Starts HomeActivity with clearTask set, from the hosting base activity.
        new HomeActivity.Builder()
                .clearTask(true)
                .start(getBaseActivity());
    }

    @Override
    public void openPostDetail(Post post, boolean focusCommentInput) {
        Logger.debug(TAG, "openPostDetail() called with: post = [" + post + "], focusCommentInput = [" + focusCommentInput + "]");
        // The detail fragment is added to the parent container. It gets the shared wall-list
        // subcomponent plus the ids, timezone and focus flag it needs to load this post. post must
        // be non-null, since its id is read.
        addFragmentToParent(parentBaseContainerId, new WallPostDetailToolbarFragment.Builder()
                .wallListSubComponent(getWallListSubComponent())
                .eventId(eventId)
                .componentId(componentId)
                .postId(post.getId())
                .timezone(timezone)
                .focusCommentInput(focusCommentInput)
                .build());
    }

    @Override
    public void updateLoadNewItemsVisibility(boolean isVisible) {
        ViewUtils.setViewVisibility(textLoadNewItems, isVisible);
    }

    @Override
    protected List<VariableHolder> willSaveVariables() {
        // The base list is extended so the base's own saved values are kept. Each holder pairs the
        // current value with a setter that writes a restored value back into the field, in the
        // order componentId, eventId, timezone.
        List<VariableHolder> variableHolders = super.willSaveVariables();
        variableHolders.add(new VariableHolder(componentId, new OnAsyncSetter<Object>() {
            @Override
            public void onObjectResult(Object object) {
                // This unboxes a Long, so any other object type here throws ClassCastException.
                componentId = (long) object;
            }
        }));
        variableHolders.add(new VariableHolder(eventId, new OnAsyncSetter<Object>() {
            @Override
            public void onObjectResult(Object object) {
                eventId = (long) object;
            }
        }));
        variableHolders.add(new VariableHolder(timezone, new OnAsyncSetter<Object>() {
            @Override
            public void onObjectResult(Object object) {
                timezone = (String) object;
            }
        }));
        return variableHolders;
    }

    /**
     * These setters are used by the Builder. They only assign, so calling them after the view
     * exists does not start a new load.
     */
    protected void setComponentId(long componentId) {
        this.componentId = componentId;
    }

    protected void setEventId(long eventId) {
        this.eventId = eventId;
    }

    protected void setEventLandingSubComponent(EventLandingSubComponent eventLandingSubComponent) {
        this.eventLandingSubComponent = eventLandingSubComponent;
    }

    protected void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    /**
     * Collects the wall's ids, timezone and optional subcomponent, then copies them onto the
     * fragment the base builder creates. Unset ids stay 0 and an unset timezone stays null.
     */
    public static class Builder extends BaseFragment.CoreBuilder<Builder, WallListFragment> {
        private EventLandingSubComponent eventLandingSubComponent;
        private long componentId;
        private long eventId;
        private String timezone;

        @Override
        public WallListFragment build() {
            // The base builder creates the instance, and the values are set on it afterwards as
            // plain fields, not as arguments.
            WallListFragment fragment = super.build();
            fragment.setEventLandingSubComponent(eventLandingSubComponent);
            fragment.setComponentId(componentId);
            fragment.setEventId(eventId);
            fragment.setTimezone(timezone);
            return fragment;
        }

        public Builder componentId(long componentId) {
            this.componentId = componentId;
            return this;
        }

        public Builder eventId(long eventId) {
            this.eventId = eventId;
            return this;
        }

        public Builder eventLandingSubComponent(EventLandingSubComponent eventLandingSubComponent) {
            this.eventLandingSubComponent = eventLandingSubComponent;
            return this;
        }

        @Override
        protected Class<WallListFragment> initClass() {
            return WallListFragment.class;
        }

        public Builder timezone(String timezone) {
            this.timezone = timezone;
            return this;
        }
    }
}
