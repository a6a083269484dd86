/*
 * Stand-in for Realm Java's io.realm.RealmObjectSchema: a class as a migration declares it. The
 * in-memory Realm takes the fields and the primary key from the bean classes themselves (see
 * Realm), so the declarations change nothing.
 */
package io.realm;

public class RealmObjectSchema {

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType) {
        return this;
    }

    public RealmObjectSchema addRealmListField(String fieldName, Class<?> primitiveType) {
        return this;
    }

    public RealmObjectSchema addPrimaryKey(String fieldName) {
        return this;
    }
}
