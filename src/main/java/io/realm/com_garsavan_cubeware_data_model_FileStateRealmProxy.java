package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.garsavan.cubeware.data.model.FileState;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("all")
public class com_garsavan_cubeware_data_model_FileStateRealmProxy extends FileState
    implements RealmObjectProxy, com_garsavan_cubeware_data_model_FileStateRealmProxyInterface {

    static final class FileStateColumnInfo extends ColumnInfo {
        long messageSnIndex;
        long operateTypeIndex;
        long codeIndex;
        long descIndex;
        long operateTimesIndex;
        long fileUrlIndex;
        long faildTimeIndex;
        long fileSizeIndex;
        long maxColumnIndexValue;

        FileStateColumnInfo(OsSchemaInfo schemaInfo) {
            super(8);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("FileState");
            this.messageSnIndex = addColumnDetails("messageSn", "messageSn", objectSchemaInfo);
            this.operateTypeIndex = addColumnDetails("operateType", "operateType", objectSchemaInfo);
            this.codeIndex = addColumnDetails("code", "code", objectSchemaInfo);
            this.descIndex = addColumnDetails("desc", "desc", objectSchemaInfo);
            this.operateTimesIndex = addColumnDetails("operateTimes", "operateTimes", objectSchemaInfo);
            this.fileUrlIndex = addColumnDetails("fileUrl", "fileUrl", objectSchemaInfo);
            this.faildTimeIndex = addColumnDetails("faildTime", "faildTime", objectSchemaInfo);
            this.fileSizeIndex = addColumnDetails("fileSize", "fileSize", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        FileStateColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new FileStateColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final FileStateColumnInfo src = (FileStateColumnInfo) rawSrc;
            final FileStateColumnInfo dst = (FileStateColumnInfo) rawDst;
            dst.messageSnIndex = src.messageSnIndex;
            dst.operateTypeIndex = src.operateTypeIndex;
            dst.codeIndex = src.codeIndex;
            dst.descIndex = src.descIndex;
            dst.operateTimesIndex = src.operateTimesIndex;
            dst.fileUrlIndex = src.fileUrlIndex;
            dst.faildTimeIndex = src.faildTimeIndex;
            dst.fileSizeIndex = src.fileSizeIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private FileStateColumnInfo columnInfo;
    private ProxyState<FileState> proxyState;

    com_garsavan_cubeware_data_model_FileStateRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (FileStateColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<FileState>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public long realmGet$messageSn() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.messageSnIndex);
    }

    public void realmSet$messageSn(long value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        throw new io.realm.exceptions.RealmException("Primary key field 'messageSn' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    public int realmGet$operateType() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.operateTypeIndex);
    }

    public void realmSet$operateType(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.operateTypeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.operateTypeIndex, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$code() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.codeIndex);
    }

    public void realmSet$code(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.codeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.codeIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$desc() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.descIndex);
    }

    public void realmSet$desc(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.descIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.descIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.descIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.descIndex, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$operateTimes() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.operateTimesIndex);
    }

    public void realmSet$operateTimes(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.operateTimesIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.operateTimesIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$fileUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.fileUrlIndex);
    }

    public void realmSet$fileUrl(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.fileUrlIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.fileUrlIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.fileUrlIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.fileUrlIndex, value);
    }

    @SuppressWarnings("cast")
    public long realmGet$faildTime() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.faildTimeIndex);
    }

    public void realmSet$faildTime(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.faildTimeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.faildTimeIndex, value);
    }

    @SuppressWarnings("cast")
    public long realmGet$fileSize() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.fileSizeIndex);
    }

    public void realmSet$fileSize(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.fileSizeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.fileSizeIndex, value);
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("FileState", 8, 0);
        builder.addPersistedProperty("messageSn", RealmFieldType.INTEGER, Property.PRIMARY_KEY, Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("operateType", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("code", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("desc", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("operateTimes", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("fileUrl", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("faildTime", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("fileSize", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static FileStateColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new FileStateColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "FileState";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "FileState";
    }

    @SuppressWarnings("cast")
    public static FileState createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = new ArrayList<String>(0);
        FileState obj = null;
        if (update) {
            Table table = realm.getTable(FileState.class);
            FileStateColumnInfo columnInfo = (FileStateColumnInfo) realm.getSchema().getColumnInfo(FileState.class);
            long pkColumnIndex = columnInfo.messageSnIndex;
            long rowIndex = Table.NO_MATCH;
            if (!json.isNull("messageSn")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("messageSn"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(FileState.class), false, Collections.<String> emptyList());
                    obj = new com_garsavan_cubeware_data_model_FileStateRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            if (json.has("messageSn")) {
                if (json.isNull("messageSn")) {
                    obj = (com_garsavan_cubeware_data_model_FileStateRealmProxy) realm.createObjectInternal(FileState.class, null, true, excludeFields);
                } else {
                    obj = (com_garsavan_cubeware_data_model_FileStateRealmProxy) realm.createObjectInternal(FileState.class, json.getLong("messageSn"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'messageSn'.");
            }
        }

        final com_garsavan_cubeware_data_model_FileStateRealmProxyInterface objProxy = (com_garsavan_cubeware_data_model_FileStateRealmProxyInterface) obj;
        if (json.has("operateType")) {
            if (json.isNull("operateType")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'operateType' to null.");
            } else {
                objProxy.realmSet$operateType((int) json.getInt("operateType"));
            }
        }
        if (json.has("code")) {
            if (json.isNull("code")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'code' to null.");
            } else {
                objProxy.realmSet$code((int) json.getInt("code"));
            }
        }
        if (json.has("desc")) {
            if (json.isNull("desc")) {
                objProxy.realmSet$desc(null);
            } else {
                objProxy.realmSet$desc((String) json.getString("desc"));
            }
        }
        if (json.has("operateTimes")) {
            if (json.isNull("operateTimes")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'operateTimes' to null.");
            } else {
                objProxy.realmSet$operateTimes((int) json.getInt("operateTimes"));
            }
        }
        if (json.has("fileUrl")) {
            if (json.isNull("fileUrl")) {
                objProxy.realmSet$fileUrl(null);
            } else {
                objProxy.realmSet$fileUrl((String) json.getString("fileUrl"));
            }
        }
        if (json.has("faildTime")) {
            if (json.isNull("faildTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'faildTime' to null.");
            } else {
                objProxy.realmSet$faildTime((long) json.getLong("faildTime"));
            }
        }
        if (json.has("fileSize")) {
            if (json.isNull("fileSize")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'fileSize' to null.");
            } else {
                objProxy.realmSet$fileSize((long) json.getLong("fileSize"));
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    public static FileState createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        final FileState obj = new FileState();
        final com_garsavan_cubeware_data_model_FileStateRealmProxyInterface objProxy = (com_garsavan_cubeware_data_model_FileStateRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("messageSn")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$messageSn((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'messageSn' to null.");
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("operateType")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$operateType((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'operateType' to null.");
                }
            } else if (name.equals("code")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$code((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'code' to null.");
                }
            } else if (name.equals("desc")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$desc((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$desc(null);
                }
            } else if (name.equals("operateTimes")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$operateTimes((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'operateTimes' to null.");
                }
            } else if (name.equals("fileUrl")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$fileUrl((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$fileUrl(null);
                }
            } else if (name.equals("faildTime")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$faildTime((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'faildTime' to null.");
                }
            } else if (name.equals("fileSize")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$fileSize((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'fileSize' to null.");
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'messageSn'.");
        }
        return realm.copyToRealm(obj);
    }

    private static com_garsavan_cubeware_data_model_FileStateRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(FileState.class), false, Collections.<String>emptyList());
        com_garsavan_cubeware_data_model_FileStateRealmProxy obj = new com_garsavan_cubeware_data_model_FileStateRealmProxy();
        objectContext.clear();
        return obj;
    }

    public static FileState copyOrUpdate(Realm realm, FileStateColumnInfo columnInfo, FileState object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (FileState) cachedRealmObject;
        }

        FileState realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(FileState.class);
            long pkColumnIndex = columnInfo.messageSnIndex;
            long rowIndex = table.findFirstLong(pkColumnIndex, ((com_garsavan_cubeware_data_model_FileStateRealmProxyInterface) object).realmGet$messageSn());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new com_garsavan_cubeware_data_model_FileStateRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    public static FileState copy(Realm realm, FileStateColumnInfo columnInfo, FileState newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (FileState) cachedRealmObject;
        }

        com_garsavan_cubeware_data_model_FileStateRealmProxyInterface realmObjectSource = (com_garsavan_cubeware_data_model_FileStateRealmProxyInterface) newObject;

        Table table = realm.getTable(FileState.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.messageSnIndex, realmObjectSource.realmGet$messageSn());
        builder.addInteger(columnInfo.operateTypeIndex, realmObjectSource.realmGet$operateType());
        builder.addInteger(columnInfo.codeIndex, realmObjectSource.realmGet$code());
        builder.addString(columnInfo.descIndex, realmObjectSource.realmGet$desc());
        builder.addInteger(columnInfo.operateTimesIndex, realmObjectSource.realmGet$operateTimes());
        builder.addString(columnInfo.fileUrlIndex, realmObjectSource.realmGet$fileUrl());
        builder.addInteger(columnInfo.faildTimeIndex, realmObjectSource.realmGet$faildTime());
        builder.addInteger(columnInfo.fileSizeIndex, realmObjectSource.realmGet$fileSize());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        UncheckedRow row = builder.createNewObject();
        com_garsavan_cubeware_data_model_FileStateRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    public static long insert(Realm realm, FileState object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(FileState.class);
        long tableNativePtr = table.getNativePtr();
        FileStateColumnInfo columnInfo = (FileStateColumnInfo) realm.getSchema().getColumnInfo(FileState.class);
        long pkColumnIndex = columnInfo.messageSnIndex;
        Object primaryKeyValue = ((com_garsavan_cubeware_data_model_FileStateRealmProxyInterface) object).realmGet$messageSn();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((Number) primaryKeyValue).longValue());
        } else {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.operateTypeIndex, rowIndex, ((com_garsavan_cubeware_data_model_FileStateRealmProxyInterface) object).realmGet$operateType(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.codeIndex, rowIndex, ((com_garsavan_cubeware_data_model_FileStateRealmProxyInterface) object).realmGet$code(), false);
        String realmGet$desc = ((com_garsavan_cubeware_data_model_FileStateRealmProxyInterface) object).realmGet$desc();
        if (realmGet$desc != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descIndex, rowIndex, realmGet$desc, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.operateTimesIndex, rowIndex, ((com_garsavan_cubeware_data_model_FileStateRealmProxyInterface) object).realmGet$operateTimes(), false);
        String realmGet$fileUrl = ((com_garsavan_cubeware_data_model_FileStateRealmProxyInterface) object).realmGet$fileUrl();
        if (realmGet$fileUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fileUrlIndex, rowIndex, realmGet$fileUrl, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.faildTimeIndex, rowIndex, ((com_garsavan_cubeware_data_model_FileStateRealmProxyInterface) object).realmGet$faildTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.fileSizeIndex, rowIndex, ((com_garsavan_cubeware_data_model_FileStateRealmProxyInterface) object).realmGet$fileSize(), false);
        return rowIndex;
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        FileState object = null;
        while (objects.hasNext()) {
            object = (FileState) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            insert(realm, object, cache);
        }
    }

    public static long insertOrUpdate(Realm realm, FileState object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(FileState.class);
        long tableNativePtr = table.getNativePtr();
        FileStateColumnInfo columnInfo = (FileStateColumnInfo) realm.getSchema().getColumnInfo(FileState.class);
        long pkColumnIndex = columnInfo.messageSnIndex;
        Object primaryKeyValue = ((com_garsavan_cubeware_data_model_FileStateRealmProxyInterface) object).realmGet$messageSn();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((Number) primaryKeyValue).longValue());
        } else {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.operateTypeIndex, rowIndex, ((com_garsavan_cubeware_data_model_FileStateRealmProxyInterface) object).realmGet$operateType(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.codeIndex, rowIndex, ((com_garsavan_cubeware_data_model_FileStateRealmProxyInterface) object).realmGet$code(), false);
        String realmGet$desc = ((com_garsavan_cubeware_data_model_FileStateRealmProxyInterface) object).realmGet$desc();
        if (realmGet$desc != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descIndex, rowIndex, realmGet$desc, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.descIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.operateTimesIndex, rowIndex, ((com_garsavan_cubeware_data_model_FileStateRealmProxyInterface) object).realmGet$operateTimes(), false);
        String realmGet$fileUrl = ((com_garsavan_cubeware_data_model_FileStateRealmProxyInterface) object).realmGet$fileUrl();
        if (realmGet$fileUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fileUrlIndex, rowIndex, realmGet$fileUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.fileUrlIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.faildTimeIndex, rowIndex, ((com_garsavan_cubeware_data_model_FileStateRealmProxyInterface) object).realmGet$faildTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.fileSizeIndex, rowIndex, ((com_garsavan_cubeware_data_model_FileStateRealmProxyInterface) object).realmGet$fileSize(), false);
        return rowIndex;
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        FileState object = null;
        while (objects.hasNext()) {
            object = (FileState) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            insertOrUpdate(realm, object, cache);
        }
    }

    public static FileState createDetachedCopy(FileState realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        FileState unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new FileState();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (FileState) cachedObject.object;
            }
            unmanagedObject = (FileState) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_garsavan_cubeware_data_model_FileStateRealmProxyInterface unmanagedCopy = (com_garsavan_cubeware_data_model_FileStateRealmProxyInterface) unmanagedObject;
        com_garsavan_cubeware_data_model_FileStateRealmProxyInterface realmSource = (com_garsavan_cubeware_data_model_FileStateRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$messageSn(realmSource.realmGet$messageSn());
        unmanagedCopy.realmSet$operateType(realmSource.realmGet$operateType());
        unmanagedCopy.realmSet$code(realmSource.realmGet$code());
        unmanagedCopy.realmSet$desc(realmSource.realmGet$desc());
        unmanagedCopy.realmSet$operateTimes(realmSource.realmGet$operateTimes());
        unmanagedCopy.realmSet$fileUrl(realmSource.realmGet$fileUrl());
        unmanagedCopy.realmSet$faildTime(realmSource.realmGet$faildTime());
        unmanagedCopy.realmSet$fileSize(realmSource.realmGet$fileSize());

        return unmanagedObject;
    }

    static FileState update(Realm realm, FileStateColumnInfo columnInfo, FileState realmObject, FileState newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_garsavan_cubeware_data_model_FileStateRealmProxyInterface realmObjectTarget = (com_garsavan_cubeware_data_model_FileStateRealmProxyInterface) realmObject;
        com_garsavan_cubeware_data_model_FileStateRealmProxyInterface realmObjectSource = (com_garsavan_cubeware_data_model_FileStateRealmProxyInterface) newObject;
        Table table = realm.getTable(FileState.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.addInteger(columnInfo.messageSnIndex, realmObjectSource.realmGet$messageSn());
        builder.addInteger(columnInfo.operateTypeIndex, realmObjectSource.realmGet$operateType());
        builder.addInteger(columnInfo.codeIndex, realmObjectSource.realmGet$code());
        builder.addString(columnInfo.descIndex, realmObjectSource.realmGet$desc());
        builder.addInteger(columnInfo.operateTimesIndex, realmObjectSource.realmGet$operateTimes());
        builder.addString(columnInfo.fileUrlIndex, realmObjectSource.realmGet$fileUrl());
        builder.addInteger(columnInfo.faildTimeIndex, realmObjectSource.realmGet$faildTime());
        builder.addInteger(columnInfo.fileSizeIndex, realmObjectSource.realmGet$fileSize());

        builder.updateExistingObject();
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("FileState = proxy[");
        stringBuilder.append("{messageSn:");
        stringBuilder.append(realmGet$messageSn());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{operateType:");
        stringBuilder.append(realmGet$operateType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{code:");
        stringBuilder.append(realmGet$code());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{desc:");
        stringBuilder.append(realmGet$desc() != null ? realmGet$desc() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{operateTimes:");
        stringBuilder.append(realmGet$operateTimes());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fileUrl:");
        stringBuilder.append(realmGet$fileUrl() != null ? realmGet$fileUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{faildTime:");
        stringBuilder.append(realmGet$faildTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fileSize:");
        stringBuilder.append(realmGet$fileSize());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        com_garsavan_cubeware_data_model_FileStateRealmProxy aFileState = (com_garsavan_cubeware_data_model_FileStateRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aFileState.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aFileState.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aFileState.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
