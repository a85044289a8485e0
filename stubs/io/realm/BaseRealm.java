// Stand-in for io.realm.BaseRealm (Realm Java): the common part of Realm and DynamicRealm in the
// in-memory Realm stand-in (transactions, path, schema, closing), plus the object context that the
// generated proxies read while they are constructed.
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.Row;

import java.io.Closeable;
import java.util.List;

public abstract class BaseRealm implements Closeable {

    final RealmConfiguration configuration;
    final RealmStore store;
    final long threadId;
    int referenceCount = 1;
    boolean closed;
    boolean inTransaction;
    private RealmSchema schema;

    BaseRealm(RealmConfiguration configuration, RealmStore store) {
        this.configuration = configuration;
        this.store = store;
        this.threadId = Thread.currentThread().getId();
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    public String getPath() {
        return configuration.getPath();
    }

    public long getVersion() {
        return store.schemaVersion;
    }

    public RealmSchema getSchema() {
        if (schema == null) {
            schema = new RealmSchema(this);
        }
        return schema;
    }

    public boolean isClosed() {
        return closed || store.deleted;
    }

    public boolean isEmpty() {
        checkIfValid();
        return store.isEmpty();
    }

    /** Throws when this instance has been closed. */
    protected void checkIfValid() {
        // Only the closed state is checked. Realm also throws when an instance is used from a
        // thread other than the one that opened it; this stub records that thread in threadId but
        // never compares it.
        if (isClosed()) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    void checkIfInTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    public boolean isInTransaction() {
        return !isClosed() && inTransaction;
    }

    public void beginTransaction() {
        checkIfValid();
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction in " + getPath());
        }
        store.writeLock.lock();
        inTransaction = true;
        store.begin();
    }

    public void commitTransaction() {
        checkIfValid();
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
        store.commit();
        inTransaction = false;
        store.writeLock.unlock();
    }

    public void cancelTransaction() {
        checkIfValid();
        if (!inTransaction) {
            throw new IllegalStateException("Canceling a transaction can only be done from inside a transaction.");
        }
        store.cancel();
        inTransaction = false;
        store.writeLock.unlock();
    }

    public void refresh() {
        // Realm refuses a refresh inside a write transaction and moves the instance to the newest
        // data; this stub only checks that it is open.
        checkIfValid();
    }

    public void deleteAll() {
        checkIfValid();
        checkIfInTransaction();
        store.clearAll();
    }

    /** Used by the generated proxies to read a linked row; the stand-in keeps no rows. */
    <E extends RealmModel> E get(Class<E> clazz, long rowIndex, boolean acceptDefaultValue, List<String> excludeFields) {
        return null;
    }

    <E extends RealmModel> E get(Class<E> clazz, String dynamicClassName, long rowIndex) {
        // Always null, where Realm returns the object at that row.
        return null;
    }

    boolean isManaged(Object obj) {
        return obj != null && !isClosed() && store.isManaged(obj);
    }

    public void close() {
        if (closed) {
            return;
        }
        referenceCount--;
        if (referenceCount <= 0) {
            if (inTransaction) {
                cancelTransaction();
            }
            closed = true;
            onClosed();
        }
    }

    void onClosed() {
    }

    // ---- context of a proxy under construction (read by the generated proxies) ----

    public static final class RealmObjectContext {
        private BaseRealm realm;
        private Row row;
        private ColumnInfo columnInfo;
        private boolean acceptDefaultValue;
        private List<String> excludeFields;

        public void set(BaseRealm realm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
            this.realm = realm;
            this.row = row;
            this.columnInfo = columnInfo;
            this.acceptDefaultValue = acceptDefaultValue;
            this.excludeFields = excludeFields;
        }

        public BaseRealm getRealm() {
            return realm;
        }

        public Row getRow() {
            return row;
        }

        public ColumnInfo getColumnInfo() {
            return columnInfo;
        }

        public boolean getAcceptDefaultValue() {
            return acceptDefaultValue;
        }

        public List<String> getExcludeFields() {
            return excludeFields;
        }

        public void clear() {
            realm = null;
            row = null;
            columnInfo = null;
            acceptDefaultValue = false;
            excludeFields = null;
        }
    }

    public static final class ThreadLocalRealmObjectContext extends ThreadLocal<RealmObjectContext> {
        @Override
        protected RealmObjectContext initialValue() {
            return new RealmObjectContext();
        }
    }

    public static final ThreadLocalRealmObjectContext objectContext = new ThreadLocalRealmObjectContext();
}
