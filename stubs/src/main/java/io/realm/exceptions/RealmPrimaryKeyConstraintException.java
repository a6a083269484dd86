/*
 * Stand-in for Realm Java's io.realm.exceptions.RealmPrimaryKeyConstraintException: a create of a
 * primary key that is already stored.
 */
package io.realm.exceptions;

public class RealmPrimaryKeyConstraintException extends RuntimeException {
    public RealmPrimaryKeyConstraintException(String detailMessage) {
        super(detailMessage);
    }
}
