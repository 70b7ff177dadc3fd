package com.zalviren.carbon.model.entity;

/**
 * Outcome of the continue step: whether the account is new, and the provider the user came with.
 */
public class ContinueResultHolder {

    private boolean isSignup;
    private String providerType;

    public ContinueResultHolder(boolean isSignup, String providerType) {
        this.isSignup = isSignup;
        this.providerType = providerType;
    }

    public boolean isSignup() {
        return isSignup;
    }

    public void setSignup(boolean isSignup) {
        this.isSignup = isSignup;
    }

    public String getProviderType() {
        return providerType;
    }

    public void setProviderType(String providerType) {
        this.providerType = providerType;
    }
}
