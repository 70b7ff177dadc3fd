// Stand-in for com.google.firebase.firestore.SetOptions (firebase-firestore, not served here).
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

/**
 * Only merge(); the library also offers mergeFields.
 */
public final class SetOptions {

    private static final SetOptions MERGE = new SetOptions(true);

    final boolean merge;

    private SetOptions(boolean merge) {
        this.merge = merge;
    }

    @NonNull
    public static SetOptions merge() {
        return MERGE;
    }
}
