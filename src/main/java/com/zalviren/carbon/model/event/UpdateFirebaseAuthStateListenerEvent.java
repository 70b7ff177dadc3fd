/*
 * An immutable event whose listen flag says whether the Firebase auth state listener should be
 * active.
 */
package com.zalviren.carbon.model.event;

public class UpdateFirebaseAuthStateListenerEvent {

    private final boolean listen;

    public UpdateFirebaseAuthStateListenerEvent(boolean listen) {
        this.listen = listen;
    }

    public boolean isListen() {
        return listen;
    }
}
