// Stand-in for com.google.firebase.auth.FirebaseUser (firebase-auth, not served here): an account of
// the in-memory FirebaseAuth stand-in.
package com.google.firebase.auth;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseUser {

    final FirebaseAuth auth;
    final String uid;
    String email;
    String password;
    String displayName;
    String photoUrl;
    String providerId;
    /** The ID token the identity server issued at sign-in; null for accounts kept in memory. */
    String serverToken;

    FirebaseUser(FirebaseAuth auth, String uid, String providerId) {
        this.auth = auth;
        this.uid = uid;
        this.providerId = providerId;
    }

    @NonNull
    public String getUid() {
        return uid;
    }

    @Nullable
    public String getEmail() {
        return email;
    }

    @Nullable
    public String getDisplayName() {
        return displayName;
    }

    @Nullable
    public Uri getPhotoUrl() {
        return photoUrl == null ? null : Uri.parse(photoUrl);
    }

    @NonNull
    public String getProviderId() {
        return "firebase";
    }

    public boolean isAnonymous() {
        return providerId == null;
    }

    /** An unsigned JWT carrying the uid, e-mail and sign-in provider, or the identity server's token. */
    @NonNull
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        // forceRefresh is ignored here; the library fetches a fresh token when it is true.
        if (!auth.exists(this)) {
            return Tasks.forException(new FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier."));
        }
        long now = System.currentTimeMillis() / 1000;
        Map<String, Object> claims = new LinkedHashMap<>();
        claims.put("user_id", uid);
        claims.put("sub", uid);
        if (email != null) claims.put("email", email);
        claims.put("iat", now);
        claims.put("exp", now + 3600);
        claims.put("sign_in_provider", providerId == null ? "anonymous" : providerId);
        StringBuilder payload = new StringBuilder("{");
        for (Map.Entry<String, Object> entry : claims.entrySet()) {
            if (payload.length() > 1) payload.append(',');
            payload.append('"').append(entry.getKey()).append("\":");
            Object value = entry.getValue();
            payload.append(value instanceof String ? "\"" + ((String) value).replace("\\", "\\\\").replace("\"", "\\\"") + "\"" : value);
        }
        payload.append('}');
        // With a server token the claims still come from this user's fields, not from that token,
        // while the library's claims are the token's own.
        if (serverToken != null) return Tasks.forResult(new GetTokenResult(serverToken, claims));
        Base64.Encoder encoder = Base64.getUrlEncoder().withoutPadding();
        String token = encoder.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8))
                + "." + encoder.encodeToString(payload.toString().getBytes(StandardCharsets.UTF_8)) + ".";
        return Tasks.forResult(new GetTokenResult(token, claims));
    }

    @NonNull
    public Task<Void> updateEmail(@NonNull String email) {
        return auth.updateEmail(this, email);
    }

    @NonNull
    public Task<Void> reauthenticate(@NonNull AuthCredential credential) {
        return auth.reauthenticate(this, credential);
    }

    @NonNull
    public Task<Void> delete() {
        return auth.delete(this);
    }

    @Override
    public String toString() {
        return "FirebaseUser{uid=" + uid + ", email=" + email + ", provider=" + providerId + "}";
    }
}
