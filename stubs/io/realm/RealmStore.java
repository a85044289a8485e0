// Part of the io.realm stand-in (Realm Java is native-only): the in-memory data of one Realm
// configuration. Each model class has a table of stored ("managed") model objects; objects with a
// @PrimaryKey field are also keyed by it. Fields are read and written by reflection.
package io.realm;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmException;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Keeps one in-memory store per configuration path in a static map. Each store has a row list and
 * a primary-key index per model class, an identity map of managed objects, and a version counter
 * that adds, removes, updates, commits and cancels bump so live results reload. A transaction
 * copies the row lists at begin, drops that copy at commit and restores it at cancel. Objects are
 * copied in and out field by field through reflection, and a map of already copied objects makes
 * shared or cyclic links come out as one copy.
 */
final class RealmStore {

    /** All stores of this process, keyed by the canonical path of their configuration. */
    private static final Map<String, RealmStore> STORES = new HashMap<>();

    static synchronized RealmStore get(RealmConfiguration configuration) {
        RealmStore store = STORES.get(configuration.getPath());
        if (store == null) {
            store = new RealmStore(configuration.getPath());
            STORES.put(configuration.getPath(), store);
        }
        return store;
    }

    static synchronized List<RealmStore> all() {
        return new ArrayList<>(STORES.values());
    }

    static synchronized boolean delete(RealmConfiguration configuration) {
        RealmStore store = STORES.remove(configuration.getPath());
        if (store != null) {
            store.deleted = true;
        }
        return store != null;
    }

    private static final Object NULL_KEY = new Object();

    /** Persisted fields and primary key of one model class. */
    static final class ModelInfo {
        final Class<?> clazz;
        final Map<String, Field> fields = new LinkedHashMap<>();
        final Field primaryKey;

        ModelInfo(Class<?> clazz) {
            this.clazz = clazz;
            List<Class<?>> chain = new ArrayList<>();
            for (Class<?> c = clazz; c != null && c != Object.class && c != RealmObject.class; c = c.getSuperclass()) {
                chain.add(0, c);
            }
            Field pk = null;
            for (Class<?> c : chain) {
                for (Field f : c.getDeclaredFields()) {
                    int mod = f.getModifiers();
                    if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()
                            || f.isAnnotationPresent(Ignore.class)) {
                        continue;
                    }
                    f.setAccessible(true);
                    fields.put(f.getName(), f);
                    if (f.isAnnotationPresent(PrimaryKey.class)) {
                        pk = f;
                    }
                }
            }
            primaryKey = pk;
        }

        Field field(String name) {
            Field f = fields.get(name);
            if (f == null) {
                throw new IllegalArgumentException("Invalid field name: '" + name + "' in " + clazz.getSimpleName());
            }
            return f;
        }
    }

    private static final Map<Class<?>, ModelInfo> INFOS = new ConcurrentHashMap<>();

    static ModelInfo info(Class<?> clazz) {
        ModelInfo info = INFOS.get(clazz);
        if (info == null) {
            info = new ModelInfo(clazz);
            INFOS.put(clazz, info);
        }
        return info;
    }

    static Object read(Field f, Object obj) {
        try {
            return f.get(obj);
        } catch (IllegalAccessException e) {
            throw new RealmException("Cannot read " + f.getName(), e);
        }
    }

    static void write(Field f, Object obj, Object value) {
        try {
            f.set(obj, value);
        } catch (IllegalAccessException e) {
            throw new RealmException("Cannot write " + f.getName(), e);
        }
    }

    static <E> E newInstance(Class<E> clazz) {
        try {
            Constructor<E> c = clazz.getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        } catch (Exception e) {
            throw new RealmException("Could not create an instance of " + clazz.getName(), e);
        }
    }

    static Object keyOf(Object pkValue) {
        if (pkValue == null) {
            return NULL_KEY;
        }
        if (pkValue instanceof Number && !(pkValue instanceof Float) && !(pkValue instanceof Double)) {
            return ((Number) pkValue).longValue();
        }
        return pkValue;
    }

    final String path;
    final ReentrantLock writeLock = new ReentrantLock();
    volatile boolean deleted;
    /** Bumped on every change, so live results know when to evaluate again. */
    volatile long version;
    long schemaVersion = -1;
    private final Map<Class<?>, List<Object>> tables = new LinkedHashMap<>();
    private final Map<Class<?>, Map<Object, Object>> keys = new HashMap<>();
    private final Map<Object, Class<?>> managed = new IdentityHashMap<>();
    /** Table contents at beginTransaction, restored by cancelTransaction. */
    private Map<Class<?>, List<Object>> snapshot;

    private RealmStore(String path) {
        this.path = path;
    }

    synchronized boolean isManaged(Object obj) {
        return managed.containsKey(obj);
    }

    synchronized boolean isEmpty() {
        for (List<Object> t : tables.values()) {
            if (!t.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    synchronized Collection<Class<?>> classes() {
        return new ArrayList<>(tables.keySet());
    }

    /** A copy of the rows of a table, in insertion order. */
    @SuppressWarnings("unchecked")
    synchronized <E> List<E> rows(Class<E> clazz) {
        List<Object> t = tables.get(clazz);
        return t == null ? new ArrayList<E>() : new ArrayList<E>((List<E>) t);
    }

    private List<Object> table(Class<?> clazz) {
        List<Object> t = tables.get(clazz);
        if (t == null) {
            t = new ArrayList<>();
            tables.put(clazz, t);
            keys.put(clazz, new HashMap<>());
        }
        return t;
    }

    synchronized Object findByPrimaryKey(Class<?> clazz, Object pkValue) {
        Map<Object, Object> k = keys.get(clazz);
        return k == null ? null : k.get(keyOf(pkValue));
    }

    /** Adds an object that the caller has just created; it becomes managed. */
    synchronized void add(Object obj) {
        Class<?> clazz = obj.getClass();
        ModelInfo info = info(clazz);
        table(clazz);
        if (info.primaryKey != null) {
            Object key = keyOf(read(info.primaryKey, obj));
            Map<Object, Object> k = keys.get(clazz);
            if (k.containsKey(key)) {
                throw new RealmPrimaryKeyConstraintException("Primary key value already exists: "
                        + read(info.primaryKey, obj) + " (" + clazz.getSimpleName() + ")");
            }
            k.put(key, obj);
        }
        tables.get(clazz).add(obj);
        managed.put(obj, clazz);
        version++;
    }

    synchronized boolean remove(Object obj) {
        Class<?> clazz = managed.remove(obj);
        if (clazz == null) {
            return false;
        }
        List<Object> t = tables.get(clazz);
        for (int i = 0; i < t.size(); i++) {
            if (t.get(i) == obj) {
                t.remove(i);
                break;
            }
        }
        ModelInfo info = info(clazz);
        if (info.primaryKey != null) {
            keys.get(clazz).remove(keyOf(read(info.primaryKey, obj)));
        }
        RealmObjects.markDeleted(obj);
        version++;
        return true;
    }

    synchronized void clear(Class<?> clazz) {
        for (Object o : rows(clazz)) {
            remove(o);
        }
    }

    synchronized void clearAll() {
        for (Class<?> c : new ArrayList<>(tables.keySet())) {
            clear(c);
        }
    }

    /** Re-keys the primary key index after a commit, in case a managed object's key was changed. */
    private void rekey() {
        // Realm throws as soon as a managed object's primary key is set. Here a changed key is
        // only picked up at commit, and no constraint error is raised, so two rows left with one
        // key keep only the later row in the index.
        for (Map.Entry<Class<?>, List<Object>> e : tables.entrySet()) {
            ModelInfo info = info(e.getKey());
            if (info.primaryKey == null) {
                continue;
            }
            Map<Object, Object> k = keys.get(e.getKey());
            k.clear();
            for (Object o : e.getValue()) {
                k.put(keyOf(read(info.primaryKey, o)), o);
            }
        }
    }

    synchronized void begin() {
        snapshot = new HashMap<>();
        for (Map.Entry<Class<?>, List<Object>> e : tables.entrySet()) {
            snapshot.put(e.getKey(), new ArrayList<>(e.getValue()));
        }
    }

    synchronized void commit() {
        snapshot = null;
        rekey();
        version++;
    }

    /** Rolls back added and removed rows (field changes of managed objects are not rolled back). */
    synchronized void cancel() {
        if (snapshot != null) {
            for (Class<?> c : new ArrayList<>(tables.keySet())) {
                for (Object o : new ArrayList<>(tables.get(c))) {
                    managed.remove(o);
                }
                tables.get(c).clear();
            }
            for (Map.Entry<Class<?>, List<Object>> e : snapshot.entrySet()) {
                table(e.getKey()).addAll(e.getValue());
                for (Object o : e.getValue()) {
                    managed.put(o, e.getKey());
                    RealmObjects.unmarkDeleted(o);
                }
            }
            snapshot = null;
            rekey();
        }
        version++;
    }

    // ---- copying objects in and out ----

    /**
     * Copies an unmanaged object (and the objects it links to) into the store. With update, an
     * object whose primary key is already stored is updated in place; without it, that is an error.
     */
    @SuppressWarnings("unchecked")
    synchronized <E> E copyIn(E obj, boolean update, Map<Object, Object> done) {
        if (obj == null) {
            return null;
        }
        if (isManaged(obj)) {
            return obj;
        }
        Object already = done.get(obj);
        if (already != null) {
            return (E) already;
        }
        Class<E> clazz = (Class<E>) obj.getClass();
        ModelInfo info = info(clazz);
        E target = null;
        boolean isNew = true;
        if (info.primaryKey != null) {
            E existing = (E) findByPrimaryKey(clazz, read(info.primaryKey, obj));
            if (existing != null) {
                if (!update) {
                    throw new RealmPrimaryKeyConstraintException("Primary key value already exists: "
                            + read(info.primaryKey, obj) + " (" + clazz.getSimpleName() + ")");
                }
                target = existing;
                isNew = false;
            }
        }
        if (target == null) {
            target = newInstance(clazz);
        }
        done.put(obj, target);
        for (Field f : info.fields.values()) {
            write(f, target, copyValueIn(read(f, obj), update, done));
        }
        if (isNew) {
            add(target);
        } else {
            version++;
        }
        return target;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private Object copyValueIn(Object v, boolean update, Map<Object, Object> done) {
        if (v instanceof RealmModel) {
            return copyIn(v, update, done);
        }
        if (v instanceof RealmList) {
            RealmList src = (RealmList) v;
            RealmList copy = new RealmList();
            for (Object e : src) {
                copy.addUnchecked(e instanceof RealmModel ? copyIn(e, update, done) : e);
            }
            copy.setManaged(this);
            return copy;
        }
        return plainCopy(v);
    }

    private static Object plainCopy(Object v) {
        if (v instanceof Date) {
            return new Date(((Date) v).getTime());
        }
        if (v instanceof byte[]) {
            return ((byte[]) v).clone();
        }
        return v;
    }

    /** Detached deep copy of a stored object, down to maxDepth links. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static <E> E copyOut(E obj, int depth, int maxDepth, Map<Object, Object> done) {
        if (obj == null || depth > maxDepth) {
            return null;
        }
        Object already = done.get(obj);
        if (already != null) {
            return (E) already;
        }
        Class<E> clazz = (Class<E>) obj.getClass();
        E copy = newInstance(clazz);
        done.put(obj, copy);
        for (Field f : info(clazz).fields.values()) {
            Object v = read(f, obj);
            if (v instanceof RealmModel) {
                v = copyOut(v, depth + 1, maxDepth, done);
            } else if (v instanceof RealmList) {
                RealmList list = new RealmList();
                // Past maxDepth a list field becomes an empty list here, whereas Realm's
                // copyFromRealm leaves references beyond that depth null.
                if (depth + 1 <= maxDepth) {
                    for (Object e : (RealmList) v) {
                        list.addUnchecked(e instanceof RealmModel ? copyOut(e, depth + 1, maxDepth, done) : e);
                    }
                }
                v = list;
            } else {
                v = plainCopy(v);
            }
            write(f, copy, v);
        }
        return copy;
    }
}
