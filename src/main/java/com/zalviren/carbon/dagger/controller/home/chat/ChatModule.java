/*
 * Wires each chat screen's presenter to the interactors it depends on. Each @Provides method
 * receives its interactors from the enclosing graph and passes them by position to one presenter
 * implementation. The module holds no state and carries no scope, so every request builds a new
 * presenter, even when several presenters ask for the same interactor types, such as
 * FirestoreInteractor or ConnectionInteractor. Method names do not always match their return
 * types, and the matching factory classes take their names from the methods, not the types.
 */
package com.zalviren.carbon.dagger.controller.home.chat;

import com.zalviren.carbon.provider.manager.firebase.storage.FirebaseStorageInteractor;
import com.zalviren.carbon.provider.manager.firestore.FirestoreInteractor;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractor;
import com.zalviren.carbon.provider.network.interactor.upload.UploadInteractor;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor;
import com.zalviren.carbon.provider.network.interactor.videochat.VideoChatInteractor;
import com.zalviren.carbon.view.home.pages.chatkit.conversation.ConversationListToolbarPresenter;
import com.zalviren.carbon.view.home.pages.chatkit.conversation.ConversationListToolbarPresenterImpl;
import com.zalviren.carbon.view.home.pages.chatkit.message.MessageListToolbarPresenter;
import com.zalviren.carbon.view.home.pages.chatkit.message.MessageListToolbarPresenterImpl;
import com.zalviren.carbon.view.home.pages.chatkit.message.addmemberlist.list.AddMemberListPresenter;
import com.zalviren.carbon.view.home.pages.chatkit.message.addmemberlist.list.AddMemberListPresenterImpl;
import com.zalviren.carbon.view.home.pages.chatkit.message.detail.ConversationDetailPresenter;
import com.zalviren.carbon.view.home.pages.chatkit.message.detail.ConversationDetailPresenterImpl;
import com.zalviren.carbon.view.home.pages.chatkit.message.detail.members.MemberListPresenter;
import com.zalviren.carbon.view.home.pages.chatkit.message.detail.members.MemberListPresenterImpl;
import com.zalviren.carbon.view.home.pages.chatkit.message.meeting.RequestMeetingPresenter;
import com.zalviren.carbon.view.home.pages.chatkit.message.meeting.RequestMeetingPresenterImpl;

import dagger.Module;
import dagger.Provides;

/**
 * Presenters of the chat screens: conversations, messages, conversation detail, members and
 * meeting requests. A new presenter on every call.
 */
@Module
public class ChatModule {

    /**
     * Needs only a ConnectionInteractor, the fewest inputs of any presenter here.
     */
    @Provides
    public AddMemberListPresenter provideAddMemberListPresenter(ConnectionInteractor connectionInteractor) {
        return new AddMemberListPresenterImpl(connectionInteractor);
    }

    /**
     * Named for conversations while returning ConversationListToolbarPresenter. Its factory is
     * ChatModule_ProvideConversationsToolbarPresenterFactory, so renaming this method also changes
     * the name of that class.
     */
    @Provides
    public ConversationListToolbarPresenter provideConversationsToolbarPresenter(FirestoreInteractor firestoreInteractor,
                                                                                 CarbonTelemetryListener telemetryListener) {
        return new ConversationListToolbarPresenterImpl(firestoreInteractor, telemetryListener);
    }

    /**
     * Combines the event, attendee and connection interactors, passed in the constructor's
     * parameter order.
     */
    @Provides
    public MemberListPresenter provideMemberListPresenter(EventInteractor eventInteractor,
                                                          AttendeeInteractor attendeeInteractor,
                                                          ConnectionInteractor connectionInteractor) {
        return new MemberListPresenterImpl(eventInteractor, attendeeInteractor, connectionInteractor);
    }

    /**
     * Returns ConversationDetailPresenter despite the messages name. All four arguments, including
     * telemetry, go to the implementation in the order listed.
     */
    @Provides
    public ConversationDetailPresenter provideMessagesDetailPresenter(FirestoreInteractor firestoreInteractor,
                                                                      ConnectionInteractor connectionInteractor,
                                                                      UserInteractor userInteractor,
                                                                      CarbonTelemetryListener telemetryListener) {
        return new ConversationDetailPresenterImpl(firestoreInteractor, connectionInteractor, userInteractor, telemetryListener);
    }

    /**
     * The widest presenter here, taking five inputs: Firestore, Firebase storage, meeting, video
     * chat and upload, in that order.
     */
    @Provides
    public MessageListToolbarPresenter provideMessagesPresenter(FirestoreInteractor firestoreInteractor,
                                                                FirebaseStorageInteractor firebaseStorageInteractor,
                                                                MeetingInteractor meetingInteractor,
                                                                VideoChatInteractor videoChatInteractor,
                                                                UploadInteractor uploadInteractor) {
        return new MessageListToolbarPresenterImpl(firestoreInteractor, firebaseStorageInteractor, meetingInteractor,
                videoChatInteractor, uploadInteractor);
    }

    /**
     * Uses Firestore plus the meeting interactor, a pair it shares with the message list presenter
     * above; each still gets the instances its own request resolves.
     */
    @Provides
    public RequestMeetingPresenter provideRequestMeetingPresenter(FirestoreInteractor firestoreInteractor,
                                                                  MeetingInteractor meetingInteractor) {
        return new RequestMeetingPresenterImpl(firestoreInteractor, meetingInteractor);
    }
}
