/*
 * Obtains a FirestoreInteractor and a CarbonTelemetryListener from their providers and passes them
 * to ChatModule.provideConversationsToolbarPresenter. The module's result is checked for null and
 * returned as a ConversationListToolbarPresenter. get() and the static method follow one path, so
 * a caller of either sees the same behaviour. The factory keeps only the module and the two
 * providers.
 */
package com.zalviren.carbon.dagger.controller.home.chat;

import com.zalviren.carbon.provider.manager.firestore.FirestoreInteractor;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.view.home.pages.chatkit.conversation.ConversationListToolbarPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the conversation list presenter; nothing is cached here.
 */
public final class ChatModule_ProvideConversationsToolbarPresenterFactory implements Provider<ConversationListToolbarPresenter> {
  private final ChatModule module;

  private final Provider<FirestoreInteractor> firestoreInteractorProvider;

  private final Provider<CarbonTelemetryListener> carbonTelemetryListenerProvider;

  public ChatModule_ProvideConversationsToolbarPresenterFactory(ChatModule module, Provider<FirestoreInteractor> firestoreInteractorProvider, Provider<CarbonTelemetryListener> carbonTelemetryListenerProvider) {
    this.module = module;
    this.firestoreInteractorProvider = firestoreInteractorProvider;
    this.carbonTelemetryListenerProvider = carbonTelemetryListenerProvider;
  }

  @Override
  public ConversationListToolbarPresenter get() {
    // Firestore is resolved before telemetry, matching the module method's parameter order, and
    // each call yields a fresh presenter from the module.
    return provideConversationsToolbarPresenter(module, firestoreInteractorProvider.get(), carbonTelemetryListenerProvider.get());
  }

  /**
   * Static creator with the constructor's argument order.
   */
  public static ChatModule_ProvideConversationsToolbarPresenterFactory create(ChatModule module, Provider<FirestoreInteractor> firestoreInteractorProvider, Provider<CarbonTelemetryListener> carbonTelemetryListenerProvider) {
    return new ChatModule_ProvideConversationsToolbarPresenterFactory(module, firestoreInteractorProvider, carbonTelemetryListenerProvider);
  }

  public static ConversationListToolbarPresenter provideConversationsToolbarPresenter(ChatModule instance, FirestoreInteractor firestoreInteractor, CarbonTelemetryListener carbonTelemetryListener) {
    // A null from the module raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideConversationsToolbarPresenter(firestoreInteractor, carbonTelemetryListener));
  }
}
