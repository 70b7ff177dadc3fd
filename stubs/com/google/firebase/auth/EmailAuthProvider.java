// Stand-in for com.google.firebase.auth.EmailAuthProvider (firebase-auth, not served here).
package com.google.firebase.auth;

import androidx.annotation.NonNull;

public class EmailAuthProvider {

    @NonNull
    public static final String PROVIDER_ID = "password";

    private EmailAuthProvider() {
    }

    @NonNull
    public static AuthCredential getCredential(@NonNull String email, @NonNull String password) {
        return new EmailAuthCredential(email, password);
    }

    static final class EmailAuthCredential extends AuthCredential {
        final String email;
        final String password;

        EmailAuthCredential(String email, String password) {
            this.email = email;
            this.password = password;
        }

        @NonNull
        @Override
        public String getProvider() {
            return PROVIDER_ID;
        }
    }
}
