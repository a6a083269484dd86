/*
 * Stand-in for Realm Java's io.realm.RealmModel: marks a class the in-memory Realm stores.
 */
package io.realm;

public interface RealmModel {
}
