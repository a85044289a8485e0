// Stand-in for io.realm.DynamicRealm (Realm Java): the Realm a migration works on in the in-memory
// Realm stand-in. Its schema reaches the stored objects by class name.
package io.realm;

public class DynamicRealm extends BaseRealm {

    DynamicRealm(RealmConfiguration configuration, RealmStore store) {
        super(configuration, store);
    }

    public static DynamicRealm getInstance(RealmConfiguration configuration) {
        return new DynamicRealm(configuration, RealmStore.get(configuration));
    }
}
