// Stand-in for com.google.firebase.auth.FirebaseAuth (firebase-auth, not served here): a plain
// in-memory sign-in. E-mail accounts keep their password; Google credentials and custom tokens
// are taken at their word (uid from the token's "uid"/"sub" claim, or the token itself).
package com.google.firebase.auth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FirebaseAuth {

    private static FirebaseAuth instance;

    private final Map<String, FirebaseUser> accounts = new LinkedHashMap<>();
    private FirebaseUser currentUser;

    FirebaseAuth() {
    }

    @NonNull
    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) instance = new FirebaseAuth();
        return instance;
    }

    @Nullable
    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    @NonNull
    public Task<AuthResult> createUserWithEmailAndPassword(@NonNull String email, @NonNull String password) {
        synchronized (this) {
            if (byEmail(email) != null) {
                return Tasks.forException(new FirebaseAuthUserCollisionException("ERROR_EMAIL_ALREADY_IN_USE", "The email address is already in use by another account."));
            }
            FirebaseUser user = new FirebaseUser(this, UUID.randomUUID().toString().replace("-", "").substring(0, 28), EmailAuthProvider.PROVIDER_ID);
            user.email = email;
            user.password = password;
            accounts.put(user.uid, user);
        }
        return signInWithEmailAndPassword(email, password);
    }

    @NonNull
    public Task<AuthResult> signInWithEmailAndPassword(@NonNull String email, @NonNull String password) {
        return signInWithCredential(EmailAuthProvider.getCredential(email, password));
    }

    @NonNull
    public Task<AuthResult> signInWithCredential(@NonNull AuthCredential credential) {
        FirebaseUser user;
        synchronized (this) {
            if (credential instanceof EmailAuthProvider.EmailAuthCredential) {
                EmailAuthProvider.EmailAuthCredential email = (EmailAuthProvider.EmailAuthCredential) credential;
                user = byEmail(email.email);
                if (user == null) {
                    return Tasks.forException(new FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier. The user may have been deleted."));
                }
                if (!email.password.equals(user.password)) {
                    return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_WRONG_PASSWORD", "The password is invalid or the user does not have a password."));
                }
            } else {
                GoogleAuthProvider.GoogleAuthCredential google = (GoogleAuthProvider.GoogleAuthCredential) credential;
                String token = google.idToken != null ? google.idToken : google.accessToken;
                if (token == null || token.isEmpty()) {
                    return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_CREDENTIAL", "The supplied auth credential is malformed or has expired."));
                }
                Map<String, String> claims = claims(token);
                String subject = claims.getOrDefault("sub", token);
                user = account("google:" + subject, GoogleAuthProvider.PROVIDER_ID);
                if (claims.containsKey("email")) user.email = claims.get("email");
                if (claims.containsKey("name")) user.displayName = claims.get("name");
            }
            currentUser = user;
        }
        return Tasks.forResult(result(user));
    }

    @NonNull
    public Task<AuthResult> signInWithCustomToken(@NonNull String token) {
        if (token.isEmpty()) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_CUSTOM_TOKEN", "The custom token format is incorrect."));
        }
        FirebaseUser user;
        synchronized (this) {
            Map<String, String> claims = claims(token);
            user = account(claims.getOrDefault("uid", token), "custom");
            if (claims.containsKey("email")) user.email = claims.get("email");
            currentUser = user;
        }
        return Tasks.forResult(result(user));
    }

    public void signOut() {
        synchronized (this) {
            currentUser = null;
        }
    }

    // region account changes made through FirebaseUser

    synchronized boolean exists(FirebaseUser user) {
        return accounts.get(user.uid) == user;
    }

    Task<Void> updateEmail(FirebaseUser user, String email) {
        synchronized (this) {
            FirebaseUser other = byEmail(email);
            if (other != null && other != user) {
                return Tasks.forException(new FirebaseAuthUserCollisionException("ERROR_EMAIL_ALREADY_IN_USE", "The email address is already in use by another account."));
            }
            user.email = email;
        }
        return Tasks.forResult(null);
    }

    Task<Void> reauthenticate(FirebaseUser user, AuthCredential credential) {
        if (credential instanceof EmailAuthProvider.EmailAuthCredential) {
            EmailAuthProvider.EmailAuthCredential email = (EmailAuthProvider.EmailAuthCredential) credential;
            if (!email.email.equalsIgnoreCase(String.valueOf(user.email))) {
                return Tasks.forException(new FirebaseAuthInvalidUserException("ERROR_USER_MISMATCH", "The supplied credentials do not correspond to the previously signed in user."));
            }
            if (!email.password.equals(user.password)) {
                return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_WRONG_PASSWORD", "The password is invalid or the user does not have a password."));
            }
        }
        return Tasks.forResult(null);
    }

    Task<Void> delete(FirebaseUser user) {
        synchronized (this) {
            accounts.remove(user.uid);
            if (currentUser == user) currentUser = null;
        }
        return Tasks.forResult(null);
    }

    // endregion

    private FirebaseUser byEmail(String email) {
        for (FirebaseUser user : accounts.values()) {
            if (email.equalsIgnoreCase(String.valueOf(user.email)) && user.password != null) return user;
        }
        return null;
    }

    private FirebaseUser account(String uid, String providerId) {
        FirebaseUser user = accounts.get(uid);
        if (user == null) {
            user = new FirebaseUser(this, uid, providerId);
            accounts.put(uid, user);
        }
        return user;
    }

    private static AuthResult result(FirebaseUser user) {
        return () -> user;
    }

    /** String claims of a JWT's payload; empty when the token is no JWT. */
    private static Map<String, String> claims(String token) {
        Map<String, String> claims = new LinkedHashMap<>();
        String[] parts = token.split("\\.");
        if (parts.length < 2) return claims;
        String payload;
        try {
            payload = new String(Base64.getUrlDecoder().decode(parts[1].replace('+', '-').replace('/', '_').replace("=", "")), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return claims;
        }
        Matcher matcher = Pattern.compile("\"([^\"]+)\"\\s*:\\s*(\"((?:[^\"\\\\]|\\\\.)*)\"|-?[0-9.]+)").matcher(payload);
        while (matcher.find()) {
            claims.put(matcher.group(1), matcher.group(3) != null ? matcher.group(3) : matcher.group(2));
        }
        return claims;
    }
}
