// Stand-in for io.realm.Realm (Realm Java, whose library needs Android's native code): a working
// in-memory Realm. Each configuration path has one store per process; instances are cached per
// thread and reference counted like Realm's. Objects copied in become "managed" (stored) copies,
// objects read back through queries are those stored objects, and copyFromRealm gives detached
// deep copies. Objects with a @PrimaryKey are keyed by it (insertOrUpdate/copyToRealmOrUpdate
// replace the stored values). Writes need a transaction, as in Realm.
package io.realm;

import android.content.Context;

import io.realm.exceptions.RealmException;
import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.Table;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class Realm extends BaseRealm {

    public static final String DEFAULT_REALM_NAME = RealmConfiguration.DEFAULT_REALM_NAME;

    private static File filesDir;
    private static RealmConfiguration defaultConfiguration;
    private static final ThreadLocal<Map<String, Realm>> CACHE = new ThreadLocal<Map<String, Realm>>() {
        @Override
        protected Map<String, Realm> initialValue() {
            return new HashMap<>();
        }
    };

    private Realm(RealmConfiguration configuration, RealmStore store) {
        super(configuration, store);
    }

    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        if (filesDir == null) {
            File dir = context.getFilesDir();
            filesDir = dir != null ? dir : new File(System.getProperty("java.io.tmpdir"));
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    static synchronized File getFilesDir() {
        if (filesDir == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
        }
        return filesDir;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static synchronized RealmConfiguration getDefaultConfiguration() {
        return defaultConfiguration;
    }

    public static synchronized void removeDefaultConfiguration() {
        defaultConfiguration = null;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration = getDefaultConfiguration();
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return getInstance(configuration);
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        Map<String, Realm> cache = CACHE.get();
        Realm cached = cache.get(configuration.getPath());
        if (cached != null && !cached.isClosed()) {
            cached.referenceCount++;
            return cached;
        }
        RealmStore store = RealmStore.get(configuration);
        openSchema(configuration, store);
        Realm realm = new Realm(configuration, store);
        cache.put(configuration.getPath(), realm);
        return realm;
    }

    /** Brings the store to the configuration's schema version, running its migration if needed. */
    private static void openSchema(RealmConfiguration configuration, RealmStore store) {
        synchronized (store) {
            long wanted = configuration.getSchemaVersion();
            // Only the schema version number decides whether a migration runs here, while Realm
            // also compares the model classes against the stored schema and requires a migration
            // when they differ at the same version.
            if (store.schemaVersion < 0 || store.schemaVersion == wanted || store.isEmpty()) {
                store.schemaVersion = Math.max(store.schemaVersion, wanted);
                return;
            }
            if (store.schemaVersion > wanted) {
                throw new IllegalArgumentException("Provided schema version " + wanted
                        + " is less than last set version " + store.schemaVersion + ".");
            }
            if (configuration.getMigration() != null) {
                DynamicRealm dynamicRealm = new DynamicRealm(configuration, store);
                dynamicRealm.beginTransaction();
                try {
                    configuration.getMigration().migrate(dynamicRealm, store.schemaVersion, wanted);
                    dynamicRealm.commitTransaction();
                } catch (RuntimeException e) {
                    dynamicRealm.cancelTransaction();
                    throw e;
                } finally {
                    dynamicRealm.close();
                }
            } else if (configuration.shouldDeleteRealmIfMigrationNeeded()) {
                store.clearAll();
            } else {
                throw new RealmMigrationNeededException(configuration.getPath(),
                        "Migration is required due to schema version " + store.schemaVersion + " -> " + wanted);
            }
            store.schemaVersion = wanted;
        }
    }

    @Override
    void onClosed() {
        Map<String, Realm> cache = CACHE.get();
        if (cache.get(getPath()) == this) {
            cache.remove(getPath());
        }
    }

    /** Removes the store of the configuration; false when it holds no data. */
    public static boolean deleteRealm(RealmConfiguration configuration) {
        return RealmStore.delete(configuration);
    }

    /** Nothing to compact in memory. */
    public static boolean compactRealm(RealmConfiguration configuration) {
        // Nothing is compacted and true is always returned, whereas Realm rewrites the file and
        // reports whether that succeeded.
        return true;
    }

    // ---- queries ----

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return RealmQuery.createQuery(this, clazz);
    }

    // ---- writing ----

    public <E extends RealmModel> E createObject(Class<E> clazz) {
        checkIfValid();
        checkIfInTransaction();
        if (RealmStore.info(clazz).primaryKey != null) {
            throw new RealmException("'" + clazz.getSimpleName() + "' has a primary key, use"
                    + " 'createObject(Class<E>, Object)' instead.");
        }
        E obj = RealmStore.newInstance(clazz);
        store.add(obj);
        return obj;
    }

    public <E extends RealmModel> E createObject(Class<E> clazz, Object primaryKeyValue) {
        checkIfValid();
        checkIfInTransaction();
        RealmStore.ModelInfo info = RealmStore.info(clazz);
        if (info.primaryKey == null) {
            throw new RealmException("'" + clazz.getSimpleName() + "' has no primary key defined");
        }
        E obj = RealmStore.newInstance(clazz);
        RealmStore.write(info.primaryKey, obj, convertKey(info.primaryKey.getType(), primaryKeyValue));
        store.add(obj);
        return obj;
    }

    private static Object convertKey(Class<?> type, Object value) {
        if (value instanceof Number) {
            Number n = (Number) value;
            if (type == long.class || type == Long.class) return n.longValue();
            if (type == int.class || type == Integer.class) return n.intValue();
            if (type == short.class || type == Short.class) return n.shortValue();
            if (type == byte.class || type == Byte.class) return n.byteValue();
        }
        if (value instanceof String && type != String.class) {
            long l = Long.parseLong((String) value);
            return convertKey(type, l);
        }
        return value;
    }

    /** Used by the generated proxies: creates and stores a new object. */
    <E extends RealmModel> E createObjectInternal(Class<E> clazz, boolean acceptDefaultValue, List<String> excludeFields) {
        // The acceptDefaultValue and excludeFields arguments are ignored here, and no primary-key
        // check is made, unlike Realm, which uses them when building the object.
        checkIfInTransaction();
        E obj = RealmStore.newInstance(clazz);
        store.add(obj);
        return obj;
    }

    /** Used by the generated proxies: creates and stores a new object with the given primary key. */
    <E extends RealmModel> E createObjectInternal(Class<E> clazz, Object primaryKeyValue, boolean acceptDefaultValue, List<String> excludeFields) {
        // The acceptDefaultValue and excludeFields arguments are dropped, so this behaves exactly
        // like the public createObject with a key.
        return createObject(clazz, primaryKeyValue);
    }

    /** Used by the generated proxies: the table of a model class. */
    Table getTable(Class<? extends RealmModel> clazz) {
        return new Table(clazz.getSimpleName());
    }

    private <E> void checkNotNull(E object) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
    }

    /**
     * The ImportFlag arguments are ignored by every copy and insert method here, so
     * CHECK_SAME_VALUES_BEFORE_SET changes nothing.
     */
    public <E extends RealmModel> E copyToRealm(E object, ImportFlag... flags) {
        checkIfValid();
        checkIfInTransaction();
        checkNotNull(object);
        return store.copyIn(object, false, new IdentityHashMap<Object, Object>());
    }

    public <E extends RealmModel> List<E> copyToRealm(Iterable<E> objects, ImportFlag... flags) {
        checkIfValid();
        checkIfInTransaction();
        List<E> out = new ArrayList<>();
        if (objects != null) {
            Map<Object, Object> done = new IdentityHashMap<>();
            for (E e : objects) {
                checkNotNull(e);
                out.add(store.copyIn(e, false, done));
            }
        }
        return out;
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object, ImportFlag... flags) {
        checkIfValid();
        checkIfInTransaction();
        checkNotNull(object);
        checkHasPrimaryKey(object.getClass());
        return store.copyIn(object, true, new IdentityHashMap<Object, Object>());
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects, ImportFlag... flags) {
        checkIfValid();
        checkIfInTransaction();
        List<E> out = new ArrayList<>();
        if (objects != null) {
            Map<Object, Object> done = new IdentityHashMap<>();
            for (E e : objects) {
                checkNotNull(e);
                checkHasPrimaryKey(e.getClass());
                out.add(store.copyIn(e, true, done));
            }
        }
        return out;
    }

    private void checkHasPrimaryKey(Class<?> clazz) {
        if (RealmStore.info(clazz).primaryKey == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + clazz);
        }
    }

    public void insert(RealmModel object) {
        checkIfValid();
        checkIfInTransaction();
        checkNotNull(object);
        store.copyIn(object, false, new IdentityHashMap<Object, Object>());
    }

    public void insert(Collection<? extends RealmModel> objects) {
        checkIfValid();
        checkIfInTransaction();
        if (objects == null) {
            throw new IllegalArgumentException("Null objects cannot be inserted into Realm.");
        }
        Map<Object, Object> done = new IdentityHashMap<>();
        for (RealmModel o : objects) {
            checkNotNull(o);
            store.copyIn(o, false, done);
        }
    }

    public void insertOrUpdate(RealmModel object) {
        checkIfValid();
        checkIfInTransaction();
        checkNotNull(object);
        store.copyIn(object, true, new IdentityHashMap<Object, Object>());
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        checkIfValid();
        checkIfInTransaction();
        if (objects == null) {
            throw new IllegalArgumentException("Null objects cannot be inserted into Realm.");
        }
        Map<Object, Object> done = new IdentityHashMap<>();
        for (RealmModel o : objects) {
            checkNotNull(o);
            store.copyIn(o, true, done);
        }
    }

    // ---- reading out ----

    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        return copyFromRealm(realmObject, Integer.MAX_VALUE);
    }

    public <E extends RealmModel> E copyFromRealm(E realmObject, int maxDepth) {
        checkIfValid();
        checkValidObject(realmObject, maxDepth);
        return RealmStore.copyOut(realmObject, 0, maxDepth, new IdentityHashMap<Object, Object>());
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        return copyFromRealm(realmObjects, Integer.MAX_VALUE);
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects, int maxDepth) {
        checkIfValid();
        if (maxDepth < 0) {
            throw new IllegalArgumentException("maxDepth must be > 0. It was: " + maxDepth);
        }
        List<E> out = new ArrayList<>();
        if (realmObjects == null) {
            return out;
        }
        Map<Object, Object> done = new IdentityHashMap<>();
        // a reader sees no other thread's write half done: the copy waits for a running transaction to end
        store.writeLock.lock();
        try {
            for (E e : realmObjects) {
                checkValidObject(e, maxDepth);
                out.add(RealmStore.copyOut(e, 0, maxDepth, done));
            }
        } finally {
            store.writeLock.unlock();
        }
        return out;
    }

    private void checkValidObject(RealmModel obj, int maxDepth) {
        if (maxDepth < 0) {
            throw new IllegalArgumentException("maxDepth must be > 0. It was: " + maxDepth);
        }
        if (obj == null) {
            throw new IllegalArgumentException("Null objects cannot be copied from Realm.");
        }
        if (!store.isManaged(obj)) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
    }

    // ---- deleting ----

    public void delete(Class<? extends RealmModel> clazz) {
        checkIfValid();
        checkIfInTransaction();
        store.clear(clazz);
    }

    // ---- transactions ----

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }

    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (Throwable e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            if (e instanceof RuntimeException) {
                throw (RuntimeException) e;
            }
            if (e instanceof Error) {
                throw (Error) e;
            }
            throw new RealmException("Error during transaction.", e);
        }
    }

    /** Runs the transaction at once (the store is in memory) and then calls the callback. */
    public RealmAsyncTask executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess, Transaction.OnError onError) {
        // The transaction runs synchronously on the calling thread and the callbacks fire before
        // return, whereas Realm runs it on a background thread and posts the callbacks to the
        // caller's looper; the returned task has nothing left to cancel.
        try {
            executeTransaction(transaction);
        } catch (Throwable e) {
            if (onError != null) {
                onError.onError(e);
                return new RealmAsyncTask();
            }
            throw e;
        }
        if (onSuccess != null) {
            onSuccess.onSuccess();
        }
        return new RealmAsyncTask();
    }

    public RealmAsyncTask executeTransactionAsync(Transaction transaction) {
        return executeTransactionAsync(transaction, null, null);
    }

    public RealmAsyncTask executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess) {
        return executeTransactionAsync(transaction, onSuccess, null);
    }

    public RealmAsyncTask executeTransactionAsync(Transaction transaction, Transaction.OnError onError) {
        return executeTransactionAsync(transaction, null, onError);
    }
}
