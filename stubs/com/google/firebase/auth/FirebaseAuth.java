// Stand-in for com.google.firebase.auth.FirebaseAuth (firebase-auth, not served here): a plain
// in-memory sign-in. E-mail accounts keep their password; Google credentials and custom tokens
// are taken at their word (uid from the token's "uid"/"sub" claim, or the token itself).
// With the system property carbon.base_url set (the backend stand-in's base URL), e-mail sign-in
// and sign-up go to its identity endpoints (auth/v1/accounts:signInWithPassword, :signUp), as the
// real library's go to its identity server; the ID token is then the one that server issued.
package com.google.firebase.auth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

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
        if (identityServer() != null) return signInRemote("signUp", email, password);
        synchronized (this) {
            // This in-memory path checks neither the e-mail format nor the password length, while
            // the library rejects malformed addresses and passwords under six characters.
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
        if (credential instanceof EmailAuthProvider.EmailAuthCredential && identityServer() != null) {
            EmailAuthProvider.EmailAuthCredential email = (EmailAuthProvider.EmailAuthCredential) credential;
            return signInRemote("signInWithPassword", email.email, email.password);
        }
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
                // Every credential that is not e-mail is cast to the Google type, so other
                // providers throw ClassCastException here, whereas the library signs in with them.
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
            // the identity server issued the custom token, and takes it as the user's ID token
            if (identityServer() != null) user.serverToken = token;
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
        // Credentials other than e-mail pass with no check here, while the library verifies them
        // against the user.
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

    // region identity server

    private static String identityServer() {
        return System.getProperty("carbon.base_url");
    }

    /**
     * The request runs on the calling thread and the Task comes back already complete; the
     * library's tasks finish later, off the caller's thread.
     */
    private Task<AuthResult> signInRemote(String operation, String email, String password) {
        JSONObject answer;
        int status;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(identityServer() + "auth/v1/accounts:" + operation).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(new JSONObject().put("email", email).put("password", password).toString().getBytes(StandardCharsets.UTF_8));
            }
            status = connection.getResponseCode();
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream stream = in) {
                    stream.transferTo(body);
                }
            }
            answer = new JSONObject(body.size() == 0 ? "{}" : body.toString(StandardCharsets.UTF_8.name()));
        } catch (IOException | JSONException e) {
            // The library raises FirebaseNetworkException, a subclass of FirebaseException, so
            // code catching that subclass misses this error.
            return Tasks.forException(new FirebaseException("A network error (such as timeout, interrupted connection or unreachable host) has occurred.", e));
        }
        if (status >= 400) {
            JSONObject error = answer.optJSONArray("errors") == null ? new JSONObject() : answer.optJSONArray("errors").optJSONObject(0);
            switch (error.optString("code")) {
                case "INVALID_PASSWORD":
                    return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_WRONG_PASSWORD", "The password is invalid or the user does not have a password."));
                case "EMAIL_NOT_FOUND":
                    return Tasks.forException(new FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier. The user may have been deleted."));
                case "EMAIL_EXISTS":
                    return Tasks.forException(new FirebaseAuthUserCollisionException("ERROR_EMAIL_ALREADY_IN_USE", "The email address is already in use by another account."));
                case "WEAK_PASSWORD":
                    // The library raises FirebaseAuthWeakPasswordException, a subclass of this
                    // type, so code catching that subclass misses this error.
                    return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_WEAK_PASSWORD", "The given password is invalid. [ Password should be at least 6 characters ]"));
                default:
                    return Tasks.forException(new FirebaseException("An internal error has occurred. [ " + error.optString("detail", "HTTP " + status) + " ]"));
            }
        }
        FirebaseUser user;
        synchronized (this) {
            user = account(answer.optString("localId"), EmailAuthProvider.PROVIDER_ID);
            user.email = email;
            user.password = password;
            user.serverToken = answer.optString("idToken");
            currentUser = user;
        }
        return Tasks.forResult(result(user));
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
