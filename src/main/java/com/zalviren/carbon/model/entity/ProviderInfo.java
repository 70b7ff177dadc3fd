/*
 * Carries the sign-in details one request needs: a provider type, one credential string and the
 * provider's user id, plus the Google account when that route is used.
 */
package com.zalviren.carbon.model.entity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

/**
 * How the user signs in: the provider, its token or password, and the provider's user id.
 */
public class ProviderInfo {

    private String providerType;
    /**
     * Holds whichever credential the provider uses; the Google constructor puts the ID token here.
     */
    private String commonProviderInfo;
    private String providerUid;
    /**
     * Stays null unless the Google constructor or the setter fills it.
     */
    private GoogleSignInAccount googleSignInAccount;

    public ProviderInfo(String providerType, String commonProviderInfo, String providerUid) {
        this.providerType = providerType;
        this.commonProviderInfo = commonProviderInfo;
        this.providerUid = providerUid;
    }

    public String getProviderType() {
        return providerType;
    }

    public void setProviderType(String providerType) {
        this.providerType = providerType;
    }

    public String getCommonProviderInfo() {
        return commonProviderInfo;
    }

    public void setCommonProviderInfo(String commonProviderInfo) {
        this.commonProviderInfo = commonProviderInfo;
    }

    public String getProviderUid() {
        return providerUid;
    }

    public void setProviderUid(String providerUid) {
        this.providerUid = providerUid;
    }

    public GoogleSignInAccount getGoogleSignInAccount() {
        return googleSignInAccount;
    }

    public void setGoogleSignInAccount(GoogleSignInAccount googleSignInAccount) {
        this.googleSignInAccount = googleSignInAccount;
    }

    /**
     * Fixes the type to "google.com" and takes the uid from the account's id; a null account
     * throws NullPointerException before anything is stored.
     */
    public ProviderInfo(GoogleSignInAccount googleSignInAccount, String idToken) {
        this("google.com", idToken, googleSignInAccount.getId());
        this.googleSignInAccount = googleSignInAccount;
    }
}
