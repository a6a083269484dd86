/*
 * Stand-in for Realm Java's io.realm.RealmObject: base class of the stored beans (see Realm).
 */
package io.realm;

public abstract class RealmObject implements RealmModel {
}
