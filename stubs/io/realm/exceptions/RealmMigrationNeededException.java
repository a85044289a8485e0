// Stand-in for io.realm.exceptions.RealmMigrationNeededException (Realm Java), thrown by the in-memory Realm stand-in.
package io.realm.exceptions;

public class RealmMigrationNeededException extends RuntimeException {
    public RealmMigrationNeededException(String canonicalRealmPath, String message) {
        super(message);
    }

    public RealmMigrationNeededException(String message, Throwable cause) {
        super(message, cause);
    }
}
