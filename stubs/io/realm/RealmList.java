// Stand-in for io.realm.RealmList (Realm Java): a list field of a model in the in-memory Realm
// stand-in. Unmanaged it is a plain list; the list of a stored object is managed, and model
// objects added to it are copied into the Realm (updated by primary key where they have one).
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.IdentityHashMap;
import java.util.List;

public class RealmList<E> extends OrderedRealmCollectionImpl<E> {

    private final List<E> items = new ArrayList<>();
    /** Set when this is the list of a stored object. */
    private RealmStore store;

    public RealmList() {
    }

    @SafeVarargs
    public RealmList(E... objects) {
        if (objects == null) {
            throw new IllegalArgumentException("The objects argument cannot be null");
        }
        items.addAll(Arrays.asList(objects));
    }

    /** Used by the generated proxies (a list backed by a native list; the stand-in keeps none). */
    RealmList(Class<E> clazz, io.realm.internal.OsList osList, BaseRealm realm) {
        this.store = realm == null ? null : realm.store;
    }

    void setManaged(RealmStore store) {
        this.store = store;
    }

    void addUnchecked(E e) {
        items.add(e);
    }

    /** Objects deleted from the Realm drop out of managed lists, as in Realm. */
    private void prune() {
        if (store != null) {
            for (int i = items.size() - 1; i >= 0; i--) {
                if (items.get(i) instanceof RealmModel && RealmObjects.wasDeleted(items.get(i))) {
                    items.remove(i);
                }
            }
        }
    }

    @Override
    List<E> snapshot() {
        prune();
        return new ArrayList<>(items);
    }

    @Override
    BaseRealm realm() {
        return null;
    }

    @Override
    RealmStore store() {
        return store;
    }

    @Override
    @SuppressWarnings("unchecked")
    Class<E> elementClass() {
        return items.isEmpty() || items.get(0) == null ? null : (Class<E>) items.get(0).getClass();
    }

    /** Copies a model object into the Realm when this list is managed. */
    private E managedElement(E e) {
        if (store == null || !(e instanceof RealmModel)) {
            return e;
        }
        checkInTransaction();
        boolean hasKey = RealmStore.info(e.getClass()).primaryKey != null;
        return store.copyIn(e, hasKey, new IdentityHashMap<Object, Object>());
    }

    @Override
    public E get(int location) {
        prune();
        return items.get(location);
    }

    @Override
    public int size() {
        prune();
        return items.size();
    }

    @Override
    public void add(int location, E element) {
        checkElement(element);
        items.add(location, managedElement(element));
        modCount++;
    }

    @Override
    public E set(int location, E element) {
        checkElement(element);
        return items.set(location, managedElement(element));
    }

    @Override
    public E remove(int location) {
        checkInTransaction();
        modCount++;
        return items.remove(location);
    }

    @Override
    public void clear() {
        checkInTransaction();
        items.clear();
        modCount++;
    }

    public void move(int oldPos, int newPos) {
        E e = items.remove(oldPos);
        items.add(newPos, e);
    }

    private void checkInTransaction() {
        if (store != null && !store.writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    private void checkElement(E element) {
        if (element == null && store != null) {
            throw new IllegalArgumentException("RealmList does not accept null values.");
        }
    }

    @Override
    public boolean deleteAllFromRealm() {
        boolean any = super.deleteAllFromRealm();
        items.clear();
        return any;
    }

    @Override
    public void deleteFromRealm(int location) {
        super.deleteFromRealm(location);
        items.remove(location);
    }

    @Override
    public boolean deleteFirstFromRealm() {
        boolean any = super.deleteFirstFromRealm();
        if (any) {
            items.remove(0);
        }
        return any;
    }

    @Override
    public boolean deleteLastFromRealm() {
        boolean any = super.deleteLastFromRealm();
        if (any) {
            items.remove(items.size() - 1);
        }
        return any;
    }
}
