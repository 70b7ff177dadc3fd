package com.zalviren.carbon.dagger.controller.home;

import com.zalviren.carbon.dagger.controller.home.amazonplayer.AmazonPlayerModule;
import com.zalviren.carbon.dagger.controller.home.amazonplayer.AmazonPlayerModule_ProvideAmazonPlayerActivityPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.amazonplayer.AmazonPlayerModule_ProvideAmazonPlayerInteractorFactory;
import com.zalviren.carbon.dagger.controller.home.amazonplayer.AmazonPlayerModule_ProvidePlayerLanguageListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.amazonplayer.AmazonPlayerModule_ProvidePlayerSettingsToolbarPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.amazonplayer.AmazonPlayerSubComponent;
import com.zalviren.carbon.dagger.controller.home.chat.ChatModule;
import com.zalviren.carbon.dagger.controller.home.chat.ChatModule_ProvideAddMemberListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.chat.ChatModule_ProvideConversationsToolbarPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.chat.ChatModule_ProvideMessagesDetailPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.chat.ChatSubComponent;
import com.zalviren.carbon.dagger.controller.home.rating.RatingDetailSubComponent;
import com.zalviren.carbon.dagger.controller.home.rating.RatingModule;
import com.zalviren.carbon.dagger.controller.home.rating.RatingModule_ProvideRatingDetailFragmentPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.shake.ShakeModule;
import com.zalviren.carbon.dagger.controller.home.shake.ShakeModule_ProvideLocationPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.shake.ShakeModule_ProvideShakePresenterFactory;
import com.zalviren.carbon.dagger.controller.home.shake.ShakeModule_ProvideShakerResultPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.shake.ShakeSubComponent;
import com.zalviren.carbon.dagger.controller.home.videochat.VideoChatModule;
import com.zalviren.carbon.dagger.controller.home.videochat.VideoChatModule_ProvideOneOnOneVideoChatGridPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.videochat.VideoChatModule_ProvideOneOnOneVideoChatPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.videochat.VideoChatModule_ProvideVideoRoomParticipantListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.videochat.VideoChatModule_ProvideVideoRoomVideoChatGridPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.videochat.VideoChatModule_ProvideVideoRoomVideoChatPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.videochat.VideoChatSubComponent;
import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.item.ItemInteractor;
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor;
import com.zalviren.carbon.provider.network.interactor.videochat.VideoChatInteractor;
import com.zalviren.carbon.view.amazon.AmazonPlayerActivity;
import com.zalviren.carbon.view.amazon.AmazonPlayerActivityPresenter;
import com.zalviren.carbon.view.amazon.AmazonPlayerActivity_MembersInjector;
import com.zalviren.carbon.view.amazon.settings.PlayerSettingsToolbarFragment;
import com.zalviren.carbon.view.amazon.settings.PlayerSettingsToolbarFragment_MembersInjector;
import com.zalviren.carbon.view.amazon.settings.language.PlayerLanguageListFragment;
import com.zalviren.carbon.view.amazon.settings.language.PlayerLanguageListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.chatkit.conversation.ConversationListToolbarFragment;
import com.zalviren.carbon.view.home.pages.chatkit.conversation.ConversationListToolbarFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.chatkit.conversation.ConversationListToolbarPresenter;
import com.zalviren.carbon.view.home.pages.chatkit.message.MessageListToolbarFragment;
import com.zalviren.carbon.view.home.pages.chatkit.message.addmemberlist.list.AddMemberListFragment;
import com.zalviren.carbon.view.home.pages.chatkit.message.addmemberlist.list.AddMemberListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.chatkit.message.addmemberlist.list.AddMemberListPresenter;
import com.zalviren.carbon.view.home.pages.chatkit.message.detail.ConversationDetailFragment;
import com.zalviren.carbon.view.home.pages.chatkit.message.detail.ConversationDetailFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.chatkit.message.detail.ConversationDetailPresenter;
import com.zalviren.carbon.view.home.pages.chatkit.message.detail.members.MemberListFragment;
import com.zalviren.carbon.view.home.pages.chatkit.message.meeting.RequestMeetingFragment;
import com.zalviren.carbon.view.home.pages.shake.ShakeFragment;
import com.zalviren.carbon.view.home.pages.shake.ShakeFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.shake.list.ShakerResultFragment;
import com.zalviren.carbon.view.home.pages.shake.list.ShakerResultFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.shake.list.ShakerResultPresenter;
import com.zalviren.carbon.view.home.pages.shake.location.LocationFragment;
import com.zalviren.carbon.view.home.pages.shake.location.LocationFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.shake.location.LocationPresenter;
import com.zalviren.carbon.view.rating.RatingDetailFragment;
import com.zalviren.carbon.view.rating.RatingDetailFragmentPresenter;
import com.zalviren.carbon.view.rating.RatingDetailFragment_MembersInjector;
import com.zalviren.carbon.view.videochat.oneonone.OneOnOneVideoChatPresenter;
import com.zalviren.carbon.view.videochat.oneonone.grid.OneOnOneVideoChatGridPresenter;
import com.zalviren.carbon.view.videochat.videoroom.VideoRoomVideoChatFragment;
import com.zalviren.carbon.view.videochat.videoroom.VideoRoomVideoChatFragment_MembersInjector;
import com.zalviren.carbon.view.videochat.videoroom.VideoRoomVideoChatPresenter;
import com.zalviren.carbon.view.videochat.videoroom.grid.VideoRoomVideoChatGridFragment;
import com.zalviren.carbon.view.videochat.videoroom.grid.VideoRoomVideoChatGridFragment_MembersInjector;
import com.zalviren.carbon.view.videochat.videoroom.grid.VideoRoomVideoChatGridPresenter;
import com.zalviren.carbon.view.videochat.videoroom.participants.VideoRoomParticipantListPresenter;
import dagger.internal.Preconditions;

public final class DaggerHomeControllerComponent {
  /**
   * Serves the rating detail screen only. Nothing is cached here, so every inject call asks the
   * module for a presenter again.
   */
  private static final class RatingDetailSubComponentImpl implements RatingDetailSubComponent {
    private final RatingModule ratingModule;

    private final HomeControllerComponentImpl homeControllerComponentImpl;

    private final RatingDetailSubComponentImpl ratingDetailSubComponentImpl = this;

    /**
     * The parent reference lives as long as this subcomponent, so a live subcomponent keeps the
     * parent component and its interactor providers reachable.
     */
    private RatingDetailSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImpl,
        RatingModule ratingModuleParam) {
      this.homeControllerComponentImpl = homeControllerComponentImpl;
      this.ratingModule = ratingModuleParam;
    }

    private RatingDetailFragment injectRatingDetailFragment(RatingDetailFragment instance) {
      RatingDetailFragment_MembersInjector.injectPresenterRatingDetail(instance, ratingDetailFragmentPresenter());
      return instance;
    }

    /**
     * Session and item interactors come from the parent's providers, so whatever sharing those
     * providers apply also holds across sibling subcomponents. The review manager comes straight
     * from the app component.
     */
    private RatingDetailFragmentPresenter ratingDetailFragmentPresenter() {
      return RatingModule_ProvideRatingDetailFragmentPresenterFactory.provideRatingDetailFragmentPresenter(ratingModule, (SessionInteractor) homeControllerComponentImpl.provideSessionInteractorProvider.get(), (ItemInteractor) homeControllerComponentImpl.provideItemInteractorProvider.get(), Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonReviewManager()));
    }

    /**
     * Sole entry point of this subcomponent. The helper's return value is dropped because the
     * fragment is filled in place.
     */
    @Override
    public void inject(RatingDetailFragment fragment) {
      injectRatingDetailFragment(fragment);
    }
  }

  /**
   * One ShakeModule serves three shake screens. The screens share state only if the module keeps
   * it, since each inject call goes back to the module.
   */
  private static final class ShakeSubComponentImpl implements ShakeSubComponent {
    private final ShakeModule shakeModule;

    private final HomeControllerComponentImpl homeControllerComponentImpl;

    private final ShakeSubComponentImpl shakeSubComponentImpl = this;

    private ShakeSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImpl,
        ShakeModule shakeModuleParam) {
      this.homeControllerComponentImpl = homeControllerComponentImpl;
      this.shakeModule = shakeModuleParam;
    }

    private LocationFragment injectLocationFragment(LocationFragment instance) {
      LocationFragment_MembersInjector.injectPresenter(instance, locationPresenter());
      return instance;
    }

    /**
     * The shake presenter is built from the module alone. The frame activity manager is fetched
     * from the app component on every injection.
     */
    private ShakeFragment injectShakeFragment(ShakeFragment instance) {
      ShakeFragment_MembersInjector.injectPresenter(instance, ShakeModule_ProvideShakePresenterFactory.provideShakePresenter(shakeModule));
      ShakeFragment_MembersInjector.injectFrameActivityManager(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.frameActivityManager()));
      return instance;
    }

    /**
     * The presenter draws on the connection interactor, and the in-app browser provider is set on
     * the fragment itself.
     */
    private ShakerResultFragment injectShakerResultFragment(ShakerResultFragment instance) {
      ShakerResultFragment_MembersInjector.injectPresenter(instance, shakerResultPresenter());
      ShakerResultFragment_MembersInjector.injectOpenUriProvider(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
      return instance;
    }

    /**
     * Unlike the other shake presenters, this one gets its interactor through a method on the
     * parent rather than from one of the parent's provider fields.
     */
    private LocationPresenter locationPresenter() {
      return ShakeModule_ProvideLocationPresenterFactory.provideLocationPresenter(shakeModule, homeControllerComponentImpl.shakeInteractor());
    }

    private ShakerResultPresenter shakerResultPresenter() {
      return ShakeModule_ProvideShakerResultPresenterFactory.provideShakerResultPresenter(shakeModule, (ConnectionInteractor) homeControllerComponentImpl.provideConnectionInteractorProvider.get());
    }

    @Override
    public void inject(LocationFragment fragment) {
      injectLocationFragment(fragment);
    }

    @Override
    public void inject(ShakeFragment fragment) {
      injectShakeFragment(fragment);
    }

    @Override
    public void inject(ShakerResultFragment fragment) {
      injectShakerResultFragment(fragment);
    }
  }

  /**
   * The chat screens share one ChatModule. Each presenter is requested from the module per
   * injection, so two fragments share a presenter only if the module returns the same one.
   */
  private static final class ChatSubComponentImpl implements ChatSubComponent {
    private final ChatModule chatModule;

    private final HomeControllerComponentImpl homeControllerComponentImpl;

    private final ChatSubComponentImpl chatSubComponentImpl = this;

    private ChatSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImpl,
        ChatModule chatModuleParam) {
      this.homeControllerComponentImpl = homeControllerComponentImpl;
      this.chatModule = chatModuleParam;
    }

    private AddMemberListFragment injectAddMemberListFragment(AddMemberListFragment instance) {
      AddMemberListFragment_MembersInjector.injectPresenter(instance, addMemberListPresenter());
      return instance;
    }

    /**
     * The fragment and its presenter each ask the app component for the telemetry listener
     * separately. They hold the same listener only if the app component returns the same one each
     * time.
     */
    private ConversationDetailFragment injectConversationDetailFragment(
        ConversationDetailFragment instance) {
      ConversationDetailFragment_MembersInjector.injectPresenter(instance, conversationDetailPresenter());
      ConversationDetailFragment_MembersInjector.injectTelemetry(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      return instance;
    }

    private ConversationListToolbarFragment injectConversationListToolbarFragment(
        ConversationListToolbarFragment instance) {
      ConversationListToolbarFragment_MembersInjector.injectPresenter(instance, conversationListToolbarPresenter());
      return instance;
    }

    /**
     * Same connection interactor source as the shake result and video room participant presenters.
     */
    private AddMemberListPresenter addMemberListPresenter() {
      return ChatModule_ProvideAddMemberListPresenterFactory.provideAddMemberListPresenter(chatModule, (ConnectionInteractor) homeControllerComponentImpl.provideConnectionInteractorProvider.get());
    }

    /**
     * Mixes app-wide services (firestore, telemetry) with interactors from the parent's providers
     * (connection, user).
     */
    private ConversationDetailPresenter conversationDetailPresenter() {
      return ChatModule_ProvideMessagesDetailPresenterFactory.provideMessagesDetailPresenter(chatModule, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.firestoreInteractor()), (ConnectionInteractor) homeControllerComponentImpl.provideConnectionInteractorProvider.get(), (UserInteractor) homeControllerComponentImpl.provideUserInteractorProvider.get(), Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
    }

    /**
     * The toolbar presenter needs no parent interactors, only app-wide firestore and telemetry
     * services.
     */
    private ConversationListToolbarPresenter conversationListToolbarPresenter() {
      return ChatModule_ProvideConversationsToolbarPresenterFactory.provideConversationsToolbarPresenter(chatModule, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.firestoreInteractor()), Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
    }

    @Override
    public void inject(ConversationListToolbarFragment fragment) {
      injectConversationListToolbarFragment(fragment);
    }

    @Override
    public void inject(MessageListToolbarFragment fragment) {
      injectMessageListToolbarFragment(fragment);
    }

    @Override
    public void inject(ConversationDetailFragment fragment) {
      injectConversationDetailFragment(fragment);
    }

    @Override
    public void inject(MemberListFragment fragment) {
      injectMemberListFragment(fragment);
    }

    @Override
    public void inject(AddMemberListFragment fragment) {
      injectAddMemberListFragment(fragment);
    }

    @Override
    public void inject(RequestMeetingFragment fragment) {
      injectRequestMeetingFragment(fragment);
    }
  }

  /**
   * Covers the player activity and its two settings fragments. Only the activity presenter uses
   * outside services; the language list and settings toolbar presenters come from the module
   * alone.
   */
  private static final class AmazonPlayerSubComponentImpl implements AmazonPlayerSubComponent {
    private final AmazonPlayerModule amazonPlayerModule;

    private final HomeControllerComponentImpl homeControllerComponentImpl;

    private final AmazonPlayerSubComponentImpl amazonPlayerSubComponentImpl = this;

    private AmazonPlayerSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImpl,
        AmazonPlayerModule amazonPlayerModuleParam) {
      this.homeControllerComponentImpl = homeControllerComponentImpl;
      this.amazonPlayerModule = amazonPlayerModuleParam;
    }

    /**
     * Four members are set, each from its own source. The player interactor is built from the
     * module on each injection, so it is shared with nothing else unless the module hands back a
     * shared one.
     */
    private AmazonPlayerActivity injectAmazonPlayerActivity(AmazonPlayerActivity instance) {
      AmazonPlayerActivity_MembersInjector.injectPresenterAmazonPlayer(instance, amazonPlayerActivityPresenter());
      AmazonPlayerActivity_MembersInjector.injectAmazonPlayerInteractor(instance, AmazonPlayerModule_ProvideAmazonPlayerInteractorFactory.provideAmazonPlayerInteractor(amazonPlayerModule));
      AmazonPlayerActivity_MembersInjector.injectOpenUriProvider(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
      AmazonPlayerActivity_MembersInjector.injectTelemetry(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      return instance;
    }

    private PlayerLanguageListFragment injectPlayerLanguageListFragment(
        PlayerLanguageListFragment instance) {
      PlayerLanguageListFragment_MembersInjector.injectPresenterLanguageList(instance, AmazonPlayerModule_ProvidePlayerLanguageListPresenterFactory.providePlayerLanguageListPresenter(amazonPlayerModule));
      return instance;
    }

    private PlayerSettingsToolbarFragment injectPlayerSettingsToolbarFragment(
        PlayerSettingsToolbarFragment instance) {
      PlayerSettingsToolbarFragment_MembersInjector.injectPresenterPlayerSettings(instance, AmazonPlayerModule_ProvidePlayerSettingsToolbarPresenterFactory.providePlayerSettingsToolbarPresenter(amazonPlayerModule));
      return instance;
    }

    /**
     * Needs the event interactor from the parent besides the app-wide firestore and telemetry
     * services.
     */
    private AmazonPlayerActivityPresenter amazonPlayerActivityPresenter() {
      return AmazonPlayerModule_ProvideAmazonPlayerActivityPresenterFactory.provideAmazonPlayerActivityPresenter(amazonPlayerModule, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.firestoreInteractor()), (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get(), Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
    }

    @Override
    public void inject(AmazonPlayerActivity activity) {
      injectAmazonPlayerActivity(activity);
    }

    @Override
    public void inject(PlayerSettingsToolbarFragment fragment) {
      injectPlayerSettingsToolbarFragment(fragment);
    }

    @Override
    public void inject(PlayerLanguageListFragment fragment) {
      injectPlayerLanguageListFragment(fragment);
    }
  }

  /**
   * Only the two video room screens are injected through this subcomponent. Both of their
   * presenters use the video chat interactor from the parent.
   */
  private static final class VideoChatSubComponentImpl implements VideoChatSubComponent {
    private final VideoChatModule videoChatModule;

    private final HomeControllerComponentImpl homeControllerComponentImpl;

    private VideoChatSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImpl,
        VideoChatModule videoChatModuleParam) {
      this.homeControllerComponentImpl = homeControllerComponentImpl;
      this.videoChatModule = videoChatModuleParam;
    }

    private OneOnOneVideoChatGridPresenter oneOnOneVideoChatGridPresenter() {
      return VideoChatModule_ProvideOneOnOneVideoChatGridPresenterFactory.provideOneOnOneVideoChatGridPresenter(videoChatModule, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.gson()), (VideoChatInteractor) homeControllerComponentImpl.provideVideoChatInteractorProvider.get());
    }

    private OneOnOneVideoChatPresenter oneOnOneVideoChatPresenter() {
      return VideoChatModule_ProvideOneOnOneVideoChatPresenterFactory.provideOneOnOneVideoChatPresenter(videoChatModule, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.firestoreInteractor()), (VideoChatInteractor) homeControllerComponentImpl.provideVideoChatInteractorProvider.get());
    }

    private VideoRoomParticipantListPresenter videoRoomParticipantListPresenter() {
      return VideoChatModule_ProvideVideoRoomParticipantListPresenterFactory.provideVideoRoomParticipantListPresenter(videoChatModule, (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get(), (AttendeeInteractor) homeControllerComponentImpl.provideAttendeeInteractorProvider.get(), (ConnectionInteractor) homeControllerComponentImpl.provideConnectionInteractorProvider.get(), (VideoChatInteractor) homeControllerComponentImpl.provideVideoChatInteractorProvider.get());
    }

    /**
     * The grid presenter also takes the app-wide Gson instance.
     */
    private VideoRoomVideoChatGridPresenter videoRoomVideoChatGridPresenter() {
      return VideoChatModule_ProvideVideoRoomVideoChatGridPresenterFactory.provideVideoRoomVideoChatGridPresenter(videoChatModule, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.gson()), (VideoChatInteractor) homeControllerComponentImpl.provideVideoChatInteractorProvider.get());
    }

    /**
     * The room presenter needs the event interactor too, besides firestore and video chat.
     */
    private VideoRoomVideoChatPresenter videoRoomVideoChatPresenter() {
      return VideoChatModule_ProvideVideoRoomVideoChatPresenterFactory.provideVideoRoomVideoChatPresenter(videoChatModule, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.firestoreInteractor()), (VideoChatInteractor) homeControllerComponentImpl.provideVideoChatInteractorProvider.get(), (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get());
    }

    private VideoRoomVideoChatFragment injectVideoRoomVideoChatFragment(
        VideoRoomVideoChatFragment instance) {
      VideoRoomVideoChatFragment_MembersInjector.injectPresenterVideoRoomVideoChat(instance, videoRoomVideoChatPresenter());
      return instance;
    }

    private VideoRoomVideoChatGridFragment injectVideoRoomVideoChatGridFragment(
        VideoRoomVideoChatGridFragment instance) {
      VideoRoomVideoChatGridFragment_MembersInjector.injectPresenterVideoRoomVideoChatGrid(instance, videoRoomVideoChatGridPresenter());
      return instance;
    }

    /**
     * Each call asks the module for a fresh presenter. Re-injecting a recreated fragment
     * overwrites its presenter field with whatever the module returns; the earlier one is not
     * reused.
     */
    @Override
    public void inject(VideoRoomVideoChatFragment fragment) {
      injectVideoRoomVideoChatFragment(fragment);
    }

    @Override
    public void inject(VideoRoomVideoChatGridFragment fragment) {
      injectVideoRoomVideoChatGridFragment(fragment);
    }
  }
}
