// Stand-in for io.realm.exceptions.RealmPrimaryKeyConstraintException (Realm Java), thrown by the in-memory Realm stand-in.
package io.realm.exceptions;

public class RealmPrimaryKeyConstraintException extends RuntimeException {
    public RealmPrimaryKeyConstraintException(String message) {
        super(message);
    }

    public RealmPrimaryKeyConstraintException(String message, Throwable cause) {
        super(message, cause);
    }
}
