// Stand-in for io.realm.RealmResults (Realm Java): the live result of a query in the in-memory
// Realm stand-in. It evaluates its query again whenever the store has changed since the last
// read; iterating walks a snapshot, so deleting objects in a for-each loop is safe (as in Realm).
package io.realm;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Caches the rows of its query source and fetches them again whenever the store's version has
 * changed since the last read.
 */
public class RealmResults<E> extends OrderedRealmCollectionImpl<E> {

    private final BaseRealm realm;
    private final Class<E> clazz;
    private final RealmQuery.Source<E> source;
    private List<E> rows;
    private long version = -1;

    RealmResults(BaseRealm realm, Class<E> clazz, RealmQuery.Source<E> source) {
        this.realm = realm;
        this.clazz = clazz;
        this.source = source;
    }

    @Override
    synchronized List<E> snapshot() {
        long now = realm == null ? 0 : realm.store.version;
        if (rows == null || now != version || realm == null) {
            rows = source.rows();
            version = now;
        }
        return rows;
    }

    @Override
    BaseRealm realm() {
        return realm;
    }

    @Override
    RealmStore store() {
        return realm == null ? null : realm.store;
    }

    @Override
    Class<E> elementClass() {
        return clazz;
    }

    public Realm getRealm() {
        return realm instanceof Realm ? (Realm) realm : null;
    }

    @Override
    public E get(int location) {
        return snapshot().get(location);
    }

    @Override
    public int size() {
        return snapshot().size();
    }

    @Override
    public Iterator<E> iterator() {
        return new ArrayList<>(snapshot()).iterator();
    }

    // ---- aggregates shared with RealmQuery and RealmList ----

    static Object extreme(List<?> rows, String fieldName, int sign) {
        Object best = null;
        for (Object row : rows) {
            for (Object v : RealmQuery.values(row, fieldName)) {
                if (v != null && (best == null || Integer.signum(RealmQuery.compareValues(v, best)) == sign)) {
                    best = v;
                }
            }
        }
        return best;
    }

    /** min (sign -1) or max (sign 1) of a numeric field: Long for whole numbers, else Double; null when empty. */
    static Number aggregate(List<?> rows, String fieldName, int sign) {
        Object v = extreme(rows, fieldName, sign);
        if (v == null) {
            return null;
        }
        // A Date field yields its epoch milliseconds here, whereas Realm's min() and max() throw
        // IllegalArgumentException for non-numeric fields.
        if (v instanceof Date) {
            return ((Date) v).getTime();
        }
        if (!(v instanceof Number)) {
            throw new IllegalArgumentException("Field '" + fieldName + "' is not a number");
        }
        Number n = (Number) v;
        return v instanceof Double || v instanceof Float ? (Number) n.doubleValue() : (Number) n.longValue();
    }

    static Number sum(List<?> rows, String fieldName) {
        long whole = 0;
        double real = 0;
        boolean floating = false;
        for (Object row : rows) {
            for (Object v : RealmQuery.values(row, fieldName)) {
                // Non-numeric values are skipped, so sum() gives 0 for them here, whereas Realm
                // throws IllegalArgumentException.
                if (v instanceof Double || v instanceof Float) {
                    floating = true;
                    real += ((Number) v).doubleValue();
                } else if (v instanceof Number) {
                    whole += ((Number) v).longValue();
                }
            }
        }
        return floating ? (Number) (real + whole) : (Number) whole;
    }

    static double average(List<?> rows, String fieldName) {
        double total = 0;
        int count = 0;
        for (Object row : rows) {
            for (Object v : RealmQuery.values(row, fieldName)) {
                if (v instanceof Number) {
                    total += ((Number) v).doubleValue();
                    count++;
                }
            }
        }
        return count == 0 ? 0 : total / count;
    }
}
