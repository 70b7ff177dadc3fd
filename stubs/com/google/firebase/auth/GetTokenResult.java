// Stand-in for com.google.firebase.auth.GetTokenResult (firebase-auth, not served here).
package com.google.firebase.auth;

import androidx.annotation.Nullable;

import java.util.Map;

public class GetTokenResult {

    private final String token;
    private final Map<String, Object> claims;

    GetTokenResult(String token, Map<String, Object> claims) {
        this.token = token;
        this.claims = claims;
    }

    @Nullable
    public String getToken() {
        return token;
    }

    /** Seconds since the epoch, from the token's "exp" claim. */
    public long getExpirationTimestamp() {
        return ((Number) claims.get("exp")).longValue();
    }

    public Map<String, Object> getClaims() {
        return claims;
    }
}
