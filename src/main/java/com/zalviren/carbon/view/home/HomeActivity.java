/*
 * Runs the main tabbed home screen: a five-page pager driven by a bottom navigation bar, with page
 * 0 showing either a single event's landing page or the events home. The presenter drives the
 * screen through the HomeActivityView methods; for example, openEventLanding and openEventsHome
 * swap page 0 and relabel the first tab. The screen also opens detail screens in separate
 * activities. A static instance and a lazily built static dependency component are shared with
 * other code; both are cleared on destroy only while this object is still the registered instance.
 * Receivers for push updates and connectivity changes are registered in onCreate and released in
 * onDestroy.
 */
package com.zalviren.carbon.view.home;

import android.Manifest;
import android.app.SearchManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.zalviren.carbon.R;
import com.zalviren.carbon.R2;
import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.dagger.controller.home.DaggerHomeControllerComponent;
import com.zalviren.carbon.dagger.controller.home.HomeControllerComponent;
import com.zalviren.carbon.dagger.controller.home.HomeControllerModule;
import com.zalviren.carbon.model.entity.Announcement;
import com.zalviren.carbon.provider.helper.EventHelper;
import com.zalviren.carbon.provider.helper.OpenUrlItemHelper;
import com.zalviren.carbon.provider.helper.SessionHelper;
import com.zalviren.carbon.provider.manager.review.CarbonReviewManager;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.service.remote.fcm.FCMBroadcastReceiver;
import com.zalviren.carbon.view.home.pages.chatkit.conversation.ConversationListToolbarFragment;
import com.zalviren.carbon.view.home.pages.chatkit.message.MessageListActivity;
import com.zalviren.carbon.view.home.pages.connections.main.ConnectionsFragment;
import com.zalviren.carbon.view.home.pages.events.EventsHomeToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.agendadetail.AgendaDetailToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.announcements.AnnouncementActivity;
import com.zalviren.carbon.view.home.pages.events.customdetail.CustomDetailToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment;
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingView;
import com.zalviren.carbon.view.home.pages.events.wall.WallActivity;
import com.zalviren.carbon.view.home.pages.me.MeFragment;
import com.zalviren.carbon.view.home.pages.shake.ShakeFragment;
import com.zalviren.carbon.view.splash.SplashScreenActivity;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.single.PermissionListener;
import com.drarerex.frame.provider.adapter.BaseFragmentPagerAdapter;
import com.drarerex.frame.provider.helper.FragmentHelper;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.manager.OpenUriProvider;
import com.drarerex.frame.provider.network.change.NetworkChangeReceiver;
import com.drarerex.frame.provider.utils.NetworkUtil;
import com.drarerex.frame.provider.widget.DynamicViewPager;
import com.drarerex.frame.provider.widget.FrameBottomNavigationView;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import com.drarerex.frame.provider.widget.dialog.AlertDialogFragment;
import com.drarerex.frame.view.activity.BaseActivity;
import com.drarerex.frame.view.activity.nest.NestActivity;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import io.reactivex.rxjava3.core.Completable;

import javax.inject.Inject;

/**
 * Serves as both the screen and its own view interface; initBaseView returns this, so the
 * presenter's view calls land on the methods below.
 */
public class HomeActivity extends BaseActivity<HomeActivityView, HomeActivityPresenter>
        implements HomeActivityView {


    public final static long DELAY = 750;

    /**
     * Static handle returned by getInstance; it is reassigned in onCreate, onActivityCreated,
     * onResume and on every tab selection, so it tracks the most recently active home screen.
     */
    private static HomeActivity instance;
    /**
     * Built on first use by getHomeControllerComponent and shared by every caller until onDestroy
     * or Builder.initClass sets it back to null.
     */
    private static HomeControllerComponent homeControllerComponent;

    @Inject
    protected OpenUriProvider openUriProvider;
    @Inject
    protected HomeActivityPresenter presenter;
    @Inject
    protected CarbonReviewManager reviewManager;
    @Inject
    protected CarbonTelemetryListener telemetry;
    @BindView(R2.id.viewPagerHome)
    protected DynamicViewPager viewPagerHome;
    @BindView(R2.id.bottomNavigationView)
    protected FrameBottomNavigationView bottomNavigationView;
    @BindView(R2.id.multiStateFrameLayout)
    protected MultiStateFrameLayout multiStateFrameLayout;

    /**
     * Holds the five pages in bottom-bar order: events or event landing, connections, shake, chat,
     * me. Index 0 is the only page replaced later.
     */
    private BaseFragmentPagerAdapter homePagerAdapter;
    private FCMBroadcastReceiver fcmBroadcastReceiver;
    private NetworkChangeReceiver networkChangeReceiver;
    private boolean isPaused;
    /**
     * Copy of the launch extras, kept until checkNotification hands it to the presenter once and
     * drops it.
     */
    private Bundle extras;
    /**
     * Set only when setupViewPager builds an event landing page; it stays null when page 0 is the
     * events home.
     */
    private EventLandingView eventLandingView;
    /**
     * Kept so that a later setupViewPager call can remove the old listener before adding a new
     * one.
     */
    private ViewPager.OnPageChangeListener homePageChangeListener;

    public HomeActivity() {

    }

    /**
     * Lets the events tab label follow the stored community state rather than a flag from the
     * caller.
     */
    private void updateBottomNavigationBar() {
        updateBottomNavigationBar(EventHelper.hasCommunity());
    }

    @Override
    public void setupLayout() {
        // -1 is the "no event" marker: setupViewPager then puts the events home on page 0 instead
        // of an event landing page.
        setupLayout(-1);
    }

    @Override
    protected HomeActivityPresenter initPresenter() {
        return presenter;
    }

    /**
     * The order matters: the pager and the navigation listener must exist before checkNotification
     * passes extras on, because view methods such as openEventLanding and goToSelectedTab use the
     * adapter and the bottom bar.
     */
    @Override
    public void setupLayout(long eventId) {
        Logger.log(TAG, "setupLayout() called with: eventId = [" + eventId + "]");

        setupViewPager(eventId);

        setupBottomNavigation();

        checkNotification();
    }

    @Override
    public void updateBottomNavigationBar(boolean inside) {
        // The first tab reads "home" with the home icon when the caller says the user is inside,
        // or when EventHelper reports an inside event; otherwise it reads "events".
        if (inside || EventHelper.hasInsideEvent()) {
            bottomNavigationView.getMenu().findItem(R.id.events).setTitle(R.string.bottom_home);
            bottomNavigationView.getMenu().findItem(R.id.events).setIcon(R.drawable.ic_home);
        } else {
            bottomNavigationView.getMenu().findItem(R.id.events).setTitle(R.string.bottom_events);
            bottomNavigationView.getMenu().findItem(R.id.events).setIcon(R.drawable.ic_events);
        }
    }

    /**
     * Extras are handed over once and then set to null, so a second setupLayout does not replay
     * the same notification. Only when there are no extras does this method switch the screen to
     * its content state.
     */
    private void checkNotification() {

        if (extras != null) {
            presenter.handleExtras(extras);
            extras = null;
        } else {
            onContentState();
        }
    }

    /**
     * Built from the application component on first call and cached in the static field; after a
     * reset the next call builds a new component.
     */
    public static HomeControllerComponent getHomeControllerComponent() {
        if (homeControllerComponent == null) {
            Logger.log(HomeActivity.class.getSimpleName(), "getHomeControllerComponent: is initializing");
            homeControllerComponent = DaggerHomeControllerComponent.builder()
                    .appComponent(CarbonApp.getInstance().getAppComponent())
                    .homeControllerModule(new HomeControllerModule())
                    .build();
        }
        return homeControllerComponent;
    }

    public static HomeActivity getInstance() {
        return instance;
    }

    /**
     * Only search intents are acted on: the query from SearchManager.QUERY goes to the presenter
     * as a voice search. Any other action is ignored.
     */
    private void handleIntent(Intent intent) {
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            String query = intent.getStringExtra(SearchManager.QUERY);
            Logger.log(TAG, "handleIntent: query: " + query);
            presenter.searchByVoice(query);
        }
    }

    private void increaseLoginCount() {
        reviewManager.increaseLoginCount();
    }

    private void openFragmentWithNestActivity(BaseFragment<?, ?> baseFragment) {
        new NestActivity.Builder()
                .setFragment(baseFragment)
                .start(this);
    }

    /**
     * The runtime notification permission exists from Android 13 (TIRAMISU) onward, so older
     * versions skip the request. The grant, denial and rationale callbacks do nothing, so the
     * result does not change the screen; only request errors are logged.
     */
    private void requestPushNotificationPermissionIfNeeded() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Dexter.withContext(this)
                    .withPermission(Manifest.permission.POST_NOTIFICATIONS)
                    .withListener(new PermissionListener() {
                        @Override
                        public void onPermissionGranted(PermissionGrantedResponse response) {
                        }

                        @Override
                        public void onPermissionDenied(PermissionDeniedResponse response) {
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        }
                    })
                    .withErrorListener(new PermissionRequestErrorListener() {
                        @Override
                        public void onError(DexterError error) {
                            Logger.d(TAG, "Something went wrong while requesting push notification permission. Error: " + error.toString());
                        }
                    })
                    .onSameThread()
                    .check();
        }
    }

    private void setupBottomNavigation() {

        updateBottomNavigationBar();

        // Menu ids map to pager positions 0 to 4 in the same order as the adapter pages; any id
        // not listed falls through to position 4, the me page. Returning true marks the item as
        // selected in the bar.
        bottomNavigationView.setOnItemSelectedListener(item -> {
            int itemId = item.getItemId();
            int position;
            if (itemId == R.id.events) {
                position = 0;
            } else if (itemId == R.id.connections) {
                position = 1;
            } else if (itemId == R.id.shake) {
                position = 2;
            } else if (itemId == R.id.chat) {
                position = 3;
            } else {
                position = 4;
            }
            instance = this;
            // Selecting a tab clears that tab's badge before the pager moves to it.
            enableBadge(position, false);
            viewPagerHome.setCurrentItem(position);
            return true;
        });
    }

    /**
     * Registered on the application-wide LocalBroadcastManager, so onDestroy must unregister this
     * same receiver object from the same manager.
     */
    private void setupFcmBroadcastReceiver() {
        fcmBroadcastReceiver = new FCMBroadcastReceiver();
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(fcmBroadcastReceiver,
                FCMBroadcastReceiver.FILTER);
    }

    /**
     * Both connection callbacks ask the presenter to recompute the server time difference, and
     * losing the connection marks the local time as not valid until one of them fires.
     */
    private void setupNetworkConnectionReceiver() {
        networkChangeReceiver = new NetworkChangeReceiver(new NetworkChangeReceiver.NetworkChangeListener() {
            @Override
            public void reConnected() {
                Logger.log(TAG, "reConnected() called");
                presenter.correctServerDiff();
            }

            @Override
            public void notConnected() {
                Logger.log(TAG, "notConnected() called");
                presenter.setTimeNotValid();
            }

            @Override
            public void connected() {
                Logger.log(TAG, "connected() called");
                presenter.correctServerDiff();
            }
        });
        registerReceiver(networkChangeReceiver, NetworkChangeReceiver.getIntentFilter());
    }

    /**
     * A new adapter is created on every call, so calling setupLayout again rebuilds all five
     * pages. For example, setupLayout() passes -1, so page 0 becomes EventsHomeToolbarFragment;
     * setupLayout(42) puts an EventLandingFragment for event 42 there.
     */
    private void setupViewPager(long eventId) {
        Logger.log(TAG, "setupViewPager() called with: eventId = [" + eventId + "]");

        homePagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager());

        BaseFragment<?, ?> baseFragment;

        if (eventId != -1) {
            EventLandingFragment eventLandingFragment = new EventLandingFragment.Builder()
                    .eventId(eventId)
                    .build();
            baseFragment = eventLandingFragment;
            eventLandingView = eventLandingFragment;
        } else {
            baseFragment = new EventsHomeToolbarFragment.Builder().build();
        }

        homePagerAdapter.addFragment(baseFragment);
        homePagerAdapter.addFragment(new ConnectionsFragment.Builder().build());
        homePagerAdapter.addFragment(new ShakeFragment.Builder().build());
        homePagerAdapter.addFragment(new ConversationListToolbarFragment.Builder().build());

        MeFragment meFragment = new MeFragment.Builder().build();
        homePagerAdapter.addFragment(meFragment);

        // The offscreen limit equals the page count (5), so every page stays attached while the
        // user switches tabs.
        viewPagerHome.setOffscreenPageLimit(homePagerAdapter.getCount());
        viewPagerHome.setAdapter(homePagerAdapter);

        // Use OnPageChangeListener to
        // monitor me fragment.
        if (homePageChangeListener != null) {
            // Without this removal, each rebuild would stack another listener, and each listener
            // would hold a different meFragment.
            viewPagerHome.removeOnPageChangeListener(homePageChangeListener);
        }
        homePageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Logger.log(TAG, "onPageSelected() called with: position = [" + position + "]");
                // Position 4 is the me page. The scroll runs only while that fragment is active,
                // so a detached fragment is not touched.
                if (position == 4
                        && FragmentHelper.isActive(meFragment)) {
                    meFragment.scrollToTop();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Logger.log(TAG, "onPageScrollStateChanged() called with: state = [" + state + "]");
            }
        };
        viewPagerHome.addOnPageChangeListener(homePageChangeListener);
    }

    /**
     * Any exception from the navigation view while showing or hiding a badge is logged and not
     * rethrown.
     */
    public void enableBadge(int index, boolean enable) {
        try {
            if (enable) {
                bottomNavigationView.showBadge(index);
            } else {
                bottomNavigationView.hideBadge(index);
            }
        } catch (Exception e) {
            Logger.e(TAG, "enableBadge: ", e);
        }
    }

    @Override
    public Completable getAnnouncementOpeningTask(Announcement announcement) {
        Logger.log(TAG, "openAnnouncementUrl() called with: announcement = [" + announcement + "]");

        return OpenUrlItemHelper.openInternalLinkItem(this, openUriProvider,
                announcement,
                new OnAsyncSetter<CustomDetailToolbarFragment>() {
                    @Override
                    public void onObjectResult(CustomDetailToolbarFragment customDetailToolbarFragment) {
                        openFragmentWithNestActivity(customDetailToolbarFragment);
                    }
                },
                new OnAsyncSetter<AgendaDetailToolbarFragment>() {
                    @Override
                    public void onObjectResult(AgendaDetailToolbarFragment agendaDetailToolbarFragment) {
                        openFragmentWithNestActivity(agendaDetailToolbarFragment);
                    }
                });
    }

    /**
     * Returns -1 when the pager is not bound; otherwise it returns the current page index.
     */
    public int getHomePageItemId() {
        if (viewPagerHome != null)
            return viewPagerHome.getCurrentItem();
        return -1;
    }

    @Override
    public void goToSelectedTab(int position) {
        // Does nothing before the bottom bar is bound. Positions 0 to 4 map to the tab ids in
        // pager order, and any other value selects the me tab.
        if (bottomNavigationView != null) {
            int id;
            switch (position) {
                case 0:
                    id = R.id.events;
                    break;
                case 1:
                    id = R.id.connections;
                    break;
                case 2:
                    id = R.id.shake;
                    break;
                case 3:
                    id = R.id.chat;
                    break;
                case 4:
                    id = R.id.me;
                    break;
                default:
                    id = R.id.me;
                    break;
            }
            bottomNavigationView.setSelectedItemId(id);
        }
    }

    @Override
    public void goToSplash() {
        new SplashScreenActivity.Builder()
                .clearTask(true)
                .start(this);
    }

    @Override
    protected HomeActivityView initBaseView() {
        return this;
    }

    @Override
    protected void initDagger() {
        super.initDagger();
        // The @Inject fields, including the presenter that initPresenter returns, stay null until
        // this injection has run.
        getHomeControllerComponent().inject(this);
    }

    @Override
    protected void initExtras(@NonNull Bundle extras) {
        super.initExtras(extras);
        // Stored as a separate Bundle until checkNotification consumes it during setupLayout.
        this.extras = new Bundle(extras);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected MultiStateFrameLayout initMultiStateLayout() {
        return multiStateFrameLayout;
    }

    @Override
    protected void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        instance = this;
    }

    @Override
    public void onBackPressed() {

        // The fragment on the current page gets the back press first; if it handles the event,
        // nothing else happens.
        if (homePagerAdapter != null && viewPagerHome != null) {

            if (FragmentHelper.handleBackPressed(homePagerAdapter.getFragment(viewPagerHome.getCurrentItem())))
                return;
        }

        // With a dialog manager, back asks for confirmation: the positive action finishes the
        // screen and the neutral action only logs. Without one, back falls through to the default
        // behaviour.
        if (dialogManager != null)
            dialogManager.showDialog(R.string.dialog_quit_title, R.string.dialog_quit_message,
                    (dialog, which) -> finish(),
                    (dialog, which) -> Logger.log(TAG, "onClick() neutral called with: dialog = [" + dialog + "], which = [" + which + "]"));
        else
            super.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set right after the base setup, before the receivers are registered.
        instance = this;

        // Receive notifications updated messages
        setupFcmBroadcastReceiver();

        // Checks internet connection with receiver
        setupNetworkConnectionReceiver();

        // Every creation of this screen counts as one login for the review manager.
        increaseLoginCount();

        requestPushNotificationPermissionIfNeeded();
    }

    @Override
    protected void onDestroy() {
        // Both statics are cleared only while this is still the live screen, so a later
        // getInstance() returns null and the next screen builds a new component.
        super.onDestroy();
        if (instance == this) {
            instance = null;
            homeControllerComponent = null;
        }
        // Releases the receivers registered in onCreate; the network receiver was registered on
        // this activity's context, so it is unregistered here rather than on the application.
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(fcmBroadcastReceiver);
        unregisterReceiver(networkChangeReceiver);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.log(TAG, "onNewIntent() called with: intent = [" + intent + "]");
        handleIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared again in onResume.
        isPaused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        instance = this;

        // Reports the chat online status from the current connectivity each time the screen
        // returns to the foreground.
        presenter.updateChatUserOnlineStatusSync(NetworkUtil.isConnected());

        if (isPaused) {
            isPaused = false;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Called on every start, so the presenter receives one start call for each time the screen
        // becomes visible.
        presenter.startUptimeCounter();
    }

    @Override
    protected void onStop() {
        // The offline status is reported before the base class stops the screen.
        presenter.updateChatUserOnlineStatusSync(false);
        super.onStop();
    }

    @Override
    public void openAgendaDetailToolbar(long scheduleId) {
        // A null fragment from SessionHelper shows a retry snackbar instead of opening anything.
        AgendaDetailToolbarFragment agendaDetailToolbarFragment = SessionHelper.prepareAgendaDetailFragment(scheduleId);
        if (agendaDetailToolbarFragment != null)
            openFragmentWithNestActivity(agendaDetailToolbarFragment);
        else
            showSnackbarError(R.string.please_try_again);

    }

    @Override
    public void openAnnouncementToolbar(long id, String timeZone) {
        Logger.log(TAG, "openAnnouncementToolbar() called with: componentId = [" + id + "], timezone = [" + timeZone + "]");

        new AnnouncementActivity.Builder()
                .componentId(id)
                .timezone(timeZone)
                .start(this);
    }

    @Override
    public void openEventLanding(long id) {
        Logger.log(TAG, "openEventLanding() called with: eventId = [" + id + "]");
        // The join is tracked before page 0 is replaced with the event landing page, and the first
        // tab label is then refreshed to match.
        telemetry.trackEventJoin(id);
        homePagerAdapter.replaceFragment(new EventLandingFragment.Builder()
                .eventId(id)
                .build(), 0);
        updateBottomNavigationBar();
    }

    @Override
    public void openConversation(String conversationId, String openReason) {
        new MessageListActivity.Builder()
                .conversationId(conversationId)
                .conversationOpenReason(openReason)
                .start(this);
    }

    @Override
    public void openEventsHome() {
        Logger.log(TAG, "openEventsHome() called");
        // Replaces page 0 only; the other four pages stay as they are.
        homePagerAdapter.replaceFragment(new EventsHomeToolbarFragment.Builder().build(), 0);
        updateBottomNavigationBar();
    }

    @Override
    public void openWall(long id, long eventId, String timeZone) {
        Logger.log(TAG, "openWall() called with: componentId = [" + id + "], eventId = [" + eventId + "], timezone = [" + timeZone + "]");
        new WallActivity.Builder()
                .componentId(id)
                .timezone(timeZone)
                .eventId(eventId)
                .start(this);
    }

    @Override
    public void showTermsOfServiceUpdate(long id) {
        // The dialog cannot be cancelled, and each button dismisses it. The privacy and terms
        // buttons open their URL and then call this method again, so the dialog comes back; only
        // continue tells the presenter the terms were seen and leaves it closed.
        dialogManager.showDialogFragment(new AlertDialogFragment.Builder()
                .setCancelable(false)
                .setTitle(ResourceHelper.getString(R.string.terms_updated_title))
                .setMessage(ResourceHelper.getString(R.string.terms_updated_info))

                .newButton(R.string.privacy_policy)
                .setButtonColor(R.color.light_grey).setDismissOnClick(true)
                .setOnClickListener(v -> {
                    Logger.log(TAG, "onClick() privacyPolicy called with: v = [" + v + "]");
                    openUriProvider.openUrl(ResourceHelper.getString(R.string.privacy_policy_url));
                    showTermsOfServiceUpdate(id);
                })
                .addButton()

                .newButton(R.string.terms_of_service)
                .setButtonColor(R.color.light_grey).setDismissOnClick(true)
                .setOnClickListener(v -> {
                    Logger.log(TAG, "onClick() termsOfService called with: v = [" + v + "]");
                    openUriProvider.openUrl(ResourceHelper.getString(R.string.terms_of_service_url));
                    showTermsOfServiceUpdate(id);
                })
                .addButton()

                .newButton(R.string.terms_updated_continue).setDismissOnClick(true).setOnClickListener(v -> {
                    Logger.log(TAG, "onClick() continue called with: v = [" + v + "]");
                    presenter.sendTermsSeen(id);
                })
                .addButton());
    }

    /**
     * initClass sets the cached component to null whenever a HomeActivity is started through this
     * builder, so the new screen's initDagger builds a fresh one.
     */
    public static class Builder extends BaseActivity.CoreBuilder<Builder, HomeActivity> {

        @Override
        protected Class<HomeActivity> initClass() {
            homeControllerComponent = null;
            return HomeActivity.class;
        }

    }
}
