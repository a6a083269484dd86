/*
 * Stand-in for Realm Java's io.realm.RealmConfiguration. The in-memory Realm has one store per
 * process, new with each process, so no setting changes what it does (see Realm).
 */
package io.realm;

public class RealmConfiguration {

    public static class Builder {
        public Builder schemaVersion(long schemaVersion) {
            return this;
        }

        public Builder migration(RealmMigration migration) {
            return this;
        }

        public Builder allowWritesOnUiThread(boolean allowWritesOnUiThread) {
            return this;
        }

        public Builder allowQueryingOnUiThread(boolean allowQueryingOnUiThread) {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration();
        }
    }
}
