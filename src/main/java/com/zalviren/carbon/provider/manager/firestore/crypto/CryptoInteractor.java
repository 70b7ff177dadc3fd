package com.zalviren.carbon.provider.manager.firestore.crypto;

import android.content.Context;

import io.reactivex.rxjava3.core.Completable;

public interface CryptoInteractor {

    /**
     * Loads the client's message key, creating and storing one on first use.
     */
    Completable initClient(Context context);

    String encrypt(String message);

    String decrypt(String encryptedMessage);
}
