// Stand-in for com.google.firebase.auth.FirebaseAuthUserCollisionException (firebase-auth, not served here).
package com.google.firebase.auth;

import androidx.annotation.NonNull;

public class FirebaseAuthUserCollisionException extends FirebaseAuthException {

    public FirebaseAuthUserCollisionException(@NonNull String code, @NonNull String detailMessage) {
        super(code, detailMessage);
    }
}
