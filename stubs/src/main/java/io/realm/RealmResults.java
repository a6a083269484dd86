/*
 * Stand-in for Realm Java's io.realm.RealmResults: the live result of a query, run again after
 * each write to the in-memory store (see Realm).
 */
package io.realm;

import java.util.AbstractList;
import java.util.List;
import java.util.function.Supplier;

public class RealmResults<E> extends AbstractList<E> {
    private final Supplier<List<E>> query;
    private List<E> rows;
    private long version = -1;

    RealmResults(Supplier<List<E>> query) {
        this.query = query;
    }

    private List<E> rows() {
        long now = Realm.version.get();
        if (now != version) {
            rows = query.get();
            version = now;
        }
        return rows;
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }
}
