package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.garsavan.spap.mail.data.model.db.MailAttachmentDBModel;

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
public class com_garsavan_spap_mail_data_model_db_MailAttachmentDBModelRealmProxy extends MailAttachmentDBModel
    implements RealmObjectProxy, com_garsavan_spap_mail_data_model_db_MailAttachmentDBModelRealmProxyInterface {

    static final class MailAttachmentDBModelColumnInfo extends ColumnInfo {
        long attachmentIdIndex;
        long displayNameIndex;
        long attachmentSizeIndex;
        long mimeTypeIndex;
        long contentTransferEncodingIndex;
        long contentTypeIndex;
        long contentDispositionIndex;
        long contentIdIndex;
        long contentAvailableIndex;
        long inlineAttachmentIndex;
        long pathIndex;
        long serverExtraIndex;
        long maxColumnIndexValue;

        MailAttachmentDBModelColumnInfo(OsSchemaInfo schemaInfo) {
            super(12);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("MailAttachmentDBModel");
            this.attachmentIdIndex = addColumnDetails("attachmentId", "attachmentId", objectSchemaInfo);
            this.displayNameIndex = addColumnDetails("displayName", "displayName", objectSchemaInfo);
            this.attachmentSizeIndex = addColumnDetails("attachmentSize", "attachmentSize", objectSchemaInfo);
            this.mimeTypeIndex = addColumnDetails("mimeType", "mimeType", objectSchemaInfo);
            this.contentTransferEncodingIndex = addColumnDetails("contentTransferEncoding", "contentTransferEncoding", objectSchemaInfo);
            this.contentTypeIndex = addColumnDetails("contentType", "contentType", objectSchemaInfo);
            this.contentDispositionIndex = addColumnDetails("contentDisposition", "contentDisposition", objectSchemaInfo);
            this.contentIdIndex = addColumnDetails("contentId", "contentId", objectSchemaInfo);
            this.contentAvailableIndex = addColumnDetails("contentAvailable", "contentAvailable", objectSchemaInfo);
            this.inlineAttachmentIndex = addColumnDetails("inlineAttachment", "inlineAttachment", objectSchemaInfo);
            this.pathIndex = addColumnDetails("path", "path", objectSchemaInfo);
            this.serverExtraIndex = addColumnDetails("serverExtra", "serverExtra", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        MailAttachmentDBModelColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new MailAttachmentDBModelColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final MailAttachmentDBModelColumnInfo src = (MailAttachmentDBModelColumnInfo) rawSrc;
            final MailAttachmentDBModelColumnInfo dst = (MailAttachmentDBModelColumnInfo) rawDst;
            dst.attachmentIdIndex = src.attachmentIdIndex;
            dst.displayNameIndex = src.displayNameIndex;
            dst.attachmentSizeIndex = src.attachmentSizeIndex;
            dst.mimeTypeIndex = src.mimeTypeIndex;
            dst.contentTransferEncodingIndex = src.contentTransferEncodingIndex;
            dst.contentTypeIndex = src.contentTypeIndex;
            dst.contentDispositionIndex = src.contentDispositionIndex;
            dst.contentIdIndex = src.contentIdIndex;
            dst.contentAvailableIndex = src.contentAvailableIndex;
            dst.inlineAttachmentIndex = src.inlineAttachmentIndex;
            dst.pathIndex = src.pathIndex;
            dst.serverExtraIndex = src.serverExtraIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private MailAttachmentDBModelColumnInfo columnInfo;
    private ProxyState<MailAttachmentDBModel> proxyState;

    com_garsavan_spap_mail_data_model_db_MailAttachmentDBModelRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (MailAttachmentDBModelColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<MailAttachmentDBModel>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public String realmGet$attachmentId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.attachmentIdIndex);
    }

    public void realmSet$attachmentId(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        throw new io.realm.exceptions.RealmException("Primary key field 'attachmentId' cannot be changed after object was created.");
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
    public long realmGet$attachmentSize() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.attachmentSizeIndex);
    }

    public void realmSet$attachmentSize(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.attachmentSizeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.attachmentSizeIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$mimeType() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.mimeTypeIndex);
    }

    public void realmSet$mimeType(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.mimeTypeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.mimeTypeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.mimeTypeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.mimeTypeIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$contentTransferEncoding() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.contentTransferEncodingIndex);
    }

    public void realmSet$contentTransferEncoding(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.contentTransferEncodingIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.contentTransferEncodingIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.contentTransferEncodingIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.contentTransferEncodingIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$contentType() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.contentTypeIndex);
    }

    public void realmSet$contentType(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.contentTypeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.contentTypeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.contentTypeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.contentTypeIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$contentDisposition() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.contentDispositionIndex);
    }

    public void realmSet$contentDisposition(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.contentDispositionIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.contentDispositionIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.contentDispositionIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.contentDispositionIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$contentId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.contentIdIndex);
    }

    public void realmSet$contentId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.contentIdIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.contentIdIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.contentIdIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.contentIdIndex, value);
    }

    @SuppressWarnings("cast")
    public boolean realmGet$contentAvailable() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.contentAvailableIndex);
    }

    public void realmSet$contentAvailable(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.contentAvailableIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.contentAvailableIndex, value);
    }

    @SuppressWarnings("cast")
    public boolean realmGet$inlineAttachment() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.inlineAttachmentIndex);
    }

    public void realmSet$inlineAttachment(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.inlineAttachmentIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.inlineAttachmentIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$path() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.pathIndex);
    }

    public void realmSet$path(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.pathIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.pathIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.pathIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.pathIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$serverExtra() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.serverExtraIndex);
    }

    public void realmSet$serverExtra(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.serverExtraIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.serverExtraIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.serverExtraIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.serverExtraIndex, value);
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("MailAttachmentDBModel", 12, 0);
        builder.addPersistedProperty("attachmentId", RealmFieldType.STRING, Property.PRIMARY_KEY, Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("displayName", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("attachmentSize", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("mimeType", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("contentTransferEncoding", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("contentType", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("contentDisposition", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("contentId", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("contentAvailable", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("inlineAttachment", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("path", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("serverExtra", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static MailAttachmentDBModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new MailAttachmentDBModelColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "MailAttachmentDBModel";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "MailAttachmentDBModel";
    }

    @SuppressWarnings("cast")
    public static MailAttachmentDBModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = new ArrayList<String>(0);
        MailAttachmentDBModel obj = null;
        if (update) {
            Table table = realm.getTable(MailAttachmentDBModel.class);
            MailAttachmentDBModelColumnInfo columnInfo = (MailAttachmentDBModelColumnInfo) realm.getSchema().getColumnInfo(MailAttachmentDBModel.class);
            long pkColumnIndex = columnInfo.attachmentIdIndex;
            long rowIndex = Table.NO_MATCH;
            if (json.isNull("attachmentId")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("attachmentId"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(MailAttachmentDBModel.class), false, Collections.<String> emptyList());
                    obj = new com_garsavan_spap_mail_data_model_db_MailAttachmentDBModelRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            if (json.has("attachmentId")) {
                if (json.isNull("attachmentId")) {
                    obj = (com_garsavan_spap_mail_data_model_db_MailAttachmentDBModelRealmProxy) realm.createObjectInternal(MailAttachmentDBModel.class, null, true, excludeFields);
                } else {
                    obj = (com_garsavan_spap_mail_data_model_db_MailAttachmentDBModelRealmProxy) realm.createObjectInternal(MailAttachmentDBModel.class, json.getString("attachmentId"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'attachmentId'.");
            }
        }

        final com_garsavan_spap_mail_data_model_db_MailAttachmentDBModelRealmProxyInterface objProxy = (com_garsavan_spap_mail_data_model_db_MailAttachmentDBModelRealmProxyInterface) obj;
        if (json.has("displayName")) {
            if (json.isNull("displayName")) {
                objProxy.realmSet$displayName(null);
            } else {
                objProxy.realmSet$displayName((String) json.getString("displayName"));
            }
        }
        if (json.has("attachmentSize")) {
            if (json.isNull("attachmentSize")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'attachmentSize' to null.");
            } else {
                objProxy.realmSet$attachmentSize((long) json.getLong("attachmentSize"));
            }
        }
        if (json.has("mimeType")) {
            if (json.isNull("mimeType")) {
                objProxy.realmSet$mimeType(null);
            } else {
                objProxy.realmSet$mimeType((String) json.getString("mimeType"));
            }
        }
        if (json.has("contentTransferEncoding")) {
            if (json.isNull("contentTransferEncoding")) {
                objProxy.realmSet$contentTransferEncoding(null);
            } else {
                objProxy.realmSet$contentTransferEncoding((String) json.getString("contentTransferEncoding"));
            }
        }
        if (json.has("contentType")) {
            if (json.isNull("contentType")) {
                objProxy.realmSet$contentType(null);
            } else {
                objProxy.realmSet$contentType((String) json.getString("contentType"));
            }
        }
        if (json.has("contentDisposition")) {
            if (json.isNull("contentDisposition")) {
                objProxy.realmSet$contentDisposition(null);
            } else {
                objProxy.realmSet$contentDisposition((String) json.getString("contentDisposition"));
            }
        }
        if (json.has("contentId")) {
            if (json.isNull("contentId")) {
                objProxy.realmSet$contentId(null);
            } else {
                objProxy.realmSet$contentId((String) json.getString("contentId"));
            }
        }
        if (json.has("contentAvailable")) {
            if (json.isNull("contentAvailable")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'contentAvailable' to null.");
            } else {
                objProxy.realmSet$contentAvailable((boolean) json.getBoolean("contentAvailable"));
            }
        }
        if (json.has("inlineAttachment")) {
            if (json.isNull("inlineAttachment")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'inlineAttachment' to null.");
            } else {
                objProxy.realmSet$inlineAttachment((boolean) json.getBoolean("inlineAttachment"));
            }
        }
        if (json.has("path")) {
            if (json.isNull("path")) {
                objProxy.realmSet$path(null);
            } else {
                objProxy.realmSet$path((String) json.getString("path"));
            }
        }
        if (json.has("serverExtra")) {
            if (json.isNull("serverExtra")) {
                objProxy.realmSet$serverExtra(null);
            } else {
                objProxy.realmSet$serverExtra((String) json.getString("serverExtra"));
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    public static MailAttachmentDBModel createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        final MailAttachmentDBModel obj = new MailAttachmentDBModel();
        final com_garsavan_spap_mail_data_model_db_MailAttachmentDBModelRealmProxyInterface objProxy = (com_garsavan_spap_mail_data_model_db_MailAttachmentDBModelRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("attachmentId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$attachmentId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$attachmentId(null);
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("displayName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$displayName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$displayName(null);
                }
            } else if (name.equals("attachmentSize")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$attachmentSize((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'attachmentSize' to null.");
                }
            } else if (name.equals("mimeType")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$mimeType((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$mimeType(null);
                }
            } else if (name.equals("contentTransferEncoding")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$contentTransferEncoding((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$contentTransferEncoding(null);
                }
            } else if (name.equals("contentType")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$contentType((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$contentType(null);
                }
            } else if (name.equals("contentDisposition")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$contentDisposition((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$contentDisposition(null);
                }
            } else if (name.equals("contentId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$contentId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$contentId(null);
                }
            } else if (name.equals("contentAvailable")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$contentAvailable((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'contentAvailable' to null.");
                }
            } else if (name.equals("inlineAttachment")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$inlineAttachment((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'inlineAttachment' to null.");
                }
            } else if (name.equals("path")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$path((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$path(null);
                }
            } else if (name.equals("serverExtra")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$serverExtra((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$serverExtra(null);
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'attachmentId'.");
        }
        return realm.copyToRealm(obj);
    }

    private static com_garsavan_spap_mail_data_model_db_MailAttachmentDBModelRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(MailAttachmentDBModel.class), false, Collections.<String>emptyList());
        com_garsavan_spap_mail_data_model_db_MailAttachmentDBModelRealmProxy obj = new com_garsavan_spap_mail_data_model_db_MailAttachmentDBModelRealmProxy();
        objectContext.clear();
        return obj;
    }

    public static MailAttachmentDBModel copyOrUpdate(Realm realm, MailAttachmentDBModelColumnInfo columnInfo, MailAttachmentDBModel object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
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
            return (MailAttachmentDBModel) cachedRealmObject;
        }

        MailAttachmentDBModel realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(MailAttachmentDBModel.class);
            long pkColumnIndex = columnInfo.attachmentIdIndex;
            String value = ((com_garsavan_spap_mail_data_model_db_MailAttachmentDBModelRealmProxyInterface) object).realmGet$attachmentId();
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
                    realmObject = new com_garsavan_spap_mail_data_model_db_MailAttachmentDBModelRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    public static MailAttachmentDBModel copy(Realm realm, MailAttachmentDBModelColumnInfo columnInfo, MailAttachmentDBModel newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (MailAttachmentDBModel) cachedRealmObject;
        }

        com_garsavan_spap_mail_data_model_db_MailAttachmentDBModelRealmProxyInterface realmObjectSource = (com_garsavan_spap_mail_data_model_db_MailAttachmentDBModelRealmProxyInterface) newObject;

        Table table = realm.getTable(MailAttachmentDBModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.attachmentIdIndex, realmObjectSource.realmGet$attachmentId());
        builder.addString(columnInfo.displayNameIndex, realmObjectSource.realmGet$displayName());
        builder.addInteger(columnInfo.attachmentSizeIndex, realmObjectSource.realmGet$attachmentSize());
        builder.addString(columnInfo.mimeTypeIndex, realmObjectSource.realmGet$mimeType());
        builder.addString(columnInfo.contentTransferEncodingIndex, realmObjectSource.realmGet$contentTransferEncoding());
        builder.addString(columnInfo.contentTypeIndex, realmObjectSource.realmGet$contentType());
        builder.addString(columnInfo.contentDispositionIndex, realmObjectSource.realmGet$contentDisposition());
        builder.addString(columnInfo.contentIdIndex, realmObjectSource.realmGet$contentId());
        builder.addBoolean(columnInfo.contentAvailableIndex, realmObjectSource.realmGet$contentAvailable());
        builder.addBoolean(columnInfo.inlineAttachmentIndex, realmObjectSource.realmGet$inlineAttachment());
        builder.addString(columnInfo.pathIndex, realmObjectSource.realmGet$path());
        builder.addString(columnInfo.serverExtraIndex, realmObjectSource.realmGet$serverExtra());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        UncheckedRow row = builder.createNewObject();
        com_garsavan_spap_mail_data_model_db_MailAttachmentDBModelRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    public static long insert(Realm realm, MailAttachmentDBModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(MailAttachmentDBModel.class);
        long tableNativePtr = table.getNativePtr();
        MailAttachmentDBModelColumnInfo columnInfo = (MailAttachmentDBModelColumnInfo) realm.getSchema().getColumnInfo(MailAttachmentDBModel.class);
        long pkColumnIndex = columnInfo.attachmentIdIndex;
        String primaryKeyValue = ((com_garsavan_spap_mail_data_model_db_MailAttachmentDBModelRealmProxyInterface) object).realmGet$attachmentId();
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
        String realmGet$displayName = ((com_garsavan_spap_mail_data_model_db_MailAttachmentDBModelRealmProxyInterface) object).realmGet$displayName();
        if (realmGet$displayName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.displayNameIndex, rowIndex, realmGet$displayName, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.attachmentSizeIndex, rowIndex, ((com_garsavan_spap_mail_data_model_db_MailAttachmentDBModelRealmProxyInterface) object).realmGet$attachmentSize(), false);
        String realmGet$mimeType = ((com_garsavan_spap_mail_data_model_db_MailAttachmentDBModelRealmProxyInterface) object).realmGet$mimeType();
        if (realmGet$mimeType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mimeTypeIndex, rowIndex, realmGet$mimeType, false);
        }
        String realmGet$contentTransferEncoding = ((com_garsavan_spap_mail_data_model_db_MailAttachmentDBModelRealmProxyInterface) object).realmGet$contentTransferEncoding();
        if (realmGet$contentTransferEncoding != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.contentTransferEncodingIndex, rowIndex, realmGet$contentTransferEncoding, false);
        }
        String realmGet$contentType = ((com_garsavan_spap_mail_data_model_db_MailAttachmentDBModelRealmProxyInterface) object).realmGet$contentType();
        if (realmGet$contentType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.contentTypeIndex, rowIndex, realmGet$contentType, false);
        }
        String realmGet$contentDisposition = ((com_garsavan_spap_mail_data_model_db_MailAttachmentDBModelRealmProxyInterface) object).realmGet$contentDisposition();
        if (realmGet$contentDisposition != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.contentDispositionIndex, rowIndex, realmGet$contentDisposition, false);
        }
        String realmGet$contentId = ((com_garsavan_spap_mail_data_model_db_MailAttachmentDBModelRealmProxyInterface) object).realmGet$contentId();
        if (realmGet$contentId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.contentIdIndex, rowIndex, realmGet$contentId, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.contentAvailableIndex, rowIndex, ((com_garsavan_spap_mail_data_model_db_MailAttachmentDBModelRealmProxyInterface) object).realmGet$contentAvailable(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.inlineAttachmentIndex, rowIndex, ((com_garsavan_spap_mail_data_model_db_MailAttachmentDBModelRealmProxyInterface) object).realmGet$inlineAttachment(), false);
        String realmGet$path = ((com_garsavan_spap_mail_data_model_db_MailAttachmentDBModelRealmProxyInterface) object).realmGet$path();
        if (realmGet$path != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pathIndex, rowIndex, realmGet$path, false);
        }
        String realmGet$serverExtra = ((com_garsavan_spap_mail_data_model_db_MailAttachmentDBModelRealmProxyInterface) object).realmGet$serverExtra();
        if (realmGet$serverExtra != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.serverExtraIndex, rowIndex, realmGet$serverExtra, false);
        }
        return rowIndex;
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        MailAttachmentDBModel object = null;
        while (objects.hasNext()) {
            object = (MailAttachmentDBModel) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            insert(realm, object, cache);
        }
    }

    public static long insertOrUpdate(Realm realm, MailAttachmentDBModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(MailAttachmentDBModel.class);
        long tableNativePtr = table.getNativePtr();
        MailAttachmentDBModelColumnInfo columnInfo = (MailAttachmentDBModelColumnInfo) realm.getSchema().getColumnInfo(MailAttachmentDBModel.class);
        long pkColumnIndex = columnInfo.attachmentIdIndex;
        String primaryKeyValue = ((com_garsavan_spap_mail_data_model_db_MailAttachmentDBModelRealmProxyInterface) object).realmGet$attachmentId();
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
        String realmGet$displayName = ((com_garsavan_spap_mail_data_model_db_MailAttachmentDBModelRealmProxyInterface) object).realmGet$displayName();
        if (realmGet$displayName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.displayNameIndex, rowIndex, realmGet$displayName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.displayNameIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.attachmentSizeIndex, rowIndex, ((com_garsavan_spap_mail_data_model_db_MailAttachmentDBModelRealmProxyInterface) object).realmGet$attachmentSize(), false);
        String realmGet$mimeType = ((com_garsavan_spap_mail_data_model_db_MailAttachmentDBModelRealmProxyInterface) object).realmGet$mimeType();
        if (realmGet$mimeType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mimeTypeIndex, rowIndex, realmGet$mimeType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mimeTypeIndex, rowIndex, false);
        }
        String realmGet$contentTransferEncoding = ((com_garsavan_spap_mail_data_model_db_MailAttachmentDBModelRealmProxyInterface) object).realmGet$contentTransferEncoding();
        if (realmGet$contentTransferEncoding != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.contentTransferEncodingIndex, rowIndex, realmGet$contentTransferEncoding, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.contentTransferEncodingIndex, rowIndex, false);
        }
        String realmGet$contentType = ((com_garsavan_spap_mail_data_model_db_MailAttachmentDBModelRealmProxyInterface) object).realmGet$contentType();
        if (realmGet$contentType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.contentTypeIndex, rowIndex, realmGet$contentType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.contentTypeIndex, rowIndex, false);
        }
        String realmGet$contentDisposition = ((com_garsavan_spap_mail_data_model_db_MailAttachmentDBModelRealmProxyInterface) object).realmGet$contentDisposition();
        if (realmGet$contentDisposition != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.contentDispositionIndex, rowIndex, realmGet$contentDisposition, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.contentDispositionIndex, rowIndex, false);
        }
        String realmGet$contentId = ((com_garsavan_spap_mail_data_model_db_MailAttachmentDBModelRealmProxyInterface) object).realmGet$contentId();
        if (realmGet$contentId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.contentIdIndex, rowIndex, realmGet$contentId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.contentIdIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.contentAvailableIndex, rowIndex, ((com_garsavan_spap_mail_data_model_db_MailAttachmentDBModelRealmProxyInterface) object).realmGet$contentAvailable(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.inlineAttachmentIndex, rowIndex, ((com_garsavan_spap_mail_data_model_db_MailAttachmentDBModelRealmProxyInterface) object).realmGet$inlineAttachment(), false);
        String realmGet$path = ((com_garsavan_spap_mail_data_model_db_MailAttachmentDBModelRealmProxyInterface) object).realmGet$path();
        if (realmGet$path != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pathIndex, rowIndex, realmGet$path, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.pathIndex, rowIndex, false);
        }
        String realmGet$serverExtra = ((com_garsavan_spap_mail_data_model_db_MailAttachmentDBModelRealmProxyInterface) object).realmGet$serverExtra();
        if (realmGet$serverExtra != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.serverExtraIndex, rowIndex, realmGet$serverExtra, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.serverExtraIndex, rowIndex, false);
        }
        return rowIndex;
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        MailAttachmentDBModel object = null;
        while (objects.hasNext()) {
            object = (MailAttachmentDBModel) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            insertOrUpdate(realm, object, cache);
        }
    }

    public static MailAttachmentDBModel createDetachedCopy(MailAttachmentDBModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        MailAttachmentDBModel unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new MailAttachmentDBModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (MailAttachmentDBModel) cachedObject.object;
            }
            unmanagedObject = (MailAttachmentDBModel) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_garsavan_spap_mail_data_model_db_MailAttachmentDBModelRealmProxyInterface unmanagedCopy = (com_garsavan_spap_mail_data_model_db_MailAttachmentDBModelRealmProxyInterface) unmanagedObject;
        com_garsavan_spap_mail_data_model_db_MailAttachmentDBModelRealmProxyInterface realmSource = (com_garsavan_spap_mail_data_model_db_MailAttachmentDBModelRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$attachmentId(realmSource.realmGet$attachmentId());
        unmanagedCopy.realmSet$displayName(realmSource.realmGet$displayName());
        unmanagedCopy.realmSet$attachmentSize(realmSource.realmGet$attachmentSize());
        unmanagedCopy.realmSet$mimeType(realmSource.realmGet$mimeType());
        unmanagedCopy.realmSet$contentTransferEncoding(realmSource.realmGet$contentTransferEncoding());
        unmanagedCopy.realmSet$contentType(realmSource.realmGet$contentType());
        unmanagedCopy.realmSet$contentDisposition(realmSource.realmGet$contentDisposition());
        unmanagedCopy.realmSet$contentId(realmSource.realmGet$contentId());
        unmanagedCopy.realmSet$contentAvailable(realmSource.realmGet$contentAvailable());
        unmanagedCopy.realmSet$inlineAttachment(realmSource.realmGet$inlineAttachment());
        unmanagedCopy.realmSet$path(realmSource.realmGet$path());
        unmanagedCopy.realmSet$serverExtra(realmSource.realmGet$serverExtra());

        return unmanagedObject;
    }

    static MailAttachmentDBModel update(Realm realm, MailAttachmentDBModelColumnInfo columnInfo, MailAttachmentDBModel realmObject, MailAttachmentDBModel newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_garsavan_spap_mail_data_model_db_MailAttachmentDBModelRealmProxyInterface realmObjectTarget = (com_garsavan_spap_mail_data_model_db_MailAttachmentDBModelRealmProxyInterface) realmObject;
        com_garsavan_spap_mail_data_model_db_MailAttachmentDBModelRealmProxyInterface realmObjectSource = (com_garsavan_spap_mail_data_model_db_MailAttachmentDBModelRealmProxyInterface) newObject;
        Table table = realm.getTable(MailAttachmentDBModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.addString(columnInfo.attachmentIdIndex, realmObjectSource.realmGet$attachmentId());
        builder.addString(columnInfo.displayNameIndex, realmObjectSource.realmGet$displayName());
        builder.addInteger(columnInfo.attachmentSizeIndex, realmObjectSource.realmGet$attachmentSize());
        builder.addString(columnInfo.mimeTypeIndex, realmObjectSource.realmGet$mimeType());
        builder.addString(columnInfo.contentTransferEncodingIndex, realmObjectSource.realmGet$contentTransferEncoding());
        builder.addString(columnInfo.contentTypeIndex, realmObjectSource.realmGet$contentType());
        builder.addString(columnInfo.contentDispositionIndex, realmObjectSource.realmGet$contentDisposition());
        builder.addString(columnInfo.contentIdIndex, realmObjectSource.realmGet$contentId());
        builder.addBoolean(columnInfo.contentAvailableIndex, realmObjectSource.realmGet$contentAvailable());
        builder.addBoolean(columnInfo.inlineAttachmentIndex, realmObjectSource.realmGet$inlineAttachment());
        builder.addString(columnInfo.pathIndex, realmObjectSource.realmGet$path());
        builder.addString(columnInfo.serverExtraIndex, realmObjectSource.realmGet$serverExtra());

        builder.updateExistingObject();
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("MailAttachmentDBModel = proxy[");
        stringBuilder.append("{attachmentId:");
        stringBuilder.append(realmGet$attachmentId() != null ? realmGet$attachmentId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{displayName:");
        stringBuilder.append(realmGet$displayName() != null ? realmGet$displayName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{attachmentSize:");
        stringBuilder.append(realmGet$attachmentSize());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mimeType:");
        stringBuilder.append(realmGet$mimeType() != null ? realmGet$mimeType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{contentTransferEncoding:");
        stringBuilder.append(realmGet$contentTransferEncoding() != null ? realmGet$contentTransferEncoding() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{contentType:");
        stringBuilder.append(realmGet$contentType() != null ? realmGet$contentType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{contentDisposition:");
        stringBuilder.append(realmGet$contentDisposition() != null ? realmGet$contentDisposition() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{contentId:");
        stringBuilder.append(realmGet$contentId() != null ? realmGet$contentId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{contentAvailable:");
        stringBuilder.append(realmGet$contentAvailable());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{inlineAttachment:");
        stringBuilder.append(realmGet$inlineAttachment());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{path:");
        stringBuilder.append(realmGet$path() != null ? realmGet$path() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{serverExtra:");
        stringBuilder.append(realmGet$serverExtra() != null ? realmGet$serverExtra() : "null");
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
        com_garsavan_spap_mail_data_model_db_MailAttachmentDBModelRealmProxy aMailAttachmentDBModel = (com_garsavan_spap_mail_data_model_db_MailAttachmentDBModelRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aMailAttachmentDBModel.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aMailAttachmentDBModel.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aMailAttachmentDBModel.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
