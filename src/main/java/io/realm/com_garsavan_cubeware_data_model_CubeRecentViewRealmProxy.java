package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.garsavan.cubeware.data.model.CubeRecentView;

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
public class com_garsavan_cubeware_data_model_CubeRecentViewRealmProxy extends CubeRecentView
    implements RealmObjectProxy, com_garsavan_cubeware_data_model_CubeRecentViewRealmProxyInterface {

    static final class CubeRecentViewColumnInfo extends ColumnInfo {
        long sessionIdIndex;
        long faceIndex;
        long displayNameIndex;
        long contentIndex;
        long sessionTypeIndex;
        long messageDirectionIndex;
        long messageStatusIndex;
        long messageTypeIndex;
        long timestampIndex;
        long isTopIndex;
        long unreadCountIndex;
        long senderIdIndex;
        long senderNameIndex;
        long isPlayIndex;
        long isReadIndex;
        long callTypeIndex;
        long conditionIndex;
        long maxColumnIndexValue;

        CubeRecentViewColumnInfo(OsSchemaInfo schemaInfo) {
            super(17);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("CubeRecentView");
            this.sessionIdIndex = addColumnDetails("sessionId", "sessionId", objectSchemaInfo);
            this.faceIndex = addColumnDetails("face", "face", objectSchemaInfo);
            this.displayNameIndex = addColumnDetails("displayName", "displayName", objectSchemaInfo);
            this.contentIndex = addColumnDetails("content", "content", objectSchemaInfo);
            this.sessionTypeIndex = addColumnDetails("sessionType", "sessionType", objectSchemaInfo);
            this.messageDirectionIndex = addColumnDetails("messageDirection", "messageDirection", objectSchemaInfo);
            this.messageStatusIndex = addColumnDetails("messageStatus", "messageStatus", objectSchemaInfo);
            this.messageTypeIndex = addColumnDetails("messageType", "messageType", objectSchemaInfo);
            this.timestampIndex = addColumnDetails("timestamp", "timestamp", objectSchemaInfo);
            this.isTopIndex = addColumnDetails("isTop", "isTop", objectSchemaInfo);
            this.unreadCountIndex = addColumnDetails("unreadCount", "unreadCount", objectSchemaInfo);
            this.senderIdIndex = addColumnDetails("senderId", "senderId", objectSchemaInfo);
            this.senderNameIndex = addColumnDetails("senderName", "senderName", objectSchemaInfo);
            this.isPlayIndex = addColumnDetails("isPlay", "isPlay", objectSchemaInfo);
            this.isReadIndex = addColumnDetails("isRead", "isRead", objectSchemaInfo);
            this.callTypeIndex = addColumnDetails("callType", "callType", objectSchemaInfo);
            this.conditionIndex = addColumnDetails("condition", "condition", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        CubeRecentViewColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new CubeRecentViewColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final CubeRecentViewColumnInfo src = (CubeRecentViewColumnInfo) rawSrc;
            final CubeRecentViewColumnInfo dst = (CubeRecentViewColumnInfo) rawDst;
            dst.sessionIdIndex = src.sessionIdIndex;
            dst.faceIndex = src.faceIndex;
            dst.displayNameIndex = src.displayNameIndex;
            dst.contentIndex = src.contentIndex;
            dst.sessionTypeIndex = src.sessionTypeIndex;
            dst.messageDirectionIndex = src.messageDirectionIndex;
            dst.messageStatusIndex = src.messageStatusIndex;
            dst.messageTypeIndex = src.messageTypeIndex;
            dst.timestampIndex = src.timestampIndex;
            dst.isTopIndex = src.isTopIndex;
            dst.unreadCountIndex = src.unreadCountIndex;
            dst.senderIdIndex = src.senderIdIndex;
            dst.senderNameIndex = src.senderNameIndex;
            dst.isPlayIndex = src.isPlayIndex;
            dst.isReadIndex = src.isReadIndex;
            dst.callTypeIndex = src.callTypeIndex;
            dst.conditionIndex = src.conditionIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private CubeRecentViewColumnInfo columnInfo;
    private ProxyState<CubeRecentView> proxyState;

    com_garsavan_cubeware_data_model_CubeRecentViewRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (CubeRecentViewColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<CubeRecentView>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public String realmGet$sessionId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.sessionIdIndex);
    }

    public void realmSet$sessionId(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        throw new io.realm.exceptions.RealmException("Primary key field 'sessionId' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    public String realmGet$face() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.faceIndex);
    }

    public void realmSet$face(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.faceIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.faceIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.faceIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.faceIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$displayName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.displayNameIndex);
    }

    public void realmSet$displayName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.displayNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.displayNameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.displayNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.displayNameIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$content() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.contentIndex);
    }

    public void realmSet$content(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.contentIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.contentIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.contentIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.contentIndex, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$sessionType() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.sessionTypeIndex);
    }

    public void realmSet$sessionType(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.sessionTypeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.sessionTypeIndex, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$messageDirection() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.messageDirectionIndex);
    }

    public void realmSet$messageDirection(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.messageDirectionIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.messageDirectionIndex, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$messageStatus() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.messageStatusIndex);
    }

    public void realmSet$messageStatus(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.messageStatusIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.messageStatusIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$messageType() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.messageTypeIndex);
    }

    public void realmSet$messageType(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.messageTypeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.messageTypeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.messageTypeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.messageTypeIndex, value);
    }

    @SuppressWarnings("cast")
    public long realmGet$timestamp() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.timestampIndex);
    }

    public void realmSet$timestamp(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.timestampIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.timestampIndex, value);
    }

    @SuppressWarnings("cast")
    public boolean realmGet$isTop() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isTopIndex);
    }

    public void realmSet$isTop(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isTopIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isTopIndex, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$unreadCount() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.unreadCountIndex);
    }

    public void realmSet$unreadCount(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.unreadCountIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.unreadCountIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$senderId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.senderIdIndex);
    }

    public void realmSet$senderId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.senderIdIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.senderIdIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.senderIdIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.senderIdIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$senderName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.senderNameIndex);
    }

    public void realmSet$senderName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.senderNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.senderNameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.senderNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.senderNameIndex, value);
    }

    @SuppressWarnings("cast")
    public boolean realmGet$isPlay() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isPlayIndex);
    }

    public void realmSet$isPlay(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isPlayIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isPlayIndex, value);
    }

    @SuppressWarnings("cast")
    public boolean realmGet$isRead() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isReadIndex);
    }

    public void realmSet$isRead(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isReadIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isReadIndex, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$callType() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.callTypeIndex);
    }

    public void realmSet$callType(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.callTypeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.callTypeIndex, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$condition() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.conditionIndex);
    }

    public void realmSet$condition(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.conditionIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.conditionIndex, value);
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("CubeRecentView", 17, 0);
        builder.addPersistedProperty("sessionId", RealmFieldType.STRING, Property.PRIMARY_KEY, Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("face", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("displayName", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("content", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("sessionType", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("messageDirection", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("messageStatus", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("messageType", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("timestamp", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("isTop", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("unreadCount", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("senderId", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("senderName", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("isPlay", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("isRead", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("callType", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("condition", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static CubeRecentViewColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new CubeRecentViewColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "CubeRecentView";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "CubeRecentView";
    }

    @SuppressWarnings("cast")
    public static CubeRecentView createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = new ArrayList<String>(0);
        CubeRecentView obj = null;
        if (update) {
            Table table = realm.getTable(CubeRecentView.class);
            CubeRecentViewColumnInfo columnInfo = (CubeRecentViewColumnInfo) realm.getSchema().getColumnInfo(CubeRecentView.class);
            long pkColumnIndex = columnInfo.sessionIdIndex;
            long rowIndex = Table.NO_MATCH;
            if (json.isNull("sessionId")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("sessionId"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(CubeRecentView.class), false, Collections.<String> emptyList());
                    obj = new com_garsavan_cubeware_data_model_CubeRecentViewRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            if (json.has("sessionId")) {
                if (json.isNull("sessionId")) {
                    obj = (com_garsavan_cubeware_data_model_CubeRecentViewRealmProxy) realm.createObjectInternal(CubeRecentView.class, null, true, excludeFields);
                } else {
                    obj = (com_garsavan_cubeware_data_model_CubeRecentViewRealmProxy) realm.createObjectInternal(CubeRecentView.class, json.getString("sessionId"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'sessionId'.");
            }
        }

        final com_garsavan_cubeware_data_model_CubeRecentViewRealmProxyInterface objProxy = (com_garsavan_cubeware_data_model_CubeRecentViewRealmProxyInterface) obj;
        if (json.has("face")) {
            if (json.isNull("face")) {
                objProxy.realmSet$face(null);
            } else {
                objProxy.realmSet$face((String) json.getString("face"));
            }
        }
        if (json.has("displayName")) {
            if (json.isNull("displayName")) {
                objProxy.realmSet$displayName(null);
            } else {
                objProxy.realmSet$displayName((String) json.getString("displayName"));
            }
        }
        if (json.has("content")) {
            if (json.isNull("content")) {
                objProxy.realmSet$content(null);
            } else {
                objProxy.realmSet$content((String) json.getString("content"));
            }
        }
        if (json.has("sessionType")) {
            if (json.isNull("sessionType")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'sessionType' to null.");
            } else {
                objProxy.realmSet$sessionType((int) json.getInt("sessionType"));
            }
        }
        if (json.has("messageDirection")) {
            if (json.isNull("messageDirection")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'messageDirection' to null.");
            } else {
                objProxy.realmSet$messageDirection((int) json.getInt("messageDirection"));
            }
        }
        if (json.has("messageStatus")) {
            if (json.isNull("messageStatus")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'messageStatus' to null.");
            } else {
                objProxy.realmSet$messageStatus((int) json.getInt("messageStatus"));
            }
        }
        if (json.has("messageType")) {
            if (json.isNull("messageType")) {
                objProxy.realmSet$messageType(null);
            } else {
                objProxy.realmSet$messageType((String) json.getString("messageType"));
            }
        }
        if (json.has("timestamp")) {
            if (json.isNull("timestamp")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'timestamp' to null.");
            } else {
                objProxy.realmSet$timestamp((long) json.getLong("timestamp"));
            }
        }
        if (json.has("isTop")) {
            if (json.isNull("isTop")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isTop' to null.");
            } else {
                objProxy.realmSet$isTop((boolean) json.getBoolean("isTop"));
            }
        }
        if (json.has("unreadCount")) {
            if (json.isNull("unreadCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'unreadCount' to null.");
            } else {
                objProxy.realmSet$unreadCount((int) json.getInt("unreadCount"));
            }
        }
        if (json.has("senderId")) {
            if (json.isNull("senderId")) {
                objProxy.realmSet$senderId(null);
            } else {
                objProxy.realmSet$senderId((String) json.getString("senderId"));
            }
        }
        if (json.has("senderName")) {
            if (json.isNull("senderName")) {
                objProxy.realmSet$senderName(null);
            } else {
                objProxy.realmSet$senderName((String) json.getString("senderName"));
            }
        }
        if (json.has("isPlay")) {
            if (json.isNull("isPlay")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isPlay' to null.");
            } else {
                objProxy.realmSet$isPlay((boolean) json.getBoolean("isPlay"));
            }
        }
        if (json.has("isRead")) {
            if (json.isNull("isRead")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isRead' to null.");
            } else {
                objProxy.realmSet$isRead((boolean) json.getBoolean("isRead"));
            }
        }
        if (json.has("callType")) {
            if (json.isNull("callType")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'callType' to null.");
            } else {
                objProxy.realmSet$callType((int) json.getInt("callType"));
            }
        }
        if (json.has("condition")) {
            if (json.isNull("condition")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'condition' to null.");
            } else {
                objProxy.realmSet$condition((int) json.getInt("condition"));
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    public static CubeRecentView createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        final CubeRecentView obj = new CubeRecentView();
        final com_garsavan_cubeware_data_model_CubeRecentViewRealmProxyInterface objProxy = (com_garsavan_cubeware_data_model_CubeRecentViewRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("sessionId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$sessionId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$sessionId(null);
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("face")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$face((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$face(null);
                }
            } else if (name.equals("displayName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$displayName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$displayName(null);
                }
            } else if (name.equals("content")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$content((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$content(null);
                }
            } else if (name.equals("sessionType")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$sessionType((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'sessionType' to null.");
                }
            } else if (name.equals("messageDirection")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$messageDirection((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'messageDirection' to null.");
                }
            } else if (name.equals("messageStatus")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$messageStatus((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'messageStatus' to null.");
                }
            } else if (name.equals("messageType")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$messageType((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$messageType(null);
                }
            } else if (name.equals("timestamp")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$timestamp((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'timestamp' to null.");
                }
            } else if (name.equals("isTop")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$isTop((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isTop' to null.");
                }
            } else if (name.equals("unreadCount")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$unreadCount((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'unreadCount' to null.");
                }
            } else if (name.equals("senderId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$senderId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$senderId(null);
                }
            } else if (name.equals("senderName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$senderName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$senderName(null);
                }
            } else if (name.equals("isPlay")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$isPlay((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isPlay' to null.");
                }
            } else if (name.equals("isRead")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$isRead((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isRead' to null.");
                }
            } else if (name.equals("callType")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$callType((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'callType' to null.");
                }
            } else if (name.equals("condition")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$condition((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'condition' to null.");
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'sessionId'.");
        }
        return realm.copyToRealm(obj);
    }

    private static com_garsavan_cubeware_data_model_CubeRecentViewRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(CubeRecentView.class), false, Collections.<String>emptyList());
        com_garsavan_cubeware_data_model_CubeRecentViewRealmProxy obj = new com_garsavan_cubeware_data_model_CubeRecentViewRealmProxy();
        objectContext.clear();
        return obj;
    }

    public static CubeRecentView copyOrUpdate(Realm realm, CubeRecentViewColumnInfo columnInfo, CubeRecentView object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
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
            return (CubeRecentView) cachedRealmObject;
        }

        CubeRecentView realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(CubeRecentView.class);
            long pkColumnIndex = columnInfo.sessionIdIndex;
            String value = ((com_garsavan_cubeware_data_model_CubeRecentViewRealmProxyInterface) object).realmGet$sessionId();
            long rowIndex = Table.NO_MATCH;
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, value);
            }
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new com_garsavan_cubeware_data_model_CubeRecentViewRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    public static CubeRecentView copy(Realm realm, CubeRecentViewColumnInfo columnInfo, CubeRecentView newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (CubeRecentView) cachedRealmObject;
        }

        com_garsavan_cubeware_data_model_CubeRecentViewRealmProxyInterface realmObjectSource = (com_garsavan_cubeware_data_model_CubeRecentViewRealmProxyInterface) newObject;

        Table table = realm.getTable(CubeRecentView.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.sessionIdIndex, realmObjectSource.realmGet$sessionId());
        builder.addString(columnInfo.faceIndex, realmObjectSource.realmGet$face());
        builder.addString(columnInfo.displayNameIndex, realmObjectSource.realmGet$displayName());
        builder.addString(columnInfo.contentIndex, realmObjectSource.realmGet$content());
        builder.addInteger(columnInfo.sessionTypeIndex, realmObjectSource.realmGet$sessionType());
        builder.addInteger(columnInfo.messageDirectionIndex, realmObjectSource.realmGet$messageDirection());
        builder.addInteger(columnInfo.messageStatusIndex, realmObjectSource.realmGet$messageStatus());
        builder.addString(columnInfo.messageTypeIndex, realmObjectSource.realmGet$messageType());
        builder.addInteger(columnInfo.timestampIndex, realmObjectSource.realmGet$timestamp());
        builder.addBoolean(columnInfo.isTopIndex, realmObjectSource.realmGet$isTop());
        builder.addInteger(columnInfo.unreadCountIndex, realmObjectSource.realmGet$unreadCount());
        builder.addString(columnInfo.senderIdIndex, realmObjectSource.realmGet$senderId());
        builder.addString(columnInfo.senderNameIndex, realmObjectSource.realmGet$senderName());
        builder.addBoolean(columnInfo.isPlayIndex, realmObjectSource.realmGet$isPlay());
        builder.addBoolean(columnInfo.isReadIndex, realmObjectSource.realmGet$isRead());
        builder.addInteger(columnInfo.callTypeIndex, realmObjectSource.realmGet$callType());
        builder.addInteger(columnInfo.conditionIndex, realmObjectSource.realmGet$condition());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        UncheckedRow row = builder.createNewObject();
        com_garsavan_cubeware_data_model_CubeRecentViewRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    public static long insert(Realm realm, CubeRecentView object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(CubeRecentView.class);
        long tableNativePtr = table.getNativePtr();
        CubeRecentViewColumnInfo columnInfo = (CubeRecentViewColumnInfo) realm.getSchema().getColumnInfo(CubeRecentView.class);
        long pkColumnIndex = columnInfo.sessionIdIndex;
        String primaryKeyValue = ((com_garsavan_cubeware_data_model_CubeRecentViewRealmProxyInterface) object).realmGet$sessionId();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$face = ((com_garsavan_cubeware_data_model_CubeRecentViewRealmProxyInterface) object).realmGet$face();
        if (realmGet$face != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.faceIndex, rowIndex, realmGet$face, false);
        }
        String realmGet$displayName = ((com_garsavan_cubeware_data_model_CubeRecentViewRealmProxyInterface) object).realmGet$displayName();
        if (realmGet$displayName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.displayNameIndex, rowIndex, realmGet$displayName, false);
        }
        String realmGet$content = ((com_garsavan_cubeware_data_model_CubeRecentViewRealmProxyInterface) object).realmGet$content();
        if (realmGet$content != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.contentIndex, rowIndex, realmGet$content, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.sessionTypeIndex, rowIndex, ((com_garsavan_cubeware_data_model_CubeRecentViewRealmProxyInterface) object).realmGet$sessionType(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.messageDirectionIndex, rowIndex, ((com_garsavan_cubeware_data_model_CubeRecentViewRealmProxyInterface) object).realmGet$messageDirection(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.messageStatusIndex, rowIndex, ((com_garsavan_cubeware_data_model_CubeRecentViewRealmProxyInterface) object).realmGet$messageStatus(), false);
        String realmGet$messageType = ((com_garsavan_cubeware_data_model_CubeRecentViewRealmProxyInterface) object).realmGet$messageType();
        if (realmGet$messageType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.messageTypeIndex, rowIndex, realmGet$messageType, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.timestampIndex, rowIndex, ((com_garsavan_cubeware_data_model_CubeRecentViewRealmProxyInterface) object).realmGet$timestamp(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isTopIndex, rowIndex, ((com_garsavan_cubeware_data_model_CubeRecentViewRealmProxyInterface) object).realmGet$isTop(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.unreadCountIndex, rowIndex, ((com_garsavan_cubeware_data_model_CubeRecentViewRealmProxyInterface) object).realmGet$unreadCount(), false);
        String realmGet$senderId = ((com_garsavan_cubeware_data_model_CubeRecentViewRealmProxyInterface) object).realmGet$senderId();
        if (realmGet$senderId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.senderIdIndex, rowIndex, realmGet$senderId, false);
        }
        String realmGet$senderName = ((com_garsavan_cubeware_data_model_CubeRecentViewRealmProxyInterface) object).realmGet$senderName();
        if (realmGet$senderName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.senderNameIndex, rowIndex, realmGet$senderName, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isPlayIndex, rowIndex, ((com_garsavan_cubeware_data_model_CubeRecentViewRealmProxyInterface) object).realmGet$isPlay(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isReadIndex, rowIndex, ((com_garsavan_cubeware_data_model_CubeRecentViewRealmProxyInterface) object).realmGet$isRead(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.callTypeIndex, rowIndex, ((com_garsavan_cubeware_data_model_CubeRecentViewRealmProxyInterface) object).realmGet$callType(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.conditionIndex, rowIndex, ((com_garsavan_cubeware_data_model_CubeRecentViewRealmProxyInterface) object).realmGet$condition(), false);
        return rowIndex;
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        CubeRecentView object = null;
        while (objects.hasNext()) {
            object = (CubeRecentView) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            insert(realm, object, cache);
        }
    }

    public static long insertOrUpdate(Realm realm, CubeRecentView object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(CubeRecentView.class);
        long tableNativePtr = table.getNativePtr();
        CubeRecentViewColumnInfo columnInfo = (CubeRecentViewColumnInfo) realm.getSchema().getColumnInfo(CubeRecentView.class);
        long pkColumnIndex = columnInfo.sessionIdIndex;
        String primaryKeyValue = ((com_garsavan_cubeware_data_model_CubeRecentViewRealmProxyInterface) object).realmGet$sessionId();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$face = ((com_garsavan_cubeware_data_model_CubeRecentViewRealmProxyInterface) object).realmGet$face();
        if (realmGet$face != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.faceIndex, rowIndex, realmGet$face, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.faceIndex, rowIndex, false);
        }
        String realmGet$displayName = ((com_garsavan_cubeware_data_model_CubeRecentViewRealmProxyInterface) object).realmGet$displayName();
        if (realmGet$displayName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.displayNameIndex, rowIndex, realmGet$displayName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.displayNameIndex, rowIndex, false);
        }
        String realmGet$content = ((com_garsavan_cubeware_data_model_CubeRecentViewRealmProxyInterface) object).realmGet$content();
        if (realmGet$content != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.contentIndex, rowIndex, realmGet$content, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.contentIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.sessionTypeIndex, rowIndex, ((com_garsavan_cubeware_data_model_CubeRecentViewRealmProxyInterface) object).realmGet$sessionType(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.messageDirectionIndex, rowIndex, ((com_garsavan_cubeware_data_model_CubeRecentViewRealmProxyInterface) object).realmGet$messageDirection(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.messageStatusIndex, rowIndex, ((com_garsavan_cubeware_data_model_CubeRecentViewRealmProxyInterface) object).realmGet$messageStatus(), false);
        String realmGet$messageType = ((com_garsavan_cubeware_data_model_CubeRecentViewRealmProxyInterface) object).realmGet$messageType();
        if (realmGet$messageType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.messageTypeIndex, rowIndex, realmGet$messageType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.messageTypeIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.timestampIndex, rowIndex, ((com_garsavan_cubeware_data_model_CubeRecentViewRealmProxyInterface) object).realmGet$timestamp(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isTopIndex, rowIndex, ((com_garsavan_cubeware_data_model_CubeRecentViewRealmProxyInterface) object).realmGet$isTop(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.unreadCountIndex, rowIndex, ((com_garsavan_cubeware_data_model_CubeRecentViewRealmProxyInterface) object).realmGet$unreadCount(), false);
        String realmGet$senderId = ((com_garsavan_cubeware_data_model_CubeRecentViewRealmProxyInterface) object).realmGet$senderId();
        if (realmGet$senderId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.senderIdIndex, rowIndex, realmGet$senderId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.senderIdIndex, rowIndex, false);
        }
        String realmGet$senderName = ((com_garsavan_cubeware_data_model_CubeRecentViewRealmProxyInterface) object).realmGet$senderName();
        if (realmGet$senderName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.senderNameIndex, rowIndex, realmGet$senderName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.senderNameIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isPlayIndex, rowIndex, ((com_garsavan_cubeware_data_model_CubeRecentViewRealmProxyInterface) object).realmGet$isPlay(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isReadIndex, rowIndex, ((com_garsavan_cubeware_data_model_CubeRecentViewRealmProxyInterface) object).realmGet$isRead(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.callTypeIndex, rowIndex, ((com_garsavan_cubeware_data_model_CubeRecentViewRealmProxyInterface) object).realmGet$callType(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.conditionIndex, rowIndex, ((com_garsavan_cubeware_data_model_CubeRecentViewRealmProxyInterface) object).realmGet$condition(), false);
        return rowIndex;
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        CubeRecentView object = null;
        while (objects.hasNext()) {
            object = (CubeRecentView) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            insertOrUpdate(realm, object, cache);
        }
    }

    public static CubeRecentView createDetachedCopy(CubeRecentView realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        CubeRecentView unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new CubeRecentView();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (CubeRecentView) cachedObject.object;
            }
            unmanagedObject = (CubeRecentView) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_garsavan_cubeware_data_model_CubeRecentViewRealmProxyInterface unmanagedCopy = (com_garsavan_cubeware_data_model_CubeRecentViewRealmProxyInterface) unmanagedObject;
        com_garsavan_cubeware_data_model_CubeRecentViewRealmProxyInterface realmSource = (com_garsavan_cubeware_data_model_CubeRecentViewRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$sessionId(realmSource.realmGet$sessionId());
        unmanagedCopy.realmSet$face(realmSource.realmGet$face());
        unmanagedCopy.realmSet$displayName(realmSource.realmGet$displayName());
        unmanagedCopy.realmSet$content(realmSource.realmGet$content());
        unmanagedCopy.realmSet$sessionType(realmSource.realmGet$sessionType());
        unmanagedCopy.realmSet$messageDirection(realmSource.realmGet$messageDirection());
        unmanagedCopy.realmSet$messageStatus(realmSource.realmGet$messageStatus());
        unmanagedCopy.realmSet$messageType(realmSource.realmGet$messageType());
        unmanagedCopy.realmSet$timestamp(realmSource.realmGet$timestamp());
        unmanagedCopy.realmSet$isTop(realmSource.realmGet$isTop());
        unmanagedCopy.realmSet$unreadCount(realmSource.realmGet$unreadCount());
        unmanagedCopy.realmSet$senderId(realmSource.realmGet$senderId());
        unmanagedCopy.realmSet$senderName(realmSource.realmGet$senderName());
        unmanagedCopy.realmSet$isPlay(realmSource.realmGet$isPlay());
        unmanagedCopy.realmSet$isRead(realmSource.realmGet$isRead());
        unmanagedCopy.realmSet$callType(realmSource.realmGet$callType());
        unmanagedCopy.realmSet$condition(realmSource.realmGet$condition());

        return unmanagedObject;
    }

    static CubeRecentView update(Realm realm, CubeRecentViewColumnInfo columnInfo, CubeRecentView realmObject, CubeRecentView newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_garsavan_cubeware_data_model_CubeRecentViewRealmProxyInterface realmObjectTarget = (com_garsavan_cubeware_data_model_CubeRecentViewRealmProxyInterface) realmObject;
        com_garsavan_cubeware_data_model_CubeRecentViewRealmProxyInterface realmObjectSource = (com_garsavan_cubeware_data_model_CubeRecentViewRealmProxyInterface) newObject;
        Table table = realm.getTable(CubeRecentView.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.addString(columnInfo.sessionIdIndex, realmObjectSource.realmGet$sessionId());
        builder.addString(columnInfo.faceIndex, realmObjectSource.realmGet$face());
        builder.addString(columnInfo.displayNameIndex, realmObjectSource.realmGet$displayName());
        builder.addString(columnInfo.contentIndex, realmObjectSource.realmGet$content());
        builder.addInteger(columnInfo.sessionTypeIndex, realmObjectSource.realmGet$sessionType());
        builder.addInteger(columnInfo.messageDirectionIndex, realmObjectSource.realmGet$messageDirection());
        builder.addInteger(columnInfo.messageStatusIndex, realmObjectSource.realmGet$messageStatus());
        builder.addString(columnInfo.messageTypeIndex, realmObjectSource.realmGet$messageType());
        builder.addInteger(columnInfo.timestampIndex, realmObjectSource.realmGet$timestamp());
        builder.addBoolean(columnInfo.isTopIndex, realmObjectSource.realmGet$isTop());
        builder.addInteger(columnInfo.unreadCountIndex, realmObjectSource.realmGet$unreadCount());
        builder.addString(columnInfo.senderIdIndex, realmObjectSource.realmGet$senderId());
        builder.addString(columnInfo.senderNameIndex, realmObjectSource.realmGet$senderName());
        builder.addBoolean(columnInfo.isPlayIndex, realmObjectSource.realmGet$isPlay());
        builder.addBoolean(columnInfo.isReadIndex, realmObjectSource.realmGet$isRead());
        builder.addInteger(columnInfo.callTypeIndex, realmObjectSource.realmGet$callType());
        builder.addInteger(columnInfo.conditionIndex, realmObjectSource.realmGet$condition());

        builder.updateExistingObject();
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("CubeRecentView = proxy[");
        stringBuilder.append("{sessionId:");
        stringBuilder.append(realmGet$sessionId() != null ? realmGet$sessionId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{face:");
        stringBuilder.append(realmGet$face() != null ? realmGet$face() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{displayName:");
        stringBuilder.append(realmGet$displayName() != null ? realmGet$displayName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{content:");
        stringBuilder.append(realmGet$content() != null ? realmGet$content() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sessionType:");
        stringBuilder.append(realmGet$sessionType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{messageDirection:");
        stringBuilder.append(realmGet$messageDirection());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{messageStatus:");
        stringBuilder.append(realmGet$messageStatus());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{messageType:");
        stringBuilder.append(realmGet$messageType() != null ? realmGet$messageType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{timestamp:");
        stringBuilder.append(realmGet$timestamp());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isTop:");
        stringBuilder.append(realmGet$isTop());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{unreadCount:");
        stringBuilder.append(realmGet$unreadCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{senderId:");
        stringBuilder.append(realmGet$senderId() != null ? realmGet$senderId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{senderName:");
        stringBuilder.append(realmGet$senderName() != null ? realmGet$senderName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isPlay:");
        stringBuilder.append(realmGet$isPlay());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isRead:");
        stringBuilder.append(realmGet$isRead());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{callType:");
        stringBuilder.append(realmGet$callType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{condition:");
        stringBuilder.append(realmGet$condition());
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
        com_garsavan_cubeware_data_model_CubeRecentViewRealmProxy aCubeRecentView = (com_garsavan_cubeware_data_model_CubeRecentViewRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aCubeRecentView.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aCubeRecentView.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aCubeRecentView.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
