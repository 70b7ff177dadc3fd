// Stand-in for com.google.firebase.auth.FirebaseAuthInvalidCredentialsException (firebase-auth, not served here).
package com.google.firebase.auth;

import androidx.annotation.NonNull;

public class FirebaseAuthInvalidCredentialsException extends FirebaseAuthException {

    public FirebaseAuthInvalidCredentialsException(@NonNull String code, @NonNull String detailMessage) {
        super(code, detailMessage);
    }
}
