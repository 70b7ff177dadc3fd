/*
 * Supplies a ConversationDetailPresenter by gathering four collaborators and passing them to
 * ChatModule.provideMessagesDetailPresenter: a FirestoreInteractor, a ConnectionInteractor, a
 * UserInteractor and a CarbonTelemetryListener. The providers are captured at construction, and
 * get() pulls a value from each of them on every call. That means the telemetry listener and the
 * interactors are looked up again per presenter request rather than held by this class. The static
 * helper applies the same non-null rule that guards the other provider factories in this package.
 */
package com.zalviren.carbon.dagger.controller.home.chat;

import com.zalviren.carbon.provider.manager.firestore.FirestoreInteractor;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor;
import com.zalviren.carbon.view.home.pages.chatkit.message.detail.ConversationDetailPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the conversation detail presenter.
 */
public final class ChatModule_ProvideMessagesDetailPresenterFactory implements Provider<ConversationDetailPresenter> {
  /**
   * Receiver for provideMessagesDetailPresenter. It is passed through unchanged and never replaced
   * after construction.
   */
  private final ChatModule module;

  private final Provider<FirestoreInteractor> firestoreInteractorProvider;

  private final Provider<ConnectionInteractor> connectionInteractorProvider;

  private final Provider<UserInteractor> userInteractorProvider;

  /**
   * Telemetry listener provider. It is fourth in the argument order, so it is resolved only after
   * the three interactors have been obtained successfully.
   */
  private final Provider<CarbonTelemetryListener> carbonTelemetryListenerProvider;

  public ChatModule_ProvideMessagesDetailPresenterFactory(ChatModule module, Provider<FirestoreInteractor> firestoreInteractorProvider, Provider<ConnectionInteractor> connectionInteractorProvider, Provider<UserInteractor> userInteractorProvider, Provider<CarbonTelemetryListener> carbonTelemetryListenerProvider) {
    this.module = module;
    this.firestoreInteractorProvider = firestoreInteractorProvider;
    this.connectionInteractorProvider = connectionInteractorProvider;
    this.userInteractorProvider = userInteractorProvider;
    this.carbonTelemetryListenerProvider = carbonTelemetryListenerProvider;
  }

  @Override
  public ConversationDetailPresenter get() {
    // For example, if userInteractorProvider.get() throws, the Firestore and connection
    // interactors have already been resolved, but the telemetry listener has not and no presenter
    // is built.
    return provideMessagesDetailPresenter(module, firestoreInteractorProvider.get(), connectionInteractorProvider.get(), userInteractorProvider.get(), carbonTelemetryListenerProvider.get());
  }

  /**
   * Convenience factory method that forwards its five arguments to the constructor in the same
   * order. Swapping two providers of the same type would not be caught here.
   */
  public static ChatModule_ProvideMessagesDetailPresenterFactory create(ChatModule module, Provider<FirestoreInteractor> firestoreInteractorProvider, Provider<ConnectionInteractor> connectionInteractorProvider, Provider<UserInteractor> userInteractorProvider, Provider<CarbonTelemetryListener> carbonTelemetryListenerProvider) {
    return new ChatModule_ProvideMessagesDetailPresenterFactory(module, firestoreInteractorProvider, connectionInteractorProvider, userInteractorProvider, carbonTelemetryListenerProvider);
  }

  public static ConversationDetailPresenter provideMessagesDetailPresenter(ChatModule instance, FirestoreInteractor firestoreInteractor, ConnectionInteractor connectionInteractor, UserInteractor userInteractor, CarbonTelemetryListener carbonTelemetryListener) {
    // The module's return value is checked before it is returned. A null from ChatModule surfaces
    // as a NullPointerException at this line rather than later inside a fragment.
    return Preconditions.checkNotNullFromProvides(instance.provideMessagesDetailPresenter(firestoreInteractor, connectionInteractor, userInteractor, carbonTelemetryListener));
  }
}
