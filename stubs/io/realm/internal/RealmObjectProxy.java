// Part of the io.realm stand-in: io.realm.internal member(s) that the generated proxies and
// mediators in src/main/java/io/realm call, so that they compile. The in-memory Realm stand-in
// stores model objects itself and never runs this code path.
package io.realm.internal;

import io.realm.ProxyState;
import io.realm.RealmModel;

public interface RealmObjectProxy extends RealmModel {

    void realm$injectObjectContext();

    ProxyState<?> realmGet$proxyState();

    class CacheData<E extends RealmModel> {
        public int minDepth;
        public final E object;

        public CacheData(int minDepth, E object) {
            this.minDepth = minDepth;
            this.object = object;
        }
    }
}
