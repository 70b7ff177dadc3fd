// Stand-in for Realm Java (io.realm:realm-android-library): the proxy marker interface. The in-memory store makes
// no proxies, so no model instance is ever a RealmObjectProxy.
package io.realm.internal;

public interface RealmObjectProxy {

    void realm$injectObjectContext();
}
