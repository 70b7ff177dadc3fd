/*
 * Builds an event's landing screen: a header with the event's name, date range and two images,
 * plus child fragments for a what's-up feed, banners and a components grid, chosen by the event's
 * home layout. Control starts in onViewCreated, which asks the presenter to set up the event by
 * id; the presenter answers through the view callbacks (setupEvent, setupPrimaryViews, the open
 * methods and the state methods). A static Dagger sub-component is created lazily from
 * HomeActivity's component, injected into this fragment and handed to most child fragments, and is
 * cleared by Builder.initClass and onDestroyView. componentsRowCount links the layout choice to
 * the components grid and to the back-stack limit, and a cached loading popup is shown while
 * loading and closed on content or exit.
 */
package com.zalviren.carbon.view.home.pages.events.landing;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.zalviren.carbon.R;
import com.zalviren.carbon.R2;
import com.zalviren.carbon.dagger.controller.home.HomeControllerComponent;
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingModule;
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingSubComponent;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.entity.EventLocation;
import com.zalviren.carbon.model.entity.EventProgress;
import com.zalviren.carbon.model.entity.Item;
import com.zalviren.carbon.model.entity.LiveStream;
import com.zalviren.carbon.model.entity.WebItem;
import com.zalviren.carbon.provider.helper.EventHelper;
import com.zalviren.carbon.provider.helper.ListItemHelper;
import com.zalviren.carbon.provider.helper.OpenUrlItemHelper;
import com.zalviren.carbon.provider.manager.review.CarbonReviewManager;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.widget.EventLoadingPopupWindow;
import com.zalviren.carbon.view.event.polling.PollingNestActivity;
import com.zalviren.carbon.view.event.qanda.QANestActivity;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.carbon.view.home.pages.events.EventsHomeToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.agenda.AgendaToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.announcements.AnnouncementsToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.attendeelist.AttendeeListFragment;
import com.zalviren.carbon.view.home.pages.events.banner.BannersFragment;
import com.zalviren.carbon.view.home.pages.events.components.ComponentsFragment;
import com.zalviren.carbon.view.home.pages.events.customcomponentlist.CustomComponentListFragment;
import com.zalviren.carbon.view.home.pages.events.customdetail.CustomDetailToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.followus.FollowUsToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.game.GameWebViewFragment;
import com.zalviren.carbon.view.home.pages.events.landing.search.GlobalSearchToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.livestream.LiveStreamDetailToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.lobby.LobbyToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.map.MapToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.overview.EventOverviewFragment;
import com.zalviren.carbon.view.home.pages.events.qr.fragment.QrToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.videoroomlist.VideoRoomListFragment;
import com.zalviren.carbon.view.home.pages.events.wall.WallActivity;
import com.zalviren.carbon.view.home.pages.events.whatsup.WhatsUpFragment;
import com.bumptech.glide.request.RequestOptions;
import com.drarerex.frame.model.VariableHolder;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.manager.FrameActivityManager;
import com.drarerex.frame.provider.manager.GlideProvider;
import com.drarerex.frame.provider.manager.OpenUriProvider;
import com.drarerex.frame.provider.utils.DateHelper;
import com.drarerex.frame.provider.utils.NumberUtils;
import com.drarerex.frame.provider.widget.FrameSingleObserver;
import com.drarerex.frame.provider.widget.OnAsyncGetter;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragment;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import java.util.List;

import javax.inject.Inject;

public class EventLandingFragment extends BaseToolbarFragment<EventLandingView, EventLandingPresenter> implements EventLandingView {

    /**
     * Shared by every instance and every child fragment given it. It is null until
     * getEventLandingSubComponent builds it, and null again after onDestroyView or
     * Builder.initClass, so the next access builds a fresh one.
     */
    private static EventLandingSubComponent eventLandingSubComponent;

    /**
     * initPresenter returns this field, so it is null until initDagger has injected this fragment.
     */
    @Inject
    protected EventLandingPresenter presenter;

    @Inject
    protected OpenUriProvider openUriProvider;

    @Inject
    protected CarbonTelemetryListener telemetry;

    @Inject
    protected CarbonReviewManager reviewManager;

    @BindView(R2.id.multi_layout)
    protected MultiStateFrameLayout multiStateFrameLayout;

    @BindView(R2.id.multi_layout_inner)
    protected MultiStateFrameLayout multiStateFrameLayoutInner;

    @BindView(R2.id.view_popup_anchor)
    protected View viewPopupAnchor;

    @BindView(R2.id.image_header)
    protected ImageView imageHeader;

    @BindView(R2.id.image_small)
    protected ImageView imageSmall;

    @BindView(R2.id.text_title)
    protected TextView textTitle;

    @BindView(R2.id.text_date)
    protected TextView textDate;

    @BindView(R2.id.frame_banner)
    protected FrameLayout frameBanner;

    @BindView(R2.id.frame_whats_up)
    protected FrameLayout frameWhatsUp;

    /**
     * Set only by setupPrimaryViews with a non-null event. setupEvent, openComponentDetail and
     * setupBannerLayout read it directly.
     */
    private Event event;
    /**
     * May stay null even after an event arrives; each path that needs a timezone checks it first,
     * and most show a retry snackbar when it is missing.
     */
    private EventLocation eventLocation;
    /**
     * Starts as the Builder's value, is replaced by the loaded event's id, and is saved and
     * restored through willSaveVariables.
     */
    private long eventId;
    /**
     * Makes setupEvent call checkBadgeUpdate with true only once per fragment instance; later
     * checks come from onResumeOnReturn with false.
     */
    private boolean isFirst = true;

    private ComponentsFragment componentsFragment;
    private BannersFragment bannersFragment;
    private WhatsUpFragment whatsUpFragment;

    /**
     * Null means no popup is held. getEventLoadingPopupWindow creates it and closeEventLoading
     * closes and clears it.
     */
    private EventLoadingPopupWindow eventLoadingPopupWindow;

    /**
     * Layout-dependent row count for the components grid: 2 for "smart-feed", 3 for "banners" when
     * a banner exists, and 4 otherwise. It is passed to ComponentsFragment, read by
     * initBackStackCountLimitOnBackPress and setBannerVisibility, and saved across state loss.
     */
    private int componentsRowCount;

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_event_landing;
    }

    @Override
    protected int initToolbarMenuResId() {
        return R.menu.menu_event_landing;
    }

    @Override
    protected EventLandingView initBaseView() {
        return this;
    }

    @Override
    protected EventLandingPresenter initPresenter() {
        return presenter;
    }

    @Override
    protected String initToolbarTitle() {
        return ResourceHelper.getString(R.string.bottom_home);
    }

    @Override
    protected int initNavigationIconRes() {
        // Sets the navigation button's accessibility text as a side effect, so toolbar must
        // already exist when this is called.
        toolbar.setNavigationContentDescription(R.string.accessibility_switch_event);
        return R.drawable.ic_logout;
    }

    /**
     * Configures the inner layout (no icon, generic error text, retry routed to onRetry) but
     * returns the outer one. The outer layout is handed back to the caller, while the inner one is
     * driven by the *StateInner methods. The null check skips configuration when the inner view is
     * not bound.
     */
    @Override
    protected MultiStateFrameLayout initMultiStateLayout() {
        if (multiStateFrameLayoutInner != null) {
            multiStateFrameLayoutInner.setNoDataIcon(-1);
            multiStateFrameLayoutInner.setNoDataText(R.string.error_generic);

            multiStateFrameLayoutInner.setRetryListener(this);
        }
        return multiStateFrameLayout;
    }

    @Override
    protected void initDagger() {
        // Base injection runs first; getEventLandingSubComponent then builds the sub-component if
        // needed before injecting this fragment's fields.
        super.initDagger();
        getEventLandingSubComponent().inject(this);
    }

    /**
     * Does nothing unless the is_review_prompt_active resource is true. If
     * reviewManager.willBeSent() reports a stored answer, its response and feedback go to the
     * presenter with a trailing true and no prompt is shown. Otherwise the async check decides: on
     * true the prompt appears, a positive answer sends true with empty feedback, and a negative
     * answer sends false with the text the user typed. The subscription is registered through
     * addDisposable. This runs on view creation and on each return to the screen.
     */
    private void checkAppReviewPrompt() {
        if (ResourceHelper.getBoolean(R.bool.is_review_prompt_active)) {
            if (reviewManager.willBeSent()) {
                presenter.sendReview(eventId, reviewManager.getResponse(), reviewManager.getFeedback(), true);
            } else {
                addDisposable(reviewManager.willShowPromptAsync()
                        .subscribeWith(new FrameSingleObserver<Boolean>() {
                            @Override
                            public void onSuccess(Boolean s) {
                                super.onSuccess(s);
                                if (s) {
                                    reviewManager.showAppReviewPrompt(dialogManager,
                                            // onPositive
                                            new OnAsyncSetter<Void>() {
                                                @Override
                                                public void onVoid() {
                                                    Logger.debug(TAG, "onVoid() onPositive called");
                                                    presenter.sendReview(eventId, true, "");
                                                }
                                            },
                                            // onNegative
                                            new OnAsyncSetter<String>() {
                                                @Override
                                                public void onStringResult(@NonNull final String feedback) {
                                                    Logger.debug(TAG, "onStringResult() called onNegative with: feedback = [" + feedback + "]");
                                                    presenter.sendReview(eventId, false, feedback);
                                                }
                                            });
                                }
                            }
                        }));
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts the load for the id set by the Builder or restored from saved state; the loaded
        // event comes back through setupEvent(Event).
        presenter.setupEvent(eventId);

        checkAppReviewPrompt();
    }

    /**
     * If the base class does not consume the press, the exit dialog is shown: positive exits the
     * event and negative only logs. When showExitEventDialog returns false, a "please try again"
     * snackbar appears instead. The method returns true in every branch.
     */
    @Override
    public synchronized boolean onBackPressed() {
        if (!super.onBackPressed()) {
            if (!EventHelper.showExitEventDialog(dialogManager, event,
                    // onPositive
                    (dialog, which) -> {
                        exitEvent();
                    },
                    // onNegative
                    (dialog, which) -> Logger.debug(TAG, "onNegativeClickListener() called with: " +
                            "dialog = [" + dialog + "], which = [" + which + "]")
            )) {
                showSnackbarError(R.string.please_try_again);
            }
        }
        return true;
    }

    @Override
    public int initBackStackCountLimitOnBackPress() {
        // Returns 1 only when the grid has 4 rows and no banner fragment exists. For example, the
        // default layout yields rowCount 4 and no banners, so 1. A "banners" layout with no banner
        // to show still creates a BannersFragment, so 2. "smart-feed" sets rowCount 2, so 2.
        return componentsRowCount == 4 && bannersFragment == null ? 1 : 2;
    }

    private static HomeControllerComponent getHomeControllerComponent() {
        return HomeActivity.getHomeControllerComponent();
    }

    @NonNull
    public static EventLandingSubComponent getEventLandingSubComponent() {
        // Lazy creation from HomeActivity's controller component; the created instance is reused
        // until something sets the static field back to null.
        if (eventLandingSubComponent == null) {
            Logger.debug(EventLandingFragment.class.getSimpleName(), "getEventLandingSubComponent: is initializing");
            eventLandingSubComponent =
                    getHomeControllerComponent()
                            .createEventLandingSubComponent(new EventLandingModule());
        }
        return eventLandingSubComponent;
    }

    @Override
    public synchronized OnAsyncSetter<EventProgress> showEventLoading(boolean isCancelable) {
        // Reuses the cached popup if one exists and anchors it under viewPopupAnchor. The returned
        // setter is the popup's EventProgress input, which the caller uses to feed progress into
        // it.
        final EventLoadingPopupWindow eventLoadingPopupWindow = getEventLoadingPopupWindow(isCancelable);
        eventLoadingPopupWindow.showAsDropDown(viewPopupAnchor);
        return eventLoadingPopupWindow.getOnAsyncSetter();
    }

    /**
     * isCancelable takes effect only when the window is created. A later call with a different
     * flag returns the cached window unchanged until closeEventLoading clears it. The cancel
     * callback exits the event whatever boolean it receives.
     */
    @Override
    public synchronized EventLoadingPopupWindow getEventLoadingPopupWindow(final boolean isCancelable) {
        if (eventLoadingPopupWindow == null) {
            eventLoadingPopupWindow = new EventLoadingPopupWindow(getBaseActivity(),
                    //cancel listener
                    new OnAsyncSetter<Void>() {
                        @Override
                        public void onBooleanResult(boolean result) {
                            exitEvent();
                        }
                    }, isCancelable);
        }
        return eventLoadingPopupWindow;
    }

    private synchronized void closeEventLoading() {
        if (eventLoadingPopupWindow != null) {
            eventLoadingPopupWindow.close();
            // Clearing the field makes the next show build a new window with the cancelable flag
            // passed at that time.
            eventLoadingPopupWindow = null;
        }
    }

    private synchronized void exitEvent() {
        // The popup is closed before the presenter is told to exit, so the popup's own cancel path
        // and the dialog path both tear it down the same way.
        closeEventLoading();
        presenter.exitEvent(eventId);
    }

    @Override
    public void onRetry() {
        super.onRetry();
        // Reloads the whole event by id. This is reached from the inner layout's retry, the
        // refresh menu item and any caller of onRetry.
        presenter.refreshEventCompletely(eventId);
    }

    @Override
    public void onContentState() {
        super.onContentState();
        // Any switch to content state also dismisses the loading popup.
        closeEventLoading();
    }

    @Override
    public void onContentStateForLanding() {
        // content state
        setMultiStateFrameLayoutState(0);
        // Puts the outer layout into content state (0) and then the inner layout too, so both show
        // content together.
        onContentStateInner();
    }

    @Override
    public void onNavigationClick() {
        super.onNavigationClick();
        // The navigation icon (a logout icon) behaves like back, so it leads to the exit dialog.
        onBackPressed();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Refresh and search are consumed here and return true; any other id goes to the base
        // class.
        final int itemId = item.getItemId();
        if (itemId == R.id.action_refresh) {
            Logger.debug(TAG, "onMenuItemClick: action_refresh has been clicked");
            onRetry();
        } else if (itemId == R.id.action_search) {
            Logger.debug(TAG, "onMenuItemClick: action_search has been clicked");
            // Search needs the event's timezone, so without a location the tap is ignored with no
            // message. The search fragment replaces the outer container.
            if (eventLocation != null) {
                replaceFragment(R.id.frame_event_landing_outer,
                        new GlobalSearchToolbarFragment.Builder()
                                .eventId(eventId)
                                .timezone(eventLocation.getTimezone())
                                .parentBaseContainerId(R.id.frame_event_landing_outer)
                                .build());
            }
        } else {
            return super.onMenuItemClick(item);
        }
        return true;
    }

    @Override
    public void setupPrimaryViews(@Nullable final Event event) {
        // A null event is ignored and the previous event, id and location stay in place.
        if (event != null) {
            this.event = event;
            // Overwrites the id supplied by the Builder with the id of the event actually loaded.
            this.eventId = event.getId();

            textTitle.setText(event.getName());
            // The date stays hidden unless NumberUtils.isValid accepts both the start and the end time.
            textDate.setVisibility(View.GONE);
            // Replaced on every call and may become null, which hides the date and disables the
            // timezone-dependent paths.
            eventLocation = event.getEventLocation();
            if (eventLocation != null) {
                final Long startTime = eventLocation.getStartTime();
                final Long endTime = eventLocation.getEndTime();
                if (NumberUtils.isValid(startTime) && NumberUtils.isValid(endTime)) {
                    // Only shown when both bounds are valid, formatted in the event's own
                    // timezone.
                    textDate.setText(DateHelper.formatDateRange(startTime, endTime, eventLocation.getTimezone()));
                    textDate.setVisibility(View.VISIBLE);
                }
            }

            // The large picture fills the header with an event placeholder while loading.
            GlideProvider.loadImage(getBaseActivity(),
                    event.getBigPictureUrl(),
                    imageHeader,
                    new RequestOptions().placeholder(R.drawable.ic_placeholder_event));

            // The small picture is center-cropped and rounded, with its own smaller placeholder.
            GlideProvider.loadImage(getBaseActivity(),
                    event.getPictureUrl(),
                    imageSmall,
                    new RequestOptions().placeholder(R.drawable.ic_placeholder_event_small),
                    GlideProvider.centerCropRounded());
        }
    }

    @Override
    public synchronized void setupEvent(final Event event) {
        Logger.debug(TAG, "setupEvent() called with: event = [" + event + "]");
        setupPrimaryViews(event);

        // Any earlier what's-up fragment is removed first, so switching away from "smart-feed"
        // leaves none behind.
        frameWhatsUp.setVisibility(View.GONE);
        if (whatsUpFragment != null) {
            removeFragment(whatsUpFragment);
            whatsUpFragment = null;
        }

        componentsRowCount = 2;
        final String homeLayout = event.getHomeLayout();
        // The constant-first comparison tolerates a null home layout, which falls through to the
        // default branch with 4 rows.
        if ("smart-feed".equals(homeLayout)) {
            removeBannerFragment();
            componentsRowCount = 2;

            // An empty timezone is passed when the location is missing rather than skipping the
            // feed.
            final String timezone = eventLocation != null
                    ? eventLocation.getTimezone()
                    : "";
            final WhatsUpFragment whatsUpFragment = new WhatsUpFragment.Builder()
                    .isInsider(true)
                    .isAnimationActive(false)
                    .parentBaseContainerId(R.id.frame_event_landing_outer)
                    .eventHomeSubComponent(eventLandingSubComponent)
                    .eventId(event.getId())
                    .timezone(timezone)
                    .build();
            // Kept so onResumeOnReturn can refresh the feed and the next setupEvent can remove it.
            this.whatsUpFragment = whatsUpFragment;
            replaceFragment(R.id.frame_whats_up, whatsUpFragment);
            frameWhatsUp.setVisibility(View.VISIBLE);

        } else if ("banners".equals(homeLayout)) {
            // The banner check returns synchronously. For example, true gives 3 rows and a visible
            // banner frame, and false gives 4 rows with the frame hidden; setupBannerLayout then
            // assigns the same values again.
            final boolean isVisible = presenter.checkBannerExists(event.getId());
            componentsRowCount = isVisible ? 3 : 4;
            setupBannerLayout(isVisible);

        } else {
            removeBannerFragment();
            componentsRowCount = 4;
        }

        // Runs after componentsRowCount is final for this layout, because the count is fixed into
        // the new ComponentsFragment.
        setupComponentsFragment();

        if (isFirst) {
            isFirst = false;
            // Only the first event setup of this instance uses true; returns to the screen use
            // false.
            presenter.checkBadgeUpdate(event.getId(), true);
        }
    }

    @Override
    public synchronized void openComponentDetail(final int componentType, final long componentId) {
        Logger.debug(TAG, "openComponentDetail() called with: componentType = [" + componentType + "], componentId = [" + componentId + "]");
        telemetry.trackComponentClick(componentId);
        switch (componentType) {
            case 1: // overview
                addFragment(R.id.frame_event_landing_outer, new EventOverviewFragment.Builder()
                        .event(event)
                        .eventId(event.getId())
                        .isCommunity(EventHelper.isEventCommunity(event))
                        .eventLandingSubComponent(eventLandingSubComponent)
                        .componentId(componentId)
                        .build());
                break;
            case 2: // agenda
                if (eventLocation != null) {
                    addFragment(R.id.frame_event_landing_outer, new AgendaToolbarFragment.Builder()
                            .eventLandingSubComponent(eventLandingSubComponent)
                            .componentId(componentId)
                            .timezone(eventLocation.getTimezone())
                            .build());
                } else {
                    showSnackbarError(R.string.please_try_again);
                }
                break;
            case 3: // attendee list
                if (eventLocation != null) {
                    addFragment(R.id.frame_event_landing_outer,
                            new AttendeeListFragment.Builder()
                                    .parentBaseContainerId(R.id.frame_event_landing_outer)
                                    .eventLandingSubComponent(eventLandingSubComponent)
                                    .componentId(componentId)
                                    .eventId(eventId)
                                    .timezone(eventLocation.getTimezone())
                                    .build());
                } else {
                    showSnackbarError(R.string.please_try_again);
                }
                break;
            case 4: // announcements
                if (eventLocation != null) {
                    addFragment(R.id.frame_event_landing_outer,
                            new AnnouncementsToolbarFragment.Builder()
                                    .eventLandingSubComponent(eventLandingSubComponent)
                                    .componentId(componentId)
                                    .timezone(eventLocation.getTimezone())
                                    .build());
                } else {
                    showSnackbarError(R.string.please_try_again);
                }
                break;
            case 10: // map
                if (eventLocation != null) {
                    addFragment(R.id.frame_event_landing_outer, new MapToolbarFragment.Builder()
                            .componentId(componentId)
                            .eventLandingSubComponent(eventLandingSubComponent)
                            .eventId(eventId)
                            .timezone(eventLocation.getTimezone())
                            .build());
                } else {
                    showSnackbarError(R.string.please_try_again);
                }
                break;
            // The wall opens as a separate activity, not in the outer fragment container.
            case 7: // wall
                if (eventLocation != null) {
                    new WallActivity.Builder()
                            .componentId(componentId)
                            .timezone(eventLocation.getTimezone())
                            .eventId(eventId)
                            .start(getBaseActivity());
                } else {
                    showSnackbarError(R.string.please_try_again);
                }
                break;
            // Types 6 and 8 both open the same custom list fragment.
            case 6: // custom list
            case 8:
                if (eventLocation != null) {
                    addFragment(R.id.frame_event_landing_outer, new CustomComponentListFragment.Builder()
                            .eventLandingSubComponent(eventLandingSubComponent)
                            .componentId(componentId)
                            .timezone(eventLocation.getTimezone())
                            .eventId(eventId)
                            .build());
                } else {
                    showSnackbarError(R.string.please_try_again);
                }
                break;
            case 9: // web item
                // Loaded by id; openWebItem is the view method that opens a web item.
                presenter.fetchWebItem(componentId);
                break;
            case 14: // list item
                presenter.fetchListItem(eventId, componentId);
                break;
            case 5: // follow us
                addFragment(R.id.frame_event_landing_outer, new FollowUsToolbarFragment.Builder()
                        .eventLandingSubComponent(eventLandingSubComponent)
                        .componentId(componentId)
                        .build());
                break;
            case 13: // qr
                addFragment(R.id.frame_event_landing_outer, new QrToolbarFragment.Builder()
                        .eventId(eventId)
                        .componentId(componentId)
                        .build());
                break;
            case 27: // lobby
                addFragment(R.id.frame_event_landing_outer, new LobbyToolbarFragment.Builder()
                        .event(event)
                        .isCommunity(EventHelper.isEventCommunity(event))
                        .eventLandingSubComponent(eventLandingSubComponent)
                        .componentId(componentId)
                        .parentBaseContainerId(R.id.frame_event_landing_outer)
                        .build());
                break;
            case 24: // video rooms
                addFragment(R.id.frame_event_landing_outer, new VideoRoomListFragment.Builder()
                        .eventLandingSubComponent(eventLandingSubComponent)
                        .componentId(componentId)
                        .eventId(eventId)
                        .build());
                break;
            case 12: // game
                addFragment(R.id.frame_event_landing_outer, new GameWebViewFragment.Builder()
                        .eventId(eventId)
                        .eventName(event.getName())
                        .componentId(componentId)
                        .build());
                break;
            case 16: // Q&A
                // Q&A and polling start their own activities and receive only the component id.
                new QANestActivity.Builder()
                        .componentId(componentId)
                        .start(getBaseActivity());
                break;
            case 17: // polling
                new PollingNestActivity.Builder()
                        .componentId(componentId)
                        .start(getBaseActivity());
                break;
            case 15: // live stream
                // Loaded by event and component id; openLiveStreamDetail then receives the stream
                // together with the component id.
                presenter.fetchLiveStream(eventId, componentId);
                break;
            default:
                Logger.debug(TAG, "Component type is not recognized.");
                break;
        }
    }

    @Override
    public void openEventsHomeFragment() {
        // Prefers the running HomeActivity's own events home. When there is no instance, the
        // events home fragment replaces the outer container instead.
        final HomeActivity instance = HomeActivity.getInstance();
        if (instance != null) {
            instance.openEventsHome();
        } else {
            replaceFragment(R.id.frame_event_landing_outer, new EventsHomeToolbarFragment.Builder().build());
        }
    }

    @Override
    public void openListItem(final Item item) {
        // ListItemHelper decides how the item opens. The first callback adds a detail fragment for
        // the item it receives, which needs eventLocation for the timezone. The second callback
        // only records a telemetry view.
        ListItemHelper.openItem(getBaseActivity(), openUriProvider, item,
                new OnAsyncSetter<Item>() {
                    @Override
                    public void onObjectResult(final Item item) {
                        if (eventLocation != null) {
                            addFragment(R.id.frame_event_landing_outer,
                                    new CustomDetailToolbarFragment.Builder()
                                            .item(item)
                                            .timezone(eventLocation.getTimezone())
                                            .eventId(eventId)
                                            .build());
                        } else {
                            showSnackbarError(R.string.please_try_again);
                        }
                    }
                },
                new OnAsyncSetter<Item>() {
                    @Override
                    public void onObjectResult(final Item item) {
                        telemetry.trackItemView(item);
                    }
                });
    }

    @Override
    public void openWebItem(final WebItem webItem) {
        // The view is tracked before the URL is opened.
        telemetry.trackWebItemView(webItem);
        OpenUrlItemHelper.openUrlItem(getBaseActivity(), openUriProvider, webItem);
    }

    @Override
    public void openLiveStreamDetail(final LiveStream liveStream, final long componentId) {
        // Opens the stream detail with referrer type "FEATURE" and the component id as referrer
        // id, tying the view back to the tapped component.
        addFragment(R.id.frame_event_landing_outer,
                new LiveStreamDetailToolbarFragment.Builder()
                        .eventId(eventId)
                        .liveStreamId(liveStream.getId())
                        .referrerType("FEATURE")
                        .referrerId(componentId)
                        .build());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning-to-screen work runs only when FrameActivityManager.isReturned() is true.
        if (FrameActivityManager.isReturned()) {
            onResumeOnReturn();
        }
    }

    @Override
    public void onResumeOnReturn() {
        // On return to the screen, badges are checked with false, the what's-up feed is refreshed
        // if the smart-feed layout is active, and the in-app prompt check runs again.
        super.onResumeOnReturn();

        presenter.checkBadgeUpdate(eventId, false);

        if (whatsUpFragment != null) {
            whatsUpFragment.executeWhatsUp();
        }

        checkAppReviewPrompt();
    }

    /**
     * Called by Builder.build before the fragment is shown, so onViewCreated has an id to load.
     */
    protected void setEventId(final long eventId) {
        this.eventId = eventId;
    }

    @Override
    protected List<VariableHolder> willSaveVariables() {
        // Appends to the base class's list. Each holder's setter casts back to long or int, so the
        // restored objects must be the boxed Long and Integer that were saved.
        final List<VariableHolder> variableHolders = super.willSaveVariables();
        variableHolders.add(new VariableHolder(eventId, new OnAsyncSetter<Object>() {
            @Override
            public void onObjectResult(final Object result) {
                eventId = (long) result;
            }
        }));
        variableHolders.add(new VariableHolder(componentsRowCount, new OnAsyncSetter<Object>() {
            @Override
            public void onObjectResult(final Object result) {
                componentsRowCount = (int) result;
            }
        }));
        return variableHolders;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the shared sub-component, so the next getEventLandingSubComponent call builds a
        // new one.
        eventLandingSubComponent = null;
    }

    /**
     * Does nothing when no banner fragment exists; the banner frame is hidden only when one is
     * removed.
     */
    private void removeBannerFragment() {
        if (bannersFragment != null) {
            removeFragment(bannersFragment);
            bannersFragment = null;

            frameBanner.setVisibility(View.GONE);
        }
    }

    /**
     * State codes passed to the inner layout: 1 for error, 4 for no data and 0 for content.
     */
    @Override
    public void onErrorStateInner() {
        // error state
        setInnerViewState(1);
    }

    @Override
    public void onNoDataStateInner() {
        // no data state
        setInnerViewState(4);
    }

    @Override
    public void onContentStateInner() {
        // content state
        setInnerViewState(0);
    }

    private void setInnerViewState(final int state) {
        multiStateFrameLayoutInner.setViewState(state);
    }

    /**
     * The BannersFragment is created once and reused while the field is set. Its popup getter
     * returns the current popup field at call time, which may be null. The isVisible flag alone
     * decides the row count and the frame visibility.
     */
    private void setupBannerLayout(final boolean isVisible) {
        if (bannersFragment == null) {
            final BannersFragment bannersFragment = new BannersFragment.Builder()
                    .isInsider(true)
                    .isAnimationActive(false)
                    .parentBaseContainerId(R.id.frame_event_landing_outer)
                    .eventId(event.getId())
                    .onEventLoadingPopupGetter(new OnAsyncGetter<EventLoadingPopupWindow, Void>() {
                        @Override
                        public EventLoadingPopupWindow onGet() {
                            return eventLoadingPopupWindow;
                        }
                    })
                    .build();

            this.bannersFragment = bannersFragment;
            replaceFragment(R.id.frame_banner_list, bannersFragment);
        }

        if (isVisible) {
            componentsRowCount = 3;
            frameBanner.setVisibility(View.VISIBLE);
        } else {
            componentsRowCount = 4;
            frameBanner.setVisibility(View.GONE);
        }
    }

    /**
     * Any existing components fragment is removed and a new one built, because the row count is
     * set only through the builder here. For example, a change from 4 to 3 rows yields a new
     * fragment built with rowCount 3.
     */
    private void setupComponentsFragment() {
        if (componentsFragment != null) {
            removeFragment(componentsFragment);
        }
        final ComponentsFragment componentsFragment = new ComponentsFragment.Builder()
                .isInsider(true)
                .isAnimationActive(false)
                .eventHomeSubComponent(eventLandingSubComponent)
                .eventId(event.getId())
                .rowCount(componentsRowCount)
                .build();

        this.componentsFragment = componentsFragment;
        replaceFragment(R.id.frame_component_list, componentsFragment);
    }

    @Override
    public void setBannerVisibility(final boolean isVisible) {
        // Only the "banners" layout reacts. Rebuilding happens only when visibility actually
        // flips: visible with 4 rows becomes 3 rows, hidden with 3 rows becomes 4, and a repeat of
        // the current state does nothing.
        if (event.getHomeLayout().equals("banners")) {
            if ((isVisible && componentsRowCount == 4) || (!isVisible && componentsRowCount == 3)) {
                setupBannerLayout(isVisible);
                setupComponentsFragment();
            }
        }
    }

    @Override
    public void goToHome() {
        // Starts HomeActivity with clearTask set, so the home screen starts with a cleared task.
        new HomeActivity.Builder()
                .clearTask(true)
                .start(getBaseActivity());
    }

    /**
     * Carries the event id into a new fragment; build sets it on the fragment before returning it.
     */
    public static class Builder extends BaseFragment.CoreBuilder<Builder, EventLandingFragment> {

        private long eventId;

        @Override
        protected Class<EventLandingFragment> initClass() {
            // Clears the shared sub-component whenever this runs, so the fragment's later
            // injection builds a fresh one.
            eventLandingSubComponent = null;
            return EventLandingFragment.class;
        }

        @Override
        public EventLandingFragment build() {
            final EventLandingFragment eventLandingFragment = super.build();
            // The id is applied after the base builder has created the instance.
            eventLandingFragment.setEventId(eventId);
            return eventLandingFragment;
        }

        public Builder eventId(final long eventId) {
            this.eventId = eventId;
            return this;
        }
    }
}
