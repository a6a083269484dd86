/*
 * Stand-in for Realm Java's io.realm.DynamicRealm, the string-keyed view a migration gets. The
 * in-memory Realm never has an older schema to migrate (see Realm).
 */
package io.realm;

public class DynamicRealm {
    private final RealmSchema schema = new RealmSchema();

    public RealmSchema getSchema() {
        return schema;
    }

    public void deleteAll() {
        Realm.getDefaultInstance().deleteAll();
    }
}
