// Stand-in for io.realm.exceptions.RealmException (Realm Java), thrown by the in-memory Realm stand-in.
package io.realm.exceptions;

public class RealmException extends RuntimeException {
    public RealmException(String message) {
        super(message);
    }

    public RealmException(String message, Throwable cause) {
        super(message, cause);
    }
}
