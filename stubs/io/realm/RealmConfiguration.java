// Stand-in for Realm Java (io.realm:realm-android-library): a configuration names one in-memory store.
package io.realm;

public class RealmConfiguration {

    public static final String DEFAULT_REALM_NAME = "default.realm";

    private final String realmFileName;

    private RealmConfiguration(Builder builder) {
        this.realmFileName = builder.fileName;
    }

    public String getRealmFileName() {
        return realmFileName;
    }

    public static class Builder {

        private String fileName = DEFAULT_REALM_NAME;

        public Builder() {
        }

        public Builder allowWritesOnUiThread(boolean allowWritesOnUiThread) {
            return this;
        }

        public Builder allowQueriesOnUiThread(boolean allowQueriesOnUiThread) {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
