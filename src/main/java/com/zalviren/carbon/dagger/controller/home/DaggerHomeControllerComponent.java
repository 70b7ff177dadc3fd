/*
 * Builds the object graph for the home screen and every screen nested under it. Builder.build
 * wraps an AppComponent and a HomeControllerModule in HomeControllerComponentImpl, whose
 * initialize step wires eighteen provider fields; eleven of them are wrapped in DoubleCheck, so
 * each of those interactors is built at most once per root. Each create...SubComponent method
 * hands a new nested component references to the root and to any intermediate parents. The nested
 * components read the root's provider fields directly, so all screens under one root share the
 * same interactor instances. Presenters are not cached anywhere here: every inject call asks the
 * module for new ones. App-wide services are fetched from AppComponent at the moment of use and
 * null-checked.
 */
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
import com.zalviren.carbon.dagger.controller.home.chat.ChatModule_ProvideMemberListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.chat.ChatModule_ProvideMessagesDetailPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.chat.ChatModule_ProvideMessagesPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.chat.ChatModule_ProvideRequestMeetingPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.chat.ChatSubComponent;
import com.zalviren.carbon.dagger.controller.home.connectiondetail.ConnectionDetailModule;
import com.zalviren.carbon.dagger.controller.home.connectiondetail.ConnectionDetailModule_ProvideConnectionAccountListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.connectiondetail.ConnectionDetailModule_ProvideConnectionDetailPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.connectiondetail.ConnectionDetailModule_ProvideMeetingDetailPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.connectiondetail.ConnectionDetailModule_ProvideMeetingListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.connectiondetail.ConnectionDetailModule_ProvideTogetherEventListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.connectiondetail.ConnectionDetailSubComponent;
import com.zalviren.carbon.dagger.controller.home.connections.ConnectionsModule;
import com.zalviren.carbon.dagger.controller.home.connections.ConnectionsModule_ProvideConnectionsPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.connections.ConnectionsModule_ProvideRequestListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.connections.ConnectionsSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaModule;
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaModule_ProvideAgendaListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaModule_ProvideAgendaStateFragmentPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaModule_ProvideAgendaToolbarPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaModule_ProvideDayAgendaFragmentPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaModule_ProvideHappeningNowFragmentPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaModule_ProvideMonthAgendaFragmentPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaModule_ProvideMyAgendaListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaModule_ProvideYearAgendaFragmentPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.agendadetail.AgendaDetailModule;
import com.zalviren.carbon.dagger.controller.home.events.agendadetail.AgendaDetailModule_ProvideAgendaDetailToolbarPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.agendadetail.AgendaDetailModule_ProvideAttendeeListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.agendadetail.AgendaDetailModule_ProvideItemListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.agendadetail.AgendaDetailModule_ProvideLinkedVideoRoomListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.agendadetail.AgendaDetailModule_ProvideLocationListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.agendadetail.AgendaDetailModule_ProvidePropertyListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.agendadetail.AgendaDetailModule_ProvideSessionDetailPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.agendadetail.AgendaDetailModule_ProvideSessionParticipantsPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.agendadetail.AgendaDetailSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.announcement.AnnouncementListModule;
import com.zalviren.carbon.dagger.controller.home.events.announcement.AnnouncementListModule_ProvideAnnouncementListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.announcement.AnnouncementListSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.attendeelist.AttendeeListModule;
import com.zalviren.carbon.dagger.controller.home.events.attendeelist.AttendeeListModule_ProvideAttendeeListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.attendeelist.AttendeeListSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.customdetail.CustomItemDetailModule;
import com.zalviren.carbon.dagger.controller.home.events.customdetail.CustomItemDetailModule_ProvideCustomDetailPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.customdetail.CustomItemDetailModule_ProvideItemListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.customdetail.CustomItemDetailModule_ProvideLinkedVideoRoomListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.customdetail.CustomItemDetailModule_ProvideLocationListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.customdetail.CustomItemDetailModule_ProvidePropertyListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.customdetail.CustomItemDetailModule_ProvideSessionListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.customdetail.CustomItemDetailSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.customlist.CustomListModule;
import com.zalviren.carbon.dagger.controller.home.events.customlist.CustomListModule_ProvideCustomComponentListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.customlist.CustomListSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.followus.FollowUsListModule;
import com.zalviren.carbon.dagger.controller.home.events.followus.FollowUsListModule_ProvideFollowUsListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.followus.FollowUsListSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.globalsearch.GlobalSearchModule;
import com.zalviren.carbon.dagger.controller.home.events.globalsearch.GlobalSearchModule_ProvideGlobalSearchToolbarPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.globalsearch.GlobalSearchSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.groupchat.GroupChatModule;
import com.zalviren.carbon.dagger.controller.home.events.groupchat.GroupChatModule_ProvideGroupChatToolbarPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.groupchat.GroupChatSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingModule;
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingModule_ProvideBannerPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingModule_ProvideComponentsPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingModule_ProvideEventHomePresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingModule_ProvideLiveStreamDetailToolbarPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingModule_ProvideWhatsUpPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.lobby.LobbyModule;
import com.zalviren.carbon.dagger.controller.home.events.lobby.LobbyModule_ProvideCarouselLobbyItemListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.lobby.LobbyModule_ProvideGridLobbyItemListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.lobby.LobbyModule_ProvideLobbyAgendaPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.lobby.LobbyModule_ProvideLobbyCountdownPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.lobby.LobbyModule_ProvideLobbyDescriptionPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.lobby.LobbyModule_ProvideLobbyHappeningNowPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.lobby.LobbyModule_ProvideLobbyImagePresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.lobby.LobbyModule_ProvideLobbyLiveStreamListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.lobby.LobbyModule_ProvideLobbyPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.lobby.LobbySubComponent;
import com.zalviren.carbon.dagger.controller.home.events.map.MapModule;
import com.zalviren.carbon.dagger.controller.home.events.map.MapModule_ProvideMapListToolbarPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.map.MapModule_ProvideMapToolbarPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.map.MapSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.overview.EventOverviewModule;
import com.zalviren.carbon.dagger.controller.home.events.overview.EventOverviewModule_ProvideEventOverviewPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.overview.EventOverviewSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.polling.PollingModule;
import com.zalviren.carbon.dagger.controller.home.events.polling.PollingModule_ProvidePollingToolbarPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.polling.PollingSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.preview.EventsModule;
import com.zalviren.carbon.dagger.controller.home.events.preview.EventsModule_ProvideCommunityListFragmentPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.preview.EventsModule_ProvideEventsHomeToolbarPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.preview.EventsModule_ProvideEventsToolbarPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.preview.EventsModule_ProvideFeaturedListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.preview.EventsModule_ProvideMyEventListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.preview.EventsModule_ProvidePastEventListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.preview.EventsModule_ProvideUpcomingEventListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.preview.EventsSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.qa.QAModule;
import com.zalviren.carbon.dagger.controller.home.events.qa.QAModule_ProvideQAListFragmentPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.qa.QASubComponent;
import com.zalviren.carbon.dagger.controller.home.events.search.SearchModule;
import com.zalviren.carbon.dagger.controller.home.events.search.SearchModule_ProvideAccessCodeDialogPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.search.SearchModule_ProvidePastSearchResultListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.search.SearchModule_ProvideSearchPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.search.SearchModule_ProvideUpcomingSearchResultListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.search.SearchSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.videoroomlist.VideoRoomModule;
import com.zalviren.carbon.dagger.controller.home.events.videoroomlist.VideoRoomModule_ProvideVideoRoomListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.videoroomlist.VideoRoomSubComponent;
import com.zalviren.carbon.dagger.controller.home.me.MeModule;
import com.zalviren.carbon.dagger.controller.home.me.MeModule_ProvideMeToolbarPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.me.MeSubComponent;
import com.zalviren.carbon.dagger.controller.home.me.account.AccountModule;
import com.zalviren.carbon.dagger.controller.home.me.account.AccountModule_ProvideAccountAddPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.me.account.AccountModule_ProvideAccountListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.me.account.AccountModule_ProvideAccountUpdatePresenterFactory;
import com.zalviren.carbon.dagger.controller.home.me.account.AccountSubComponent;
import com.zalviren.carbon.dagger.controller.home.me.settings.SettingsModule;
import com.zalviren.carbon.dagger.controller.home.me.settings.SettingsModule_ProvideSettingsPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.me.settings.SettingsSubComponent;
import com.zalviren.carbon.dagger.controller.home.rating.RatingDetailSubComponent;
import com.zalviren.carbon.dagger.controller.home.rating.RatingModule;
import com.zalviren.carbon.dagger.controller.home.rating.RatingModule_ProvideRatingDetailFragmentPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.shake.ShakeModule;
import com.zalviren.carbon.dagger.controller.home.shake.ShakeModule_ProvideLocationPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.shake.ShakeModule_ProvideShakePresenterFactory;
import com.zalviren.carbon.dagger.controller.home.shake.ShakeModule_ProvideShakerResultPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.shake.ShakeSubComponent;
import com.zalviren.carbon.dagger.controller.home.user.UserDialogModule;
import com.zalviren.carbon.dagger.controller.home.user.UserDialogModule_ProvideUserDialogPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.user.UserDialogSubComponent;
import com.zalviren.carbon.dagger.controller.home.videochat.VideoChatModule;
import com.zalviren.carbon.dagger.controller.home.videochat.VideoChatModule_ProvideOneOnOneVideoChatGridPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.videochat.VideoChatModule_ProvideOneOnOneVideoChatPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.videochat.VideoChatModule_ProvideVideoRoomParticipantListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.videochat.VideoChatModule_ProvideVideoRoomVideoChatGridPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.videochat.VideoChatModule_ProvideVideoRoomVideoChatPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.videochat.VideoChatSubComponent;
import com.zalviren.carbon.dagger.controller.home.wall.WallListModule;
import com.zalviren.carbon.dagger.controller.home.wall.WallListModule_ProvideWallListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.wall.WallListSubComponent;
import com.zalviren.carbon.dagger.controller.home.wall.create.PostCreateModule;
import com.zalviren.carbon.dagger.controller.home.wall.create.PostCreateModule_ProvidePostCreateToolbarPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.wall.create.PostCreateSubComponent;
import com.zalviren.carbon.dagger.controller.home.wall.detail.WallPostDetailModule;
import com.zalviren.carbon.dagger.controller.home.wall.detail.WallPostDetailModule_ProvideCommentListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.wall.detail.WallPostDetailModule_ProvideLikerListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.wall.detail.WallPostDetailModule_ProvideWallPostDetailPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.wall.detail.WallPostDetailSubComponent;
import com.zalviren.carbon.dagger.core.AppComponent;
import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.provider.manager.realm.RealmInteractor;
import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager;
import com.zalviren.carbon.provider.manager.review.CarbonReviewManager;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.manager.webex.WebexAuthInteractor;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.account.AccountInteractor;
import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor;
import com.zalviren.carbon.provider.network.interactor.attendeeholder.AttendeeHolderInteractor;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.item.ItemInteractor;
import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractor;
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor;
import com.zalviren.carbon.provider.network.interactor.shake.ShakeInteractor;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor;
import com.zalviren.carbon.provider.network.interactor.videochat.VideoChatInteractor;
import com.zalviren.carbon.provider.network.interactor.wall.WallInteractor;
import com.zalviren.carbon.view.amazon.AmazonPlayerActivity;
import com.zalviren.carbon.view.amazon.AmazonPlayerActivityPresenter;
import com.zalviren.carbon.view.amazon.AmazonPlayerActivity_MembersInjector;
import com.zalviren.carbon.view.amazon.settings.PlayerSettingsToolbarFragment;
import com.zalviren.carbon.view.amazon.settings.PlayerSettingsToolbarFragment_MembersInjector;
import com.zalviren.carbon.view.amazon.settings.language.PlayerLanguageListFragment;
import com.zalviren.carbon.view.amazon.settings.language.PlayerLanguageListFragment_MembersInjector;
import com.zalviren.carbon.view.event.groupchat.GroupChatPresenter;
import com.zalviren.carbon.view.event.groupchat.GroupChatToolbarFragment;
import com.zalviren.carbon.view.event.groupchat.GroupChatToolbarFragment_MembersInjector;
import com.zalviren.carbon.view.event.learnmore.LearnMoreToolbarFragment;
import com.zalviren.carbon.view.event.learnmore.LearnMoreToolbarFragment_MembersInjector;
import com.zalviren.carbon.view.event.polling.PollingListFragment;
import com.zalviren.carbon.view.event.polling.PollingListFragmentPresenter;
import com.zalviren.carbon.view.event.polling.PollingListFragment_MembersInjector;
import com.zalviren.carbon.view.event.qanda.QAListFragment;
import com.zalviren.carbon.view.event.qanda.QAListFragmentPresenter;
import com.zalviren.carbon.view.event.qanda.QAListFragment_MembersInjector;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.carbon.view.home.HomeActivityPresenter;
import com.zalviren.carbon.view.home.HomeActivity_MembersInjector;
import com.zalviren.carbon.view.home.pages.chatkit.conversation.ConversationListToolbarFragment;
import com.zalviren.carbon.view.home.pages.chatkit.conversation.ConversationListToolbarFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.chatkit.conversation.ConversationListToolbarPresenter;
import com.zalviren.carbon.view.home.pages.chatkit.message.MessageListToolbarFragment;
import com.zalviren.carbon.view.home.pages.chatkit.message.MessageListToolbarFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.chatkit.message.MessageListToolbarPresenter;
import com.zalviren.carbon.view.home.pages.chatkit.message.addmemberlist.list.AddMemberListFragment;
import com.zalviren.carbon.view.home.pages.chatkit.message.addmemberlist.list.AddMemberListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.chatkit.message.addmemberlist.list.AddMemberListPresenter;
import com.zalviren.carbon.view.home.pages.chatkit.message.detail.ConversationDetailFragment;
import com.zalviren.carbon.view.home.pages.chatkit.message.detail.ConversationDetailFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.chatkit.message.detail.ConversationDetailPresenter;
import com.zalviren.carbon.view.home.pages.chatkit.message.detail.members.MemberListFragment;
import com.zalviren.carbon.view.home.pages.chatkit.message.detail.members.MemberListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.chatkit.message.detail.members.MemberListPresenter;
import com.zalviren.carbon.view.home.pages.chatkit.message.meeting.RequestMeetingFragment;
import com.zalviren.carbon.view.home.pages.chatkit.message.meeting.RequestMeetingFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.chatkit.message.meeting.RequestMeetingPresenter;
import com.zalviren.carbon.view.home.pages.connections.detail.ConnectionDetailPresenter;
import com.zalviren.carbon.view.home.pages.connections.detail.ConnectionDetailToolbarFragment;
import com.zalviren.carbon.view.home.pages.connections.detail.ConnectionDetailToolbarFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.connections.detail.accountlist.UserAccountListFragment;
import com.zalviren.carbon.view.home.pages.connections.detail.accountlist.UserAccountListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.connections.detail.accountlist.UserAccountListPresenter;
import com.zalviren.carbon.view.home.pages.connections.detail.eventlist.TogetherEventListFragment;
import com.zalviren.carbon.view.home.pages.connections.detail.eventlist.TogetherEventListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.connections.detail.eventlist.TogetherEventListPresenter;
import com.zalviren.carbon.view.home.pages.connections.detail.meeting.detail.MeetingDetailFragment;
import com.zalviren.carbon.view.home.pages.connections.detail.meeting.detail.MeetingDetailFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.connections.detail.meeting.detail.MeetingDetailPresenter;
import com.zalviren.carbon.view.home.pages.connections.detail.meeting.list.MeetingListFragment;
import com.zalviren.carbon.view.home.pages.connections.detail.meeting.list.MeetingListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.connections.main.ConnectionsFragment;
import com.zalviren.carbon.view.home.pages.connections.main.ConnectionsFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.connections.main.ConnectionsPresenter;
import com.zalviren.carbon.view.home.pages.connections.requests.RequestListFragment;
import com.zalviren.carbon.view.home.pages.connections.requests.RequestListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.connections.requests.RequestListPresenter;
import com.zalviren.carbon.view.home.pages.events.EventsFragment;
import com.zalviren.carbon.view.home.pages.events.EventsFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.EventsHomeToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.EventsHomeToolbarFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.EventsHomeToolbarPresenter;
import com.zalviren.carbon.view.home.pages.events.EventsToolbarPresenter;
import com.zalviren.carbon.view.home.pages.events.agenda.AgendaToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.agenda.AgendaToolbarFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.agenda.AgendaToolbarPresenter;
import com.zalviren.carbon.view.home.pages.events.agenda.all.AgendaListFragment;
import com.zalviren.carbon.view.home.pages.events.agenda.all.AgendaListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.agenda.all.AgendaListPresenter;
import com.zalviren.carbon.view.home.pages.events.agenda.my.MyAgendaListFragment;
import com.zalviren.carbon.view.home.pages.events.agenda.my.MyAgendaListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.agenda.my.MyAgendaListPresenter;
import com.zalviren.carbon.view.home.pages.events.agendadetail.AgendaDetailToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.agendadetail.AgendaDetailToolbarFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.agendadetail.AgendaDetailToolbarPresenter;
import com.zalviren.carbon.view.home.pages.events.agendadetail.detail.SessionDetailFragment;
import com.zalviren.carbon.view.home.pages.events.agendadetail.detail.SessionDetailFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.agendadetail.detail.SessionDetailPresenter;
import com.zalviren.carbon.view.home.pages.events.agendadetail.people.PeopleFragment;
import com.zalviren.carbon.view.home.pages.events.agendadetail.people.PeopleFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.agendadetail.people.SessionParticipantsFragment;
import com.zalviren.carbon.view.home.pages.events.agendadetail.people.SessionParticipantsFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.agendadetail.people.SessionParticipantsPresenter;
import com.zalviren.carbon.view.home.pages.events.announcements.AnnouncementListFragment;
import com.zalviren.carbon.view.home.pages.events.announcements.AnnouncementListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.announcements.AnnouncementListPresenter;
import com.zalviren.carbon.view.home.pages.events.announcements.AnnouncementsToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.attendee.dialog.UserDialogFragment;
import com.zalviren.carbon.view.home.pages.events.attendee.dialog.UserDialogFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.attendee.dialog.UserDialogPresenter;
import com.zalviren.carbon.view.home.pages.events.attendeelist.AttendeeListFragment;
import com.zalviren.carbon.view.home.pages.events.attendeelist.AttendeeListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.attendeelist.AttendeeListPresenter;
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.BaseAttendeeListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.BaseAttendeeListPresenter;
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.BaseAttendeeListView;
import com.zalviren.carbon.view.home.pages.events.banner.BannerPresenter;
import com.zalviren.carbon.view.home.pages.events.banner.BannersFragment;
import com.zalviren.carbon.view.home.pages.events.banner.BannersFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.calendar.day.DayAgendaFragment;
import com.zalviren.carbon.view.home.pages.events.calendar.day.DayAgendaFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.calendar.month.MonthAgendaFragment;
import com.zalviren.carbon.view.home.pages.events.calendar.month.MonthAgendaFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.calendar.now.HappeningNowFragment;
import com.zalviren.carbon.view.home.pages.events.calendar.now.HappeningNowFragmentPresenter;
import com.zalviren.carbon.view.home.pages.events.calendar.now.HappeningNowFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.calendar.state.AgendaStateFragment;
import com.zalviren.carbon.view.home.pages.events.calendar.state.AgendaStateFragmentPresenter;
import com.zalviren.carbon.view.home.pages.events.calendar.state.AgendaStateFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.calendar.year.YearAgendaFragment;
import com.zalviren.carbon.view.home.pages.events.calendar.year.YearAgendaFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.components.ComponentsFragment;
import com.zalviren.carbon.view.home.pages.events.components.ComponentsFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.components.ComponentsPresenter;
import com.zalviren.carbon.view.home.pages.events.customcomponentlist.CustomComponentListFragment;
import com.zalviren.carbon.view.home.pages.events.customcomponentlist.CustomComponentListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.customcomponentlist.CustomComponentListPresenter;
import com.zalviren.carbon.view.home.pages.events.customdetail.CustomDetailPresenter;
import com.zalviren.carbon.view.home.pages.events.customdetail.CustomDetailToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.customdetail.CustomDetailToolbarFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.customdetail.itemlist.ItemListFragment;
import com.zalviren.carbon.view.home.pages.events.customdetail.itemlist.ItemListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.customdetail.itemlist.ItemListPresenter;
import com.zalviren.carbon.view.home.pages.events.customdetail.locationlist.LocationListFragment;
import com.zalviren.carbon.view.home.pages.events.customdetail.locationlist.LocationListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.customdetail.locationlist.LocationListPresenter;
import com.zalviren.carbon.view.home.pages.events.customdetail.property.PropertyListFragment;
import com.zalviren.carbon.view.home.pages.events.customdetail.property.PropertyListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.customdetail.property.PropertyListPresenter;
import com.zalviren.carbon.view.home.pages.events.customdetail.videoRoomList.LinkedVideoRoomListFragment;
import com.zalviren.carbon.view.home.pages.events.customdetail.videoRoomList.LinkedVideoRoomListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.customdetail.videoRoomList.LinkedVideoRoomListPresenter;
import com.zalviren.carbon.view.home.pages.events.followus.FollowUsListFragment;
import com.zalviren.carbon.view.home.pages.events.followus.FollowUsListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.followus.FollowUsListPresenter;
import com.zalviren.carbon.view.home.pages.events.followus.FollowUsToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment;
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingPresenter;
import com.zalviren.carbon.view.home.pages.events.landing.search.GlobalSearchToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.landing.search.GlobalSearchToolbarFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.landing.search.GlobalSearchToolbarPresenter;
import com.zalviren.carbon.view.home.pages.events.list.community.CommunityListFragment;
import com.zalviren.carbon.view.home.pages.events.list.community.CommunityListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.list.community.CommunityListPresenter;
import com.zalviren.carbon.view.home.pages.events.list.featured.FeaturedEventListFragment;
import com.zalviren.carbon.view.home.pages.events.list.featured.FeaturedEventListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.list.featured.FeaturedEventListPresenter;
import com.zalviren.carbon.view.home.pages.events.list.my.MyEventListFragment;
import com.zalviren.carbon.view.home.pages.events.list.my.MyEventListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.list.my.MyEventListPresenter;
import com.zalviren.carbon.view.home.pages.events.list.past.PastEventListFragment;
import com.zalviren.carbon.view.home.pages.events.list.past.PastEventListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.list.past.PastEventListPresenter;
import com.zalviren.carbon.view.home.pages.events.list.upcoming.UpcomingEventListFragment;
import com.zalviren.carbon.view.home.pages.events.list.upcoming.UpcomingEventListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.list.upcoming.UpcomingEventListPresenter;
import com.zalviren.carbon.view.home.pages.events.livestream.LiveStreamDetailToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.livestream.LiveStreamDetailToolbarFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.livestream.LiveStreamDetailToolbarPresenter;
import com.zalviren.carbon.view.home.pages.events.lobby.LobbyToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.lobby.LobbyToolbarFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.lobby.LobbyToolbarPresenter;
import com.zalviren.carbon.view.home.pages.events.lobby.module.agenda.LobbyAgendaFragment;
import com.zalviren.carbon.view.home.pages.events.lobby.module.agenda.LobbyAgendaFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.lobby.module.agenda.LobbyAgendaPresenter;
import com.zalviren.carbon.view.home.pages.events.lobby.module.countdown.LobbyCountdownFragment;
import com.zalviren.carbon.view.home.pages.events.lobby.module.countdown.LobbyCountdownFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.lobby.module.description.LobbyDescriptionFragment;
import com.zalviren.carbon.view.home.pages.events.lobby.module.description.LobbyDescriptionFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.lobby.module.happeningnow.LobbyHappeningNowFragment;
import com.zalviren.carbon.view.home.pages.events.lobby.module.happeningnow.LobbyHappeningNowFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.lobby.module.happeningnow.LobbyHappeningNowPresenter;
import com.zalviren.carbon.view.home.pages.events.lobby.module.image.LobbyImageFragment;
import com.zalviren.carbon.view.home.pages.events.lobby.module.image.LobbyImageFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.base.BaseLobbyItemListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.carousel.CarouselLobbyItemListFragment;
import com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.carousel.CarouselLobbyItemListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.carousel.CarouselLobbyItemListPresenter;
import com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.grid.GridLobbyItemListFragment;
import com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.grid.GridLobbyItemListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.grid.GridLobbyItemListPresenter;
import com.zalviren.carbon.view.home.pages.events.lobby.module.livestreamlist.LobbyLiveStreamListFragment;
import com.zalviren.carbon.view.home.pages.events.lobby.module.livestreamlist.LobbyLiveStreamListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.lobby.module.livestreamlist.LobbyLiveStreamListPresenter;
import com.zalviren.carbon.view.home.pages.events.map.MapToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.map.MapToolbarFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.map.MapToolbarPresenter;
import com.zalviren.carbon.view.home.pages.events.map.map_list.MapListToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.map.map_list.MapListToolbarFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.map.map_list.MapListToolbarPresenter;
import com.zalviren.carbon.view.home.pages.events.overview.EventOverviewFragment;
import com.zalviren.carbon.view.home.pages.events.overview.EventOverviewFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.overview.EventOverviewPresenter;
import com.zalviren.carbon.view.home.pages.events.qr.fragment.QrToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.qr.fragment.QrToolbarFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.search.SearchFragment;
import com.zalviren.carbon.view.home.pages.events.search.SearchFragmentPresenter;
import com.zalviren.carbon.view.home.pages.events.search.SearchFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.search.accesscode.dialog.AccessCodeDialogFragment;
import com.zalviren.carbon.view.home.pages.events.search.accesscode.dialog.AccessCodeDialogFragmentPresenter;
import com.zalviren.carbon.view.home.pages.events.search.accesscode.dialog.AccessCodeDialogFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.search.past.SearchPastEventListFragment;
import com.zalviren.carbon.view.home.pages.events.search.past.SearchPastEventListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.search.result.SearchResultPresenter;
import com.zalviren.carbon.view.home.pages.events.search.upcoming.SearchUpcomingEventListFragment;
import com.zalviren.carbon.view.home.pages.events.search.upcoming.SearchUpcomingEventListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.session.SessionListFragment;
import com.zalviren.carbon.view.home.pages.events.session.SessionListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.session.SessionListPresenter;
import com.zalviren.carbon.view.home.pages.events.session.base.BaseSessionListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.videoroomlist.VideoRoomListFragment;
import com.zalviren.carbon.view.home.pages.events.videoroomlist.VideoRoomListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.videoroomlist.VideoRoomListPresenter;
import com.zalviren.carbon.view.home.pages.events.wall.WallToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.wall.comment.CommentListFragment;
import com.zalviren.carbon.view.home.pages.events.wall.comment.CommentListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.wall.comment.CommentListPresenter;
import com.zalviren.carbon.view.home.pages.events.wall.create.PostCreateToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.wall.create.PostCreateToolbarFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.wall.create.PostCreateToolbarPresenter;
import com.zalviren.carbon.view.home.pages.events.wall.detail.WallPostDetailPresenter;
import com.zalviren.carbon.view.home.pages.events.wall.detail.WallPostDetailToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.wall.detail.WallPostDetailToolbarFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.wall.likerlist.LikerListFragment;
import com.zalviren.carbon.view.home.pages.events.wall.likerlist.LikerListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.wall.likerlist.LikerListPresenter;
import com.zalviren.carbon.view.home.pages.events.wall.list.WallListFragment;
import com.zalviren.carbon.view.home.pages.events.wall.list.WallListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.wall.list.WallListPresenter;
import com.zalviren.carbon.view.home.pages.events.whatsup.WhatsUpFragment;
import com.zalviren.carbon.view.home.pages.events.whatsup.WhatsUpFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.whatsup.WhatsUpPresenter;
import com.zalviren.carbon.view.home.pages.me.MeFragment;
import com.zalviren.carbon.view.home.pages.me.MeFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.me.MeToolbarPresenter;
import com.zalviren.carbon.view.home.pages.me.account.addaccount.AccountAddFragment;
import com.zalviren.carbon.view.home.pages.me.account.addaccount.AccountAddFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.me.account.addaccount.AccountAddPresenter;
import com.zalviren.carbon.view.home.pages.me.account.base.AccountListFragment;
import com.zalviren.carbon.view.home.pages.me.account.base.AccountListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.me.account.base.AccountListPresenter;
import com.zalviren.carbon.view.home.pages.me.account.editaccount.EditAccountsFragment;
import com.zalviren.carbon.view.home.pages.me.account.updateaccount.AccountUpdateFragment;
import com.zalviren.carbon.view.home.pages.me.account.updateaccount.AccountUpdateFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.me.account.updateaccount.AccountUpdatePresenter;
import com.zalviren.carbon.view.home.pages.me.settings.SettingsFragment;
import com.zalviren.carbon.view.home.pages.me.settings.SettingsFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.me.settings.SettingsPresenter;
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
import com.zalviren.carbon.view.videochat.oneonone.OneOnOneVideoChatFragment;
import com.zalviren.carbon.view.videochat.oneonone.OneOnOneVideoChatFragment_MembersInjector;
import com.zalviren.carbon.view.videochat.oneonone.OneOnOneVideoChatPresenter;
import com.zalviren.carbon.view.videochat.oneonone.grid.OneOnOneVideoChatGridFragment;
import com.zalviren.carbon.view.videochat.oneonone.grid.OneOnOneVideoChatGridFragment_MembersInjector;
import com.zalviren.carbon.view.videochat.oneonone.grid.OneOnOneVideoChatGridPresenter;
import com.zalviren.carbon.view.videochat.videoroom.VideoRoomVideoChatFragment;
import com.zalviren.carbon.view.videochat.videoroom.VideoRoomVideoChatFragment_MembersInjector;
import com.zalviren.carbon.view.videochat.videoroom.VideoRoomVideoChatPresenter;
import com.zalviren.carbon.view.videochat.videoroom.grid.VideoRoomVideoChatGridFragment;
import com.zalviren.carbon.view.videochat.videoroom.grid.VideoRoomVideoChatGridFragment_MembersInjector;
import com.zalviren.carbon.view.videochat.videoroom.grid.VideoRoomVideoChatGridPresenter;
import com.zalviren.carbon.view.videochat.videoroom.participants.VideoRoomParticipantListFragment;
import com.zalviren.carbon.view.videochat.videoroom.participants.VideoRoomParticipantListFragment_MembersInjector;
import com.zalviren.carbon.view.videochat.videoroom.participants.VideoRoomParticipantListPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.rxjava3.core.Single;

import javax.inject.Provider;

/**
 * Static holder for the whole home-screen graph. Every component class is a private nested class
 * here, so a nested component can read its parent's private provider fields and appComponent
 * directly, without accessors.
 */
public final class DaggerHomeControllerComponent {
  /**
   * Private, so the holder itself is never instantiated; callers start from builder().
   */
  private DaggerHomeControllerComponent() {
  }

  /**
   * Returns a fresh Builder on each call, so two callers never share module or AppComponent
   * choices. Calling build() on a Builder is the only way to obtain a HomeControllerComponent from
   * this class.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Root of the graph, created once per Builder.build call. It owns the eighteen provider fields
   * that every nested component reads, so all screens created beneath one instance share its
   * memoized interactors. A second root built from another Builder gets its own separate set, and
   * nothing links the two.
   */
  private static final class HomeControllerComponentImpl implements HomeControllerComponent {
    /**
     * Kept for the two unscoped provisions, homeActivityPresenter and shakeInteractor. Both call
     * the module on every use instead of going through a cached provider.
     */
    private final HomeControllerModule homeControllerModule;

    /**
     * Source of app-wide services. Nested components reach it as
     * homeControllerComponentImpl.appComponent and wrap each lookup in checkNotNullFromComponent,
     * so a null from AppComponent surfaces as a NullPointerException at the injection site rather
     * than inside a presenter.
     */
    private final AppComponent appComponent;

    /**
     * Self reference handed to every nested component at creation, giving that component its path
     * to the shared providers and to appComponent.
     */
    private final HomeControllerComponentImpl homeControllerComponentImpl = this;

    /**
     * Plain AppComponent wrapper, like the realm, network, review, telemetry, attendee holder and
     * Webex fields. Each get() asks AppComponent again; nothing is cached in this class.
     */
    private Provider<SessionManager> sessionManagerProvider;

    private Provider<RealmInteractor> realmInteractorProvider;

    /**
     * Provides an RxJava Single of the network manager rather than the manager itself. The
     * interactor factories capture this provider object, so the Single is fetched from
     * AppComponent only when a factory calls get().
     */
    private Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider;

    /**
     * Memoized through DoubleCheck, so there is one RealTimeManager per root. The event, meeting
     * and connection interactors, shakeInteractor and realtimeManager() all receive that same
     * object.
     */
    private Provider<RealTimeManager> provideRealTimeManagerProvider;

    private Provider<CarbonReviewManager> carbonReviewManagerProvider;

    private Provider<CarbonTelemetryListener> carbonTelemetryListenerProvider;

    private Provider<AttendeeHolderInteractor> attendeeHolderInteractorProvider;

    /**
     * Memoized event interactor. It is the most widely shared dependency here: nearly every
     * presenter method in the nested components reads it.
     */
    private Provider<EventInteractor> provideEventInteractorProvider;

    private Provider<WebexAuthInteractor> webexAuthInteractorProvider;

    private Provider<UserInteractor> provideUserInteractorProvider;

    private Provider<MeetingInteractor> provideMeetingInteractorProvider;

    /**
     * Memoized connection interactor built on top of the memoized meeting provider, so both hold
     * the same meeting interactor instance.
     */
    private Provider<ConnectionInteractor> provideConnectionInteractorProvider;

    private Provider<AccountInteractor> provideAccountInteractorProvider;

    private Provider<WallInteractor> provideWallInteractorProvider;

    private Provider<ItemInteractor> provideItemInteractorProvider;

    private Provider<SessionInteractor> provideSessionInteractorProvider;

    private Provider<AttendeeInteractor> provideAttendeeInteractorProvider;

    /**
     * Memoized video chat interactor. Its only dependency is the network Single provider.
     */
    private Provider<VideoChatInteractor> provideVideoChatInteractorProvider;

    /**
     * Stores the module and AppComponent, then wires the providers. The self-reference initializer
     * has already run when this body starts, and initialize reads only its parameters. For that
     * reason the two assignments could sit on either side of the initialize call without changing
     * what the providers capture.
     */
    private HomeControllerComponentImpl(HomeControllerModule homeControllerModuleParam,
        AppComponent appComponentParam) {
      this.homeControllerModule = homeControllerModuleParam;
      this.appComponent = appComponentParam;
      initialize(homeControllerModuleParam, appComponentParam);

    }

    /**
     * Calls the module directly, so each HomeActivity injection gets the result of a new module
     * call. The event and user interactors come from memoized providers and are the same objects
     * every time. Firestore, review manager, session manager and telemetry are fetched from
     * AppComponent on the spot; if any of the four returns null, a NullPointerException is thrown
     * before the module is reached.
     */
    private HomeActivityPresenter homeActivityPresenter() {
      return HomeControllerModule_ProvideHomeActivityPresenterFactory.provideHomeActivityPresenter(homeControllerModule, provideEventInteractorProvider.get(), provideUserInteractorProvider.get(), Preconditions.checkNotNullFromComponent(appComponent.firestoreInteractor()), Preconditions.checkNotNullFromComponent(appComponent.carbonReviewManager()), Preconditions.checkNotNullFromComponent(appComponent.sessionManager()), Preconditions.checkNotNullFromComponent(appComponent.carbonTelemetryListener()));
    }

    /**
     * Wires all eighteen providers once. Order matters because each factory's create captures the
     * current value of the provider fields it is given, and a field read before its own assignment
     * is still null. For example, provideConnectionInteractorProvider is built from
     * provideMeetingInteractorProvider, so swapping those two lines would capture null. No
     * interactor is constructed here: DoubleCheck defers the first module call until get().
     */
    @SuppressWarnings("unchecked")
    private void initialize(final HomeControllerModule homeControllerModuleParam,
        final AppComponent appComponentParam) {
      // These seven wrappers adapt AppComponent methods to Provider so the factories below can
      // take them. They hold only the AppComponent reference.
      this.sessionManagerProvider = new SessionManagerProvider(appComponentParam);
      this.realmInteractorProvider = new RealmInteractorProvider(appComponentParam);
      this.carbonNetworkManagerSingleProvider = new CarbonNetworkManagerSingleProvider(appComponentParam);
      // The real-time manager depends on the module alone. It is created before the event, meeting
      // and connection providers, all of which capture it.
      this.provideRealTimeManagerProvider = DoubleCheck.provider(HomeControllerModule_ProvideRealTimeManagerFactory.create(homeControllerModuleParam));
      this.carbonReviewManagerProvider = new CarbonReviewManagerProvider(appComponentParam);
      this.carbonTelemetryListenerProvider = new CarbonTelemetryListenerProvider(appComponentParam);
      this.attendeeHolderInteractorProvider = new AttendeeHolderInteractorProvider(appComponentParam);
      // The event interactor takes seven providers, and every one of them must already be assigned
      // above. Because of the DoubleCheck wrap, its module method runs at most once for this root,
      // on the first get() from any caller.
      this.provideEventInteractorProvider = DoubleCheck.provider(HomeControllerModule_ProvideEventInteractorFactory.create(homeControllerModuleParam, sessionManagerProvider, realmInteractorProvider, carbonNetworkManagerSingleProvider, provideRealTimeManagerProvider, carbonReviewManagerProvider, carbonTelemetryListenerProvider, attendeeHolderInteractorProvider));
      this.webexAuthInteractorProvider = new WebexAuthInteractorProvider(appComponentParam);
      // The user interactor is the only factory that captures the Webex auth wrapper assigned just
      // above. Settings reads that service from AppComponent separately.
      this.provideUserInteractorProvider = DoubleCheck.provider(HomeControllerModule_ProvideUserInteractorFactory.create(homeControllerModuleParam, sessionManagerProvider, realmInteractorProvider, carbonNetworkManagerSingleProvider, carbonTelemetryListenerProvider, webexAuthInteractorProvider));
      // The meeting provider must be assigned before the connection provider on the next line,
      // which captures it.
      this.provideMeetingInteractorProvider = DoubleCheck.provider(HomeControllerModule_ProvideMeetingInteractorFactory.create(homeControllerModuleParam, carbonNetworkManagerSingleProvider, provideRealTimeManagerProvider));
      this.provideConnectionInteractorProvider = DoubleCheck.provider(HomeControllerModule_ProvideConnectionInteractorFactory.create(homeControllerModuleParam, carbonNetworkManagerSingleProvider, provideMeetingInteractorProvider, provideRealTimeManagerProvider));
      // Account, wall, item, attendee and video chat need only the AppComponent wrappers and the
      // network Single. Session additionally captures the attendee holder wrapper, which the event
      // interactor also uses.
      this.provideAccountInteractorProvider = DoubleCheck.provider(HomeControllerModule_ProvideAccountInteractorFactory.create(homeControllerModuleParam, sessionManagerProvider, realmInteractorProvider, carbonNetworkManagerSingleProvider));
      this.provideWallInteractorProvider = DoubleCheck.provider(HomeControllerModule_ProvideWallInteractorFactory.create(homeControllerModuleParam, carbonNetworkManagerSingleProvider));
      this.provideItemInteractorProvider = DoubleCheck.provider(HomeControllerModule_ProvideItemInteractorFactory.create(homeControllerModuleParam, carbonNetworkManagerSingleProvider));
      this.provideSessionInteractorProvider = DoubleCheck.provider(HomeControllerModule_ProvideSessionInteractorFactory.create(homeControllerModuleParam, carbonNetworkManagerSingleProvider, attendeeHolderInteractorProvider));
      this.provideAttendeeInteractorProvider = DoubleCheck.provider(HomeControllerModule_ProvideAttendeeInteractorFactory.create(homeControllerModuleParam, carbonNetworkManagerSingleProvider));
      this.provideVideoChatInteractorProvider = DoubleCheck.provider(HomeControllerModule_ProvideVideoChatInteractorFactory.create(homeControllerModuleParam, carbonNetworkManagerSingleProvider));
    }

    /**
     * Fills the four injectable members of HomeActivity and returns the same instance. The
     * presenter comes from a new module call. The browser provider, review manager and telemetry
     * are taken from AppComponent and each is null-checked, so a missing service fails during
     * injection rather than later inside the activity.
     */
    private HomeActivity injectHomeActivity(HomeActivity instance) {
      HomeActivity_MembersInjector.injectPresenter(instance, homeActivityPresenter());
      HomeActivity_MembersInjector.injectOpenUriProvider(instance, Preconditions.checkNotNullFromComponent(appComponent.inAppBrowserProvider()));
      HomeActivity_MembersInjector.injectReviewManager(instance, Preconditions.checkNotNullFromComponent(appComponent.carbonReviewManager()));
      HomeActivity_MembersInjector.injectTelemetry(instance, Preconditions.checkNotNullFromComponent(appComponent.carbonTelemetryListener()));
      return instance;
    }

    /**
     * This accessor and the other interactor accessors below return the memoized instance, so
     * repeated calls on one root yield the same object. The first call to any of them triggers
     * construction of that interactor and of any memoized interactor its factory asks for.
     */
    @Override
    public AccountInteractor accountInteractor() {
      return provideAccountInteractorProvider.get();
    }

    @Override
    public AttendeeInteractor attendeeInteractor() {
      return provideAttendeeInteractorProvider.get();
    }

    @Override
    public ConnectionInteractor connectionInteractor() {
      return provideConnectionInteractorProvider.get();
    }

    /**
     * A null module is rejected with a NullPointerException before anything is constructed. Each
     * call then creates a new player component; nothing is cached, but every such component shares
     * this root's providers.
     */
    @Override
    public AmazonPlayerSubComponent createAmazonPlayerSubComponent(AmazonPlayerModule module) {
      Preconditions.checkNotNull(module);
      return new AmazonPlayerSubComponentImpl(homeControllerComponentImpl, module);
    }

    /**
     * The chat component draws firestore, storage and upload services from AppComponent and the
     * meeting, video chat, connection, user, event and attendee interactors from this root.
     */
    @Override
    public ChatSubComponent createChatSubComponent(ChatModule module) {
      Preconditions.checkNotNull(module);
      return new ChatSubComponentImpl(homeControllerComponentImpl, module);
    }

    /**
     * The connections component is itself a parent: its createConnectionDetailSubComponent passes
     * both this root and the connections component down one more level.
     */
    @Override
    public ConnectionsSubComponent createConnectionsSubComponent(ConnectionsModule module) {
      Preconditions.checkNotNull(module);
      return new ConnectionsSubComponentImpl(homeControllerComponentImpl, module);
    }

    /**
     * The event landing component is the parent of fourteen further components, including agenda,
     * lobby and wall list. Each of them receives this root plus the landing component.
     */
    @Override
    public EventLandingSubComponent createEventLandingSubComponent(EventLandingModule module) {
      Preconditions.checkNotNull(module);
      return new EventLandingSubComponentImpl(homeControllerComponentImpl, module);
    }

    /**
     * The events component parents the search component and its own cacdcheo_ overview component,
     * which is separate from the cacdcheo2_ one under event landing.
     */
    @Override
    public EventsSubComponent createEventsSubComponent(EventsModule module) {
      Preconditions.checkNotNull(module);
      return new EventsSubComponentImpl(homeControllerComponentImpl, module);
    }

    /**
     * The me component parents the account and settings components; both receive this root and the
     * me component.
     */
    @Override
    public MeSubComponent createMeSubComponent(MeModule module) {
      Preconditions.checkNotNull(module);
      return new MeSubComponentImpl(homeControllerComponentImpl, module);
    }

    /**
     * The rating component builds its presenter from the memoized session and item interactors
     * plus the review manager from AppComponent.
     */
    @Override
    public RatingDetailSubComponent createRatingDetailSubComponent(RatingModule module) {
      Preconditions.checkNotNull(module);
      return new RatingDetailSubComponentImpl(homeControllerComponentImpl, module);
    }

    /**
     * The shake component is the only caller of shakeInteractor in this graph, through its
     * location presenter.
     */
    @Override
    public ShakeSubComponent createShakeSubComponent(ShakeModule module) {
      Preconditions.checkNotNull(module);
      return new ShakeSubComponentImpl(homeControllerComponentImpl, module);
    }

    /**
     * The user dialog component needs only the event interactor and telemetry.
     */
    @Override
    public UserDialogSubComponent createUserDialogSubComponent(UserDialogModule module) {
      Preconditions.checkNotNull(module);
      return new UserDialogSubComponentImpl(homeControllerComponentImpl, module);
    }

    /**
     * The video chat component uses gson and firestore from AppComponent together with the
     * memoized video chat, event, attendee and connection interactors.
     */
    @Override
    public VideoChatSubComponent createVideoChatSubComponent(VideoChatModule module) {
      Preconditions.checkNotNull(module);
      return new VideoChatSubComponentImpl(homeControllerComponentImpl, module);
    }

    /**
     * Same memoized event interactor that every nested component reads through
     * provideEventInteractorProvider.
     */
    @Override
    public EventInteractor eventInteractor() {
      return provideEventInteractorProvider.get();
    }

    /**
     * Entry point for HomeActivity. It returns nothing; the activity's fields are filled in place.
     */
    @Override
    public void inject(HomeActivity homeActivity) {
      injectHomeActivity(homeActivity);
    }

    @Override
    public ItemInteractor itemInteractor() {
      return provideItemInteractorProvider.get();
    }

    @Override
    public MeetingInteractor meetingInteractor() {
      return provideMeetingInteractorProvider.get();
    }

    /**
     * Returns the memoized manager built from the module alone. It is the same object captured by
     * the event, meeting and connection interactors.
     */
    @Override
    public RealTimeManager realtimeManager() {
      return provideRealTimeManagerProvider.get();
    }

    @Override
    public SessionInteractor sessionInteractor() {
      return provideSessionInteractorProvider.get();
    }

    /**
     * Not memoized: every call asks the module again, passing the memoized event interactor and
     * real-time manager. Nothing here keeps the result. The shake component calls this once for
     * each LocationFragment injection.
     */
    @Override
    public ShakeInteractor shakeInteractor() {
      return HomeControllerModule_ProvideShakeInteractorFactory.provideShakeInteractor(homeControllerModule, provideEventInteractorProvider.get(), provideRealTimeManagerProvider.get());
    }

    @Override
    public UserInteractor userInteractor() {
      return provideUserInteractorProvider.get();
    }

    @Override
    public VideoChatInteractor videoChatInteractor() {
      return provideVideoChatInteractorProvider.get();
    }

    @Override
    public WallInteractor wallInteractor() {
      return provideWallInteractorProvider.get();
    }

    /**
     * Adapter from one AppComponent method to a Provider. It holds no value of its own: each get()
     * re-queries AppComponent and throws a NullPointerException if the result is null. The six
     * classes below follow the same shape for other services.
     */
    private static final class SessionManagerProvider implements Provider<SessionManager> {
      private final AppComponent appComponent;

      SessionManagerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public SessionManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.sessionManager());
      }
    }

    /**
     * Captured by the event, user and account interactor factories.
     */
    private static final class RealmInteractorProvider implements Provider<RealmInteractor> {
      private final AppComponent appComponent;

      RealmInteractorProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public RealmInteractor get() {
        return Preconditions.checkNotNullFromComponent(appComponent.realmInteractor());
      }
    }

    /**
     * Captured by all ten memoized interactor providers other than the real-time manager, which
     * makes it the most shared input in initialize.
     */
    private static final class CarbonNetworkManagerSingleProvider implements Provider<Single<CarbonNetworkManager>> {
      private final AppComponent appComponent;

      CarbonNetworkManagerSingleProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Single<CarbonNetworkManager> get() {
        return Preconditions.checkNotNullFromComponent(appComponent.carbonNetworkManagerSingle());
      }
    }

    /**
     * Captured only by the event interactor factory. Everywhere else in this file the review
     * manager is read from AppComponent directly.
     */
    private static final class CarbonReviewManagerProvider implements Provider<CarbonReviewManager> {
      private final AppComponent appComponent;

      CarbonReviewManagerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public CarbonReviewManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.carbonReviewManager());
      }
    }

    /**
     * Captured by the event and user interactor factories. Fragment and presenter injections
     * elsewhere read telemetry straight from AppComponent instead.
     */
    private static final class CarbonTelemetryListenerProvider implements Provider<CarbonTelemetryListener> {
      private final AppComponent appComponent;

      CarbonTelemetryListenerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public CarbonTelemetryListener get() {
        return Preconditions.checkNotNullFromComponent(appComponent.carbonTelemetryListener());
      }
    }

    /**
     * Captured by the event and session interactor factories.
     */
    private static final class AttendeeHolderInteractorProvider implements Provider<AttendeeHolderInteractor> {
      private final AppComponent appComponent;

      AttendeeHolderInteractorProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AttendeeHolderInteractor get() {
        return Preconditions.checkNotNullFromComponent(appComponent.attendeeHolderInteractor());
      }
    }

    /**
     * Captured only by the user interactor factory.
     */
    private static final class WebexAuthInteractorProvider implements Provider<WebexAuthInteractor> {
      private final AppComponent appComponent;

      WebexAuthInteractorProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public WebexAuthInteractor get() {
        return Preconditions.checkNotNullFromComponent(appComponent.webexAuthInteractor());
      }
    }
  }

  /**
   * Component for the user dialog, one level below the root. It keeps only its module and the
   * root, and asks the module for a new presenter on each inject call.
   */
  private static final class UserDialogSubComponentImpl implements UserDialogSubComponent {
    private final UserDialogModule userDialogModule;

    private final HomeControllerComponentImpl homeControllerComponentImpl;

    private final UserDialogSubComponentImpl userDialogSubComponentImpl = this;

    private UserDialogSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImpl,
        UserDialogModule userDialogModuleParam) {
      this.homeControllerComponentImpl = homeControllerComponentImpl;
      this.userDialogModule = userDialogModuleParam;

    }

    /**
     * Injects the presenter first, then telemetry from AppComponent. A null telemetry service
     * throws before the fragment is returned, leaving the fragment with only its presenter set.
     */
    private UserDialogFragment injectUserDialogFragment(UserDialogFragment instance) {
      UserDialogFragment_MembersInjector.injectPresenterUserDialog(instance, userDialogPresenter());
      UserDialogFragment_MembersInjector.injectTelemetry(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      return instance;
    }

    /**
     * Hands the module the memoized event interactor, so every user dialog under one root works
     * against the same instance.
     */
    private UserDialogPresenter userDialogPresenter() {
      return UserDialogModule_ProvideUserDialogPresenterFactory.provideUserDialogPresenter(userDialogModule, homeControllerComponentImpl.provideEventInteractorProvider.get());
    }

    @Override
    public void inject(UserDialogFragment fragment) {
      injectUserDialogFragment(fragment);
    }
  }

  /**
   * Component for one-on-one and video room calls. Each of its five inject entry points routes to
   * a private injector that obtains one presenter from the module. Gson and firestore come from
   * AppComponent; the interactors come from the root's memoized providers.
   */
  private static final class VideoChatSubComponentImpl implements VideoChatSubComponent {
    private final VideoChatModule videoChatModule;

    private final HomeControllerComponentImpl homeControllerComponentImpl;

    private final VideoChatSubComponentImpl videoChatSubComponentImpl = this;

    private VideoChatSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImpl,
        VideoChatModule videoChatModuleParam) {
      this.homeControllerComponentImpl = homeControllerComponentImpl;
      this.videoChatModule = videoChatModuleParam;

    }

    /**
     * One-on-one grid fragment; its presenter depends on gson and the video chat interactor.
     */
    @Override
    public void inject(OneOnOneVideoChatGridFragment fragment) {
      injectOneOnOneVideoChatGridFragment(fragment);
    }

    @Override
    public void inject(VideoRoomVideoChatGridFragment fragment) {
      injectVideoRoomVideoChatGridFragment(fragment);
    }

    @Override
    public void inject(OneOnOneVideoChatFragment fragment) {
      injectOneOnOneVideoChatFragment(fragment);
    }

    @Override
    public void inject(VideoRoomVideoChatFragment fragment) {
      injectVideoRoomVideoChatFragment(fragment);
    }

    @Override
    public void inject(VideoRoomParticipantListFragment fragment) {
      injectVideoRoomParticipantListFragment(fragment);
    }

    /**
     * Sets the single presenter field. The presenter gets firestore plus the video chat
     * interactor.
     */
    private OneOnOneVideoChatFragment injectOneOnOneVideoChatFragment(OneOnOneVideoChatFragment instance) {
      OneOnOneVideoChatFragment_MembersInjector.injectPresenterOneOnOneVideoChat(instance, oneOnOneVideoChatPresenter());
      return instance;
    }

    /**
     * Sets the grid presenter; there is no telemetry or browser injection for grid fragments.
     */
    private OneOnOneVideoChatGridFragment injectOneOnOneVideoChatGridFragment(OneOnOneVideoChatGridFragment instance) {
      OneOnOneVideoChatGridFragment_MembersInjector.injectPresenterOneOnOneVideoChatGrid(instance, oneOnOneVideoChatGridPresenter());
      return instance;
    }

    /**
     * The participant list is a BaseAttendeeListFragment subtype. The base injector sets telemetry
     * first and the subtype injector then sets the presenter, superclass members before subclass
     * members.
     */
    private VideoRoomParticipantListFragment injectVideoRoomParticipantListFragment(
        VideoRoomParticipantListFragment instance) {
      BaseAttendeeListFragment_MembersInjector.injectTelemetry(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      VideoRoomParticipantListFragment_MembersInjector.injectPresenterVideoRoomParticipantList(instance, videoRoomParticipantListPresenter());
      return instance;
    }

    /**
     * Gson is fetched from AppComponent on each call and null-checked; the video chat interactor
     * is the root's shared instance.
     */
    private OneOnOneVideoChatGridPresenter oneOnOneVideoChatGridPresenter() {
      return VideoChatModule_ProvideOneOnOneVideoChatGridPresenterFactory.provideOneOnOneVideoChatGridPresenter(videoChatModule, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.gson()), (VideoChatInteractor) homeControllerComponentImpl.provideVideoChatInteractorProvider.get());
    }

    /**
     * The one-on-one presenter uses firestore rather than gson, unlike its grid counterpart.
     */
    private OneOnOneVideoChatPresenter oneOnOneVideoChatPresenter() {
      return VideoChatModule_ProvideOneOnOneVideoChatPresenterFactory.provideOneOnOneVideoChatPresenter(videoChatModule, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.firestoreInteractor()), (VideoChatInteractor) homeControllerComponentImpl.provideVideoChatInteractorProvider.get());
    }

    /**
     * The participant list presenter takes four memoized interactors: event, attendee, connection
     * and video chat. All four are shared with every other presenter under this root.
     */
    private VideoRoomParticipantListPresenter videoRoomParticipantListPresenter() {
      return VideoChatModule_ProvideVideoRoomParticipantListPresenterFactory.provideVideoRoomParticipantListPresenter(videoChatModule, (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get(), (AttendeeInteractor) homeControllerComponentImpl.provideAttendeeInteractorProvider.get(), (ConnectionInteractor) homeControllerComponentImpl.provideConnectionInteractorProvider.get(), (VideoChatInteractor) homeControllerComponentImpl.provideVideoChatInteractorProvider.get());
    }

    /**
     * Same inputs as the one-on-one grid presenter, but requested through the video room factory
     * method.
     */
    private VideoRoomVideoChatGridPresenter videoRoomVideoChatGridPresenter() {
      return VideoChatModule_ProvideVideoRoomVideoChatGridPresenterFactory.provideVideoRoomVideoChatGridPresenter(videoChatModule, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.gson()), (VideoChatInteractor) homeControllerComponentImpl.provideVideoChatInteractorProvider.get());
    }

    /**
     * The video room presenter adds the event interactor to the one-on-one inputs of firestore and
     * video chat.
     */
    private VideoRoomVideoChatPresenter videoRoomVideoChatPresenter() {
      return VideoChatModule_ProvideVideoRoomVideoChatPresenterFactory.provideVideoRoomVideoChatPresenter(videoChatModule, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.firestoreInteractor()), (VideoChatInteractor) homeControllerComponentImpl.provideVideoChatInteractorProvider.get(), (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get());
    }

    /**
     * Sets the video room presenter; this fragment receives no telemetry.
     */
    private VideoRoomVideoChatFragment injectVideoRoomVideoChatFragment(
        VideoRoomVideoChatFragment instance) {
      VideoRoomVideoChatFragment_MembersInjector.injectPresenterVideoRoomVideoChat(instance, videoRoomVideoChatPresenter());
      return instance;
    }

    /**
     * Sets the video room grid presenter, built from gson and the video chat interactor.
     */
    private VideoRoomVideoChatGridFragment injectVideoRoomVideoChatGridFragment(
        VideoRoomVideoChatGridFragment instance) {
      VideoRoomVideoChatGridFragment_MembersInjector.injectPresenterVideoRoomVideoChatGrid(instance, videoRoomVideoChatGridPresenter());
      return instance;
    }
  }

  /**
   * Component for the rating detail screen; it has a single inject entry point and no children.
   */
  private static final class RatingDetailSubComponentImpl implements RatingDetailSubComponent {
    private final RatingModule ratingModule;

    private final HomeControllerComponentImpl homeControllerComponentImpl;

    private final RatingDetailSubComponentImpl ratingDetailSubComponentImpl = this;

    private RatingDetailSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImpl,
        RatingModule ratingModuleParam) {
      this.homeControllerComponentImpl = homeControllerComponentImpl;
      this.ratingModule = ratingModuleParam;
    }

    /**
     * Sets the rating presenter. If the review manager lookup throws, the fragment is left without
     * a presenter.
     */
    private RatingDetailFragment injectRatingDetailFragment(RatingDetailFragment instance) {
      RatingDetailFragment_MembersInjector.injectPresenterRatingDetail(instance, ratingDetailFragmentPresenter());
      return instance;
    }

    /**
     * Draws on the session and item interactors from the root and the review manager from
     * AppComponent.
     */
    private RatingDetailFragmentPresenter ratingDetailFragmentPresenter() {
      return RatingModule_ProvideRatingDetailFragmentPresenterFactory.provideRatingDetailFragmentPresenter(ratingModule, (SessionInteractor) homeControllerComponentImpl.provideSessionInteractorProvider.get(), (ItemInteractor) homeControllerComponentImpl.provideItemInteractorProvider.get(), Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonReviewManager()));
    }

    @Override
    public void inject(RatingDetailFragment fragment) {
      injectRatingDetailFragment(fragment);
    }
  }

  /**
   * Component for the shake feature's three fragments: shake, location and result.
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

    /**
     * The location fragment's presenter depends on the root's unscoped shakeInteractor, so each
     * injection triggers a new module call for that interactor.
     */
    private LocationFragment injectLocationFragment(LocationFragment instance) {
      LocationFragment_MembersInjector.injectPresenter(instance, locationPresenter());
      return instance;
    }

    /**
     * The shake presenter is built from the module alone with no interactor. The frame activity
     * manager comes from AppComponent and is null-checked.
     */
    private ShakeFragment injectShakeFragment(ShakeFragment instance) {
      ShakeFragment_MembersInjector.injectPresenter(instance, ShakeModule_ProvideShakePresenterFactory.provideShakePresenter(shakeModule));
      ShakeFragment_MembersInjector.injectFrameActivityManager(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.frameActivityManager()));
      return instance;
    }

    /**
     * Injects the presenter, then the browser provider from AppComponent. The result presenter is
     * built on the connection interactor.
     */
    private ShakerResultFragment injectShakerResultFragment(ShakerResultFragment instance) {
      ShakerResultFragment_MembersInjector.injectPresenter(instance, shakerResultPresenter());
      ShakerResultFragment_MembersInjector.injectOpenUriProvider(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
      return instance;
    }

    /**
     * Goes through the root's shakeInteractor() method rather than a provider field, because that
     * interactor is not memoized.
     */
    private LocationPresenter locationPresenter() {
      return ShakeModule_ProvideLocationPresenterFactory.provideLocationPresenter(shakeModule, homeControllerComponentImpl.shakeInteractor());
    }

    /**
     * Passes the shared connection interactor, the same one the connections screens use.
     */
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
   * Component for conversations and messages. It has six inject entry points, each backed by a
   * private injector and a presenter method that draws on firestore and the root's interactors.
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

    /**
     * The add-member list has only a presenter field to fill.
     */
    private AddMemberListFragment injectAddMemberListFragment(AddMemberListFragment instance) {
      AddMemberListFragment_MembersInjector.injectPresenter(instance, addMemberListPresenter());
      return instance;
    }

    /**
     * Injects the presenter, then telemetry. Telemetry is fetched twice in total, once for the
     * presenter and once for the fragment, and each fetch is null-checked.
     */
    private ConversationDetailFragment injectConversationDetailFragment(
        ConversationDetailFragment instance) {
      ConversationDetailFragment_MembersInjector.injectPresenter(instance, conversationDetailPresenter());
      ConversationDetailFragment_MembersInjector.injectTelemetry(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      return instance;
    }

    /**
     * The conversation list toolbar receives only its presenter.
     */
    private ConversationListToolbarFragment injectConversationListToolbarFragment(
        ConversationListToolbarFragment instance) {
      ConversationListToolbarFragment_MembersInjector.injectPresenter(instance, conversationListToolbarPresenter());
      return instance;
    }

    /**
     * Needs only the connection interactor.
     */
    private AddMemberListPresenter addMemberListPresenter() {
      return ChatModule_ProvideAddMemberListPresenterFactory.provideAddMemberListPresenter(chatModule, (ConnectionInteractor) homeControllerComponentImpl.provideConnectionInteractorProvider.get());
    }

    /**
     * Takes four dependencies: firestore and telemetry from AppComponent, connection and user
     * interactors from the root. It is requested through the module's
     * provideMessagesDetailPresenter method.
     */
    private ConversationDetailPresenter conversationDetailPresenter() {
      return ChatModule_ProvideMessagesDetailPresenterFactory.provideMessagesDetailPresenter(chatModule, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.firestoreInteractor()), (ConnectionInteractor) homeControllerComponentImpl.provideConnectionInteractorProvider.get(), (UserInteractor) homeControllerComponentImpl.provideUserInteractorProvider.get(), Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
    }

    /**
     * Takes no interactor, only firestore and telemetry from AppComponent.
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

    /**
     * Takes event, attendee and connection interactors, the same trio used by the attendee list
     * and agenda detail people presenters.
     */
    private MemberListPresenter memberListPresenter() {
      return ChatModule_ProvideMemberListPresenterFactory.provideMemberListPresenter(chatModule, (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get(), (AttendeeInteractor) homeControllerComponentImpl.provideAttendeeInteractorProvider.get(), (ConnectionInteractor) homeControllerComponentImpl.provideConnectionInteractorProvider.get());
    }

    /**
     * The widest chat presenter: firestore, storage and upload services from AppComponent plus the
     * memoized meeting and video chat interactors. Any of the three AppComponent lookups returning
     * null aborts the injection.
     */
    private MessageListToolbarPresenter messageListToolbarPresenter() {
      return ChatModule_ProvideMessagesPresenterFactory.provideMessagesPresenter(chatModule, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.firestoreInteractor()), Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.firebaseStorageInteractor()), (MeetingInteractor) homeControllerComponentImpl.provideMeetingInteractorProvider.get(), (VideoChatInteractor) homeControllerComponentImpl.provideVideoChatInteractorProvider.get(), Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.uploadInteractor()));
    }

    /**
     * Combines firestore with the meeting interactor.
     */
    private RequestMeetingPresenter requestMeetingPresenter() {
      return ChatModule_ProvideRequestMeetingPresenterFactory.provideRequestMeetingPresenter(chatModule, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.firestoreInteractor()), (MeetingInteractor) homeControllerComponentImpl.provideMeetingInteractorProvider.get());
    }

    /**
     * The member list is a BaseAttendeeListFragment subtype, so base telemetry is injected before
     * the member list presenter.
     */
    private MemberListFragment injectMemberListFragment(MemberListFragment instance) {
      BaseAttendeeListFragment_MembersInjector.injectTelemetry(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      MemberListFragment_MembersInjector.injectPresenter(instance, memberListPresenter());
      return instance;
    }

    /**
     * Sets the message list toolbar presenter, whose dependencies are the widest in this
     * component.
     */
    private MessageListToolbarFragment injectMessageListToolbarFragment(
        MessageListToolbarFragment instance) {
      MessageListToolbarFragment_MembersInjector.injectPresenter(instance, messageListToolbarPresenter());
      return instance;
    }

    /**
     * Sets the request meeting presenter.
     */
    private RequestMeetingFragment injectRequestMeetingFragment(RequestMeetingFragment instance) {
      RequestMeetingFragment_MembersInjector.injectPresenter(instance, requestMeetingPresenter());
      return instance;
    }
  }

  /**
   * Component for the player activity and its two settings fragments. Its presenters come from the
   * module, mostly without interactors.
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
     * Injects four members in order: presenter, player interactor, browser provider and telemetry.
     * The player interactor is requested from the module on each injection and is not cached,
     * unlike the root's interactors.
     */
    private AmazonPlayerActivity injectAmazonPlayerActivity(AmazonPlayerActivity instance) {
      AmazonPlayerActivity_MembersInjector.injectPresenterAmazonPlayer(instance, amazonPlayerActivityPresenter());
      AmazonPlayerActivity_MembersInjector.injectAmazonPlayerInteractor(instance, AmazonPlayerModule_ProvideAmazonPlayerInteractorFactory.provideAmazonPlayerInteractor(amazonPlayerModule));
      AmazonPlayerActivity_MembersInjector.injectOpenUriProvider(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
      AmazonPlayerActivity_MembersInjector.injectTelemetry(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      return instance;
    }

    /**
     * The language list presenter comes from the module alone, with no interactor or service.
     */
    private PlayerLanguageListFragment injectPlayerLanguageListFragment(
        PlayerLanguageListFragment instance) {
      PlayerLanguageListFragment_MembersInjector.injectPresenterLanguageList(instance, AmazonPlayerModule_ProvidePlayerLanguageListPresenterFactory.providePlayerLanguageListPresenter(amazonPlayerModule));
      return instance;
    }

    /**
     * The settings toolbar presenter also comes from the module alone.
     */
    private PlayerSettingsToolbarFragment injectPlayerSettingsToolbarFragment(
        PlayerSettingsToolbarFragment instance) {
      PlayerSettingsToolbarFragment_MembersInjector.injectPresenterPlayerSettings(instance, AmazonPlayerModule_ProvidePlayerSettingsToolbarPresenterFactory.providePlayerSettingsToolbarPresenter(amazonPlayerModule));
      return instance;
    }

    /**
     * Needs firestore and telemetry from AppComponent plus the event interactor.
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
   * Component for the connections list and requests. It is also a parent, passing itself to the
   * connection detail component it creates.
   */
  private static final class ConnectionsSubComponentImpl implements ConnectionsSubComponent {
    private final ConnectionsModule connectionsModule;

    private final HomeControllerComponentImpl homeControllerComponentImpl;

    private final ConnectionsSubComponentImpl connectionsSubComponentImpl = this;

    private ConnectionsSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImpl,
        ConnectionsModule connectionsModuleParam) {
      this.homeControllerComponentImpl = homeControllerComponentImpl;
      this.connectionsModule = connectionsModuleParam;
    }

    /**
     * Takes the connection, event and meeting interactors; all three are memoized on the root.
     */
    private ConnectionsPresenter connectionsPresenter() {
      return ConnectionsModule_ProvideConnectionsPresenterFactory.provideConnectionsPresenter(connectionsModule, (ConnectionInteractor) homeControllerComponentImpl.provideConnectionInteractorProvider.get(), (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get(), (MeetingInteractor) homeControllerComponentImpl.provideMeetingInteractorProvider.get());
    }

    /**
     * Takes the connection and event interactors only.
     */
    private RequestListPresenter requestListPresenter() {
      return ConnectionsModule_ProvideRequestListPresenterFactory.provideRequestListPresenter(connectionsModule, (ConnectionInteractor) homeControllerComponentImpl.provideConnectionInteractorProvider.get(), (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get());
    }

    @Override
    public void inject(ConnectionsFragment connectionsFragment) {
      injectConnectionsFragment(connectionsFragment);
    }

    @Override
    public void inject(RequestListFragment requestListFragment) {
      injectRequestListFragment(requestListFragment);
    }

    /**
     * Rejects a null module, then returns a new detail component that holds this root and this
     * connections component.
     */
    @Override
    public ConnectionDetailSubComponent createConnectionDetailSubComponent(
        ConnectionDetailModule connectionDetailModule) {
      Preconditions.checkNotNull(connectionDetailModule);
      return new ConnectionDetailSubComponentImpl(homeControllerComponentImpl, connectionsSubComponentImpl, connectionDetailModule);
    }

    /**
     * Sets the connections presenter.
     */
    private ConnectionsFragment injectConnectionsFragment(ConnectionsFragment instance) {
      ConnectionsFragment_MembersInjector.injectPresenter(instance, connectionsPresenter());
      return instance;
    }

    /**
     * Sets the request list presenter.
     */
    private RequestListFragment injectRequestListFragment(RequestListFragment instance) {
      RequestListFragment_MembersInjector.injectPresenter(instance, requestListPresenter());
      return instance;
    }
  }

  /**
   * Component for a single connection's detail screens, two levels below the root. It keeps the
   * root, the connections parent and its own module.
   */
  private static final class ConnectionDetailSubComponentImpl implements ConnectionDetailSubComponent {
    private final ConnectionDetailModule connectionDetailModule;

    private final HomeControllerComponentImpl homeControllerComponentImpl;

    private final ConnectionsSubComponentImpl connectionsSubComponentImpl;

    private final ConnectionDetailSubComponentImpl connectionDetailSubComponentImpl = this;

    private ConnectionDetailSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImpl,
        ConnectionsSubComponentImpl connectionsSubComponentImpl,
        ConnectionDetailModule connectionDetailModuleParam) {
      this.homeControllerComponentImpl = homeControllerComponentImpl;
      this.connectionsSubComponentImpl = connectionsSubComponentImpl;
      this.connectionDetailModule = connectionDetailModuleParam;
    }

    /**
     * Combines the connection and event interactors.
     */
    private ConnectionDetailPresenter connectionDetailPresenter() {
      return ConnectionDetailModule_ProvideConnectionDetailPresenterFactory.provideConnectionDetailPresenter(connectionDetailModule, (ConnectionInteractor) homeControllerComponentImpl.provideConnectionInteractorProvider.get(), (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get());
    }

    /**
     * The only presenter in this component built on the account interactor.
     */
    private UserAccountListPresenter userAccountListPresenter() {
      return ConnectionDetailModule_ProvideConnectionAccountListPresenterFactory.provideConnectionAccountListPresenter(connectionDetailModule, (AccountInteractor) homeControllerComponentImpl.provideAccountInteractorProvider.get());
    }

    /**
     * Needs only the event interactor.
     */
    private TogetherEventListPresenter togetherEventListPresenter() {
      return ConnectionDetailModule_ProvideTogetherEventListPresenterFactory.provideTogetherEventListPresenter(connectionDetailModule, (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get());
    }

    /**
     * Needs only the meeting interactor.
     */
    private MeetingDetailPresenter meetingDetailPresenter() {
      return ConnectionDetailModule_ProvideMeetingDetailPresenterFactory.provideMeetingDetailPresenter(connectionDetailModule, (MeetingInteractor) homeControllerComponentImpl.provideMeetingInteractorProvider.get());
    }

    @Override
    public void inject(ConnectionDetailToolbarFragment connectionDetailToolbarFragment) {
      injectConnectionDetailToolbarFragment(connectionDetailToolbarFragment);
    }

    @Override
    public void inject(UserAccountListFragment userAccountListFragment) {
      injectUserAccountListFragment(userAccountListFragment);
    }

    @Override
    public void inject(TogetherEventListFragment togetherEventListFragment) {
      injectTogetherEventListFragment(togetherEventListFragment);
    }

    @Override
    public void inject(MeetingListFragment meetingListFragment) {
      injectMeetingListFragment(meetingListFragment);
    }

    @Override
    public void inject(MeetingDetailFragment meetingDetailFragment) {
      injectMeetingDetailFragment(meetingDetailFragment);
    }

    /**
     * Injects the presenter, then telemetry from AppComponent.
     */
    private ConnectionDetailToolbarFragment injectConnectionDetailToolbarFragment(
        ConnectionDetailToolbarFragment instance) {
      ConnectionDetailToolbarFragment_MembersInjector.injectPresenter(instance, connectionDetailPresenter());
      ConnectionDetailToolbarFragment_MembersInjector.injectTelemetry(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      return instance;
    }

    /**
     * Sets the user account list presenter.
     */
    private UserAccountListFragment injectUserAccountListFragment(UserAccountListFragment instance) {
      UserAccountListFragment_MembersInjector.injectPresenter(instance, userAccountListPresenter());
      return instance;
    }

    /**
     * Injects the presenter, then telemetry; the presenter is built on the event interactor alone.
     */
    private TogetherEventListFragment injectTogetherEventListFragment(
        TogetherEventListFragment instance) {
      TogetherEventListFragment_MembersInjector.injectPresenter(instance, togetherEventListPresenter());
      TogetherEventListFragment_MembersInjector.injectTelemetry(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      return instance;
    }

    /**
     * The meeting list presenter comes from the module alone here, with no interactor passed in.
     */
    private MeetingListFragment injectMeetingListFragment(MeetingListFragment instance) {
      MeetingListFragment_MembersInjector.injectPresenter(instance, ConnectionDetailModule_ProvideMeetingListPresenterFactory.provideMeetingListPresenter(connectionDetailModule));
      return instance;
    }

    /**
     * Sets the meeting detail presenter, built on the meeting interactor.
     */
    private MeetingDetailFragment injectMeetingDetailFragment(MeetingDetailFragment instance) {
      MeetingDetailFragment_MembersInjector.injectPresenter(instance, meetingDetailPresenter());
      return instance;
    }
  }

    /**
     * Component for one event's landing screen and the parent of fourteen more components. Each
     * create method null-checks its module and passes this root plus this landing component. Its
     * own inject entry points cover the landing, components, banners, live stream toolbar, QR
     * toolbar and what's-up fragments, plus two toolbars that receive nothing.
     */
    private static final class EventLandingSubComponentImpl implements EventLandingSubComponent {
        private final DaggerHomeControllerComponent.EventLandingSubComponentImpl eventLandingSubComponentImpl = this;

        private final DaggerHomeControllerComponent.HomeControllerComponentImpl homeControllerComponentImpl;

        private final EventLandingModule eventLandingModule;

        private EventLandingSubComponentImpl(
                DaggerHomeControllerComponent.HomeControllerComponentImpl homeControllerComponentImpl,
                EventLandingModule eventLandingModuleParam) {
            this.homeControllerComponentImpl = homeControllerComponentImpl;
            this.eventLandingModule = eventLandingModuleParam;
        }

        /**
         * The agenda component is itself a parent of the agenda detail component, which therefore
         * holds the root, this landing component and the agenda component.
         */
        @Override
        public AgendaSubComponent createAgendaSubComponent(AgendaModule agendaModule) {
            Preconditions.checkNotNull(agendaModule);
            return new DaggerHomeControllerComponent.AgendaSubComponentImpl(homeControllerComponentImpl, eventLandingSubComponentImpl, agendaModule);
        }

        /**
         * The announcement list component injects its presenter, browser provider and telemetry.
         */
        @Override
        public AnnouncementListSubComponent createAnnouncementListSubComponent(
                AnnouncementListModule announcementListModuleParam) {
            Preconditions.checkNotNull(announcementListModuleParam);
            return new DaggerHomeControllerComponent.AnnouncementListSubComponentImpl(homeControllerComponentImpl, eventLandingSubComponentImpl, announcementListModuleParam);
        }

        /**
         * The attendee list component's presenter takes event, attendee and connection
         * interactors.
         */
        @Override
        public AttendeeListSubComponent createAttendeeListSubComponent(
                AttendeeListModule attendeeListModuleParam) {
            Preconditions.checkNotNull(attendeeListModuleParam);
            return new DaggerHomeControllerComponent.AttendeeListSubComponentImpl(homeControllerComponentImpl, eventLandingSubComponentImpl, attendeeListModuleParam);
        }

        /**
         * The custom list component parents the custom item detail component.
         */
        @Override
        public CustomListSubComponent createCustomListSubComponent(
                CustomListModule customListModuleParam) {
            Preconditions.checkNotNull(customListModuleParam);
            return new DaggerHomeControllerComponent.CustomListSubComponentImpl(homeControllerComponentImpl, eventLandingSubComponentImpl, customListModuleParam);
        }

        /**
         * Returns the cacdcheo2_ overview component, bound to this landing component. The events
         * component returns the separate cacdcheo_ class, whose presenter wiring is the same.
         */
        @Override
        public EventOverviewSubComponent createEventOverviewSubComponent(EventOverviewModule eventOverviewModuleParam) {
            Preconditions.checkNotNull(eventOverviewModuleParam);
            return new DaggerHomeControllerComponent.cacdcheo2_EventOverviewSubComponentImpl(homeControllerComponentImpl, eventLandingSubComponentImpl, eventOverviewModuleParam);
        }

        /**
         * The follow-us list component needs only the event interactor and telemetry.
         */
        @Override
        public FollowUsListSubComponent createFollowUsListSubComponent(
                FollowUsListModule followUsListModuleParam) {
            Preconditions.checkNotNull(followUsListModuleParam);
            return new DaggerHomeControllerComponent.FollowUsListSubComponentImpl(homeControllerComponentImpl, eventLandingSubComponentImpl, followUsListModuleParam);
        }

        /**
         * The global search component's presenter draws on four interactors.
         */
        @Override
        public GlobalSearchSubComponent createGlobalSearchSubComponent(
                GlobalSearchModule globalSearchModuleParam) {
            Preconditions.checkNotNull(globalSearchModuleParam);
            return new DaggerHomeControllerComponent.GlobalSearchSubComponentImpl(homeControllerComponentImpl, eventLandingSubComponentImpl, globalSearchModuleParam);
        }

        /**
         * The group chat component's presenter takes five dependencies, including firestore.
         */
        @Override
        public GroupChatSubComponent createGroupChatSubComponent(
                GroupChatModule groupChatModuleParam) {
            Preconditions.checkNotNull(groupChatModuleParam);
            return new DaggerHomeControllerComponent.GroupChatSubComponentImpl(homeControllerComponentImpl, eventLandingSubComponentImpl, groupChatModuleParam);
        }

        /**
         * The lobby component builds its own AgendaModule, independent of any module passed to
         * createAgendaSubComponent.
         */
        @Override
        public LobbySubComponent createLobbySubComponent(LobbyModule lobbyModuleParam) {
            Preconditions.checkNotNull(lobbyModuleParam);
            return new DaggerHomeControllerComponent.LobbySubComponentImpl(homeControllerComponentImpl, eventLandingSubComponentImpl, lobbyModuleParam);
        }

        /**
         * The map component serves the map toolbar and the map list toolbar.
         */
        @Override
        public MapSubComponent createMapSubComponent(MapModule mapModuleParam) {
            Preconditions.checkNotNull(mapModuleParam);
            return new DaggerHomeControllerComponent.MapSubComponentImpl(homeControllerComponentImpl, eventLandingSubComponentImpl, mapModuleParam);
        }

        /**
         * The polling component serves one list fragment.
         */
        @Override
        public PollingSubComponent createPollingSubComponent(PollingModule pollingModuleParam) {
            Preconditions.checkNotNull(pollingModuleParam);
            return new DaggerHomeControllerComponent.PollingSubComponentImpl(homeControllerComponentImpl, eventLandingSubComponentImpl, pollingModuleParam);
        }

        /**
         * The QA component serves one list fragment.
         */
        @Override
        public QASubComponent createQASubComponent(QAModule qAModuleParam) {
            Preconditions.checkNotNull(qAModuleParam);
            return new DaggerHomeControllerComponent.QASubComponentImpl(homeControllerComponentImpl, eventLandingSubComponentImpl, qAModuleParam);
        }

        /**
         * The video room list component's presenter needs the event and video chat interactors.
         */
        @Override
        public VideoRoomSubComponent createVideoRoomListSubComponent(
                VideoRoomModule videoRoomModuleParam) {
            Preconditions.checkNotNull(videoRoomModuleParam);
            return new DaggerHomeControllerComponent.VideoRoomSubComponentImpl(homeControllerComponentImpl, eventLandingSubComponentImpl, videoRoomModuleParam);
        }

        /**
         * The wall list component parents the post create and wall post detail components.
         */
        @Override
        public WallListSubComponent createWallListSubComponent(WallListModule wallListModuleParam) {
            Preconditions.checkNotNull(wallListModuleParam);
            return new DaggerHomeControllerComponent.WallListSubComponentImpl(homeControllerComponentImpl, eventLandingSubComponentImpl, wallListModuleParam);
        }

        // Nothing to inject into this fragment.
        @Override
        public void inject(AnnouncementsToolbarFragment announcementsToolbarFragment) {}

        // Nothing to inject into this fragment.
        @Override
        public void inject(FollowUsToolbarFragment followUsToolbarFragment) {}

        /**
         * The QR toolbar receives telemetry only; it has no presenter.
         */
        @Override
        public void inject(QrToolbarFragment qrToolbarFragment) {
            injectQrToolbarFragment(qrToolbarFragment);
        }

        @Override
        public void inject(WhatsUpFragment whatsUpFragment) {
            injectWhatsUpFragment(whatsUpFragment);
        }

        /**
         * Takes no interactor, only the browser provider and telemetry from AppComponent.
         */
        private LiveStreamDetailToolbarPresenter liveStreamDetailToolbarPresenter() {
            return EventLandingModule_ProvideLiveStreamDetailToolbarPresenterFactory.provideLiveStreamDetailToolbarPresenter(eventLandingModule, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()), Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
        }

        /**
         * A single telemetry injection, null-checked.
         */
        private QrToolbarFragment injectQrToolbarFragment(QrToolbarFragment fragment) {
            QrToolbarFragment_MembersInjector.injectTelemetry(fragment, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
            return fragment;
        }

        /**
         * Injects the presenter, then the browser provider, then telemetry. A null service stops
         * injection partway, leaving the fields after it unset.
         */
        private WhatsUpFragment injectWhatsUpFragment(WhatsUpFragment fragment) {
            WhatsUpFragment_MembersInjector.injectPresenter(fragment, whatsUpPresenter());
            WhatsUpFragment_MembersInjector.injectOpenUriProvider(fragment, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
            WhatsUpFragment_MembersInjector.injectTelemetry(fragment, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
            return fragment;
        }

        /**
         * Combines the event, connection and attendee interactors.
         */
        private WhatsUpPresenter whatsUpPresenter() {
            return EventLandingModule_ProvideWhatsUpPresenterFactory.provideWhatsUpPresenter(eventLandingModule, (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get(), (ConnectionInteractor) homeControllerComponentImpl.provideConnectionInteractorProvider.get(), (AttendeeInteractor) homeControllerComponentImpl.provideAttendeeInteractorProvider.get());
        }

    /**
     * Needs the event interactor plus the review manager, browser provider and telemetry from
     * AppComponent; it is requested through provideEventHomePresenter.
     */
    private EventLandingPresenter eventLandingPresenter() {
      return EventLandingModule_ProvideEventHomePresenterFactory.provideEventHomePresenter(eventLandingModule, (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get(), Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonReviewManager()), Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()), Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
    }

    /**
     * Needs only the event interactor.
     */
    private ComponentsPresenter componentsPresenter() {
      return EventLandingModule_ProvideComponentsPresenterFactory.provideComponentsPresenter(eventLandingModule, (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get());
    }

    /**
     * Needs only the event interactor.
     */
    private BannerPresenter bannerPresenter() {
      return EventLandingModule_ProvideBannerPresenterFactory.provideBannerPresenter(eventLandingModule, (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get());
    }

    /**
     * Components fragment entry point.
     */
    @Override
    public void inject(ComponentsFragment componentsFragment) {
      injectComponentsFragment(componentsFragment);
    }

    @Override
    public void inject(EventLandingFragment eventLandingFragment) {
      injectEventLandingFragment(eventLandingFragment);
    }

    @Override
    public void inject(BannersFragment bannersFragment) {
      injectBannersFragment(bannersFragment);
    }

    @Override
    public void inject(
        LiveStreamDetailToolbarFragment liveStreamDetailToolbarFragment) {
      injectLiveStreamDetailToolbarFragment(liveStreamDetailToolbarFragment);
    }

    /**
     * Sets the components presenter only.
     */
    private ComponentsFragment injectComponentsFragment(ComponentsFragment instance) {
      ComponentsFragment_MembersInjector.injectPresenter(instance, componentsPresenter());
      return instance;
    }

    /**
     * Injects four members, the same set HomeActivity receives: presenter, browser provider,
     * review manager and telemetry.
     */
    private EventLandingFragment injectEventLandingFragment(EventLandingFragment instance) {
      EventLandingFragment_MembersInjector.injectPresenter(instance, eventLandingPresenter());
      EventLandingFragment_MembersInjector.injectOpenUriProvider(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
      EventLandingFragment_MembersInjector.injectReviewManager(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonReviewManager()));
      EventLandingFragment_MembersInjector.injectTelemetry(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      return instance;
    }

    /**
     * Injects the banner presenter, browser provider and telemetry, in that order.
     */
    private BannersFragment injectBannersFragment(BannersFragment instance) {
      BannersFragment_MembersInjector.injectBannerPresenter(instance, bannerPresenter());
      BannersFragment_MembersInjector.injectOpenUriProvider(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
      BannersFragment_MembersInjector.injectTelemetry(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      return instance;
    }

    /**
     * Injects the presenter, then telemetry, then the browser provider. Both services are also
     * passed into the presenter, so each is fetched from AppComponent twice per injection.
     */
    private LiveStreamDetailToolbarFragment injectLiveStreamDetailToolbarFragment(
        LiveStreamDetailToolbarFragment instance) {
      LiveStreamDetailToolbarFragment_MembersInjector.injectPresenterLiveStreamDetail(instance, liveStreamDetailToolbarPresenter());
      LiveStreamDetailToolbarFragment_MembersInjector.injectTelemetry(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      LiveStreamDetailToolbarFragment_MembersInjector.injectOpenUriProvider(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
      return instance;
    }
    }

    /**
     * Component for the lobby's sections. It has eight inject entry points; most presenters take
     * the lobby module plus the event interactor. The happening-now section also takes an agenda
     * presenter from a private AgendaModule.
     */
    private static final class LobbySubComponentImpl implements LobbySubComponent {
        private final DaggerHomeControllerComponent.LobbySubComponentImpl lobbySubComponentImpl = this;

        private final DaggerHomeControllerComponent.HomeControllerComponentImpl homeControllerComponentImpl;

        private final DaggerHomeControllerComponent.EventLandingSubComponentImpl eventLandingSubComponentImpl;

        private final LobbyModule lobbyModule;

        /**
         * Assigned only in the constructor, never from a caller, so it is independent of any
         * AgendaModule passed to createAgendaSubComponent.
         */
        private final AgendaModule agendaModule;

        @Override
        public void inject(LobbyToolbarFragment lobbyToolbarFragment) {
            injectLobbyToolbarFragment(lobbyToolbarFragment);
        }

        /**
         * The create method supplies only the lobby module; the agenda module is not a parameter.
         */
        private LobbySubComponentImpl(
                DaggerHomeControllerComponent.HomeControllerComponentImpl homeControllerComponentImpl,
                DaggerHomeControllerComponent.EventLandingSubComponentImpl eventLandingSubComponentImpl,
                LobbyModule lobbyModuleParam) {
            this.homeControllerComponentImpl = homeControllerComponentImpl;
            this.eventLandingSubComponentImpl = eventLandingSubComponentImpl;
            this.lobbyModule = lobbyModuleParam;
            // The happening-now presenter of the lobby is built from its own agenda module.
            agendaModule = new AgendaModule();
        }

        @Override
        public void inject(LobbyHappeningNowFragment lobbyHappeningNowFragment) {
            injectLobbyHappeningNowFragment(lobbyHappeningNowFragment);
        }

        @Override
        public void inject(LobbyCountdownFragment lobbyCountdownFragment) {
            injectLobbyCountdownFragment(lobbyCountdownFragment);
        }

        @Override
        public void inject(LobbyDescriptionFragment lobbyDescriptionFragment) {
            injectLobbyDescriptionFragment(lobbyDescriptionFragment);
        }

        @Override
        public void inject(LobbyImageFragment lobbyImageFragment) {
            injectLobbyImageFragment(lobbyImageFragment);
        }

        @Override
        public void inject(GridLobbyItemListFragment gridLobbyItemListFragment) {
            injectGridLobbyItemListFragment(gridLobbyItemListFragment);
        }

        @Override
        public void inject(CarouselLobbyItemListFragment carouselLobbyItemListFragment) {
            injectCarouselLobbyItemListFragment(carouselLobbyItemListFragment);
        }

        @Override
        public void inject(LobbyLiveStreamListFragment lobbyLiveStreamListFragment) {
            injectLobbyLiveStreamListFragment(lobbyLiveStreamListFragment);
        }

        @Override
        public void inject(LobbyAgendaFragment lobbyAgendaFragment) {
            injectLobbyAgendaFragment(lobbyAgendaFragment);
        }

        /**
         * The carousel and grid lists use different factory methods but the same inputs: the lobby
         * module and the event interactor.
         */
        private CarouselLobbyItemListPresenter carouselLobbyItemListPresenter() {
            return LobbyModule_ProvideCarouselLobbyItemListPresenterFactory.provideCarouselLobbyItemListPresenter(lobbyModule, (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get());
        }

        /**
         * Grid counterpart of the carousel presenter above.
         */
        private GridLobbyItemListPresenter gridLobbyItemListPresenter() {
            return LobbyModule_ProvideGridLobbyItemListPresenterFactory.provideGridLobbyItemListPresenter(lobbyModule, (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get());
        }

        /**
         * Same factory and inputs as AgendaSubComponentImpl.happeningNowFragmentPresenter, but fed
         * this component's private agenda module: event, session and meeting interactors plus the
         * browser provider.
         */
        private HappeningNowFragmentPresenter happeningNowFragmentPresenter() {
            return AgendaModule_ProvideHappeningNowFragmentPresenterFactory.provideHappeningNowFragmentPresenter(agendaModule, (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get(), (SessionInteractor) homeControllerComponentImpl.provideSessionInteractorProvider.get(), (MeetingInteractor) homeControllerComponentImpl.provideMeetingInteractorProvider.get(), Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
        }

        /**
         * The base lobby item list injections, browser provider then telemetry, run before the
         * carousel presenter, superclass members first.
         */
        private CarouselLobbyItemListFragment injectCarouselLobbyItemListFragment(CarouselLobbyItemListFragment fragment) {
            BaseLobbyItemListFragment_MembersInjector.injectOpenUriProvider(fragment, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
            BaseLobbyItemListFragment_MembersInjector.injectTelemetry(fragment, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
            CarouselLobbyItemListFragment_MembersInjector.injectPresenterLobbyItemList(fragment, carouselLobbyItemListPresenter());
            return fragment;
        }

        /**
         * Same order as the carousel injector: base members first, then the grid presenter.
         */
        private GridLobbyItemListFragment injectGridLobbyItemListFragment(GridLobbyItemListFragment fragment) {
            BaseLobbyItemListFragment_MembersInjector.injectOpenUriProvider(fragment, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
            BaseLobbyItemListFragment_MembersInjector.injectTelemetry(fragment, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
            GridLobbyItemListFragment_MembersInjector.injectPresenterLobbyItemList(fragment, gridLobbyItemListPresenter());
            return fragment;
        }

        /**
         * Injects the presenter, then telemetry.
         */
        private LobbyAgendaFragment injectLobbyAgendaFragment(LobbyAgendaFragment fragment) {
            LobbyAgendaFragment_MembersInjector.injectPresenterLobbyAgenda(fragment, lobbyAgendaPresenter());
            LobbyAgendaFragment_MembersInjector.injectTelemetry(fragment, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
            return fragment;
        }

        /**
         * The countdown, description and image presenters come from the lobby module alone, with
         * no interactor.
         */
        private LobbyCountdownFragment injectLobbyCountdownFragment(LobbyCountdownFragment fragment) {
            LobbyCountdownFragment_MembersInjector.injectLobbyCountdownPresenter(fragment, LobbyModule_ProvideLobbyCountdownPresenterFactory.provideLobbyCountdownPresenter(lobbyModule));
            return fragment;
        }

        /**
         * Description presenter from the module alone.
         */
        private LobbyDescriptionFragment injectLobbyDescriptionFragment(LobbyDescriptionFragment fragment) {
            LobbyDescriptionFragment_MembersInjector.injectDescriptionPresenter(fragment, LobbyModule_ProvideLobbyDescriptionPresenterFactory.provideLobbyDescriptionPresenter(lobbyModule));
            return fragment;
        }

        /**
         * Injects three members because the fragment is both a BaseSessionListFragment and a
         * HappeningNowFragment. Base telemetry comes first, then the inherited happening-now
         * presenter built from the private agenda module, then its own lobby presenter. Both
         * presenters receive the same memoized event, session and meeting interactors.
         */
        private LobbyHappeningNowFragment injectLobbyHappeningNowFragment(LobbyHappeningNowFragment fragment) {
            BaseSessionListFragment_MembersInjector.injectTelemetry(fragment, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
            HappeningNowFragment_MembersInjector.injectPresenterHappeningNow(fragment, happeningNowFragmentPresenter());
            LobbyHappeningNowFragment_MembersInjector.injectLobbyHappeningNowPresenter(fragment, lobbyHappeningNowPresenter());
            return fragment;
        }

        /**
         * Image presenter from the module alone.
         */
        private LobbyImageFragment injectLobbyImageFragment(LobbyImageFragment fragment) {
            LobbyImageFragment_MembersInjector.injectImagePresenter(fragment, LobbyModule_ProvideLobbyImagePresenterFactory.provideLobbyImagePresenter(lobbyModule));
            return fragment;
        }

        /**
         * Sets the live stream list presenter, built on the event interactor.
         */
        private LobbyLiveStreamListFragment injectLobbyLiveStreamListFragment(LobbyLiveStreamListFragment fragment) {
            LobbyLiveStreamListFragment_MembersInjector.injectPresenterLiveStreamList(fragment, lobbyLiveStreamListPresenter());
            return fragment;
        }

        /**
         * Requested through the module method named provideLobbyPresenter.
         */
        private LobbyToolbarFragment injectLobbyToolbarFragment(LobbyToolbarFragment fragment) {
            LobbyToolbarFragment_MembersInjector.injectPresenterLobby(fragment, lobbyToolbarPresenter());
            return fragment;
        }

        /**
         * Same four inputs as the happening-now presenter above, but built through the lobby
         * module.
         */
        private LobbyHappeningNowPresenter lobbyHappeningNowPresenter() {
            return LobbyModule_ProvideLobbyHappeningNowPresenterFactory.provideLobbyHappeningNowPresenter(lobbyModule, (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get(), (SessionInteractor) homeControllerComponentImpl.provideSessionInteractorProvider.get(), (MeetingInteractor) homeControllerComponentImpl.provideMeetingInteractorProvider.get(), Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
        }

        /**
         * Takes the event and session interactors and the browser provider; there is no meeting
         * interactor, unlike the happening-now presenters.
         */
        private LobbyAgendaPresenter lobbyAgendaPresenter() {
            return LobbyModule_ProvideLobbyAgendaPresenterFactory.provideLobbyAgendaPresenter(lobbyModule, (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get(), (SessionInteractor) homeControllerComponentImpl.provideSessionInteractorProvider.get(), Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
        }

        /**
         * Needs only the event interactor.
         */
        private LobbyLiveStreamListPresenter lobbyLiveStreamListPresenter() {
            return LobbyModule_ProvideLobbyLiveStreamListPresenterFactory.provideLobbyLiveStreamListPresenter(lobbyModule, (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get());
        }

        /**
         * Needs only the event interactor.
         */
        private LobbyToolbarPresenter lobbyToolbarPresenter() {
            return LobbyModule_ProvideLobbyPresenterFactory.provideLobbyPresenter(lobbyModule, (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get());
        }
    }

    /**
     * Component for the event's video room list. It has one inject entry point.
     */
    private static final class VideoRoomSubComponentImpl implements VideoRoomSubComponent {
        private final VideoRoomSubComponentImpl videoRoomSubComponentImpl = this;
        private final HomeControllerComponentImpl homeControllerComponentImpl;
        private final EventLandingSubComponentImpl eventLandingSubComponentImpl;
        private final VideoRoomModule videoRoomModule;

        /**
         * Injects the presenter, then telemetry.
         */
        private VideoRoomListFragment injectVideoRoomListFragment(VideoRoomListFragment instance) {
            VideoRoomListFragment_MembersInjector.injectPresenterVideoRoomList(instance, videoRoomListPresenter());
            VideoRoomListFragment_MembersInjector.injectTelemetry(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
            return instance;
        }

        @Override
        public void inject(VideoRoomListFragment videoRoomListFragment) {
            injectVideoRoomListFragment(videoRoomListFragment);
        }

        /**
         * Stores the root, the landing parent and the module; nothing is built here.
         */
        private VideoRoomSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImpl, EventLandingSubComponentImpl eventLandingSubComponentImpl, VideoRoomModule videoRoomModuleParam) {
            this.homeControllerComponentImpl = homeControllerComponentImpl;
            this.eventLandingSubComponentImpl = eventLandingSubComponentImpl;
            this.videoRoomModule = videoRoomModuleParam;

        }

        /**
         * Combines the event and video chat interactors.
         */
        private VideoRoomListPresenter videoRoomListPresenter() {
            return VideoRoomModule_ProvideVideoRoomListPresenterFactory.provideVideoRoomListPresenter(videoRoomModule, (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get(), (VideoChatInteractor) homeControllerComponentImpl.provideVideoChatInteractorProvider.get());
        }
    }

    /**
     * Component for the polling list. It has one inject entry point.
     */
    private static final class PollingSubComponentImpl implements PollingSubComponent {
        private final PollingSubComponentImpl pollingSubComponentImpl = this;
        private final HomeControllerComponentImpl homeControllerComponentImpl;
        private final EventLandingSubComponentImpl eventLandingSubComponentImpl;
        private final PollingModule pollingModule;

        /**
         * Sets the polling presenter only.
         */
        private PollingListFragment injectPollingListFragment(PollingListFragment instance) {
            PollingListFragment_MembersInjector.injectPresenterPolling(instance, pollingListFragmentPresenter());
            return instance;
        }

        @Override
        public void inject(PollingListFragment pollingListFragment) {
            injectPollingListFragment(pollingListFragment);
        }

        /**
         * Stores the root, the landing parent and the module.
         */
        private PollingSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImpl, EventLandingSubComponentImpl eventLandingSubComponentImpl, PollingModule pollingModuleParam) {
            this.homeControllerComponentImpl = homeControllerComponentImpl;
            this.eventLandingSubComponentImpl = eventLandingSubComponentImpl;
            this.pollingModule = pollingModuleParam;

        }

        /**
         * Built with the event interactor only, through providePollingToolbarPresenter.
         */
        private PollingListFragmentPresenter pollingListFragmentPresenter() {
            return PollingModule_ProvidePollingToolbarPresenterFactory.providePollingToolbarPresenter(pollingModule, (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get());
        }
    }

    /**
     * Component for the QA list. It has one inject entry point.
     */
    private static final class QASubComponentImpl implements QASubComponent {
        private final QASubComponentImpl qASubComponentImpl = this;
        private final HomeControllerComponentImpl homeControllerComponentImpl;
        private final EventLandingSubComponentImpl eventLandingSubComponentImpl;
        private final QAModule qAModule;

        /**
         * Sets the QA presenter only.
         */
        private QAListFragment injectQAListFragment(QAListFragment instance) {
            QAListFragment_MembersInjector.injectPresenterQA(instance, qAListFragmentPresenter());
            return instance;
        }

        @Override
        public void inject(QAListFragment qAListFragment) {
            injectQAListFragment(qAListFragment);
        }

        /**
         * Stores the root, the landing parent and the module.
         */
        private QASubComponentImpl(HomeControllerComponentImpl homeControllerComponentImpl, EventLandingSubComponentImpl eventLandingSubComponentImpl, QAModule qAModuleParam) {
            this.homeControllerComponentImpl = homeControllerComponentImpl;
            this.eventLandingSubComponentImpl = eventLandingSubComponentImpl;
            this.qAModule = qAModuleParam;

        }

        /**
         * Built with the event interactor only.
         */
        private QAListFragmentPresenter qAListFragmentPresenter() {
            return QAModule_ProvideQAListFragmentPresenterFactory.provideQAListFragmentPresenter(qAModule, (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get());
        }
    }

    /**
     * Component for the event group chat toolbar.
     */
    private static final class GroupChatSubComponentImpl implements GroupChatSubComponent {
        private final GroupChatSubComponentImpl groupChatSubComponentImpl = this;
        private final HomeControllerComponentImpl homeControllerComponentImpl;
        private final EventLandingSubComponentImpl eventLandingSubComponentImpl;
        private final GroupChatModule groupChatModule;

        /**
         * Sets the group chat presenter only; telemetry reaches it through the presenter, not as a
         * field.
         */
        private GroupChatToolbarFragment injectGroupChatToolbarFragment(GroupChatToolbarFragment instance) {
            GroupChatToolbarFragment_MembersInjector.injectPresenterGroupChat(instance, groupChatPresenter());
            return instance;
        }

        @Override
        public void inject(GroupChatToolbarFragment groupChatToolbarFragment) {
            injectGroupChatToolbarFragment(groupChatToolbarFragment);
        }

        /**
         * Stores the root, the landing parent and the module.
         */
        private GroupChatSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImpl, EventLandingSubComponentImpl eventLandingSubComponentImpl, GroupChatModule groupChatModuleParam) {
            this.homeControllerComponentImpl = homeControllerComponentImpl;
            this.eventLandingSubComponentImpl = eventLandingSubComponentImpl;
            this.groupChatModule = groupChatModuleParam;

        }

        /**
         * Takes five dependencies: event, attendee and connection interactors from the root,
         * firestore and telemetry from AppComponent.
         */
        private GroupChatPresenter groupChatPresenter() {
            return GroupChatModule_ProvideGroupChatToolbarPresenterFactory.provideGroupChatToolbarPresenter(groupChatModule, (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get(), (AttendeeInteractor) homeControllerComponentImpl.provideAttendeeInteractorProvider.get(), (ConnectionInteractor) homeControllerComponentImpl.provideConnectionInteractorProvider.get(), Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.firestoreInteractor()), Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
        }
    }

    /**
     * Component for the event-wide search toolbar.
     */
    private static final class GlobalSearchSubComponentImpl implements GlobalSearchSubComponent {
        private final GlobalSearchSubComponentImpl globalSearchSubComponentImpl = this;
        private final HomeControllerComponentImpl homeControllerComponentImpl;
        private final EventLandingSubComponentImpl eventLandingSubComponentImpl;
        private final GlobalSearchModule globalSearchModule;

        /**
         * Injects the presenter, then the browser provider, then telemetry.
         */
        private GlobalSearchToolbarFragment injectGlobalSearchToolbarFragment(GlobalSearchToolbarFragment instance) {
            GlobalSearchToolbarFragment_MembersInjector.injectPresenter(instance, globalSearchToolbarPresenter());
            GlobalSearchToolbarFragment_MembersInjector.injectOpenUriProvider(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
            GlobalSearchToolbarFragment_MembersInjector.injectTelemetry(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
            return instance;
        }

        @Override
        public void inject(GlobalSearchToolbarFragment globalSearchToolbarFragment) {
            injectGlobalSearchToolbarFragment(globalSearchToolbarFragment);
        }

        /**
         * Stores the root, the landing parent and the module.
         */
        private GlobalSearchSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImpl, EventLandingSubComponentImpl eventLandingSubComponentImpl, GlobalSearchModule globalSearchModuleParam) {
            this.homeControllerComponentImpl = homeControllerComponentImpl;
            this.eventLandingSubComponentImpl = eventLandingSubComponentImpl;
            this.globalSearchModule = globalSearchModuleParam;

        }

        /**
         * Draws on four memoized interactors: event, session, connection and attendee.
         */
        private GlobalSearchToolbarPresenter globalSearchToolbarPresenter() {
            return GlobalSearchModule_ProvideGlobalSearchToolbarPresenterFactory.provideGlobalSearchToolbarPresenter(globalSearchModule, (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get(), (SessionInteractor) homeControllerComponentImpl.provideSessionInteractorProvider.get(), (ConnectionInteractor) homeControllerComponentImpl.provideConnectionInteractorProvider.get(), (AttendeeInteractor) homeControllerComponentImpl.provideAttendeeInteractorProvider.get());
        }
    }

    /**
     * Component for the map screens. It has two inject entry points.
     */
    private static final class MapSubComponentImpl implements MapSubComponent {
        private final MapSubComponentImpl mapSubComponentImpl = this;
        private final HomeControllerComponentImpl homeControllerComponentImpl;
        private final EventLandingSubComponentImpl eventLandingSubComponentImpl;
        private final MapModule mapModule;

        @Override
        public void inject(MapToolbarFragment mapToolbarFragment) {
            injectMapToolbarFragment(mapToolbarFragment);
        }

        /**
         * Stores the root, the landing parent and the module.
         */
        private MapSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImpl, EventLandingSubComponentImpl eventLandingSubComponentImpl, MapModule mapModuleParam) {
            this.homeControllerComponentImpl = homeControllerComponentImpl;
            this.eventLandingSubComponentImpl = eventLandingSubComponentImpl;
            this.mapModule = mapModuleParam;

        }

        @Override
        public void inject(MapListToolbarFragment mapListToolbarFragment) {
            injectMapListToolbarFragment(mapListToolbarFragment);
        }

        /**
         * The map list toolbar receives its presenter only.
         */
        private MapListToolbarFragment injectMapListToolbarFragment(MapListToolbarFragment instance) {
            MapListToolbarFragment_MembersInjector.injectPresenterMapList(instance, mapListToolbarPresenter());
            return instance;
        }

        /**
         * The map toolbar receives its presenter and then telemetry.
         */
        private MapToolbarFragment injectMapToolbarFragment(MapToolbarFragment instance) {
            MapToolbarFragment_MembersInjector.injectPresenter(instance, mapToolbarPresenter());
            MapToolbarFragment_MembersInjector.injectTelemetry(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
            return instance;
        }

        /**
         * Needs only the event interactor.
         */
        private MapToolbarPresenter mapToolbarPresenter() {
            return MapModule_ProvideMapToolbarPresenterFactory.provideMapToolbarPresenter(mapModule, (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get());
        }

        /**
         * Needs only the event interactor.
         */
        private MapListToolbarPresenter mapListToolbarPresenter() {
            return MapModule_ProvideMapListToolbarPresenterFactory.provideMapListToolbarPresenter(mapModule, (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get());
        }
    }

    /**
     * Component for the event's attendee list.
     */
    private static final class AttendeeListSubComponentImpl implements AttendeeListSubComponent {
        private final AttendeeListSubComponentImpl attendeeListSubComponentImpl = this;
        private final HomeControllerComponentImpl homeControllerComponentImpl;
        private final EventLandingSubComponentImpl eventLandingSubComponentImpl;
        private final AttendeeListModule attendeeListModule;

        /**
         * The attendee list is a BaseAttendeeListFragment subtype, so base telemetry is injected
         * before the subtype presenter.
         */
        private AttendeeListFragment injectAttendeeListFragment(AttendeeListFragment instance) {
            BaseAttendeeListFragment_MembersInjector.injectTelemetry(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
            AttendeeListFragment_MembersInjector.injectPresenter(instance, attendeeListPresenter());
            return instance;
        }

        @Override
        public void inject(AttendeeListFragment attendeeListFragment) {
            injectAttendeeListFragment(attendeeListFragment);
        }

        /**
         * Stores the root, the landing parent and the module.
         */
        private AttendeeListSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImpl, EventLandingSubComponentImpl eventLandingSubComponentImpl, AttendeeListModule attendeeListModuleParam) {
            this.homeControllerComponentImpl = homeControllerComponentImpl;
            this.eventLandingSubComponentImpl = eventLandingSubComponentImpl;
            this.attendeeListModule = attendeeListModuleParam;

        }

        /**
         * Takes event, attendee and connection interactors.
         */
        private AttendeeListPresenter attendeeListPresenter() {
            return AttendeeListModule_ProvideAttendeeListPresenterFactory.provideAttendeeListPresenter(attendeeListModule, (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get(), (AttendeeInteractor) homeControllerComponentImpl.provideAttendeeInteractorProvider.get(), (ConnectionInteractor) homeControllerComponentImpl.provideConnectionInteractorProvider.get());
        }
    }

  /**
   * Component for agenda views, with eight inject entry points and a child agenda detail
   * component. The list presenters take event and session interactors and the browser provider,
   * while the day, month and year calendar presenters come from the module alone.
   */
  private static final class AgendaSubComponentImpl implements AgendaSubComponent {
    private final AgendaSubComponentImpl agendaSubComponentImpl = this;

    private final HomeControllerComponentImpl homeControllerComponentImpl;

    private final EventLandingSubComponentImpl eventLandingSubComponentImpl;

    private final AgendaModule agendaModule;

    /**
     * Stores its two ancestors and the caller's module. That module is separate from the one the
     * lobby component creates for itself.
     */
    private AgendaSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImpl,
        EventLandingSubComponentImpl eventLandingSubComponentImpl, AgendaModule agendaModule) {
      this.homeControllerComponentImpl = homeControllerComponentImpl;
      this.eventLandingSubComponentImpl = eventLandingSubComponentImpl;
      this.agendaModule = agendaModule;
    }

    @Override
    public void inject(AgendaToolbarFragment fragment) {
      injectAgendaToolbarFragment(fragment);
    }

    @Override
    public void inject(AgendaListFragment fragment) {
      injectAgendaListFragment(fragment);
    }

    @Override
    public void inject(MyAgendaListFragment fragment) {
      injectMyAgendaListFragment(fragment);
    }

    @Override
    public void inject(HappeningNowFragment fragment) {
      injectHappeningNowFragment(fragment);
    }

    @Override
    public void inject(DayAgendaFragment fragment) {
      injectDayAgendaFragment(fragment);
    }

    @Override
    public void inject(MonthAgendaFragment fragment) {
      injectMonthAgendaFragment(fragment);
    }

    @Override
    public void inject(YearAgendaFragment fragment) {
      injectYearAgendaFragment(fragment);
    }

    @Override
    public void inject(AgendaStateFragment fragment) {
      injectAgendaStateFragment(fragment);
    }

    /**
     * Rejects a null module, then creates the detail component with all three ancestors: root,
     * landing and this agenda component.
     */
    @Override
    public AgendaDetailSubComponent createAgendaDetailSubComponent(
        AgendaDetailModule module) {
      Preconditions.checkNotNull(module);
      return new AgendaDetailSubComponentImpl(homeControllerComponentImpl, eventLandingSubComponentImpl, agendaSubComponentImpl, module);
    }

    /**
     * This is a BaseSessionListFragment subtype: base telemetry is injected first, then the agenda
     * list presenter.
     */
    private AgendaListFragment injectAgendaListFragment(AgendaListFragment fragment) {
      BaseSessionListFragment_MembersInjector.injectTelemetry(fragment, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      AgendaListFragment_MembersInjector.injectPresenter(fragment, agendaListPresenter());
      return fragment;
    }

    /**
     * The toolbar receives its presenter only.
     */
    private AgendaToolbarFragment injectAgendaToolbarFragment(AgendaToolbarFragment fragment) {
      AgendaToolbarFragment_MembersInjector.injectPresenter(fragment, agendaToolbarPresenter());
      return fragment;
    }

    /**
     * The day presenter comes from the module alone, with no interactor and no telemetry.
     */
    private DayAgendaFragment injectDayAgendaFragment(DayAgendaFragment fragment) {
      DayAgendaFragment_MembersInjector.injectPresenterDayAgenda(fragment, AgendaModule_ProvideDayAgendaFragmentPresenterFactory.provideDayAgendaFragmentPresenter(agendaModule));
      return fragment;
    }

    /**
     * Base telemetry first, then the happening-now presenter. The lobby's happening-now fragment
     * receives the same presenter type from a different module instance.
     */
    private HappeningNowFragment injectHappeningNowFragment(HappeningNowFragment fragment) {
      BaseSessionListFragment_MembersInjector.injectTelemetry(fragment, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      HappeningNowFragment_MembersInjector.injectPresenterHappeningNow(fragment, happeningNowFragmentPresenter());
      return fragment;
    }

    /**
     * The month view receives its module-only presenter, then telemetry through a setter named
     * injectTelemetryListener.
     */
    private MonthAgendaFragment injectMonthAgendaFragment(MonthAgendaFragment fragment) {
      MonthAgendaFragment_MembersInjector.injectPresenterMonthAgenda(fragment, AgendaModule_ProvideMonthAgendaFragmentPresenterFactory.provideMonthAgendaFragmentPresenter(agendaModule));
      MonthAgendaFragment_MembersInjector.injectTelemetryListener(fragment, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      return fragment;
    }

    /**
     * Base telemetry first, then the personal agenda presenter.
     */
    private MyAgendaListFragment injectMyAgendaListFragment(MyAgendaListFragment fragment) {
      BaseSessionListFragment_MembersInjector.injectTelemetry(fragment, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      MyAgendaListFragment_MembersInjector.injectPresenter(fragment, myAgendaListPresenter());
      return fragment;
    }

    /**
     * The year view follows the same pattern as the month view: module-only presenter, then
     * telemetry.
     */
    private YearAgendaFragment injectYearAgendaFragment(YearAgendaFragment fragment) {
      YearAgendaFragment_MembersInjector.injectPresenterYearAgenda(fragment, AgendaModule_ProvideYearAgendaFragmentPresenterFactory.provideYearAgendaFragmentPresenter(agendaModule));
      YearAgendaFragment_MembersInjector.injectTelemetryListener(fragment, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      return fragment;
    }

    /**
     * Takes event and session interactors and the browser provider.
     */
    private AgendaListPresenter agendaListPresenter() {
      return AgendaModule_ProvideAgendaListPresenterFactory.provideAgendaListPresenter(agendaModule, (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get(), (SessionInteractor) homeControllerComponentImpl.provideSessionInteractorProvider.get(), Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
    }

    /**
     * Needs only the event interactor.
     */
    private AgendaToolbarPresenter agendaToolbarPresenter() {
      return AgendaModule_ProvideAgendaToolbarPresenterFactory.provideAgendaToolbarPresenter(agendaModule, (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get());
    }

    /**
     * Takes event, session and meeting interactors and the browser provider; these are the same
     * inputs the lobby version uses.
     */
    private HappeningNowFragmentPresenter happeningNowFragmentPresenter() {
      return AgendaModule_ProvideHappeningNowFragmentPresenterFactory.provideHappeningNowFragmentPresenter(agendaModule, (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get(), (SessionInteractor) homeControllerComponentImpl.provideSessionInteractorProvider.get(), (MeetingInteractor) homeControllerComponentImpl.provideMeetingInteractorProvider.get(), Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
    }

    /**
     * Same four inputs as the happening-now presenter, through the personal agenda factory.
     */
    private MyAgendaListPresenter myAgendaListPresenter() {
      return AgendaModule_ProvideMyAgendaListPresenterFactory.provideMyAgendaListPresenter(agendaModule, (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get(), (SessionInteractor) homeControllerComponentImpl.provideSessionInteractorProvider.get(), (MeetingInteractor) homeControllerComponentImpl.provideMeetingInteractorProvider.get(), Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
    }

    /**
     * Needs only the event interactor.
     */
    private AgendaStateFragmentPresenter agendaStateFragmentPresenter() {
      return AgendaModule_ProvideAgendaStateFragmentPresenterFactory.provideAgendaStateFragmentPresenter(agendaModule, (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get());
    }

    /**
     * Injects the presenter, then telemetry.
     */
    private AgendaStateFragment injectAgendaStateFragment(AgendaStateFragment fragment) {
      AgendaStateFragment_MembersInjector.injectPresenterAgendaState(fragment, agendaStateFragmentPresenter());
      AgendaStateFragment_MembersInjector.injectTelemetryListener(fragment, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      return fragment;
    }
  }

  /**
   * Component for one agenda session's detail screens, three levels below the root. It keeps the
   * root, the landing component, the agenda component and its own module.
   */
  private static final class AgendaDetailSubComponentImpl implements AgendaDetailSubComponent {
    private final AgendaDetailSubComponentImpl agendaDetailSubComponentImpl = this;

    private final HomeControllerComponentImpl homeControllerComponentImpl;

    private final EventLandingSubComponentImpl eventLandingSubComponentImpl;

    private final AgendaSubComponentImpl agendaSubComponentImpl;

    private final AgendaDetailModule agendaDetailModule;

    private AgendaDetailSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImpl,
        EventLandingSubComponentImpl eventLandingSubComponentImpl,
        AgendaSubComponentImpl agendaSubComponentImpl, AgendaDetailModule agendaDetailModule) {
      this.homeControllerComponentImpl = homeControllerComponentImpl;
      this.eventLandingSubComponentImpl = eventLandingSubComponentImpl;
      this.agendaSubComponentImpl = agendaSubComponentImpl;
      this.agendaDetailModule = agendaDetailModule;
    }

    @Override
    public void inject(AgendaDetailToolbarFragment fragment) {
      injectAgendaDetailToolbarFragment(fragment);
    }

    @Override
    public void inject(SessionDetailFragment fragment) {
      injectSessionDetailFragment(fragment);
    }

    @Override
    public void inject(PeopleFragment fragment) {
      injectPeopleFragment(fragment);
    }

    @Override
    public void inject(LocationListFragment fragment) {
      injectLocationListFragment(fragment);
    }

    @Override
    public void inject(ItemListFragment fragment) {
      injectItemListFragment(fragment);
    }

    @Override
    public void inject(PropertyListFragment fragment) {
      injectPropertyListFragment(fragment);
    }

    @Override
    public void inject(SessionParticipantsFragment fragment) {
      injectSessionParticipantsFragment(fragment);
    }

    @Override
    public void inject(LinkedVideoRoomListFragment fragment) {
      injectLinkedVideoRoomListFragment(fragment);
    }

    /**
     * Injects the presenter, then telemetry.
     */
    private AgendaDetailToolbarFragment injectAgendaDetailToolbarFragment(
        AgendaDetailToolbarFragment fragment) {
      AgendaDetailToolbarFragment_MembersInjector.injectPresenter(fragment, agendaDetailToolbarPresenter());
      AgendaDetailToolbarFragment_MembersInjector.injectTelemetry(fragment, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      return fragment;
    }

    /**
     * Injects the presenter, then the browser provider, then telemetry. The custom item detail
     * component injects the same fragment type with a presenter from its own module.
     */
    private ItemListFragment injectItemListFragment(ItemListFragment fragment) {
      ItemListFragment_MembersInjector.injectPresenter(fragment, itemListPresenter());
      ItemListFragment_MembersInjector.injectOpenUriProvider(fragment, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
      ItemListFragment_MembersInjector.injectTelemetry(fragment, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      return fragment;
    }

    /**
     * Injects the linked video room presenter, then telemetry.
     */
    private LinkedVideoRoomListFragment injectLinkedVideoRoomListFragment(
        LinkedVideoRoomListFragment fragment) {
      LinkedVideoRoomListFragment_MembersInjector.injectLinkedVideoRoomListPresenter(fragment, linkedVideoRoomListPresenter());
      LinkedVideoRoomListFragment_MembersInjector.injectTelemetry(fragment, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      return fragment;
    }

    /**
     * The location list receives its presenter only.
     */
    private LocationListFragment injectLocationListFragment(LocationListFragment fragment) {
      LocationListFragment_MembersInjector.injectPresenter(fragment, locationListPresenter());
      return fragment;
    }

    /**
     * The people fragment is a BaseAttendeeListFragment subtype: base telemetry first, then the
     * generic attendee presenter.
     */
    private PeopleFragment injectPeopleFragment(PeopleFragment fragment) {
      BaseAttendeeListFragment_MembersInjector.injectTelemetry(fragment, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      PeopleFragment_MembersInjector.injectPresenter(fragment, baseAttendeeListPresenterOfAttendeeAndBaseAttendeeListViewOfAttendee());
      return fragment;
    }

    /**
     * Injects the presenter, then the browser provider, then telemetry.
     */
    private PropertyListFragment injectPropertyListFragment(PropertyListFragment fragment) {
      PropertyListFragment_MembersInjector.injectPresenter(fragment, propertyListPresenter());
      PropertyListFragment_MembersInjector.injectOpenUriProvider(fragment, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
      PropertyListFragment_MembersInjector.injectTelemetry(fragment, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      return fragment;
    }

    /**
     * Injects the presenter, then the browser provider, then telemetry through
     * injectTelemetryListener.
     */
    private SessionDetailFragment injectSessionDetailFragment(SessionDetailFragment fragment) {
      SessionDetailFragment_MembersInjector.injectPresenter(fragment, sessionDetailPresenter());
      SessionDetailFragment_MembersInjector.injectOpenUriProvider(fragment, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
      SessionDetailFragment_MembersInjector.injectTelemetryListener(fragment, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      return fragment;
    }

    /**
     * Base telemetry first, then the participants presenter through
     * injectPaginatedAttendeesPresenter.
     */
    private SessionParticipantsFragment injectSessionParticipantsFragment(
        SessionParticipantsFragment fragment) {
      BaseAttendeeListFragment_MembersInjector.injectTelemetry(fragment, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      SessionParticipantsFragment_MembersInjector.injectPaginatedAttendeesPresenter(fragment, sessionParticipantsPresenter());
      return fragment;
    }

    /**
     * Takes event and session interactors and the browser provider.
     */
    private AgendaDetailToolbarPresenter agendaDetailToolbarPresenter() {
      return AgendaDetailModule_ProvideAgendaDetailToolbarPresenterFactory.provideAgendaDetailToolbarPresenter(agendaDetailModule, (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get(), (SessionInteractor) homeControllerComponentImpl.provideSessionInteractorProvider.get(), Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
    }

    /**
     * Typed as the generic base presenter over Attendee rather than a concrete class. The module
     * method supplies it with the event, attendee and connection interactors.
     */
    private BaseAttendeeListPresenter<Attendee, BaseAttendeeListView<Attendee>> baseAttendeeListPresenterOfAttendeeAndBaseAttendeeListViewOfAttendee(
        ) {
      return AgendaDetailModule_ProvideAttendeeListPresenterFactory.provideAttendeeListPresenter(agendaDetailModule, (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get(), (AttendeeInteractor) homeControllerComponentImpl.provideAttendeeInteractorProvider.get(), (ConnectionInteractor) homeControllerComponentImpl.provideConnectionInteractorProvider.get());
    }

    /**
     * Combines the event and item interactors.
     */
    private ItemListPresenter itemListPresenter() {
      return AgendaDetailModule_ProvideItemListPresenterFactory.provideItemListPresenter(agendaDetailModule, homeControllerComponentImpl.provideEventInteractorProvider.get(), homeControllerComponentImpl.provideItemInteractorProvider.get());
    }

    /**
     * Needs only the video chat interactor.
     */
    private LinkedVideoRoomListPresenter linkedVideoRoomListPresenter() {
      return AgendaDetailModule_ProvideLinkedVideoRoomListPresenterFactory.provideLinkedVideoRoomListPresenter(agendaDetailModule, homeControllerComponentImpl.provideVideoChatInteractorProvider.get());
    }

    /**
     * Needs only the event interactor.
     */
    private LocationListPresenter locationListPresenter() {
      return AgendaDetailModule_ProvideLocationListPresenterFactory.provideLocationListPresenter(agendaDetailModule, homeControllerComponentImpl.provideEventInteractorProvider.get());
    }

    /**
     * Needs only the event interactor.
     */
    private PropertyListPresenter propertyListPresenter() {
      return AgendaDetailModule_ProvidePropertyListPresenterFactory.providePropertyListPresenter(agendaDetailModule, homeControllerComponentImpl.provideEventInteractorProvider.get());
    }

    /**
     * Combines the event and session interactors.
     */
    private SessionDetailPresenter sessionDetailPresenter() {
      return AgendaDetailModule_ProvideSessionDetailPresenterFactory.provideSessionDetailPresenter(agendaDetailModule, homeControllerComponentImpl.provideEventInteractorProvider.get(), homeControllerComponentImpl.provideSessionInteractorProvider.get());
    }

    /**
     * The widest presenter here, with four interactors: event, attendee, connection and session.
     */
    private SessionParticipantsPresenter sessionParticipantsPresenter() {
      return AgendaDetailModule_ProvideSessionParticipantsPresenterFactory.provideSessionParticipantsPresenter(agendaDetailModule, homeControllerComponentImpl.provideEventInteractorProvider.get(), homeControllerComponentImpl.provideAttendeeInteractorProvider.get(), homeControllerComponentImpl.provideConnectionInteractorProvider.get(), homeControllerComponentImpl.provideSessionInteractorProvider.get());
    }
  }

  /**
   * Component for a custom component list under event landing; it is also the parent of the custom
   * item detail component.
   */
  private static final class CustomListSubComponentImpl implements CustomListSubComponent {
    private final CustomListSubComponentImpl customListSubComponentImpl = this;

    private final HomeControllerComponentImpl homeControllerComponentImpl;

    private final EventLandingSubComponentImpl eventLandingSubComponentImpl;

    private final CustomListModule customListModule;

    /**
     * Stores the root, the landing parent and the module; nothing is built here.
     */
    private CustomListSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImplParam,
        EventLandingSubComponentImpl eventLandingSubComponentImplParam,
        CustomListModule customListModuleParam) {
      this.homeControllerComponentImpl = homeControllerComponentImplParam;
      this.eventLandingSubComponentImpl = eventLandingSubComponentImplParam;
      this.customListModule = customListModuleParam;
    }

    /**
     * Needs only the event interactor.
     */
    private CustomComponentListPresenter customComponentListPresenter() {
      return CustomListModule_ProvideCustomComponentListPresenterFactory.provideCustomComponentListPresenter(customListModule, homeControllerComponentImpl.provideEventInteractorProvider.get());
    }

    /**
     * Injects the presenter, then the browser provider, then telemetry.
     */
    private CustomComponentListFragment injectCustomComponentListFragment(
        CustomComponentListFragment customComponentListFragment) {
      CustomComponentListFragment_MembersInjector.injectPresenter(customComponentListFragment, customComponentListPresenter());
      CustomComponentListFragment_MembersInjector.injectOpenUriProvider(customComponentListFragment, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
      CustomComponentListFragment_MembersInjector.injectTelemetry(customComponentListFragment, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      return customComponentListFragment;
    }

    /**
     * Rejects a null module, then passes all three ancestors: root, landing and this list
     * component.
     */
    @Override
    public CustomItemDetailSubComponent createCustomItemDetailSubComponent(
        CustomItemDetailModule module) {
      Preconditions.checkNotNull(module);
      return new CustomItemDetailSubComponentImpl(homeControllerComponentImpl, eventLandingSubComponentImpl, customListSubComponentImpl, module);
    }

    @Override
    public void inject(CustomComponentListFragment customComponentListFragment) {
      injectCustomComponentListFragment(customComponentListFragment);
    }
  }

  /**
   * Component for one custom item's detail screens, three levels below the root. It injects the
   * same location, item, property and linked video room fragment types as agenda detail, but
   * through CustomItemDetailModule, and it adds a session list.
   */
  private static final class CustomItemDetailSubComponentImpl implements CustomItemDetailSubComponent {
    private final CustomItemDetailSubComponentImpl customItemDetailSubComponentImpl = this;

    private final HomeControllerComponentImpl homeControllerComponentImpl;

    private final EventLandingSubComponentImpl eventLandingSubComponentImpl;

    private final CustomListSubComponentImpl customListSubComponentImpl;

    private final CustomItemDetailModule customItemDetailModule;

    @Override
    public void inject(CustomDetailToolbarFragment customDetailToolbarFragment) {
      injectCustomDetailToolbarFragment(customDetailToolbarFragment);
    }

    /**
     * Stores the three ancestors and the module.
     */
    private CustomItemDetailSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImplParam,
        EventLandingSubComponentImpl eventLandingSubComponentImplParam,
        CustomListSubComponentImpl customListSubComponentImplParam,
        CustomItemDetailModule customItemDetailModuleParam) {
      this.homeControllerComponentImpl = homeControllerComponentImplParam;
      this.eventLandingSubComponentImpl = eventLandingSubComponentImplParam;
      this.customListSubComponentImpl = customListSubComponentImplParam;
      this.customItemDetailModule = customItemDetailModuleParam;
    }

    @Override
    public void inject(LocationListFragment locationListFragment) {
      injectLocationListFragment(locationListFragment);
    }

    @Override
    public void inject(SessionListFragment sessionListFragment) {
      injectSessionListFragment(sessionListFragment);
    }

    @Override
    public void inject(ItemListFragment itemListFragment) {
      injectItemListFragment(itemListFragment);
    }

    @Override
    public void inject(PropertyListFragment propertyListFragment) {
      injectPropertyListFragment(propertyListFragment);
    }

    @Override
    public void inject(LinkedVideoRoomListFragment linkedVideoRoomListFragment) {
      injectLinkedVideoRoomListFragment(linkedVideoRoomListFragment);
    }

    /**
     * Combines the event and item interactors.
     */
    private CustomDetailPresenter customDetailPresenter() {
      return CustomItemDetailModule_ProvideCustomDetailPresenterFactory.provideCustomDetailPresenter(customItemDetailModule, homeControllerComponentImpl.provideEventInteractorProvider.get(), homeControllerComponentImpl.provideItemInteractorProvider.get());
    }

    /**
     * Injects the presenter, then the browser provider, then telemetry.
     */
    private CustomDetailToolbarFragment injectCustomDetailToolbarFragment(
        CustomDetailToolbarFragment customDetailToolbarFragment) {
      CustomDetailToolbarFragment_MembersInjector.injectPresenter(customDetailToolbarFragment, customDetailPresenter());
      CustomDetailToolbarFragment_MembersInjector.injectOpenUriProvider(customDetailToolbarFragment, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
      CustomDetailToolbarFragment_MembersInjector.injectTelemetry(customDetailToolbarFragment, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      return customDetailToolbarFragment;
    }

    /**
     * Same injection order as the agenda detail item list, but the presenter comes from
     * CustomItemDetailModule.
     */
    private ItemListFragment injectItemListFragment(ItemListFragment itemListFragment) {
      ItemListFragment_MembersInjector.injectPresenter(itemListFragment, itemListPresenter());
      ItemListFragment_MembersInjector.injectOpenUriProvider(itemListFragment, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
      ItemListFragment_MembersInjector.injectTelemetry(itemListFragment, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      return itemListFragment;
    }

    /**
     * Injects the presenter, then telemetry.
     */
    private LinkedVideoRoomListFragment injectLinkedVideoRoomListFragment(
        LinkedVideoRoomListFragment linkedVideoRoomListFragment) {
      LinkedVideoRoomListFragment_MembersInjector.injectLinkedVideoRoomListPresenter(linkedVideoRoomListFragment, linkedVideoRoomListPresenter());
      LinkedVideoRoomListFragment_MembersInjector.injectTelemetry(linkedVideoRoomListFragment, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      return linkedVideoRoomListFragment;
    }

    /**
     * The location list receives its presenter only.
     */
    private LocationListFragment injectLocationListFragment(LocationListFragment locationListFragment) {
      LocationListFragment_MembersInjector.injectPresenter(locationListFragment, locationListPresenter());
      return locationListFragment;
    }

    /**
     * Injects the presenter, then the browser provider, then telemetry.
     */
    private PropertyListFragment injectPropertyListFragment(PropertyListFragment propertyListFragment) {
      PropertyListFragment_MembersInjector.injectPresenter(propertyListFragment, propertyListPresenter());
      PropertyListFragment_MembersInjector.injectOpenUriProvider(propertyListFragment, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
      PropertyListFragment_MembersInjector.injectTelemetry(propertyListFragment, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      return propertyListFragment;
    }

    /**
     * The session list is a BaseSessionListFragment subtype, so base telemetry is injected before
     * the presenter.
     */
    private SessionListFragment injectSessionListFragment(SessionListFragment sessionListFragment) {
      BaseSessionListFragment_MembersInjector.injectTelemetry(sessionListFragment, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      SessionListFragment_MembersInjector.injectPresenter(sessionListFragment, sessionListPresenter());
      return sessionListFragment;
    }

    /**
     * Combines the event and item interactors.
     */
    private ItemListPresenter itemListPresenter() {
      return CustomItemDetailModule_ProvideItemListPresenterFactory.provideItemListPresenter(customItemDetailModule, homeControllerComponentImpl.provideEventInteractorProvider.get(), homeControllerComponentImpl.provideItemInteractorProvider.get());
    }

    /**
     * Needs only the video chat interactor.
     */
    private LinkedVideoRoomListPresenter linkedVideoRoomListPresenter() {
      return CustomItemDetailModule_ProvideLinkedVideoRoomListPresenterFactory.provideLinkedVideoRoomListPresenter(customItemDetailModule, homeControllerComponentImpl.provideVideoChatInteractorProvider.get());
    }

    /**
     * Needs only the event interactor.
     */
    private LocationListPresenter locationListPresenter() {
      return CustomItemDetailModule_ProvideLocationListPresenterFactory.provideLocationListPresenter(customItemDetailModule, homeControllerComponentImpl.provideEventInteractorProvider.get());
    }

    /**
     * Needs only the event interactor.
     */
    private PropertyListPresenter propertyListPresenter() {
      return CustomItemDetailModule_ProvidePropertyListPresenterFactory.providePropertyListPresenter(customItemDetailModule, homeControllerComponentImpl.provideEventInteractorProvider.get());
    }

    /**
     * Combines the event and session interactors.
     */
    private SessionListPresenter sessionListPresenter() {
      return CustomItemDetailModule_ProvideSessionListPresenterFactory.provideSessionListPresenter(customItemDetailModule, homeControllerComponentImpl.provideEventInteractorProvider.get(), homeControllerComponentImpl.provideSessionInteractorProvider.get());
    }
  }

  /**
   * Component for an event's wall list; it is the parent of the post create and wall post detail
   * components.
   */
  private static final class WallListSubComponentImpl implements WallListSubComponent {
    private final WallListSubComponentImpl wallListSubComponentImpl = this;

    private final HomeControllerComponentImpl homeControllerComponentImpl;

    private final EventLandingSubComponentImpl eventLandingSubComponentImpl;

    private final WallListModule wallListModule;

    /**
     * Stores the root, the landing parent and the module.
     */
    private WallListSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImplParam,
        EventLandingSubComponentImpl eventLandingSubComponentImplParam,
        WallListModule wallListModuleParam) {
      this.homeControllerComponentImpl = homeControllerComponentImplParam;
      this.eventLandingSubComponentImpl = eventLandingSubComponentImplParam;
      this.wallListModule = wallListModuleParam;
    }

    /**
     * Injects the presenter, then telemetry.
     */
    private WallListFragment injectWallListFragment(WallListFragment wallListFragment) {
      WallListFragment_MembersInjector.injectPresenter(wallListFragment, wallListPresenter());
      WallListFragment_MembersInjector.injectTelemetry(wallListFragment, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      return wallListFragment;
    }

    /**
     * Takes the event, wall and connection interactors.
     */
    private WallListPresenter wallListPresenter() {
      return WallListModule_ProvideWallListPresenterFactory.provideWallListPresenter(wallListModule, homeControllerComponentImpl.provideEventInteractorProvider.get(), homeControllerComponentImpl.provideWallInteractorProvider.get(), homeControllerComponentImpl.provideConnectionInteractorProvider.get());
    }

    /**
     * Rejects a null module, then passes root, landing and this wall list component.
     */
    @Override
    public PostCreateSubComponent createPostCreateSubComponent(PostCreateModule module) {
      Preconditions.checkNotNull(module);
      return new PostCreateSubComponentImpl(homeControllerComponentImpl, eventLandingSubComponentImpl, wallListSubComponentImpl, module);
    }

    /**
     * Rejects a null module, then passes the same three ancestors to the detail component.
     */
    @Override
    public WallPostDetailSubComponent createWallPostDetailSubComponent(
        WallPostDetailModule module) {
      Preconditions.checkNotNull(module);
      return new WallPostDetailSubComponentImpl(homeControllerComponentImpl, eventLandingSubComponentImpl, wallListSubComponentImpl, module);
    }

    /**
     * Nothing is injected into this fragment; the call is a no-op.
     */
    @Override
    public void inject(WallToolbarFragment wallToolbarFragment) {
    }

    @Override
    public void inject(WallListFragment wallListFragment) {
      injectWallListFragment(wallListFragment);
    }
  }

  /**
   * Component for creating a wall post, three levels below the root.
   */
  private static final class PostCreateSubComponentImpl implements PostCreateSubComponent {
    private final PostCreateSubComponentImpl postCreateSubComponentImpl = this;

    private final HomeControllerComponentImpl homeControllerComponentImpl;

    private final EventLandingSubComponentImpl eventLandingSubComponentImpl;

    private final WallListSubComponentImpl wallListSubComponentImpl;

    private final PostCreateModule postCreateModule;

    /**
     * Stores the three ancestors and the module.
     */
    private PostCreateSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImplParam,
        EventLandingSubComponentImpl eventLandingSubComponentImplParam,
        WallListSubComponentImpl wallListSubComponentImplParam,
        PostCreateModule postCreateModuleParam) {
      this.homeControllerComponentImpl = homeControllerComponentImplParam;
      this.eventLandingSubComponentImpl = eventLandingSubComponentImplParam;
      this.wallListSubComponentImpl = wallListSubComponentImplParam;
      this.postCreateModule = postCreateModuleParam;
    }

    /**
     * The post create toolbar receives its presenter only.
     */
    private PostCreateToolbarFragment injectPostCreateToolbarFragment(
        PostCreateToolbarFragment postCreateToolbarFragment) {
      PostCreateToolbarFragment_MembersInjector.injectPresenter(postCreateToolbarFragment, postCreateToolbarPresenter());
      return postCreateToolbarFragment;
    }

        /**
         * Combines the wall interactor with the upload service from AppComponent, which is
         * null-checked.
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
     * Component for a single wall post's screens: the detail toolbar, the comments and the likers.
     */
    private static final class WallPostDetailSubComponentImpl implements WallPostDetailSubComponent {
        private final EventLandingSubComponentImpl eventLandingSubComponentImpl;

        private final WallListSubComponentImpl wallListSubComponentImpl;

        private final WallPostDetailModule wallPostDetailModule;

        private final HomeControllerComponentImpl homeControllerComponentImpl;

        private final WallPostDetailSubComponentImpl wallPostDetailSubComponentImpl = this;

        /**
         * Stores the three ancestors and the module.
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
         * Takes the event, wall and connection interactors, the same set as the wall list
         * presenter.
         */
        private WallPostDetailPresenter wallPostDetailPresenter() {
            return WallPostDetailModule_ProvideWallPostDetailPresenterFactory.provideWallPostDetailPresenter(wallPostDetailModule, homeControllerComponentImpl.provideEventInteractorProvider.get(), homeControllerComponentImpl.provideWallInteractorProvider.get(), homeControllerComponentImpl.provideConnectionInteractorProvider.get());
        }

        /**
         * Injects the presenter, then telemetry.
         */
        private WallPostDetailToolbarFragment injectWallPostDetailToolbarFragment(
                WallPostDetailToolbarFragment instance) {
            WallPostDetailToolbarFragment_MembersInjector.injectPresenter(instance, wallPostDetailPresenter());
            WallPostDetailToolbarFragment_MembersInjector.injectTelemetry(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
            return instance;
        }

        /**
         * Combines the wall and connection interactors.
         */
        private CommentListPresenter commentListPresenter() {
            return WallPostDetailModule_ProvideCommentListPresenterFactory.provideCommentListPresenter(wallPostDetailModule, homeControllerComponentImpl.provideWallInteractorProvider.get(), homeControllerComponentImpl.provideConnectionInteractorProvider.get());
        }

        /**
         * Injects the presenter, then telemetry.
         */
        private CommentListFragment injectCommentListFragment(CommentListFragment instance) {
            CommentListFragment_MembersInjector.injectPresenter(instance, commentListPresenter());
            CommentListFragment_MembersInjector.injectTelemetry(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
            return instance;
        }

        /**
         * Takes four interactors: wall, event, attendee and connection.
         */
        private LikerListPresenter likerListPresenter() {
            return WallPostDetailModule_ProvideLikerListPresenterFactory.provideLikerListPresenter(wallPostDetailModule, homeControllerComponentImpl.provideWallInteractorProvider.get(), homeControllerComponentImpl.provideEventInteractorProvider.get(), homeControllerComponentImpl.provideAttendeeInteractorProvider.get(), homeControllerComponentImpl.provideConnectionInteractorProvider.get());
        }

        /**
         * The liker list is a BaseAttendeeListFragment subtype: base telemetry is injected first,
         * then the liker presenter and the liker fragment's own telemetry.
         */
        private LikerListFragment injectLikerListFragment(LikerListFragment instance) {
            BaseAttendeeListFragment_MembersInjector.injectTelemetry(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
            LikerListFragment_MembersInjector.injectPresenter(instance, likerListPresenter());
            LikerListFragment_MembersInjector.injectTelemetry(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
            return instance;
        }
    }

    /**
     * Component for the follow-us list under event landing.
     */
    private static final class FollowUsListSubComponentImpl implements FollowUsListSubComponent {
        private final EventLandingSubComponentImpl eventLandingSubComponentImpl;

        private final HomeControllerComponentImpl homeControllerComponentImpl;

        private final FollowUsListSubComponentImpl followUsListSubComponentImpl = this;

        private final FollowUsListModule followUsListModule;

        /**
         * Stores the landing parent, the root and the module.
         */
        private FollowUsListSubComponentImpl(
                HomeControllerComponentImpl homeControllerComponentImpl,
                EventLandingSubComponentImpl eventLandingSubComponentImpl,
                FollowUsListModule followUsListModuleParam) {
            this.eventLandingSubComponentImpl = eventLandingSubComponentImpl;
            this.homeControllerComponentImpl = homeControllerComponentImpl;
            this.followUsListModule = followUsListModuleParam;
        }

        /**
         * Needs only the event interactor.
         */
        private FollowUsListPresenter followUsListPresenter() {
            return FollowUsListModule_ProvideFollowUsListPresenterFactory.provideFollowUsListPresenter(followUsListModule, homeControllerComponentImpl.provideEventInteractorProvider.get());
        }

        /**
         * Injects the presenter, then telemetry.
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
     * Component for the announcement list under event landing.
     */
    private static final class AnnouncementListSubComponentImpl implements AnnouncementListSubComponent {
        private final EventLandingSubComponentImpl eventLandingSubComponentImpl;

        private final HomeControllerComponentImpl homeControllerComponentImpl;

        private final AnnouncementListSubComponentImpl announcementListSubComponentImpl = this;

        private final AnnouncementListModule announcementListModule;

        /**
         * Stores the landing parent, the root and the module.
         */
        private AnnouncementListSubComponentImpl(
                HomeControllerComponentImpl homeControllerComponentImpl,
                EventLandingSubComponentImpl eventLandingSubComponentImpl,
                AnnouncementListModule announcementListModuleParam) {
            this.eventLandingSubComponentImpl = eventLandingSubComponentImpl;
            this.homeControllerComponentImpl = homeControllerComponentImpl;
            this.announcementListModule = announcementListModuleParam;
        }

        /**
         * Needs only the event interactor.
         */
        private AnnouncementListPresenter announcementListPresenter() {
            return AnnouncementListModule_ProvideAnnouncementListPresenterFactory.provideAnnouncementListPresenter(announcementListModule, homeControllerComponentImpl.provideEventInteractorProvider.get());
        }

        /**
         * Injects the presenter, then the browser provider, then telemetry.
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
     * Overview component created by event landing. Its wiring matches
     * cacdcheo_EventOverviewSubComponentImpl, but its parent is the landing component rather than
     * the events component.
     */
    private static final class cacdcheo2_EventOverviewSubComponentImpl implements EventOverviewSubComponent {
        private final EventLandingSubComponentImpl eventLandingSubComponentImpl;

        private final HomeControllerComponentImpl homeControllerComponentImpl;

        private final cacdcheo2_EventOverviewSubComponentImpl eventOverviewSubComponentImpl = this;

        private final EventOverviewModule eventOverviewModule;

        /**
         * Stores the landing parent, the root and the module.
         */
        private cacdcheo2_EventOverviewSubComponentImpl(
                HomeControllerComponentImpl homeControllerComponentImpl,
                EventLandingSubComponentImpl eventLandingSubComponentImpl,
                EventOverviewModule eventOverviewModuleParam) {
            this.eventLandingSubComponentImpl = eventLandingSubComponentImpl;
            this.homeControllerComponentImpl = homeControllerComponentImpl;
            this.eventOverviewModule = eventOverviewModuleParam;
        }

        /**
         * Needs only the event interactor.
         */
        private EventOverviewPresenter eventOverviewPresenter() {
            return EventOverviewModule_ProvideEventOverviewPresenterFactory.provideEventOverviewPresenter(eventOverviewModule, homeControllerComponentImpl.provideEventInteractorProvider.get());
        }

        /**
         * Injects the presenter, then the browser provider; there is no telemetry for this
         * fragment.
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
     * Component for the me tab; it is the parent of the account and settings components.
     */
    private static final class MeSubComponentImpl implements MeSubComponent {
        private final HomeControllerComponentImpl homeControllerComponentImpl;

        private final MeSubComponentImpl meSubComponentImpl = this;

        private final MeModule meModule;

        /**
         * Stores the root and the module.
         */
        private MeSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImpl,
                                   MeModule meModuleParam) {
            this.homeControllerComponentImpl = homeControllerComponentImpl;

            this.meModule = meModuleParam;
        }

        /**
         * Sets the me presenter only.
         */
        private MeFragment injectMeFragment(MeFragment instance) {
            MeFragment_MembersInjector.injectPresenter(instance, meToolbarPresenter());
            return instance;
        }

        /**
         * Combines the user and account interactors.
         */
        private MeToolbarPresenter meToolbarPresenter() {
            return MeModule_ProvideMeToolbarPresenterFactory.provideMeToolbarPresenter(meModule, homeControllerComponentImpl.provideUserInteractorProvider.get(), homeControllerComponentImpl.provideAccountInteractorProvider.get());
        }

        @Override
        public void inject(MeFragment meFragment) {
            injectMeFragment(meFragment);
        }

        /**
         * Rejects a null module, then passes the root and this me component.
         */
        @Override
        public AccountSubComponent createAccountSubComponent(AccountModule accountModule) {
            Preconditions.checkNotNull(accountModule);
            return new AccountSubComponentImpl(homeControllerComponentImpl, meSubComponentImpl, accountModule);
        }

        /**
         * Rejects a null module, then passes the root and this me component.
         */
        @Override
        public SettingsSubComponent createSettingsSubComponent(SettingsModule settingsModule) {
            Preconditions.checkNotNull(settingsModule);
            return new SettingsSubComponentImpl(homeControllerComponentImpl, meSubComponentImpl, settingsModule);
        }

    }

    /**
     * Component for the settings screen, two levels below the root.
     */
    private static final class SettingsSubComponentImpl implements SettingsSubComponent {
        private final HomeControllerComponentImpl homeControllerComponentImpl;

        private final MeSubComponentImpl meSubComponentImpl;

        private final SettingsSubComponentImpl settingsSubComponentImpl = this;

        private final SettingsModule settingsModule;

        /**
         * Stores the root, the me parent and the module.
         */
        private SettingsSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImpl,
                                         MeSubComponentImpl meSubComponentImpl, SettingsModule settingsModuleParam) {
            this.homeControllerComponentImpl = homeControllerComponentImpl;
            this.meSubComponentImpl = meSubComponentImpl;

            this.settingsModule = settingsModuleParam;
        }

        /**
         * The presenter depends on eight services. The session manager, LinkedIn, single sign-on
         * and Webex auth, review manager and telemetry come from AppComponent; the user and event
         * interactors come from the root. A null from any of the six AppComponent lookups throws
         * before the module is called.
         */
        private SettingsPresenter settingsPresenter() {
            return SettingsModule_ProvideSettingsPresenterFactory.provideSettingsPresenter(settingsModule, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.sessionManager()), homeControllerComponentImpl.provideUserInteractorProvider.get(), Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.linkedInAuthInteractor()), Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.singleSignOnInteractor()), Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.webexAuthInteractor()), homeControllerComponentImpl.provideEventInteractorProvider.get(), Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonReviewManager()), Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
        }

        /**
         * Injects five fields, all resolved immediately. Any failing service lookup stops
         * injection at that point, leaving the fields after it unset.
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
     * Component for the linked-accounts screens under the me tab.
     */
    private static final class AccountSubComponentImpl implements AccountSubComponent {
        private final HomeControllerComponentImpl homeControllerComponentImpl;

        private final MeSubComponentImpl meSubComponentImpl;

        private final AccountSubComponentImpl accountSubComponentImpl = this;

        private final AccountModule accountModule;

        /**
         * Stores the root, the me parent and the module.
         */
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

    /**
     * Nothing is injected into this fragment; the call is a no-op.
     */
    @Override
    public void inject(EditAccountsFragment editAccountsFragment) {
    }

    /**
     * Each account presenter takes only the memoized account interactor.
     */
    private AccountAddPresenter accountAddPresenter() {
      return AccountModule_ProvideAccountAddPresenterFactory.provideAccountAddPresenter(accountModule, homeControllerComponentImpl.provideAccountInteractorProvider.get());
    }

    private AccountListPresenter accountListPresenter() {
      return AccountModule_ProvideAccountListPresenterFactory.provideAccountListPresenter(accountModule, homeControllerComponentImpl.provideAccountInteractorProvider.get());
    }

    private AccountUpdatePresenter accountUpdatePresenter() {
      return AccountModule_ProvideAccountUpdatePresenterFactory.provideAccountUpdatePresenter(accountModule, homeControllerComponentImpl.provideAccountInteractorProvider.get());
    }

    /**
     * Sets the add presenter only.
     */
    private AccountAddFragment injectAccountAddFragment(AccountAddFragment instance) {
      AccountAddFragment_MembersInjector.injectPresenter(instance, accountAddPresenter());
      return instance;
    }

    /**
     * Sets the list presenter only.
     */
    private AccountListFragment injectAccountListFragment(AccountListFragment instance) {
      AccountListFragment_MembersInjector.injectPresenter(instance, accountListPresenter());
      return instance;
    }

    /**
     * The update fragment is accepted by AccountListFragment's injector, so it is an
     * AccountListFragment subtype. The base list presenter is set first, then the update
     * presenter.
     */
    private AccountUpdateFragment injectAccountUpdateFragment(AccountUpdateFragment instance) {
      AccountListFragment_MembersInjector.injectPresenter(instance, accountListPresenter());
      AccountUpdateFragment_MembersInjector.injectPresenter(instance, accountUpdatePresenter());
      return instance;
    }
    }

  /**
   * Component for the events tab. It has eight inject entry points and creates the search
   * component and its own cacdcheo_ overview component. Every presenter here takes the event
   * interactor, and the events toolbar presenter also takes telemetry.
   */
  private static final class EventsSubComponentImpl implements EventsSubComponent {
    private final EventsModule eventsModule;

    private final DaggerHomeControllerComponent.HomeControllerComponentImpl homeControllerComponentImpl;

    private final DaggerHomeControllerComponent.EventsSubComponentImpl eventsSubComponentImpl = this;

    /**
     * Stores the root and the module; nothing is built here.
     */
    private EventsSubComponentImpl(DaggerHomeControllerComponent.HomeControllerComponentImpl homeControllerComponentImpl,
        EventsModule eventsModule) {
      this.homeControllerComponentImpl = homeControllerComponentImpl;
      this.eventsModule = eventsModule;

    }

    @Override
    public void inject(EventsFragment eventsFragment) {
      injectEventsFragment(eventsFragment);
    }

    @Override
    public void inject(EventsHomeToolbarFragment eventsHomeToolbarFragment) {
      injectEventsHomeToolbarFragment(eventsHomeToolbarFragment);
    }

    @Override
    public void inject(FeaturedEventListFragment featuredEventListFragment) {
      injectFeaturedEventListFragment(featuredEventListFragment);
    }

    @Override
    public void inject(MyEventListFragment myEventListFragment) {
      injectMyEventListFragment(myEventListFragment);
    }

    @Override
    public void inject(PastEventListFragment pastEventListFragment) {
      injectPastEventListFragment(pastEventListFragment);
    }

    @Override
    public void inject(UpcomingEventListFragment upcomingEventListFragment) {
      injectUpcomingEventListFragment(upcomingEventListFragment);
    }

    @Override
    public void inject(CommunityListFragment communityListFragment) {
      injectCommunityListFragment(communityListFragment);
    }

    @Override
    public void inject(LearnMoreToolbarFragment learnMoreToolbarFragment) {
      injectLearnMoreToolbarFragment(learnMoreToolbarFragment);
    }

    /**
     * Rejects a null module, then returns the cacdcheo_ overview class bound to this events
     * component, not the landing one.
     */
    @Override
    public EventOverviewSubComponent createEventOverviewSubComponent(EventOverviewModule eventOverviewModule) {
      Preconditions.checkNotNull(eventOverviewModule);
      return new DaggerHomeControllerComponent.cacdcheo_EventOverviewSubComponentImpl(homeControllerComponentImpl, eventsSubComponentImpl, eventOverviewModule);
    }

    /**
     * Rejects a null module, then passes the root and this events component.
     */
    @Override
    public SearchSubComponent createSearchSubComponent(SearchModule searchModule) {
      Preconditions.checkNotNull(searchModule);
      return new DaggerHomeControllerComponent.SearchSubComponentImpl(homeControllerComponentImpl, eventsSubComponentImpl, searchModule);
    }

    /**
     * Needs only the event interactor.
     */
    private CommunityListPresenter communityListPresenter() {
      return EventsModule_ProvideCommunityListFragmentPresenterFactory.provideCommunityListFragmentPresenter(eventsModule, homeControllerComponentImpl.provideEventInteractorProvider.get());
    }

    /**
     * Needs only the event interactor.
     */
    private EventsHomeToolbarPresenter eventsHomeToolbarPresenter() {
      return EventsModule_ProvideEventsHomeToolbarPresenterFactory.provideEventsHomeToolbarPresenter(eventsModule, homeControllerComponentImpl.provideEventInteractorProvider.get());
    }

    /**
     * Takes the event interactor plus telemetry from AppComponent.
     */
    private EventsToolbarPresenter eventsToolbarPresenter() {
      return EventsModule_ProvideEventsToolbarPresenterFactory.provideEventsToolbarPresenter(eventsModule, homeControllerComponentImpl.provideEventInteractorProvider.get(), Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
    }

    /**
     * Needs only the event interactor.
     */
    private FeaturedEventListPresenter featuredEventListPresenter() {
      return EventsModule_ProvideFeaturedListPresenterFactory.provideFeaturedListPresenter(eventsModule, homeControllerComponentImpl.provideEventInteractorProvider.get());
    }

    /**
     * Sets the community list presenter only.
     */
    private CommunityListFragment injectCommunityListFragment(CommunityListFragment instance) {
      CommunityListFragment_MembersInjector.injectPresenterCommunityList(instance, communityListPresenter());
      return instance;
    }

    /**
     * The events fragment receives the presenter from eventsToolbarPresenter, then the browser
     * provider.
     */
    private EventsFragment injectEventsFragment(EventsFragment instance) {
      EventsFragment_MembersInjector.injectPresenter(instance, eventsToolbarPresenter());
      EventsFragment_MembersInjector.injectOpenUriProvider(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
      return instance;
    }

    /**
     * Injects the home toolbar presenter, then the browser provider.
     */
    private EventsHomeToolbarFragment injectEventsHomeToolbarFragment(
        EventsHomeToolbarFragment instance) {
      EventsHomeToolbarFragment_MembersInjector.injectPresenterEventsToolbar(instance, eventsHomeToolbarPresenter());
      EventsHomeToolbarFragment_MembersInjector.injectOpenUriProvider(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
      return instance;
    }

    /**
     * Sets the featured list presenter only.
     */
    private FeaturedEventListFragment injectFeaturedEventListFragment(
        FeaturedEventListFragment instance) {
      FeaturedEventListFragment_MembersInjector.injectPresenter(instance, featuredEventListPresenter());
      return instance;
    }

    /**
     * This toolbar has no presenter: it receives the browser provider and telemetry only.
     */
    private LearnMoreToolbarFragment injectLearnMoreToolbarFragment(
        LearnMoreToolbarFragment instance) {
      LearnMoreToolbarFragment_MembersInjector.injectOpenUriProvider(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
      LearnMoreToolbarFragment_MembersInjector.injectTelemetry(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      return instance;
    }

    /**
     * Sets the personal event list presenter only.
     */
    private MyEventListFragment injectMyEventListFragment(MyEventListFragment instance) {
      MyEventListFragment_MembersInjector.injectPresenter(instance, myEventListPresenter());
      return instance;
    }

    /**
     * Sets the past event list presenter only.
     */
    private PastEventListFragment injectPastEventListFragment(PastEventListFragment instance) {
      PastEventListFragment_MembersInjector.injectPresenter(instance, pastEventListPresenter());
      return instance;
    }

    /**
     * Sets the upcoming event list presenter only.
     */
    private UpcomingEventListFragment injectUpcomingEventListFragment(
        UpcomingEventListFragment instance) {
      UpcomingEventListFragment_MembersInjector.injectPresenter(instance, upcomingEventListPresenter());
      return instance;
    }

    /**
     * Needs only the event interactor.
     */
    private MyEventListPresenter myEventListPresenter() {
      return EventsModule_ProvideMyEventListPresenterFactory.provideMyEventListPresenter(eventsModule, homeControllerComponentImpl.provideEventInteractorProvider.get());
    }

    /**
     * Needs only the event interactor.
     */
    private PastEventListPresenter pastEventListPresenter() {
      return EventsModule_ProvidePastEventListPresenterFactory.providePastEventListPresenter(eventsModule, homeControllerComponentImpl.provideEventInteractorProvider.get());
    }

    /**
     * Needs only the event interactor.
     */
    private UpcomingEventListPresenter upcomingEventListPresenter() {
      return EventsModule_ProvideUpcomingEventListPresenterFactory.provideUpcomingEventListPresenter(eventsModule, homeControllerComponentImpl.provideEventInteractorProvider.get());
    }
  }

  /**
   * Overview component created by the events component. It stores the root, the events parent and
   * the module.
   */
  private static final class cacdcheo_EventOverviewSubComponentImpl implements EventOverviewSubComponent {
    private final EventOverviewModule eventOverviewModule;

    private final DaggerHomeControllerComponent.HomeControllerComponentImpl homeControllerComponentImpl;

    private final DaggerHomeControllerComponent.EventsSubComponentImpl eventsSubComponentImpl;

    private final DaggerHomeControllerComponent.cacdcheo_EventOverviewSubComponentImpl _cacdcheo_EventOverviewSubComponentImpl = this;

    /**
     * Stores the root, the events parent and the module.
     */
    private cacdcheo_EventOverviewSubComponentImpl(DaggerHomeControllerComponent.HomeControllerComponentImpl homeControllerComponentImpl,
        DaggerHomeControllerComponent.EventsSubComponentImpl eventsSubComponentImpl,
        EventOverviewModule eventOverviewModule) {
      this.homeControllerComponentImpl = homeControllerComponentImpl;
      this.eventsSubComponentImpl = eventsSubComponentImpl;
      this.eventOverviewModule = eventOverviewModule;

    }

    @Override
    public void inject(EventOverviewFragment eventOverviewFragment) {
      injectEventOverviewFragment(eventOverviewFragment);
    }

    /**
     * Needs only the event interactor.
     */
    private EventOverviewPresenter eventOverviewPresenter() {
      return EventOverviewModule_ProvideEventOverviewPresenterFactory.provideEventOverviewPresenter(eventOverviewModule, homeControllerComponentImpl.provideEventInteractorProvider.get());
    }

    /**
     * Injects the presenter, then the browser provider.
     */
    private EventOverviewFragment injectEventOverviewFragment(EventOverviewFragment instance) {
      EventOverviewFragment_MembersInjector.injectPresenterEventOverview(instance, eventOverviewPresenter());
      EventOverviewFragment_MembersInjector.injectOpenUriProvider(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
      return instance;
    }
  }

  /**
   * Component for event search under the events tab, with four inject entry points. Every
   * presenter here takes only the event interactor.
   */
  private static final class SearchSubComponentImpl implements SearchSubComponent {
    private final SearchModule searchModule;

    private final DaggerHomeControllerComponent.HomeControllerComponentImpl homeControllerComponentImpl;

    private final DaggerHomeControllerComponent.EventsSubComponentImpl eventsSubComponentImpl;

    private final DaggerHomeControllerComponent.SearchSubComponentImpl searchSubComponentImpl = this;

    /**
     * Stores the root, the events parent and the module.
     */
    private SearchSubComponentImpl(DaggerHomeControllerComponent.HomeControllerComponentImpl homeControllerComponentImpl,
        DaggerHomeControllerComponent.EventsSubComponentImpl eventsSubComponentImpl,
        SearchModule searchModule) {
      this.homeControllerComponentImpl = homeControllerComponentImpl;
      this.eventsSubComponentImpl = eventsSubComponentImpl;
      this.searchModule = searchModule;

    }

    @Override
    public void inject(SearchFragment searchFragment) {
      injectSearchFragment(searchFragment);
    }

    @Override
    public void inject(SearchPastEventListFragment searchPastEventListFragment) {
      injectSearchPastEventListFragment(searchPastEventListFragment);
    }

    @Override
    public void inject(SearchUpcomingEventListFragment searchUpcomingEventListFragment) {
      injectSearchUpcomingEventListFragment(searchUpcomingEventListFragment);
    }

    @Override
    public void inject(AccessCodeDialogFragment accessCodeDialogFragment) {
      injectAccessCodeDialogFragment(accessCodeDialogFragment);
    }

    /**
     * Needs only the event interactor.
     */
    private AccessCodeDialogFragmentPresenter accessCodeDialogFragmentPresenter() {
      return SearchModule_ProvideAccessCodeDialogPresenterFactory.provideAccessCodeDialogPresenter(searchModule, homeControllerComponentImpl.provideEventInteractorProvider.get());
    }

    /**
     * Sets the access code presenter only.
     */
    private AccessCodeDialogFragment injectAccessCodeDialogFragment(
        AccessCodeDialogFragment instance) {
      AccessCodeDialogFragment_MembersInjector.injectPresenterAccessCode(instance, accessCodeDialogFragmentPresenter());
      return instance;
    }

    /**
     * Sets the search presenter only.
     */
    private SearchFragment injectSearchFragment(SearchFragment instance) {
      SearchFragment_MembersInjector.injectPresenter(instance, searchFragmentPresenter());
      return instance;
    }

    /**
     * The past and upcoming lists receive presenters of the same SearchResultPresenter type from
     * different module methods. Swapping the two helper calls would hand each list the other's
     * presenter without any type error.
     */
    private SearchPastEventListFragment injectSearchPastEventListFragment(
        SearchPastEventListFragment instance) {
      SearchPastEventListFragment_MembersInjector.injectPresenter(instance, namedSearchResultPresenter());
      return instance;
    }

    private SearchUpcomingEventListFragment injectSearchUpcomingEventListFragment(
        SearchUpcomingEventListFragment instance) {
      SearchUpcomingEventListFragment_MembersInjector.injectPresenter(instance, namedSearchResultPresenter2());
      return instance;
    }

    // Presenter for past-event search results
    private SearchResultPresenter namedSearchResultPresenter() {
      return SearchModule_ProvidePastSearchResultListPresenterFactory.providePastSearchResultListPresenter(searchModule, homeControllerComponentImpl.provideEventInteractorProvider.get());
    }

    // Presenter for upcoming-event search results
    private SearchResultPresenter namedSearchResultPresenter2() {
      return SearchModule_ProvideUpcomingSearchResultListPresenterFactory.provideUpcomingSearchResultListPresenter(searchModule, homeControllerComponentImpl.provideEventInteractorProvider.get());
    }

    /**
     * Needs only the event interactor.
     */
    private SearchFragmentPresenter searchFragmentPresenter() {
      return SearchModule_ProvideSearchPresenterFactory.provideSearchPresenter(searchModule, homeControllerComponentImpl.provideEventInteractorProvider.get());
    }
  }

  /**
   * Collects the AppComponent, which is required, and the HomeControllerModule, which is optional,
   * before build. Both setters reject null at once and return this for chaining; they may be
   * called in any order or repeated, and the last value wins.
   */
  public static final class Builder {
    private AppComponent appComponent;

    private HomeControllerModule homeControllerModule;

    private Builder() {
    }

    /**
     * Stores the component; a null argument throws a NullPointerException here instead of at build
     * time.
     */
    public Builder appComponent(AppComponent component) {
      appComponent = Preconditions.checkNotNull(component);
      return this;
    }

    /**
     * Can be called more than once, and each call creates a separate root with its own memoized
     * interactors. After the first call the default module stays stored in the field, so later
     * roots from this Builder share that module object.
     */
    public HomeControllerComponent build() {
      // The module falls back to a default instance; the app component is required
      if (homeControllerModule == null) {
        homeControllerModule = new HomeControllerModule();
      }
      // Throws an IllegalStateException when appComponent was never set. The default module has
      // already been stored by then.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new HomeControllerComponentImpl(homeControllerModule, appComponent);
    }

    /**
     * Replaces any module set earlier; a null argument throws a NullPointerException.
     */
    public Builder homeControllerModule(HomeControllerModule module) {
      homeControllerModule = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
