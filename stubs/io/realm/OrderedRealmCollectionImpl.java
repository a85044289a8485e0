// Part of the io.realm stand-in (Realm Java's OrderedRealmCollectionImpl): what RealmResults and
// RealmList share in the in-memory Realm stand-in - first/last, sorting, aggregates, queries
// over the collection and deleting its objects from the Realm.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public abstract class OrderedRealmCollectionImpl<E> extends AbstractList<E> {

    /** The current elements. */
    abstract List<E> snapshot();

    abstract BaseRealm realm();

    /** The store whose objects these are; null for an unmanaged list. */
    abstract RealmStore store();

    abstract Class<E> elementClass();

    public boolean isLoaded() {
        return true;
    }

    public boolean load() {
        return true;
    }

    public boolean isValid() {
        BaseRealm realm = realm();
        return realm == null || !realm.isClosed();
    }

    public boolean isManaged() {
        return store() != null;
    }

    public E first() {
        List<E> rows = snapshot();
        if (rows.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return rows.get(0);
    }

    public E first(E defaultValue) {
        List<E> rows = snapshot();
        return rows.isEmpty() ? defaultValue : rows.get(0);
    }

    public E last() {
        List<E> rows = snapshot();
        if (rows.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return rows.get(rows.size() - 1);
    }

    public E last(E defaultValue) {
        List<E> rows = snapshot();
        return rows.isEmpty() ? defaultValue : rows.get(rows.size() - 1);
    }

    public RealmQuery<E> where() {
        return new RealmQuery<>(realm(), elementClass(), new RealmQuery.Source<E>() {
            @Override
            public List<E> rows() {
                return snapshot();
            }
        });
    }

    public RealmResults<E> sort(String fieldName) {
        return where().sort(fieldName).findAll();
    }

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        return where().sort(fieldName, sortOrder).findAll();
    }

    public RealmResults<E> sort(String fieldName1, Sort sortOrder1, String fieldName2, Sort sortOrder2) {
        return where().sort(fieldName1, sortOrder1, fieldName2, sortOrder2).findAll();
    }

    public RealmResults<E> sort(String[] fieldNames, Sort[] sortOrders) {
        return where().sort(fieldNames, sortOrders).findAll();
    }

    public Number min(String fieldName) {
        return RealmResults.aggregate(snapshot(), fieldName, -1);
    }

    public Number max(String fieldName) {
        return RealmResults.aggregate(snapshot(), fieldName, 1);
    }

    public Number sum(String fieldName) {
        return RealmResults.sum(snapshot(), fieldName);
    }

    public double average(String fieldName) {
        return RealmResults.average(snapshot(), fieldName);
    }

    public Date minDate(String fieldName) {
        return (Date) RealmResults.extreme(snapshot(), fieldName, -1);
    }

    public Date maxDate(String fieldName) {
        return (Date) RealmResults.extreme(snapshot(), fieldName, 1);
    }

    void checkWritable() {
        if (store() == null) {
            throw new UnsupportedOperationException("This method is only available in managed mode.");
        }
        BaseRealm realm = realm();
        if (realm != null) {
            realm.checkIfValid();
        }
        if (!store().writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    /** Deletes every element from the Realm; true when there was something to delete. */
    public boolean deleteAllFromRealm() {
        checkWritable();
        List<E> rows = snapshot();
        for (E e : rows) {
            store().remove(e);
        }
        return !rows.isEmpty();
    }

    public void deleteFromRealm(int location) {
        checkWritable();
        store().remove(snapshot().get(location));
    }

    public boolean deleteFirstFromRealm() {
        checkWritable();
        List<E> rows = snapshot();
        return !rows.isEmpty() && store().remove(rows.get(0));
    }

    public boolean deleteLastFromRealm() {
        checkWritable();
        List<E> rows = snapshot();
        return !rows.isEmpty() && store().remove(rows.get(rows.size() - 1));
    }

    /** A fixed copy of the current elements. */
    public List<E> createSnapshot() {
        // This is a plain unmodifiable copy, unlike Realm's OrderedRealmCollectionSnapshot, which
        // stays a Realm collection whose objects can still be deleted through it.
        return Collections.unmodifiableList(new ArrayList<>(snapshot()));
    }
}
