// Stand-in for com.google.firebase.auth.FirebaseAuthInvalidUserException (firebase-auth, not served here).
package com.google.firebase.auth;

import androidx.annotation.NonNull;

public class FirebaseAuthInvalidUserException extends FirebaseAuthException {

    public FirebaseAuthInvalidUserException(@NonNull String code, @NonNull String detailMessage) {
        super(code, detailMessage);
    }
}
