/*
 * Keeps the current session user's conversation list in step with Firestore.
 * executeConversationList registers a snapshot listener on the conversations whose memberIds array
 * holds the user's id. Each snapshot is mapped to Conversation objects, passed one by one through
 * the interactor's prepareConversation, and handed to the view in one fillConversationList call.
 * The listener registration and the running preparation are the shared state: a new call replaces
 * the listener, a new snapshot replaces the preparation, and detachView removes the listener.
 */
package com.zalviren.carbon.view.home.pages.chatkit.conversation;

import com.zalviren.carbon.model.chatkit.Conversation;
import com.zalviren.carbon.provider.manager.firestore.FirestoreInteractor;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.view.home.pages.chatkit.conversation.base.BaseConversationListToolbarPresenterImpl;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the conversations the current user is a member of, each prepared (members, last message)
 * by the Firestore interactor.
 */
public class ConversationListToolbarPresenterImpl extends BaseConversationListToolbarPresenterImpl<ConversationListToolbarView>
        implements ConversationListToolbarPresenter {

    private final FirestoreInteractor firestoreInteractor;
    private final CarbonTelemetryListener telemetryListener;
    /**
     * Null whenever no listener is registered; removeConversationListener resets it, so a second
     * removal does nothing.
     */
    private ListenerRegistration conversationListenerRegistration;
    /**
     * Holds the preparation started by the latest snapshot only.
     */
    private Disposable conversationPreparationDisposable;

    public ConversationListToolbarPresenterImpl(FirestoreInteractor firestoreInteractor,
                                                CarbonTelemetryListener telemetryListener) {
        this.firestoreInteractor = firestoreInteractor;
        this.telemetryListener = telemetryListener;
    }

    @Override
    public void detachView(boolean retainInstance) {
        // Removing the listener first keeps later snapshots from calling into the view once it is
        // detached.
        removeConversationListener();
        super.detachView(retainInstance);
    }

    @Override
    public void executeConversationList() {
        // Repeated calls replace the earlier listener instead of adding a second one that would
        // refill the list as well.
        removeConversationListener();
        view.onLoadState();

        final long myselfId = SessionManager.getCurrentUser().getId();
        conversationListenerRegistration = FirebaseFirestore.getInstance().collection("conversations")
                .whereArrayContains("memberIds", myselfId)
                .addSnapshotListener((queryDocumentSnapshots, e) -> {
                    if (e != null) {
                        Logger.e(TAG, "executeConversationList: ", e);
                        view.onErrorState();
                        return;
                    }

                    final List<Conversation> conversationList = new ArrayList<>();
                    for (DocumentSnapshot documentSnapshot : queryDocumentSnapshots.getDocuments()) {
                        final Conversation conversation = documentSnapshot.toObject(Conversation.class);
                        if (conversation != null) {
                            // The id is taken from the document snapshot and set on each mapped
                            // object.
                            conversation.setConversationId(documentSnapshot.getId());
                            conversationList.add(conversation);
                        }
                    }

                    // A newer snapshot cancels a preparation still running for an older one, so a
                    // slow older result cannot overwrite the newer list.
                    if (conversationPreparationDisposable != null) {
                        conversationPreparationDisposable.dispose();
                    }
                    // concatMapSingle prepares one conversation at a time and keeps the snapshot
                    // order; an empty snapshot completes at once and fills the view with an empty
                    // list.
                    conversationPreparationDisposable = Observable.fromIterable(conversationList)
                            .concatMapSingle(firestoreInteractor::prepareConversation)
                            .toList()
                            .subscribeWith(new WorkerDisposableSingleObserver<List<Conversation>>(view, true) {
                                @Override
                                public void onSuccess(List<Conversation> result) {
                                    super.onSuccess(result);
                                    view.fillConversationList(result);
                                }
                            });
                    addDisposable(conversationPreparationDisposable);
                });
    }

    private void removeConversationListener() {
        if (conversationListenerRegistration != null) {
            conversationListenerRegistration.remove();
            conversationListenerRegistration = null;
        }
    }
}
