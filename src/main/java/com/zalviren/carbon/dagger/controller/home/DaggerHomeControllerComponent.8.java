package com.zalviren.carbon.dagger.controller.home;

import com.zalviren.carbon.dagger.controller.home.events.announcement.AnnouncementListModule;
import com.zalviren.carbon.dagger.controller.home.events.announcement.AnnouncementListModule_ProvideAnnouncementListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.announcement.AnnouncementListSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.followus.FollowUsListModule;
import com.zalviren.carbon.dagger.controller.home.events.followus.FollowUsListModule_ProvideFollowUsListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.followus.FollowUsListSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.overview.EventOverviewModule;
import com.zalviren.carbon.dagger.controller.home.events.overview.EventOverviewModule_ProvideEventOverviewPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.overview.EventOverviewSubComponent;
import com.zalviren.carbon.dagger.controller.home.me.MeModule;
import com.zalviren.carbon.dagger.controller.home.me.MeModule_ProvideMeToolbarPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.me.MeSubComponent;
import com.zalviren.carbon.dagger.controller.home.me.account.AccountModule;
import com.zalviren.carbon.dagger.controller.home.me.account.AccountSubComponent;
import com.zalviren.carbon.dagger.controller.home.me.settings.SettingsModule;
import com.zalviren.carbon.dagger.controller.home.me.settings.SettingsModule_ProvideSettingsPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.me.settings.SettingsSubComponent;
import com.zalviren.carbon.dagger.controller.home.wall.create.PostCreateModule;
import com.zalviren.carbon.dagger.controller.home.wall.create.PostCreateModule_ProvidePostCreateToolbarPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.wall.create.PostCreateSubComponent;
import com.zalviren.carbon.dagger.controller.home.wall.detail.WallPostDetailModule;
import com.zalviren.carbon.dagger.controller.home.wall.detail.WallPostDetailModule_ProvideCommentListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.wall.detail.WallPostDetailModule_ProvideLikerListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.wall.detail.WallPostDetailModule_ProvideWallPostDetailPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.wall.detail.WallPostDetailSubComponent;
import com.zalviren.carbon.view.home.pages.events.announcements.AnnouncementListFragment;
import com.zalviren.carbon.view.home.pages.events.announcements.AnnouncementListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.announcements.AnnouncementListPresenter;
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.BaseAttendeeListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.followus.FollowUsListFragment;
import com.zalviren.carbon.view.home.pages.events.followus.FollowUsListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.followus.FollowUsListPresenter;
import com.zalviren.carbon.view.home.pages.events.overview.EventOverviewFragment;
import com.zalviren.carbon.view.home.pages.events.overview.EventOverviewFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.overview.EventOverviewPresenter;
import com.zalviren.carbon.view.home.pages.events.wall.comment.CommentListFragment;
import com.zalviren.carbon.view.home.pages.events.wall.comment.CommentListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.wall.comment.CommentListPresenter;
import com.zalviren.carbon.view.home.pages.events.wall.create.PostCreateToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.wall.create.PostCreateToolbarPresenter;
import com.zalviren.carbon.view.home.pages.events.wall.detail.WallPostDetailPresenter;
import com.zalviren.carbon.view.home.pages.events.wall.detail.WallPostDetailToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.wall.detail.WallPostDetailToolbarFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.wall.likerlist.LikerListFragment;
import com.zalviren.carbon.view.home.pages.events.wall.likerlist.LikerListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.wall.likerlist.LikerListPresenter;
import com.zalviren.carbon.view.home.pages.me.MeFragment;
import com.zalviren.carbon.view.home.pages.me.MeFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.me.MeToolbarPresenter;
import com.zalviren.carbon.view.home.pages.me.account.addaccount.AccountAddFragment;
import com.zalviren.carbon.view.home.pages.me.account.base.AccountListFragment;
import com.zalviren.carbon.view.home.pages.me.account.updateaccount.AccountUpdateFragment;
import com.zalviren.carbon.view.home.pages.me.settings.SettingsFragment;
import com.zalviren.carbon.view.home.pages.me.settings.SettingsFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.me.settings.SettingsPresenter;
import dagger.internal.Preconditions;

/**
 * Holds the home controller's subcomponent implementations. Each nested class serves one group of
 * screens and reaches shared interactors only through the HomeControllerComponentImpl it was built
 * with, and app-wide services through that component's appComponent.
 */
public final class DaggerHomeControllerComponent {

    /**
     * Subcomponent for the wall post detail screen and its comment and liker lists. It sits below
     * the event landing and wall list subcomponents, and all three fragments it injects draw on
     * the one WallPostDetailModule given at creation.
     */
    private static final class WallPostDetailSubComponentImpl implements WallPostDetailSubComponent {
        private final EventLandingSubComponentImpl eventLandingSubComponentImpl;

        private final WallListSubComponentImpl wallListSubComponentImpl;

        private final WallPostDetailModule wallPostDetailModule;

        private final HomeControllerComponentImpl homeControllerComponentImpl;

        private final WallPostDetailSubComponentImpl wallPostDetailSubComponentImpl = this;

        /**
         * Only stores references. No presenter or interactor is touched until one of the inject
         * methods is called.
         */
        private WallPostDetailSubComponentImpl(
                HomeControllerComponentImpl homeControllerComponentImpl,
                EventLandingSubComponentImpl eventLandingSubComponentImpl,
                WallListSubComponentImpl wallListSubComponentImpl,
                WallPostDetailModule wallPostDetailModuleParam) {
            this.eventLandingSubComponentImpl = eventLandingSubComponentImpl;
            this.wallListSubComponentImpl = wallListSubComponentImpl;
            this.wallPostDetailModule = wallPostDetailModuleParam;
            this.homeControllerComponentImpl = homeControllerComponentImpl;

        }

        @Override
        public void inject(WallPostDetailToolbarFragment wallPostDetailToolbarFragment) {
            injectWallPostDetailToolbarFragment(wallPostDetailToolbarFragment);
        }

        @Override
        public void inject(CommentListFragment commentListFragment) {
            injectCommentListFragment(commentListFragment);
        }

        @Override
        public void inject(LikerListFragment likerListFragment) {
            injectLikerListFragment(likerListFragment);
        }

        /**
         * No field keeps the result, so every call goes back to the module factory. The event,
         * wall and connection interactors are read from the home component's providers at that
         * moment.
         */
        private WallPostDetailPresenter wallPostDetailPresenter() {
            return WallPostDetailModule_ProvideWallPostDetailPresenterFactory.provideWallPostDetailPresenter(wallPostDetailModule, homeControllerComponentImpl.provideEventInteractorProvider.get(), homeControllerComponentImpl.provideWallInteractorProvider.get(), homeControllerComponentImpl.provideConnectionInteractorProvider.get());
        }

        /**
         * The presenter is set before telemetry. Telemetry comes from the app component, reached
         * through the home component.
         */
        private WallPostDetailToolbarFragment injectWallPostDetailToolbarFragment(
                WallPostDetailToolbarFragment instance) {
            WallPostDetailToolbarFragment_MembersInjector.injectPresenter(instance, wallPostDetailPresenter());
            WallPostDetailToolbarFragment_MembersInjector.injectTelemetry(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
            return instance;
        }

        /**
         * The comment list presenter needs only the wall and connection interactors, unlike the
         * detail presenter, which also takes the event interactor.
         */
        private CommentListPresenter commentListPresenter() {
            return WallPostDetailModule_ProvideCommentListPresenterFactory.provideCommentListPresenter(wallPostDetailModule, homeControllerComponentImpl.provideWallInteractorProvider.get(), homeControllerComponentImpl.provideConnectionInteractorProvider.get());
        }

        private CommentListFragment injectCommentListFragment(CommentListFragment instance) {
            CommentListFragment_MembersInjector.injectPresenter(instance, commentListPresenter());
            CommentListFragment_MembersInjector.injectTelemetry(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
            return instance;
        }

        /**
         * The factory takes its four interactors in this order: wall, event, attendee, connection.
         * The argument list here must keep that order.
         */
        private LikerListPresenter likerListPresenter() {
            return WallPostDetailModule_ProvideLikerListPresenterFactory.provideLikerListPresenter(wallPostDetailModule, homeControllerComponentImpl.provideWallInteractorProvider.get(), homeControllerComponentImpl.provideEventInteractorProvider.get(), homeControllerComponentImpl.provideAttendeeInteractorProvider.get(), homeControllerComponentImpl.provideConnectionInteractorProvider.get());
        }

        /**
         * LikerListFragment is handled as a BaseAttendeeListFragment as well. The supertype's
         * members are set first, then the fragment's own, and telemetry is injected at both
         * levels.
         */
        private LikerListFragment injectLikerListFragment(LikerListFragment instance) {
            BaseAttendeeListFragment_MembersInjector.injectTelemetry(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
            LikerListFragment_MembersInjector.injectPresenter(instance, likerListPresenter());
            LikerListFragment_MembersInjector.injectTelemetry(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
            return instance;
        }
    }

    /**
     * Subcomponent for the follow-us list under event landing. Its presenter depends only on the
     * event interactor.
     */
    private static final class FollowUsListSubComponentImpl implements FollowUsListSubComponent {
        private final EventLandingSubComponentImpl eventLandingSubComponentImpl;

        private final HomeControllerComponentImpl homeControllerComponentImpl;

        private final FollowUsListSubComponentImpl followUsListSubComponentImpl = this;

        private final FollowUsListModule followUsListModule;

        private FollowUsListSubComponentImpl(
                HomeControllerComponentImpl homeControllerComponentImpl,
                EventLandingSubComponentImpl eventLandingSubComponentImpl,
                FollowUsListModule followUsListModuleParam) {
            this.eventLandingSubComponentImpl = eventLandingSubComponentImpl;
            this.homeControllerComponentImpl = homeControllerComponentImpl;
            this.followUsListModule = followUsListModuleParam;
        }

        private FollowUsListPresenter followUsListPresenter() {
            return FollowUsListModule_ProvideFollowUsListPresenterFactory.provideFollowUsListPresenter(followUsListModule, homeControllerComponentImpl.provideEventInteractorProvider.get());
        }

        /**
         * The presenter goes in through injectPresenterFollowUsList, not a plain injectPresenter,
         * and telemetry is set after it.
         */
        private FollowUsListFragment injectFollowUsListFragment(FollowUsListFragment instance) {
            FollowUsListFragment_MembersInjector.injectPresenterFollowUsList(instance, followUsListPresenter());
            FollowUsListFragment_MembersInjector.injectTelemetry(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
            return instance;
        }

        @Override
        public void inject(FollowUsListFragment followUsListFragment) {
            injectFollowUsListFragment(followUsListFragment);
        }
    }

    /**
     * Subcomponent for the announcement list under event landing. Like follow-us, its presenter
     * needs only the event interactor.
     */
    private static final class AnnouncementListSubComponentImpl implements AnnouncementListSubComponent {
        private final EventLandingSubComponentImpl eventLandingSubComponentImpl;

        private final HomeControllerComponentImpl homeControllerComponentImpl;

        private final AnnouncementListSubComponentImpl announcementListSubComponentImpl = this;

        private final AnnouncementListModule announcementListModule;

        private AnnouncementListSubComponentImpl(
                HomeControllerComponentImpl homeControllerComponentImpl,
                EventLandingSubComponentImpl eventLandingSubComponentImpl,
                AnnouncementListModule announcementListModuleParam) {
            this.eventLandingSubComponentImpl = eventLandingSubComponentImpl;
            this.homeControllerComponentImpl = homeControllerComponentImpl;
            this.announcementListModule = announcementListModuleParam;
        }

        private AnnouncementListPresenter announcementListPresenter() {
            return AnnouncementListModule_ProvideAnnouncementListPresenterFactory.provideAnnouncementListPresenter(announcementListModule, homeControllerComponentImpl.provideEventInteractorProvider.get());
        }

        /**
         * Sets three members in order: the presenter, the app component's in-app browser as the
         * open-URI provider, then telemetry.
         */
        private AnnouncementListFragment injectAnnouncementListFragment(
                AnnouncementListFragment instance) {
            AnnouncementListFragment_MembersInjector.injectPresenter(instance, announcementListPresenter());
            AnnouncementListFragment_MembersInjector.injectOpenUriProvider(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
            AnnouncementListFragment_MembersInjector.injectTelemetry(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
            return instance;
        }

        @Override
        public void inject(AnnouncementListFragment announcementListFragment) {
            injectAnnouncementListFragment(announcementListFragment);
        }
    }

    /**
     * Subcomponent for the event overview page under event landing.
     */
    private static final class EventOverviewSubComponentImpl implements EventOverviewSubComponent {
        private final EventLandingSubComponentImpl eventLandingSubComponentImpl;

        private final HomeControllerComponentImpl homeControllerComponentImpl;

        private final EventOverviewSubComponentImpl eventOverviewSubComponentImpl = this;

        private final EventOverviewModule eventOverviewModule;

        private EventOverviewSubComponentImpl(
                HomeControllerComponentImpl homeControllerComponentImpl,
                EventLandingSubComponentImpl eventLandingSubComponentImpl,
                EventOverviewModule eventOverviewModuleParam) {
            this.eventLandingSubComponentImpl = eventLandingSubComponentImpl;
            this.homeControllerComponentImpl = homeControllerComponentImpl;
            this.eventOverviewModule = eventOverviewModuleParam;
        }

        private EventOverviewPresenter eventOverviewPresenter() {
            return EventOverviewModule_ProvideEventOverviewPresenterFactory.provideEventOverviewPresenter(eventOverviewModule, homeControllerComponentImpl.provideEventInteractorProvider.get());
        }

        /**
         * This fragment receives the presenter and the in-app browser as its open-URI provider; no
         * telemetry member is set here.
         */
        private EventOverviewFragment injectEventOverviewFragment(EventOverviewFragment instance) {
            EventOverviewFragment_MembersInjector.injectPresenterEventOverview(instance, eventOverviewPresenter());
            EventOverviewFragment_MembersInjector.injectOpenUriProvider(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
            return instance;
        }

        @Override
        public void inject(EventOverviewFragment eventOverviewFragment) {
            injectEventOverviewFragment(eventOverviewFragment);
        }
    }

    /**
     * The post-create subcomponent is attached directly to the home component rather than to event
     * landing, so it holds no event landing or wall list reference.
     */
    private static final class PostCreateSubComponentImpl implements PostCreateSubComponent {
        private final HomeControllerComponentImpl homeControllerComponentImpl;

        private final PostCreateModule postCreateModule;

        private PostCreateSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImpl,
                                           PostCreateModule postCreateModuleParam) {
            this.homeControllerComponentImpl = homeControllerComponentImpl;
            this.postCreateModule = postCreateModuleParam;

        }

        /**
         * The wall interactor comes from the home component's provider, while the upload
         * interactor comes straight from the app component.
         */
        private PostCreateToolbarPresenter postCreateToolbarPresenter() {
            return PostCreateModule_ProvidePostCreateToolbarPresenterFactory.providePostCreateToolbarPresenter(postCreateModule, homeControllerComponentImpl.provideWallInteractorProvider.get(), Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.uploadInteractor()));
        }

        @Override
        public void inject(PostCreateToolbarFragment postCreateToolbarFragment) {
            injectPostCreateToolbarFragment(postCreateToolbarFragment);
        }
    }

    /**
     * Subcomponent for the Me page. It is also the parent that creates the account and settings
     * subcomponents.
     */
    private static final class MeSubComponentImpl implements MeSubComponent {
        private final HomeControllerComponentImpl homeControllerComponentImpl;

        /**
         * This self-reference is what createAccountSubComponent and createSettingsSubComponent
         * hand to their children as the Me parent.
         */
        private final MeSubComponentImpl meSubComponentImpl = this;

        private final MeModule meModule;

        private MeSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImpl,
                                   MeModule meModuleParam) {
            this.homeControllerComponentImpl = homeControllerComponentImpl;

            this.meModule = meModuleParam;
        }

        /**
         * The Me fragment receives only its toolbar presenter, built from the user and account
         * interactors.
         */
        private MeFragment injectMeFragment(MeFragment instance) {
            MeFragment_MembersInjector.injectPresenter(instance, meToolbarPresenter());
            return instance;
        }

        private MeToolbarPresenter meToolbarPresenter() {
            return MeModule_ProvideMeToolbarPresenterFactory.provideMeToolbarPresenter(meModule, homeControllerComponentImpl.provideUserInteractorProvider.get(), homeControllerComponentImpl.provideAccountInteractorProvider.get());
        }

        @Override
        public void inject(MeFragment meFragment) {
            injectMeFragment(meFragment);
        }

        /**
         * Each call builds a new AccountSubComponentImpl. A caller that needs one shared account
         * subcomponent has to keep the returned instance.
         */
        @Override
        public AccountSubComponent createAccountSubComponent(AccountModule accountModule) {
            Preconditions.checkNotNull(accountModule);
            return new AccountSubComponentImpl(homeControllerComponentImpl, meSubComponentImpl, accountModule);
        }

        /**
         * Each call builds a new SettingsSubComponentImpl with the same home and Me parents, so
         * separate calls never share one.
         */
        @Override
        public SettingsSubComponent createSettingsSubComponent(SettingsModule settingsModule) {
            Preconditions.checkNotNull(settingsModule);
            return new SettingsSubComponentImpl(homeControllerComponentImpl, meSubComponentImpl, settingsModule);
        }

    }

    /**
     * Subcomponent for the settings page under Me. Its presenter draws on the widest set of
     * services in this file.
     */
    private static final class SettingsSubComponentImpl implements SettingsSubComponent {
        private final HomeControllerComponentImpl homeControllerComponentImpl;

        private final MeSubComponentImpl meSubComponentImpl;

        private final SettingsSubComponentImpl settingsSubComponentImpl = this;

        private final SettingsModule settingsModule;

        private SettingsSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImpl,
                                         MeSubComponentImpl meSubComponentImpl, SettingsModule settingsModuleParam) {
            this.homeControllerComponentImpl = homeControllerComponentImpl;
            this.meSubComponentImpl = meSubComponentImpl;

            this.settingsModule = settingsModuleParam;
        }

        /**
         * The arguments follow the factory's order: session manager, user interactor, LinkedIn,
         * single sign-on and Webex auth interactors, event interactor, review manager, telemetry.
         * No field keeps the result, so every call goes back to the module factory.
         */
        private SettingsPresenter settingsPresenter() {
            return SettingsModule_ProvideSettingsPresenterFactory.provideSettingsPresenter(settingsModule, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.sessionManager()), homeControllerComponentImpl.provideUserInteractorProvider.get(), Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.linkedInAuthInteractor()), Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.singleSignOnInteractor()), Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.webexAuthInteractor()), homeControllerComponentImpl.provideEventInteractorProvider.get(), Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonReviewManager()), Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
        }

        /**
         * Five members are set in this order: open-URI provider, presenter, review manager,
         * telemetry, settings presenter. injectPresenter and injectPresenterSettings each receive
         * the result of a separate settingsPresenter() call.
         */
        private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
            SettingsFragment_MembersInjector.injectOpenUriProvider(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
            SettingsFragment_MembersInjector.injectPresenter(instance, settingsPresenter());
            SettingsFragment_MembersInjector.injectReviewManager(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonReviewManager()));
            SettingsFragment_MembersInjector.injectTelemetry(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
            SettingsFragment_MembersInjector.injectPresenterSettings(instance, settingsPresenter());
            return instance;
        }

        @Override
        public void inject(SettingsFragment settingsFragment) {
            injectSettingsFragment(settingsFragment);
        }
    }

    /**
     * Subcomponent for the account list, update and add screens. It is a child of Me and holds the
     * same home component reference as its parent.
     */
    private static final class AccountSubComponentImpl implements AccountSubComponent {
        private final HomeControllerComponentImpl homeControllerComponentImpl;

        private final MeSubComponentImpl meSubComponentImpl;

        private final AccountSubComponentImpl accountSubComponentImpl = this;

        private final AccountModule accountModule;

        private AccountSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImpl,
                                        MeSubComponentImpl meSubComponentImpl,
                                        AccountModule accountModuleParam) {
            this.homeControllerComponentImpl = homeControllerComponentImpl;
            this.meSubComponentImpl = meSubComponentImpl;

            this.accountModule = accountModuleParam;
        }

        @Override
        public void inject(AccountListFragment accountListFragment) {
            injectAccountListFragment(accountListFragment);
        }

        @Override
        public void inject(AccountUpdateFragment accountUpdateFragment) {
            injectAccountUpdateFragment(accountUpdateFragment);
        }

        @Override
        public void inject(AccountAddFragment accountAddFragment) {
            injectAccountAddFragment(accountAddFragment);
        }
    }
}
