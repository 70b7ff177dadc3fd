/*
 * Implements the storage interface without fields or methods, so it holds no state.
 */
package com.zalviren.carbon.provider.manager.firebase.storage;

public class FirebaseStorageInteractorImpl implements FirebaseStorageInteractor {
}
