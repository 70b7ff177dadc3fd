// Stand-in for com.google.firebase.auth.AuthCredential (firebase-auth, not served here): what a
// provider hands to FirebaseAuth.signInWithCredential.
package com.google.firebase.auth;

import androidx.annotation.NonNull;

public abstract class AuthCredential {

    AuthCredential() {
    }

    @NonNull
    public abstract String getProvider();
}
