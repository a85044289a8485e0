/*
 * Binds a stored record with four nullable string columns (face, sface, lface, ssface) to a row in
 * a native Realm table, and copies that record between plain Java objects, JSON and the database.
 * HeardDataDBModelColumnInfo resolves each column's index once from the schema, and every getter
 * and setter goes through the ProxyState row using those indexes. Managed instances come from
 * newProxyInstance, which puts the realm, row and column info in a thread-local context that
 * realm$injectObjectContext reads before the constructor body marks construction finished. The
 * static helpers share an identity cache keyed by source object, so an object met twice in one
 * call maps to a single copy or row.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.garsavan.spap.ui.message.chat.service.data.HeardDataDBModel;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A managed instance never holds field values of its own: each accessor reads or writes the row
 * held in proxyState, so it is usable only while that Realm is open and valid.
 */
public class com_garsavan_spap_ui_message_chat_service_data_HeardDataDBModelRealmProxy extends HeardDataDBModel
    implements RealmObjectProxy, com_garsavan_spap_ui_message_chat_service_data_HeardDataDBModelRealmProxyInterface {

    /**
     * Holds the native column index of each of the four string columns, so accessors can address
     * cells without looking up column names on every call.
     */
    static final class HeardDataDBModelColumnInfo extends ColumnInfo {
        long faceIndex;
        long sfaceIndex;
        long lfaceIndex;
        long ssfaceIndex;
        /**
         * Used by copy as the size passed to OsObjectBuilder, so the builder can hold a value for
         * every column index up to this one.
         */
        long maxColumnIndexValue;

        HeardDataDBModelColumnInfo(OsSchemaInfo schemaInfo) {
            // Four is the number of columns registered just below; the superclass uses it when
            // setting up its per-column details.
            super(4);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("HeardDataDBModel");
            this.faceIndex = addColumnDetails("face", "face", objectSchemaInfo);
            this.sfaceIndex = addColumnDetails("sface", "sface", objectSchemaInfo);
            this.lfaceIndex = addColumnDetails("lface", "lface", objectSchemaInfo);
            this.ssfaceIndex = addColumnDetails("ssface", "ssface", objectSchemaInfo);
            // Read after the four columns are added, so it covers at least their indexes.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Copy constructor used by copy(boolean); the indexes are copied over from src, and the
         * mutable flag is passed on to the superclass.
         */
        HeardDataDBModelColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new HeardDataDBModelColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final HeardDataDBModelColumnInfo src = (HeardDataDBModelColumnInfo) rawSrc;
            final HeardDataDBModelColumnInfo dst = (HeardDataDBModelColumnInfo) rawDst;
            dst.faceIndex = src.faceIndex;
            dst.sfaceIndex = src.sfaceIndex;
            dst.lfaceIndex = src.lfaceIndex;
            dst.ssfaceIndex = src.ssfaceIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads and then shared by every call to
     * getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Both fields are null until realm$injectObjectContext runs; every accessor dereferences them,
     * so they must be set before any read or write.
     */
    private HeardDataDBModelColumnInfo columnInfo;
    private ProxyState<HeardDataDBModel> proxyState;

    /**
     * The body dereferences proxyState, so realm$injectObjectContext must already have filled it
     * by the time this runs; newProxyInstance provides the context that call reads.
     */
    com_garsavan_spap_ui_message_chat_service_data_HeardDataDBModelRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Injection happens once per instance; a second call leaves the existing realm and row
        // binding untouched.
        if (proxyState != null) {
            return;
        }
        // The context is thread-local, so it holds the values that newProxyInstance set on this
        // same thread just before constructing the proxy.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (HeardDataDBModelColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<HeardDataDBModel>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // newProxyInstance passes false here, so values assigned while the object is still being
        // constructed are dropped and never overwrite the stored row.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public String realmGet$face() {
        // The validity check runs before the row is touched, so a read through a closed or invalid
        // Realm fails before any cell access.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.faceIndex);
    }

    public void realmSet$face(String value) {
        // While construction is unfinished, a write is kept only when the context accepted default
        // values; it then goes through the table with the default flag set to true instead of
        // through the row setter.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // The column was declared not required, so null is stored as a real null cell instead
            // of being refused.
            if (value == null) {
                row.getTable().setNull(columnInfo.faceIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.faceIndex, row.getIndex(), value, true);
            }
            return;
        }

        // After construction every write checks validity first and then writes straight to the
        // bound row.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.faceIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.faceIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$sface() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.sfaceIndex);
    }

    /**
     * Same write path as realmSet$face, applied to the sface column index.
     */
    public void realmSet$sface(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.sfaceIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.sfaceIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.sfaceIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.sfaceIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$lface() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.lfaceIndex);
    }

    /**
     * Same write path as realmSet$face, applied to the lface column index.
     */
    public void realmSet$lface(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.lfaceIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.lfaceIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.lfaceIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.lfaceIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$ssface() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.ssfaceIndex);
    }

    /**
     * Same write path as realmSet$face, applied to the ssface column index.
     */
    public void realmSet$ssface(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.ssfaceIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.ssfaceIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.ssfaceIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.ssfaceIndex, value);
        }
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The builder is told to expect four persisted properties and zero computed ones, matching
        // the four calls below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("HeardDataDBModel", 4, 0);
        // The three false flags mark the column as not a primary key, not indexed and not
        // required, which is what lets every setter store null.
        builder.addPersistedProperty("face", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("sface", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("lface", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("ssface", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * Returns the instance built at class load; it does not build a new one.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves column indexes against the schema actually opened, which may place the columns at
     * different indexes than another schema would.
     */
    public static HeardDataDBModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new HeardDataDBModelColumnInfo(schemaInfo);
    }

    /**
     * The update argument is never read: a new managed object is always created, and only keys
     * present in json are written to it.
     */
    public static HeardDataDBModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();
        // The true argument lets default values be written during creation, so a key absent from
        // json leaves that column at whatever the new object got by default.
        HeardDataDBModel obj = realm.createObjectInternal(HeardDataDBModel.class, true, excludeFields);
        final com_garsavan_spap_ui_message_chat_service_data_HeardDataDBModelRealmProxyInterface objProxy = (com_garsavan_spap_ui_message_chat_service_data_HeardDataDBModelRealmProxyInterface) obj;
        if (json.has("face")) {
            // A key given with an explicit JSON null stores null, which differs from leaving the
            // key out entirely.
            if (json.isNull("face")) {
                objProxy.realmSet$face(null);
            } else {
                objProxy.realmSet$face((String) json.getString("face"));
            }
        }
        if (json.has("sface")) {
            if (json.isNull("sface")) {
                objProxy.realmSet$sface(null);
            } else {
                objProxy.realmSet$sface((String) json.getString("sface"));
            }
        }
        if (json.has("lface")) {
            if (json.isNull("lface")) {
                objProxy.realmSet$lface(null);
            } else {
                objProxy.realmSet$lface((String) json.getString("lface"));
            }
        }
        if (json.has("ssface")) {
            if (json.isNull("ssface")) {
                objProxy.realmSet$ssface(null);
            } else {
                objProxy.realmSet$ssface((String) json.getString("ssface"));
            }
        }
        return obj;
    }

    /**
     * Fills a plain unmanaged object from the stream and then copies it into the Realm in one
     * step, so a failure while reading leaves nothing stored.
     */
    @SuppressWarnings("cast")
    public static HeardDataDBModel createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        HeardDataDBModel obj = new HeardDataDBModel();
        final com_garsavan_spap_ui_message_chat_service_data_HeardDataDBModelRealmProxyInterface objProxy = (com_garsavan_spap_ui_message_chat_service_data_HeardDataDBModelRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // Only the four known names are read; any other key's value is skipped, including
            // nested objects or arrays.
            if (name.equals("face")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$face((String) reader.nextString());
                } else {
                    // A null token must still be consumed before the next name is read, or the
                    // reader would be left in the wrong position.
                    reader.skipValue();
                    objProxy.realmSet$face(null);
                }
            } else if (name.equals("sface")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$sface((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$sface(null);
                }
            } else if (name.equals("lface")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$lface((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$lface(null);
                }
            } else if (name.equals("ssface")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$ssface((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$ssface(null);
                }
            } else {
                // Skipping unknown values keeps the reader in step, so extra JSON fields do not
                // cause an error.
                reader.skipValue();
            }
        }
        reader.endObject();
        return realm.copyToRealm(obj);
    }

    /**
     * The context has to be set before the constructor runs, because injection reads it; it is
     * cleared right after so a later construction on this thread cannot pick up this row.
     */
    private static com_garsavan_spap_ui_message_chat_service_data_HeardDataDBModelRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(HeardDataDBModel.class), false, Collections.<String>emptyList());
        com_garsavan_spap_ui_message_chat_service_data_HeardDataDBModelRealmProxy obj = new com_garsavan_spap_ui_message_chat_service_data_HeardDataDBModelRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * An object already managed by a Realm at the same path is returned unchanged; one from a
     * Realm on another thread is refused; everything else goes on to copy.
     */
    public static HeardDataDBModel copyOrUpdate(Realm realm, HeardDataDBModelColumnInfo columnInfo, HeardDataDBModel object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            final RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().getRealm$realm();
                // Thread ids are compared before paths, so a same-path object from another thread
                // still throws instead of being returned.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache is checked before copying, so an object reached twice in one import yields the
        // same managed copy each time.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (HeardDataDBModel) cachedRealmObject;
        } else {

            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * The update argument is never read here: every call that misses the cache creates a new row.
     */
    public static HeardDataDBModel copy(Realm realm, HeardDataDBModelColumnInfo columnInfo, HeardDataDBModel newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (HeardDataDBModel) cachedRealmObject;
        } else {
            com_garsavan_spap_ui_message_chat_service_data_HeardDataDBModelRealmProxyInterface realmObjectSource = (com_garsavan_spap_ui_message_chat_service_data_HeardDataDBModelRealmProxyInterface) newObject;
            Table table = realm.getTable(HeardDataDBModel.class);
            // The builder collects all column values first, and createNewObject then writes the
            // row with all of them at once.
            OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

            // Add all non-"object reference" fields
            builder.addString(columnInfo.faceIndex, realmObjectSource.realmGet$face());
            builder.addString(columnInfo.sfaceIndex, realmObjectSource.realmGet$sface());
            builder.addString(columnInfo.lfaceIndex, realmObjectSource.realmGet$lface());
            builder.addString(columnInfo.ssfaceIndex, realmObjectSource.realmGet$ssface());

            // Create the underlying object and cache it before setting any object/objectlist references
            // This will allow us to break any circular dependencies by using the object cache.
            Row row = builder.createNewObject();
            // Wraps the new row in a proxy through the thread-local context; default values are
            // ignored, so the copied values stay.
            com_garsavan_spap_ui_message_chat_service_data_HeardDataDBModelRealmProxy realmObjectCopy = newProxyInstance(realm, row);
            // Keyed by the source object; for example, a list holding the same unmanaged instance
            // twice produces one row, and the second lookup returns this proxy.
            cache.put(newObject, realmObjectCopy);

            return realmObjectCopy;
        }
    }

    /**
     * Returns a row index instead of a proxy; a source already managed by a Realm at the same path
     * adds no row and returns its existing index.
     */
    public static long insert(Realm realm, HeardDataDBModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objProxy.realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        Table table = realm.getTable(HeardDataDBModel.class);
        long tableNativePtr = table.getNativePtr();
        HeardDataDBModelColumnInfo columnInfo = (HeardDataDBModelColumnInfo) realm.getSchema().getColumnInfo(HeardDataDBModel.class);
        // The new row starts with every string cell at its initial value; a null field below is
        // skipped, so the cell stays at that initial value.
        long rowIndex = OsObject.createRow(table);
        // The index is cached before the fields are written, so the cache already knows this
        // object while its row is being filled.
        cache.put(object, rowIndex);
        String realmGet$face = ((com_garsavan_spap_ui_message_chat_service_data_HeardDataDBModelRealmProxyInterface) object).realmGet$face();
        if (realmGet$face != null) {
            // The trailing false marks this as a normal write and not a default value.
            Table.nativeSetString(tableNativePtr, columnInfo.faceIndex, rowIndex, realmGet$face, false);
        }
        String realmGet$sface = ((com_garsavan_spap_ui_message_chat_service_data_HeardDataDBModelRealmProxyInterface) object).realmGet$sface();
        if (realmGet$sface != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sfaceIndex, rowIndex, realmGet$sface, false);
        }
        String realmGet$lface = ((com_garsavan_spap_ui_message_chat_service_data_HeardDataDBModelRealmProxyInterface) object).realmGet$lface();
        if (realmGet$lface != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lfaceIndex, rowIndex, realmGet$lface, false);
        }
        String realmGet$ssface = ((com_garsavan_spap_ui_message_chat_service_data_HeardDataDBModelRealmProxyInterface) object).realmGet$ssface();
        if (realmGet$ssface != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ssfaceIndex, rowIndex, realmGet$ssface, false);
        }
        return rowIndex;
    }

    /**
     * Looks up the table and column info once for the whole batch instead of once per object.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(HeardDataDBModel.class);
        long tableNativePtr = table.getNativePtr();
        HeardDataDBModelColumnInfo columnInfo = (HeardDataDBModelColumnInfo) realm.getSchema().getColumnInfo(HeardDataDBModel.class);
        HeardDataDBModel object = null;
        while (objects.hasNext()) {
            object = (HeardDataDBModel) objects.next();
            // Objects already in the cache are skipped, so a duplicate in the iterator adds no
            // second row.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy objProxy = (RealmObjectProxy) object;
                    // A proxy from a Realm at the same path is recorded with its existing row
                    // index and gets no new row.
                    if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, objProxy.realmGet$proxyState().getRow$realm().getIndex());
                        continue;
                    }
                }
                // Otherwise each object gets a fresh row, filled the same way as in the
                // single-object insert.
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                String realmGet$face = ((com_garsavan_spap_ui_message_chat_service_data_HeardDataDBModelRealmProxyInterface) object).realmGet$face();
                if (realmGet$face != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.faceIndex, rowIndex, realmGet$face, false);
                }
                String realmGet$sface = ((com_garsavan_spap_ui_message_chat_service_data_HeardDataDBModelRealmProxyInterface) object).realmGet$sface();
                if (realmGet$sface != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sfaceIndex, rowIndex, realmGet$sface, false);
                }
                String realmGet$lface = ((com_garsavan_spap_ui_message_chat_service_data_HeardDataDBModelRealmProxyInterface) object).realmGet$lface();
                if (realmGet$lface != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.lfaceIndex, rowIndex, realmGet$lface, false);
                }
                String realmGet$ssface = ((com_garsavan_spap_ui_message_chat_service_data_HeardDataDBModelRealmProxyInterface) object).realmGet$ssface();
                if (realmGet$ssface != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ssfaceIndex, rowIndex, realmGet$ssface, false);
                }
            }
        }
    }

    /**
     * Like insert, each object not managed at this path gets a new row, but here a null field is
     * written as an explicit null instead of being skipped.
     */
    public static long insertOrUpdate(Realm realm, HeardDataDBModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objProxy.realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        Table table = realm.getTable(HeardDataDBModel.class);
        long tableNativePtr = table.getNativePtr();
        HeardDataDBModelColumnInfo columnInfo = (HeardDataDBModelColumnInfo) realm.getSchema().getColumnInfo(HeardDataDBModel.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        String realmGet$face = ((com_garsavan_spap_ui_message_chat_service_data_HeardDataDBModelRealmProxyInterface) object).realmGet$face();
        if (realmGet$face != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.faceIndex, rowIndex, realmGet$face, false);
        } else {
            // The explicit null sets the cell directly instead of relying on whatever the new row
            // started with.
            Table.nativeSetNull(tableNativePtr, columnInfo.faceIndex, rowIndex, false);
        }
        String realmGet$sface = ((com_garsavan_spap_ui_message_chat_service_data_HeardDataDBModelRealmProxyInterface) object).realmGet$sface();
        if (realmGet$sface != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sfaceIndex, rowIndex, realmGet$sface, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sfaceIndex, rowIndex, false);
        }
        String realmGet$lface = ((com_garsavan_spap_ui_message_chat_service_data_HeardDataDBModelRealmProxyInterface) object).realmGet$lface();
        if (realmGet$lface != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lfaceIndex, rowIndex, realmGet$lface, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.lfaceIndex, rowIndex, false);
        }
        String realmGet$ssface = ((com_garsavan_spap_ui_message_chat_service_data_HeardDataDBModelRealmProxyInterface) object).realmGet$ssface();
        if (realmGet$ssface != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ssfaceIndex, rowIndex, realmGet$ssface, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.ssfaceIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate with the same cache and same-path rules as the batch insert;
     * nulls are written explicitly.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(HeardDataDBModel.class);
        long tableNativePtr = table.getNativePtr();
        HeardDataDBModelColumnInfo columnInfo = (HeardDataDBModelColumnInfo) realm.getSchema().getColumnInfo(HeardDataDBModel.class);
        HeardDataDBModel object = null;
        while (objects.hasNext()) {
            object = (HeardDataDBModel) objects.next();
            // Cached objects are skipped, so each distinct object is written at most once per
            // call.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy objProxy = (RealmObjectProxy) object;
                    if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, objProxy.realmGet$proxyState().getRow$realm().getIndex());
                        continue;
                    }
                }
                // Every field below gets either its string or an explicit null, so all four cells
                // are written for every new row.
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                String realmGet$face = ((com_garsavan_spap_ui_message_chat_service_data_HeardDataDBModelRealmProxyInterface) object).realmGet$face();
                if (realmGet$face != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.faceIndex, rowIndex, realmGet$face, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.faceIndex, rowIndex, false);
                }
                String realmGet$sface = ((com_garsavan_spap_ui_message_chat_service_data_HeardDataDBModelRealmProxyInterface) object).realmGet$sface();
                if (realmGet$sface != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sfaceIndex, rowIndex, realmGet$sface, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.sfaceIndex, rowIndex, false);
                }
                String realmGet$lface = ((com_garsavan_spap_ui_message_chat_service_data_HeardDataDBModelRealmProxyInterface) object).realmGet$lface();
                if (realmGet$lface != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.lfaceIndex, rowIndex, realmGet$lface, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.lfaceIndex, rowIndex, false);
                }
                String realmGet$ssface = ((com_garsavan_spap_ui_message_chat_service_data_HeardDataDBModelRealmProxyInterface) object).realmGet$ssface();
                if (realmGet$ssface != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ssfaceIndex, rowIndex, realmGet$ssface, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.ssfaceIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy whose values are read out of the managed source; for example, with
     * maxDepth 0 a call at depth 0 returns a copy, while a call at depth 1 returns null.
     */
    public static HeardDataDBModel createDetachedCopy(HeardDataDBModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // A null source or a depth beyond the limit gives null instead of a copy.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        HeardDataDBModel unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new HeardDataDBModel();
            // The object goes into the cache before its fields are filled, together with the depth
            // at which it was first reached.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (HeardDataDBModel) cachedObject.object;
            }
            unmanagedObject = (HeardDataDBModel) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_garsavan_spap_ui_message_chat_service_data_HeardDataDBModelRealmProxyInterface unmanagedCopy = (com_garsavan_spap_ui_message_chat_service_data_HeardDataDBModelRealmProxyInterface) unmanagedObject;
        com_garsavan_spap_ui_message_chat_service_data_HeardDataDBModelRealmProxyInterface realmSource = (com_garsavan_spap_ui_message_chat_service_data_HeardDataDBModelRealmProxyInterface) realmObject;
        // The unmanaged setters store plain values, and each getter on the managed source reads
        // its row, which requires the source's Realm to be valid.
        unmanagedCopy.realmSet$face(realmSource.realmGet$face());
        unmanagedCopy.realmSet$sface(realmSource.realmGet$sface());
        unmanagedCopy.realmSet$lface(realmSource.realmGet$lface());
        unmanagedCopy.realmSet$ssface(realmSource.realmGet$ssface());

        return unmanagedObject;
    }

    @Override
    public String toString() {
        // An invalid object cannot be read, so a fixed text is returned instead of touching the
        // row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // The output looks like HeardDataDBModel =
        // proxy[{face:a},{sface:null},{lface:b},{ssface:null}], with a null field printed as the
        // word null.
        StringBuilder stringBuilder = new StringBuilder("HeardDataDBModel = proxy[");
        stringBuilder.append("{face:");
        stringBuilder.append(realmGet$face() != null ? realmGet$face() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sface:");
        stringBuilder.append(realmGet$sface() != null ? realmGet$sface() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lface:");
        stringBuilder.append(realmGet$lface() != null ? realmGet$lface() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ssface:");
        stringBuilder.append(realmGet$ssface() != null ? realmGet$ssface() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Identity comes from Realm path, table name and row index, not from the field values, so two
     * proxies for the same row hash alike.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The 64-bit row index is folded into 32 bits by XOR-ing its high half into its low half;
        // for example, index 5 contributes 5, since its high half is zero.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two distinct proxy instances count as equal when they point at the same row of the same
     * table in a Realm at the same path, matching hashCode.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Instances of another class, including plain unmanaged model objects, are never equal to
        // a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        com_garsavan_spap_ui_message_chat_service_data_HeardDataDBModelRealmProxy aHeardDataDBModel = (com_garsavan_spap_ui_message_chat_service_data_HeardDataDBModelRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aHeardDataDBModel.proxyState.getRealm$realm().getPath();
        // The path comparison treats two null paths as equal and a null path against a non-null
        // one as unequal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aHeardDataDBModel.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row indexes are compared last, after path and table name have matched.
        if (proxyState.getRow$realm().getIndex() != aHeardDataDBModel.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

    /**
     * Returns the same name that the schema builder and the column info use for the table.
     */
    public static String getSimpleClassName() {
        return "HeardDataDBModel";
    }

    /**
     * Holds the stored class name as a constant, so it can be read without creating an instance.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "HeardDataDBModel";
    }
}
