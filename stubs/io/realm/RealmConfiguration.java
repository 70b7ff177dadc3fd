// Stand-in for Realm Java (io.realm:realm-android-library): a configuration names one in-memory store, by its path
// (the directory given to Realm.init, the app's files dir, and the file name), as the real one names a file.
package io.realm;

import java.io.File;

public class RealmConfiguration {

    public static final String DEFAULT_REALM_NAME = "default.realm";

    private final File realmDirectory;
    private final String realmFileName;

    private RealmConfiguration(Builder builder) {
        this.realmDirectory = builder.directory;
        this.realmFileName = builder.fileName;
    }

    public File getRealmDirectory() {
        return realmDirectory;
    }

    public String getPath() {
        return new File(realmDirectory, realmFileName).getAbsolutePath();
    }

    public String getRealmFileName() {
        return realmFileName;
    }

    public static class Builder {

        private File directory = Realm.filesDir();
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
