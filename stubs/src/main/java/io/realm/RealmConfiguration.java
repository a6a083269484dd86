/*
 * Stand-in for Realm Java's io.realm.RealmConfiguration. The in-memory Realm has one store per
 * process, new with each process: of the settings only the initial data changes what it does, as it
 * is written when the new store is first opened (see Realm).
 */
package io.realm;

public class RealmConfiguration {
    /** Written into a new store when it is first opened. */
    final Realm.Transaction initialData;

    RealmConfiguration(Realm.Transaction initialData) {
        this.initialData = initialData;
    }

    public static class Builder {
        private Realm.Transaction initialData;

        public Builder initialData(Realm.Transaction transaction) {
            initialData = transaction;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            return this;
        }

        public Builder migration(RealmMigration migration) {
            return this;
        }

        /**
         * Ignored: UI-thread writes never throw here; Realm throws unless this is true.
         */
        public Builder allowWritesOnUiThread(boolean allowWritesOnUiThread) {
            return this;
        }

        public Builder allowQueryingOnUiThread(boolean allowQueryingOnUiThread) {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(initialData);
        }
    }
}
