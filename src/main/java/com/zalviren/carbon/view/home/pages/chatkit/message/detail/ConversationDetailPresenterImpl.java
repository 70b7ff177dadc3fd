/*
 * Loads a conversation, shows it and its mute state, and resolves its members into a participant
 * list for the view. executeConversationDetail runs the first load and starts a Firestore snapshot
 * listener. Each later snapshot triggers a delayed refresh through the same conversationDetailTask
 * chain. A Realm instance opened in attachView answers the mute check, and detachView removes the
 * listener and closes that Realm, so loads must run between those two calls. Blocking removes the
 * other member's connection and then finishes the activity, and an event bus handler also finishes
 * it when that member's connection is reported as removed.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message.detail;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalviren.carbon.model.chatkit.ChatUser;
import com.zalviren.carbon.model.chatkit.Conversation;
import com.zalviren.carbon.model.entity.Connection;
import com.zalviren.carbon.model.event.UpdateConnectionEvent;
import com.zalviren.carbon.model.realm.MutedConversation;
import com.zalviren.carbon.provider.helper.ConnectionHelper;
import com.zalviren.carbon.provider.helper.FirestoreHelper;
import com.zalviren.carbon.provider.manager.firestore.FirestoreInteractor;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor;
import com.google.common.eventbus.Subscribe;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.util.Executors;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.widget.FrameSingleObserver;
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver;
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenterImpl;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

public class ConversationDetailPresenterImpl extends BaseToolbarFragmentPresenterImpl<ConversationDetailView> implements ConversationDetailPresenter {

    private final FirestoreInteractor firestoreInteractor;
    private final UserInteractor userInteractor;
    private final ConnectionInteractor connectionInteractor;
    /**
     * Receives the add-participant event, but only after the updated participant list has been
     * resolved.
     */
    private final CarbonTelemetryListener telemetry;

    /**
     * One instance per attach, held until detachView closes it; fetchConversationIsMuted queries
     * it.
     */
    private Realm realm;

    /**
     * Only addConversationListener assigns a registration to this field, and removeListener
     * clears it. It checks for null first, so repeated calls share one registration.
     */
    private ListenerRegistration listenerRegistrationConversation;

    public ConversationDetailPresenterImpl(FirestoreInteractor firestoreInteractor,
                                           ConnectionInteractor connectionInteractor,
                                           UserInteractor userInteractor,
                                           CarbonTelemetryListener carbonTelemetryListener) {
        this.firestoreInteractor = firestoreInteractor;
        this.connectionInteractor = connectionInteractor;
        this.userInteractor = userInteractor;
        this.telemetry = carbonTelemetryListener;
    }

    @Override
    public void attachView(ConversationDetailView view, CompositeDisposable disposables) {
        // Opened here so that fetchConversationIsMuted has an instance for as long as the view is
        // attached.
        realm = Realm.getDefaultInstance();
        super.attachView(view, disposables);
    }

    /**
     * Synchronized so that two loads racing through the null check cannot register two listeners;
     * snapshots arrive on Firestore's background executor, not on the main thread.
     */
    private synchronized void addConversationListener(String conversationId) {
        if (listenerRegistrationConversation == null) {
            listenerRegistrationConversation = firestoreInteractor.getConversationDocumentRef(conversationId)
                    .addSnapshotListener(Executors.BACKGROUND_EXECUTOR, new EventListener<DocumentSnapshot>() {
                        @Override
                        public void onEvent(@Nullable DocumentSnapshot documentSnapshot, @Nullable FirebaseFirestoreException e) {
                            Logger.debug(TAG, "onEvent() called with: documentSnapshot = [" + documentSnapshot + "], e = [" + e + "]");
                            // An error snapshot is logged and dropped, so the view keeps its last
                            // loaded state.
                            if (e != null) {
                                Logger.e(TAG, "onEvent: ", e);
                                return;
                            }
                            // A missing or deleted document is ignored rather than clearing the
                            // view.
                            if (documentSnapshot != null && documentSnapshot.exists()) {
                                Conversation conversation = FirestoreHelper.toObject(Conversation.class, documentSnapshot);
                                if (conversation != null) {
                                    // do conversation update task
                                    executeUpdate(conversation);
                                }
                            }
                        }
                    });
        }
    }

    private void closeMessageListActivity() {
        // Finishes the hosting activity, not just this fragment, and needs an attached view.
        view.getBaseActivity().finishActivity();
    }

    /**
     * @param addListener whether to listen to changes of the conversation document
     * @return Single which returns the list of participants
     */
    private Single<ArrayList<Connection>> conversationDetailTask(Conversation conversation, boolean addListener) {
        return Single.<Conversation>create(emitter -> {

            // set conversation to view
            view.setConversation(conversation);

            if (addListener) {
                addConversationListener(conversation.getId());
            }

            emitter.onSuccess(conversation);
        })
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(conv -> {

                    // set blocked option
                    view.setBlockingAvailable(conv.isOneToOne());

                    // prepare update list detail
                    return fetchConversationIsMuted(conversation)
                            .flatMapCompletable(isMuted -> {
                                view.updateConversationMute(isMuted);
                                // Completing empty lets andThen start the participant fetch only
                                // after the mute flag is shown.
                                return Completable.complete();
                            })
                            .observeOn(Schedulers.io())
                            .andThen(fetchParticipantList(conversation));
                });
    }

    /**
     * This runs once for each listener snapshot, and only ids that pass TextUtilsFrame.isNotEmpty are
     * processed. The update disposable is cleared before the new chain is added, so only the
     * newest snapshot's refresh is held.
     */
    private synchronized void executeUpdate(final Conversation conversationUpdate) {
        // Snapshots whose conversation has an empty id do not refresh the screen.
        if (TextUtilsFrame.isNotEmpty(conversationUpdate.getId())) {
            // Cancelling the pending chain restarts the 750 ms wait on every snapshot: snapshots
            // at 0 ms and 300 ms drop the first chain, and one refresh starts at about 1050 ms.
            clearUpdateItemDisposable();
            addUpdateItemDisposable(Completable.timer(750, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .andThen(firestoreInteractor.prepareConversation(conversationUpdate))
                    .flatMap(conv -> conversationDetailTask(conv, false))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new FrameSingleObserver<ArrayList<Connection>>() {
                        @Override
                        public void onSuccess(@NonNull ArrayList<Connection> connectionList) {
                            super.onSuccess(connectionList);
                            view.fillParticipantList(connectionList);
                        }
                    })
            );
        }
    }

    /**
     * @return Single which returns whether the conversation is muted
     */
    private Single<Boolean> fetchConversationIsMuted(final Conversation conversation) {
        return Single.create(new SingleOnSubscribe<Boolean>() {
            @Override
            public void subscribe(SingleEmitter<Boolean> emitter) throws Exception {
                // The mute flag is the presence of a MutedConversation row with this
                // conversation's id, and no row yields false.
                MutedConversation exists = realm.where(MutedConversation.class)
                        .equalTo("id", conversation.getId())
                        .findFirst();
                emitter.onSuccess(exists != null);
            }
        });
    }

    /**
     * @return Single which returns the list of participants
     */
    private Single<ArrayList<Connection>> fetchParticipantList(final Conversation conversation) {
        Logger.debug(TAG, "fetchParticipantList() called with: conversation = [" + conversation + "]");
        return Single.create(new SingleOnSubscribe<ArrayList<String>>() {
            @Override
            public void subscribe(SingleEmitter<ArrayList<String>> emitter) {
                // Member ids are collected in member order, and an empty member list passes an
                // empty list on.
                ArrayList<String> idList = new ArrayList<>();
                for (ChatUser member : conversation.getMembers()) {
                    idList.add(member.getId());
                }
                emitter.onSuccess(idList);
            }
        }).flatMap(idList -> ConnectionHelper.fetchUnknownUserListAsync(firestoreInteractor, idList));
    }

    private void removeListener() {
        Logger.debug(TAG, "removeListener() called");
        // Clearing the field lets a later addConversationListener register again.
        if (listenerRegistrationConversation != null) {
            listenerRegistrationConversation.remove();
            listenerRegistrationConversation = null;
        }
    }

    @Override
    public void addParticipantsToConversation(Conversation conversation, final String[] participantIds) {
        Logger.debug(TAG, "addParticipantsToConversation() called with: conversationId = [" + conversation.getId() + "], participantIds = [" + Arrays.toString(participantIds) + "]");
        // Firestore returns the updated conversation, which is reloaded without a new listener;
        // telemetry is sent only once the participant list has resolved, so a failed add or fetch
        // sends nothing.
        addDisposable(firestoreInteractor.addParticipantListToConversation(conversation.getId(), conversation.getMemberIds(), participantIds)
                        .flatMap(updatedConversation -> conversationDetailTask(updatedConversation, false)
                                        .flatMap(users -> {
                                            telemetry.trackConversationUserAdd(updatedConversation, participantIds);
                                            return Single.just(users);
                                        })
                        )
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new WorkerDisposableSingleObserver<ArrayList<Connection>>(view, true) {
                            @Override
                            public void onSuccess(@NonNull ArrayList<Connection> connectionList) {
                                super.onSuccess(connectionList);
                                view.fillParticipantList(connectionList);
                            }
                        })
        );
    }

    @Override
    public void blockConnection(Conversation conversation) {
        // For conversations that are not one-to-one nothing happens.
        if (conversation.isOneToOne()) {
            long myUserId = SessionManager.getCurrentUser().getId();
            for (Long participant : conversation.getMemberIds()) {
                // Long against long unboxes, so ids compare by value rather than by reference.
                if (participant != myUserId) {
                    addDisposable(connectionInteractor.removeConnection(participant)
                            .subscribeWith(new WorkerDisposableCompletableObserver(view, true) {
                                @Override
                                public void onComplete() {
                                    super.onComplete();
                                    // The activity closes only after the removal completes.
                                    closeMessageListActivity();
                                }
                            }));
                    // Only the first member other than the current user is removed, which is the
                    // one partner in a one-to-one chat.
                    break;
                }
            }
        }
    }

    @Override
    public void detachView(boolean retainInstance) {
        // Snapshot delivery stops before the Realm that mute checks read is closed.
        removeListener();
        RealmInteractorImpl.closeRealmInstance(realm);
        super.detachView(retainInstance);
    }

    @Override
    public void executeConversationDetail(String conversationId) {
        // The initial load, the only caller that starts the snapshot listener.
        addDisposable(firestoreInteractor.getConversation(conversationId)
                .flatMap(conv -> conversationDetailTask(conv, true))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WorkerDisposableSingleObserver<ArrayList<Connection>>(view, true) {
                    @Override
                    public void onSuccess(@NonNull ArrayList<Connection> connectionList) {
                        super.onSuccess(connectionList);
                        view.fillParticipantList(connectionList);
                    }
                })
        );
    }

    @Subscribe
    protected synchronized void handleUpdateConnectionEvent(UpdateConnectionEvent event) {
        Logger.debug(TAG, "handleUpdateConnectionEvent() called with: updateConnectionEvent = [" + event + "]");
        Conversation conversation = view.getConversation();
        if (conversation.isOneToOne() && event.isRemoved()) {
            Connection connection = event.getObject();
            if (connection != null) {
                // The screen closes only if the removed connection is a member of this
                // conversation.
                if (conversation.getMemberIds().contains(connection.getId())) {
                    closeMessageListActivity();
                }
            }
        }
    }

    @Override
    public void updateMuteStatus(String conversationId, boolean isMuted) {
        // Only the view changes here; no Realm row is written or deleted.
        view.updateConversationMute(isMuted);
    }

}
