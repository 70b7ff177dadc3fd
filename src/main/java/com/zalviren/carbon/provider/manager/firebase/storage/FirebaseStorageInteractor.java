/*
 * Declares no members, so an implementer owes nothing beyond the type itself.
 */
package com.zalviren.carbon.provider.manager.firebase.storage;

public interface FirebaseStorageInteractor {
}
