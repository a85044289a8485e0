// Part of the io.realm stand-in: finds the store that holds a managed model object, and remembers
// objects that were deleted from a store (they are no longer valid).
package io.realm;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;

final class RealmObjects {
    private static final ReferenceQueue<Object> QUEUE = new ReferenceQueue<>();
    private static final Set<IdentityRef> DELETED = new HashSet<>();

    private RealmObjects() {
    }

    static RealmStore storeOf(Object object) {
        if (object == null) {
            return null;
        }
        for (RealmStore store : RealmStore.all()) {
            if (store.isManaged(object)) {
                return store;
            }
        }
        return null;
    }

    static synchronized void markDeleted(Object object) {
        for (Reference<?> r; (r = QUEUE.poll()) != null; ) {
            DELETED.remove(r);
        }
        DELETED.add(new IdentityRef(object, QUEUE));
    }

    static synchronized void unmarkDeleted(Object object) {
        DELETED.remove(new IdentityRef(object, null));
    }

    static synchronized boolean wasDeleted(Object object) {
        return DELETED.contains(new IdentityRef(object, null));
    }

    /** Weak reference compared by the identity of its object, since models may define equals. */
    private static final class IdentityRef extends WeakReference<Object> {
        final int hash;

        IdentityRef(Object object, ReferenceQueue<Object> queue) {
            super(object, queue);
            this.hash = System.identityHashCode(object);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            return o instanceof IdentityRef && ((IdentityRef) o).hash == hash && ((IdentityRef) o).get() == get() && get() != null;
        }

        @Override
        public int hashCode() {
            return hash;
        }
    }
}
