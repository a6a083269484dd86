/*
 * Stand-in for Realm Java's io.realm.internal.RealmObjectProxy, the interface of Realm's generated
 * proxy classes. The in-memory Realm stores the beans themselves, so it makes no proxies.
 */
package io.realm.internal;

import io.realm.RealmModel;

public interface RealmObjectProxy extends RealmModel {
    void realm$injectObjectContext();
}
