/*
 * An immutable event that carries an email, a password and an isSignUp flag. All three are set
 * once in the constructor and returned unchanged by the getters.
 */
package com.zalviren.carbon.model.event;

public class FirebaseEmailEvent {

    private final String email;
    private final String password;
    private final boolean isSignUp;

    public FirebaseEmailEvent(String email, String password, boolean isSignUp) {
        this.email = email;
        this.password = password;
        this.isSignUp = isSignUp;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }

    public boolean isSignUp() {
        return isSignUp;
    }
}
