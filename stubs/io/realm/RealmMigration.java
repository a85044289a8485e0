// Stand-in for io.realm.RealmMigration (Realm Java): called by the in-memory Realm stand-in when a
// store opened with an older schema version is opened with a newer one.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
