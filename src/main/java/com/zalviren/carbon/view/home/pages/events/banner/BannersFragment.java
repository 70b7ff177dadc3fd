/*
 * Runs the generic list fragment on a horizontal TopBannerSliderView. The Builder sets the event
 * id and a getter for the landing page's loading popup. onViewCreated asks the presenter for that
 * event's banners, and fillItemList starts automatic sliding only when more than one banner
 * arrives. Sliding stops on pause and starts again on resume when there is more than one item.
 * After a click opens a banner's link, any resulting detail fragment goes into the parent
 * container, and the click is tracked once opening completes. Only the event id is added to the
 * saved variables.
 */
package com.zalviren.carbon.view.home.pages.events.banner;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalviren.carbon.R;
import com.zalviren.carbon.R2;
import com.zalviren.carbon.model.entity.Banner;
import com.zalviren.carbon.provider.helper.OpenUrlItemHelper;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.widget.EventLoadingPopupWindow;
import com.zalviren.carbon.view.home.pages.events.agendadetail.AgendaDetailToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.banner.adapter.BannerAdapter;
import com.zalviren.carbon.view.home.pages.events.customdetail.CustomDetailToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment;
import com.drarerex.frame.model.VariableHolder;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.manager.OpenUriProvider;
import com.drarerex.frame.provider.widget.OnAsyncGetter;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.fragment.list.BaseListFragment;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The event's banners in a sliding pager. A click opens the banner's link, unless the event is
 * still loading.
 */
public class BannersFragment extends BaseListFragment<Banner, TopBannerSliderView, BannerAdapter, BannerView, BannerPresenter> implements BannerView {

    /**
     * Injected in initDagger and handed to the base class through initPresenter.
     */
    @Inject
    protected BannerPresenter bannerPresenter;

    @Inject
    protected OpenUriProvider openUriProvider;

    @Inject
    protected CarbonTelemetryListener telemetry;

    @BindView(R2.id.slider_banner)
    protected TopBannerSliderView topBannerSliderView;

    @BindView(R2.id.multi_state_frame_layout)
    protected MultiStateFrameLayout multiStateFrameLayout;

    private long eventId;

    /**
     * Set only by the Builder. When it was never given, openBanner skips the popup check and every
     * click opens.
     */
    private OnAsyncGetter<EventLoadingPopupWindow, Void> onEventLoadingPopupGetter;

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_banners;
    }

    @Override
    protected BannerView initBaseView() {
        return this;
    }

    @Override
    protected BannerPresenter initPresenter() {
        return bannerPresenter;
    }

    @Override
    protected void initDagger() {
        super.initDagger();
        // Injection goes through EventLandingFragment's subcomponent, not one of this fragment's
        // own.
        EventLandingFragment.getEventLandingSubComponent().inject(this);
    }

    @Override
    protected MultiStateFrameLayout initMultiStateLayout() {
        multiStateFrameLayout.setNoDataIcon(-1);
        return multiStateFrameLayout;
    }

    @Override
    protected int initLayoutManagerOrientation() {
        // Banners lie side by side, and TopBannerSliderView snaps from one to the next.
        return RecyclerView.HORIZONTAL;
    }

    @Override
    protected RecyclerView.ItemDecoration initItemDecoration() {
        // No item decoration, so banners sit edge to edge.
        return null;
    }

    @Override
    protected TopBannerSliderView initRecyclerView() {
        return topBannerSliderView;
    }

    @Override
    protected BannerAdapter initRecyclerAdapter() {
        return new BannerAdapter(new BaseRecyclerAdapter.ItemClickListener<Banner>() {
            @Override
            public void onItemClicked(Banner banner) {
                Logger.debug(TAG, "onItemClicked() called with: banner = [" + banner + "]");
                openBanner(banner);
            }
        });
    }

    /**
     * Clicks are ignored while the event loading popup of the landing page is showing.
     */
    private void openBanner(final Banner banner) {
        if (onEventLoadingPopupGetter != null) {
            final EventLoadingPopupWindow eventLoadingPopupWindow = onEventLoadingPopupGetter.onGet();
            // The popup is fetched at click time, so its current state counts. A null popup counts
            // as not showing.
            if (eventLoadingPopupWindow != null && eventLoadingPopupWindow.isShowing()) {
                return;
            }
        }
        // Opening the link may create a custom detail fragment or an agenda detail fragment, and
        // either one is added to the parent container.
        addDisposable(OpenUrlItemHelper.openInternalLinkItem(getBaseActivity(), openUriProvider, banner,
                new OnAsyncSetter<CustomDetailToolbarFragment>() {
                    @Override
                    public void onObjectResult(CustomDetailToolbarFragment fragment) {
                        addFragmentToParent(parentBaseContainerId, fragment);
                    }
                },
                new OnAsyncSetter<AgendaDetailToolbarFragment>() {
                    @Override
                    public void onObjectResult(AgendaDetailToolbarFragment fragment) {
                        addFragmentToParent(parentBaseContainerId, fragment);
                    }
                })
                .subscribeWith(new WorkerDisposableCompletableObserver(this, false) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Tracked only after the Completable completes, so a failed opening
                        // records no click.
                        telemetry.trackBannerClick(banner);
                    }
                }));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Uses the eventId set by the Builder or restored through willSaveVariables.
        bannerPresenter.executeBannerList(eventId);
    }

    @Override
    public synchronized void fillItemList(ArrayList<Banner> itemList) {
        super.fillItemList(itemList);
        // Automatic sliding needs at least two banners. With a null list, no banner or one banner,
        // any earlier sliding stops.
        if (itemList != null && itemList.size() > 1) {
            topBannerSliderView.startSliding();
        } else {
            topBannerSliderView.stopSliding();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the timer while the fragment is paused, and onResume starts it again.
        topBannerSliderView.stopSliding();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same rule as fillItemList: only more than one item starts sliding.
        if (getItemCount() > 1) {
            topBannerSliderView.startSliding();
        }
    }

    protected void setEventId(long eventId) {
        this.eventId = eventId;
    }

    protected void setOnEventLoadingPopupGetter(OnAsyncGetter<EventLoadingPopupWindow, Void> onEventLoadingPopupGetter) {
        this.onEventLoadingPopupGetter = onEventLoadingPopupGetter;
    }

    @Override
    protected List<VariableHolder> willSaveVariables() {
        List<VariableHolder> variableHolders = super.willSaveVariables();
        // The saved value is the boxed long, so the setter casts it back to Long when restoring
        // eventId.
        variableHolders.add(new VariableHolder(eventId, new OnAsyncSetter<Object>() {
            @Override
            public void onObjectResult(Object object) {
                eventId = (Long) object;
            }
        }));
        return variableHolders;
    }

    /**
     * Holds the event id and the popup getter until build, then hands both to the new fragment.
     */
    public static class Builder extends BaseFragment.CoreBuilder<Builder, BannersFragment> {
        private long eventId;
        private OnAsyncGetter<EventLoadingPopupWindow, Void> onEventLoadingPopupGetter;

        public Builder eventId(long eventId) {
            this.eventId = eventId;
            return this;
        }

        public Builder onEventLoadingPopupGetter(OnAsyncGetter<EventLoadingPopupWindow, Void> onEventLoadingPopupGetter) {
            this.onEventLoadingPopupGetter = onEventLoadingPopupGetter;
            return this;
        }

        @Override
        protected Class<BannersFragment> initClass() {
            return BannersFragment.class;
        }

        @Override
        public BannersFragment build() {
            // Both values are set on the fragment after the base build creates it. Of the two,
            // only eventId is kept across state saving, through willSaveVariables.
            BannersFragment fragment = super.build();
            fragment.setEventId(eventId);
            fragment.setOnEventLoadingPopupGetter(onEventLoadingPopupGetter);
            return fragment;
        }
    }
}
