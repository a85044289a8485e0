package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.garsavan.cubeware.data.model.CubeEmojiCollect;
import com.garsavan.cubeware.data.model.CubeEmojiSingle;
import com.garsavan.cubeware.data.model.CubeEmojiStructure;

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
public class com_garsavan_cubeware_data_model_CubeEmojiStructureRealmProxy extends CubeEmojiStructure
    implements RealmObjectProxy, com_garsavan_cubeware_data_model_CubeEmojiStructureRealmProxyInterface {

    static final class CubeEmojiStructureColumnInfo extends ColumnInfo {
        long packageIdIndex;
        long packagePathIndex;
        long dateIndex;
        long coverIndex;
        long pc_bannerIndex;
        long sizeIndex;
        long countIndex;
        long chatPanelIndex;
        long nameIndex;
        long typeIndex;
        long categoryIndex;
        long emojisIndex;
        long collectsIndex;
        long maxColumnIndexValue;

        CubeEmojiStructureColumnInfo(OsSchemaInfo schemaInfo) {
            super(13);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("CubeEmojiStructure");
            this.packageIdIndex = addColumnDetails("packageId", "packageId", objectSchemaInfo);
            this.packagePathIndex = addColumnDetails("packagePath", "packagePath", objectSchemaInfo);
            this.dateIndex = addColumnDetails("date", "date", objectSchemaInfo);
            this.coverIndex = addColumnDetails("cover", "cover", objectSchemaInfo);
            this.pc_bannerIndex = addColumnDetails("pc_banner", "pc_banner", objectSchemaInfo);
            this.sizeIndex = addColumnDetails("size", "size", objectSchemaInfo);
            this.countIndex = addColumnDetails("count", "count", objectSchemaInfo);
            this.chatPanelIndex = addColumnDetails("chatPanel", "chatPanel", objectSchemaInfo);
            this.nameIndex = addColumnDetails("name", "name", objectSchemaInfo);
            this.typeIndex = addColumnDetails("type", "type", objectSchemaInfo);
            this.categoryIndex = addColumnDetails("category", "category", objectSchemaInfo);
            this.emojisIndex = addColumnDetails("emojis", "emojis", objectSchemaInfo);
            this.collectsIndex = addColumnDetails("collects", "collects", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        CubeEmojiStructureColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new CubeEmojiStructureColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final CubeEmojiStructureColumnInfo src = (CubeEmojiStructureColumnInfo) rawSrc;
            final CubeEmojiStructureColumnInfo dst = (CubeEmojiStructureColumnInfo) rawDst;
            dst.packageIdIndex = src.packageIdIndex;
            dst.packagePathIndex = src.packagePathIndex;
            dst.dateIndex = src.dateIndex;
            dst.coverIndex = src.coverIndex;
            dst.pc_bannerIndex = src.pc_bannerIndex;
            dst.sizeIndex = src.sizeIndex;
            dst.countIndex = src.countIndex;
            dst.chatPanelIndex = src.chatPanelIndex;
            dst.nameIndex = src.nameIndex;
            dst.typeIndex = src.typeIndex;
            dst.categoryIndex = src.categoryIndex;
            dst.emojisIndex = src.emojisIndex;
            dst.collectsIndex = src.collectsIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private CubeEmojiStructureColumnInfo columnInfo;
    private ProxyState<CubeEmojiStructure> proxyState;
    private RealmList<CubeEmojiSingle> emojisRealmList;
    private RealmList<CubeEmojiCollect> collectsRealmList;

    com_garsavan_cubeware_data_model_CubeEmojiStructureRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (CubeEmojiStructureColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<CubeEmojiStructure>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public String realmGet$packageId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.packageIdIndex);
    }

    public void realmSet$packageId(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        throw new io.realm.exceptions.RealmException("Primary key field 'packageId' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    public String realmGet$packagePath() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.packagePathIndex);
    }

    public void realmSet$packagePath(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.packagePathIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.packagePathIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.packagePathIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.packagePathIndex, value);
    }

    @SuppressWarnings("cast")
    public long realmGet$date() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.dateIndex);
    }

    public void realmSet$date(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.dateIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.dateIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$cover() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.coverIndex);
    }

    public void realmSet$cover(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.coverIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.coverIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.coverIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.coverIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$pc_banner() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.pc_bannerIndex);
    }

    public void realmSet$pc_banner(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.pc_bannerIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.pc_bannerIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.pc_bannerIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.pc_bannerIndex, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$size() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.sizeIndex);
    }

    public void realmSet$size(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.sizeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.sizeIndex, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$count() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.countIndex);
    }

    public void realmSet$count(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.countIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.countIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$chatPanel() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.chatPanelIndex);
    }

    public void realmSet$chatPanel(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.chatPanelIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.chatPanelIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.chatPanelIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.chatPanelIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nameIndex);
    }

    public void realmSet$name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.nameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.nameIndex, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$type() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.typeIndex);
    }

    public void realmSet$type(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.typeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.typeIndex, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$category() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.categoryIndex);
    }

    public void realmSet$category(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.categoryIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.categoryIndex, value);
    }

    public RealmList<CubeEmojiSingle> realmGet$emojis() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (emojisRealmList != null) {
            return emojisRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.emojisIndex);
            emojisRealmList = new RealmList<CubeEmojiSingle>(CubeEmojiSingle.class, osList, proxyState.getRealm$realm());
            return emojisRealmList;
        }
    }

    public void realmSet$emojis(RealmList<CubeEmojiSingle> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("emojis")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                RealmList<CubeEmojiSingle> original = value;
                value = new RealmList<CubeEmojiSingle>();
                for (CubeEmojiSingle item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.emojisIndex);
        if (value == null || value.size() != osList.size()) {
            osList.removeAll();
            if (value == null) {
                return;
            }
            for (RealmModel linkedObject : (RealmList<? extends RealmModel>) value) {
                proxyState.checkValidObject(linkedObject);
                Row row = ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm();
                osList.addRow(row.getIndex());
            }
        } else {
            for (int i = 0; i < value.size(); i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                Row row = ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm();
                osList.setRow(i, row.getIndex());
            }
        }
    }

    public RealmList<CubeEmojiCollect> realmGet$collects() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (collectsRealmList != null) {
            return collectsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.collectsIndex);
            collectsRealmList = new RealmList<CubeEmojiCollect>(CubeEmojiCollect.class, osList, proxyState.getRealm$realm());
            return collectsRealmList;
        }
    }

    public void realmSet$collects(RealmList<CubeEmojiCollect> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("collects")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                RealmList<CubeEmojiCollect> original = value;
                value = new RealmList<CubeEmojiCollect>();
                for (CubeEmojiCollect item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.collectsIndex);
        if (value == null || value.size() != osList.size()) {
            osList.removeAll();
            if (value == null) {
                return;
            }
            for (RealmModel linkedObject : (RealmList<? extends RealmModel>) value) {
                proxyState.checkValidObject(linkedObject);
                Row row = ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm();
                osList.addRow(row.getIndex());
            }
        } else {
            for (int i = 0; i < value.size(); i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                Row row = ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm();
                osList.setRow(i, row.getIndex());
            }
        }
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("CubeEmojiStructure", 13, 0);
        builder.addPersistedProperty("packageId", RealmFieldType.STRING, Property.PRIMARY_KEY, Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("packagePath", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("date", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("cover", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("pc_banner", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("size", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("count", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("chatPanel", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("name", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("type", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("category", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedLinkProperty("emojis", RealmFieldType.LIST, "CubeEmojiSingle");
        builder.addPersistedLinkProperty("collects", RealmFieldType.LIST, "CubeEmojiCollect");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static CubeEmojiStructureColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new CubeEmojiStructureColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "CubeEmojiStructure";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "CubeEmojiStructure";
    }

    @SuppressWarnings("cast")
    public static CubeEmojiStructure createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = new ArrayList<String>(2);
        CubeEmojiStructure obj = null;
        if (update) {
            Table table = realm.getTable(CubeEmojiStructure.class);
            CubeEmojiStructureColumnInfo columnInfo = (CubeEmojiStructureColumnInfo) realm.getSchema().getColumnInfo(CubeEmojiStructure.class);
            long pkColumnIndex = columnInfo.packageIdIndex;
            long rowIndex = Table.NO_MATCH;
            if (json.isNull("packageId")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("packageId"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(CubeEmojiStructure.class), false, Collections.<String> emptyList());
                    obj = new com_garsavan_cubeware_data_model_CubeEmojiStructureRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            if (json.has("emojis")) {
                excludeFields.add("emojis");
            }
            if (json.has("collects")) {
                excludeFields.add("collects");
            }
            if (json.has("packageId")) {
                if (json.isNull("packageId")) {
                    obj = (com_garsavan_cubeware_data_model_CubeEmojiStructureRealmProxy) realm.createObjectInternal(CubeEmojiStructure.class, null, true, excludeFields);
                } else {
                    obj = (com_garsavan_cubeware_data_model_CubeEmojiStructureRealmProxy) realm.createObjectInternal(CubeEmojiStructure.class, json.getString("packageId"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'packageId'.");
            }
        }

        final com_garsavan_cubeware_data_model_CubeEmojiStructureRealmProxyInterface objProxy = (com_garsavan_cubeware_data_model_CubeEmojiStructureRealmProxyInterface) obj;
        if (json.has("packagePath")) {
            if (json.isNull("packagePath")) {
                objProxy.realmSet$packagePath(null);
            } else {
                objProxy.realmSet$packagePath((String) json.getString("packagePath"));
            }
        }
        if (json.has("date")) {
            if (json.isNull("date")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'date' to null.");
            } else {
                objProxy.realmSet$date((long) json.getLong("date"));
            }
        }
        if (json.has("cover")) {
            if (json.isNull("cover")) {
                objProxy.realmSet$cover(null);
            } else {
                objProxy.realmSet$cover((String) json.getString("cover"));
            }
        }
        if (json.has("pc_banner")) {
            if (json.isNull("pc_banner")) {
                objProxy.realmSet$pc_banner(null);
            } else {
                objProxy.realmSet$pc_banner((String) json.getString("pc_banner"));
            }
        }
        if (json.has("size")) {
            if (json.isNull("size")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'size' to null.");
            } else {
                objProxy.realmSet$size((int) json.getInt("size"));
            }
        }
        if (json.has("count")) {
            if (json.isNull("count")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'count' to null.");
            } else {
                objProxy.realmSet$count((int) json.getInt("count"));
            }
        }
        if (json.has("chatPanel")) {
            if (json.isNull("chatPanel")) {
                objProxy.realmSet$chatPanel(null);
            } else {
                objProxy.realmSet$chatPanel((String) json.getString("chatPanel"));
            }
        }
        if (json.has("name")) {
            if (json.isNull("name")) {
                objProxy.realmSet$name(null);
            } else {
                objProxy.realmSet$name((String) json.getString("name"));
            }
        }
        if (json.has("type")) {
            if (json.isNull("type")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'type' to null.");
            } else {
                objProxy.realmSet$type((int) json.getInt("type"));
            }
        }
        if (json.has("category")) {
            if (json.isNull("category")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'category' to null.");
            } else {
                objProxy.realmSet$category((int) json.getInt("category"));
            }
        }
        if (json.has("emojis")) {
            if (json.isNull("emojis")) {
                objProxy.realmSet$emojis(null);
            } else {
                objProxy.realmGet$emojis().clear();
                JSONArray array = json.getJSONArray("emojis");
                for (int i = 0; i < array.length(); i++) {
                    CubeEmojiSingle item = com_garsavan_cubeware_data_model_CubeEmojiSingleRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$emojis().add(item);
                }
            }
        }
        if (json.has("collects")) {
            if (json.isNull("collects")) {
                objProxy.realmSet$collects(null);
            } else {
                objProxy.realmGet$collects().clear();
                JSONArray array = json.getJSONArray("collects");
                for (int i = 0; i < array.length(); i++) {
                    CubeEmojiCollect item = com_garsavan_cubeware_data_model_CubeEmojiCollectRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$collects().add(item);
                }
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    public static CubeEmojiStructure createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        final CubeEmojiStructure obj = new CubeEmojiStructure();
        final com_garsavan_cubeware_data_model_CubeEmojiStructureRealmProxyInterface objProxy = (com_garsavan_cubeware_data_model_CubeEmojiStructureRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("packageId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$packageId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$packageId(null);
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("packagePath")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$packagePath((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$packagePath(null);
                }
            } else if (name.equals("date")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$date((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'date' to null.");
                }
            } else if (name.equals("cover")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$cover((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$cover(null);
                }
            } else if (name.equals("pc_banner")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$pc_banner((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$pc_banner(null);
                }
            } else if (name.equals("size")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$size((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'size' to null.");
                }
            } else if (name.equals("count")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$count((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'count' to null.");
                }
            } else if (name.equals("chatPanel")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$chatPanel((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$chatPanel(null);
                }
            } else if (name.equals("name")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$name((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$name(null);
                }
            } else if (name.equals("type")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$type((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'type' to null.");
                }
            } else if (name.equals("category")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$category((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'category' to null.");
                }
            } else if (name.equals("emojis")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$emojis(new RealmList<CubeEmojiSingle>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        CubeEmojiSingle item = com_garsavan_cubeware_data_model_CubeEmojiSingleRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$emojis().add(item);
                    }
                    reader.endArray();
                } else {
                    reader.skipValue();
                    objProxy.realmSet$emojis(null);
                }
            } else if (name.equals("collects")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$collects(new RealmList<CubeEmojiCollect>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        CubeEmojiCollect item = com_garsavan_cubeware_data_model_CubeEmojiCollectRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$collects().add(item);
                    }
                    reader.endArray();
                } else {
                    reader.skipValue();
                    objProxy.realmSet$collects(null);
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'packageId'.");
        }
        return realm.copyToRealm(obj);
    }

    private static com_garsavan_cubeware_data_model_CubeEmojiStructureRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(CubeEmojiStructure.class), false, Collections.<String>emptyList());
        com_garsavan_cubeware_data_model_CubeEmojiStructureRealmProxy obj = new com_garsavan_cubeware_data_model_CubeEmojiStructureRealmProxy();
        objectContext.clear();
        return obj;
    }

    public static CubeEmojiStructure copyOrUpdate(Realm realm, CubeEmojiStructureColumnInfo columnInfo, CubeEmojiStructure object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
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
            return (CubeEmojiStructure) cachedRealmObject;
        }

        CubeEmojiStructure realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(CubeEmojiStructure.class);
            long pkColumnIndex = columnInfo.packageIdIndex;
            String value = ((com_garsavan_cubeware_data_model_CubeEmojiStructureRealmProxyInterface) object).realmGet$packageId();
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
                    realmObject = new com_garsavan_cubeware_data_model_CubeEmojiStructureRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    public static CubeEmojiStructure copy(Realm realm, CubeEmojiStructureColumnInfo columnInfo, CubeEmojiStructure newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (CubeEmojiStructure) cachedRealmObject;
        }

        com_garsavan_cubeware_data_model_CubeEmojiStructureRealmProxyInterface realmObjectSource = (com_garsavan_cubeware_data_model_CubeEmojiStructureRealmProxyInterface) newObject;

        Table table = realm.getTable(CubeEmojiStructure.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.packageIdIndex, realmObjectSource.realmGet$packageId());
        builder.addString(columnInfo.packagePathIndex, realmObjectSource.realmGet$packagePath());
        builder.addInteger(columnInfo.dateIndex, realmObjectSource.realmGet$date());
        builder.addString(columnInfo.coverIndex, realmObjectSource.realmGet$cover());
        builder.addString(columnInfo.pc_bannerIndex, realmObjectSource.realmGet$pc_banner());
        builder.addInteger(columnInfo.sizeIndex, realmObjectSource.realmGet$size());
        builder.addInteger(columnInfo.countIndex, realmObjectSource.realmGet$count());
        builder.addString(columnInfo.chatPanelIndex, realmObjectSource.realmGet$chatPanel());
        builder.addString(columnInfo.nameIndex, realmObjectSource.realmGet$name());
        builder.addInteger(columnInfo.typeIndex, realmObjectSource.realmGet$type());
        builder.addInteger(columnInfo.categoryIndex, realmObjectSource.realmGet$category());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        UncheckedRow row = builder.createNewObject();
        com_garsavan_cubeware_data_model_CubeEmojiStructureRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        RealmList<CubeEmojiSingle> emojisList = realmObjectSource.realmGet$emojis();
        if (emojisList != null) {
            RealmList<CubeEmojiSingle> emojisRealmList = realmObjectCopy.realmGet$emojis();
            emojisRealmList.clear();
            for (int i = 0; i < emojisList.size(); i++) {
                CubeEmojiSingle emojisItem = emojisList.get(i);
                CubeEmojiSingle cacheemojis = (CubeEmojiSingle) cache.get(emojisItem);
                if (cacheemojis != null) {
                    emojisRealmList.add(cacheemojis);
                } else {
                    emojisRealmList.add(com_garsavan_cubeware_data_model_CubeEmojiSingleRealmProxy.copyOrUpdate(realm, (com_garsavan_cubeware_data_model_CubeEmojiSingleRealmProxy.CubeEmojiSingleColumnInfo) realm.getSchema().getColumnInfo(CubeEmojiSingle.class), emojisItem, update, cache, flags));
                }
            }
        }

        RealmList<CubeEmojiCollect> collectsList = realmObjectSource.realmGet$collects();
        if (collectsList != null) {
            RealmList<CubeEmojiCollect> collectsRealmList = realmObjectCopy.realmGet$collects();
            collectsRealmList.clear();
            for (int i = 0; i < collectsList.size(); i++) {
                CubeEmojiCollect collectsItem = collectsList.get(i);
                CubeEmojiCollect cachecollects = (CubeEmojiCollect) cache.get(collectsItem);
                if (cachecollects != null) {
                    collectsRealmList.add(cachecollects);
                } else {
                    collectsRealmList.add(com_garsavan_cubeware_data_model_CubeEmojiCollectRealmProxy.copyOrUpdate(realm, (com_garsavan_cubeware_data_model_CubeEmojiCollectRealmProxy.CubeEmojiCollectColumnInfo) realm.getSchema().getColumnInfo(CubeEmojiCollect.class), collectsItem, update, cache, flags));
                }
            }
        }

        return realmObjectCopy;
    }

    public static long insert(Realm realm, CubeEmojiStructure object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(CubeEmojiStructure.class);
        long tableNativePtr = table.getNativePtr();
        CubeEmojiStructureColumnInfo columnInfo = (CubeEmojiStructureColumnInfo) realm.getSchema().getColumnInfo(CubeEmojiStructure.class);
        long pkColumnIndex = columnInfo.packageIdIndex;
        String primaryKeyValue = ((com_garsavan_cubeware_data_model_CubeEmojiStructureRealmProxyInterface) object).realmGet$packageId();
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
        String realmGet$packagePath = ((com_garsavan_cubeware_data_model_CubeEmojiStructureRealmProxyInterface) object).realmGet$packagePath();
        if (realmGet$packagePath != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.packagePathIndex, rowIndex, realmGet$packagePath, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.dateIndex, rowIndex, ((com_garsavan_cubeware_data_model_CubeEmojiStructureRealmProxyInterface) object).realmGet$date(), false);
        String realmGet$cover = ((com_garsavan_cubeware_data_model_CubeEmojiStructureRealmProxyInterface) object).realmGet$cover();
        if (realmGet$cover != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.coverIndex, rowIndex, realmGet$cover, false);
        }
        String realmGet$pc_banner = ((com_garsavan_cubeware_data_model_CubeEmojiStructureRealmProxyInterface) object).realmGet$pc_banner();
        if (realmGet$pc_banner != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pc_bannerIndex, rowIndex, realmGet$pc_banner, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.sizeIndex, rowIndex, ((com_garsavan_cubeware_data_model_CubeEmojiStructureRealmProxyInterface) object).realmGet$size(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.countIndex, rowIndex, ((com_garsavan_cubeware_data_model_CubeEmojiStructureRealmProxyInterface) object).realmGet$count(), false);
        String realmGet$chatPanel = ((com_garsavan_cubeware_data_model_CubeEmojiStructureRealmProxyInterface) object).realmGet$chatPanel();
        if (realmGet$chatPanel != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.chatPanelIndex, rowIndex, realmGet$chatPanel, false);
        }
        String realmGet$name = ((com_garsavan_cubeware_data_model_CubeEmojiStructureRealmProxyInterface) object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.typeIndex, rowIndex, ((com_garsavan_cubeware_data_model_CubeEmojiStructureRealmProxyInterface) object).realmGet$type(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.categoryIndex, rowIndex, ((com_garsavan_cubeware_data_model_CubeEmojiStructureRealmProxyInterface) object).realmGet$category(), false);
        OsList emojisOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.emojisIndex);
        RealmList<CubeEmojiSingle> emojisList = ((com_garsavan_cubeware_data_model_CubeEmojiStructureRealmProxyInterface) object).realmGet$emojis();
        if (emojisList != null) {
            for (CubeEmojiSingle emojisItem : emojisList) {
                Long cacheItemIndexemojis = cache.get(emojisItem);
                if (cacheItemIndexemojis == null) {
                    cacheItemIndexemojis = com_garsavan_cubeware_data_model_CubeEmojiSingleRealmProxy.insert(realm, emojisItem, cache);
                }
                emojisOsList.addRow(cacheItemIndexemojis);
            }
        }
        OsList collectsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.collectsIndex);
        RealmList<CubeEmojiCollect> collectsList = ((com_garsavan_cubeware_data_model_CubeEmojiStructureRealmProxyInterface) object).realmGet$collects();
        if (collectsList != null) {
            for (CubeEmojiCollect collectsItem : collectsList) {
                Long cacheItemIndexcollects = cache.get(collectsItem);
                if (cacheItemIndexcollects == null) {
                    cacheItemIndexcollects = com_garsavan_cubeware_data_model_CubeEmojiCollectRealmProxy.insert(realm, collectsItem, cache);
                }
                collectsOsList.addRow(cacheItemIndexcollects);
            }
        }
        return rowIndex;
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        CubeEmojiStructure object = null;
        while (objects.hasNext()) {
            object = (CubeEmojiStructure) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            insert(realm, object, cache);
        }
    }

    public static long insertOrUpdate(Realm realm, CubeEmojiStructure object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(CubeEmojiStructure.class);
        long tableNativePtr = table.getNativePtr();
        CubeEmojiStructureColumnInfo columnInfo = (CubeEmojiStructureColumnInfo) realm.getSchema().getColumnInfo(CubeEmojiStructure.class);
        long pkColumnIndex = columnInfo.packageIdIndex;
        String primaryKeyValue = ((com_garsavan_cubeware_data_model_CubeEmojiStructureRealmProxyInterface) object).realmGet$packageId();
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
        String realmGet$packagePath = ((com_garsavan_cubeware_data_model_CubeEmojiStructureRealmProxyInterface) object).realmGet$packagePath();
        if (realmGet$packagePath != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.packagePathIndex, rowIndex, realmGet$packagePath, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.packagePathIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.dateIndex, rowIndex, ((com_garsavan_cubeware_data_model_CubeEmojiStructureRealmProxyInterface) object).realmGet$date(), false);
        String realmGet$cover = ((com_garsavan_cubeware_data_model_CubeEmojiStructureRealmProxyInterface) object).realmGet$cover();
        if (realmGet$cover != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.coverIndex, rowIndex, realmGet$cover, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.coverIndex, rowIndex, false);
        }
        String realmGet$pc_banner = ((com_garsavan_cubeware_data_model_CubeEmojiStructureRealmProxyInterface) object).realmGet$pc_banner();
        if (realmGet$pc_banner != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pc_bannerIndex, rowIndex, realmGet$pc_banner, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.pc_bannerIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.sizeIndex, rowIndex, ((com_garsavan_cubeware_data_model_CubeEmojiStructureRealmProxyInterface) object).realmGet$size(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.countIndex, rowIndex, ((com_garsavan_cubeware_data_model_CubeEmojiStructureRealmProxyInterface) object).realmGet$count(), false);
        String realmGet$chatPanel = ((com_garsavan_cubeware_data_model_CubeEmojiStructureRealmProxyInterface) object).realmGet$chatPanel();
        if (realmGet$chatPanel != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.chatPanelIndex, rowIndex, realmGet$chatPanel, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.chatPanelIndex, rowIndex, false);
        }
        String realmGet$name = ((com_garsavan_cubeware_data_model_CubeEmojiStructureRealmProxyInterface) object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.typeIndex, rowIndex, ((com_garsavan_cubeware_data_model_CubeEmojiStructureRealmProxyInterface) object).realmGet$type(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.categoryIndex, rowIndex, ((com_garsavan_cubeware_data_model_CubeEmojiStructureRealmProxyInterface) object).realmGet$category(), false);
        OsList emojisOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.emojisIndex);
        RealmList<CubeEmojiSingle> emojisList = ((com_garsavan_cubeware_data_model_CubeEmojiStructureRealmProxyInterface) object).realmGet$emojis();
        emojisOsList.removeAll();
        if (emojisList != null) {
            for (CubeEmojiSingle emojisItem : emojisList) {
                Long cacheItemIndexemojis = cache.get(emojisItem);
                if (cacheItemIndexemojis == null) {
                    cacheItemIndexemojis = com_garsavan_cubeware_data_model_CubeEmojiSingleRealmProxy.insertOrUpdate(realm, emojisItem, cache);
                }
                emojisOsList.addRow(cacheItemIndexemojis);
            }
        }
        OsList collectsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.collectsIndex);
        RealmList<CubeEmojiCollect> collectsList = ((com_garsavan_cubeware_data_model_CubeEmojiStructureRealmProxyInterface) object).realmGet$collects();
        collectsOsList.removeAll();
        if (collectsList != null) {
            for (CubeEmojiCollect collectsItem : collectsList) {
                Long cacheItemIndexcollects = cache.get(collectsItem);
                if (cacheItemIndexcollects == null) {
                    cacheItemIndexcollects = com_garsavan_cubeware_data_model_CubeEmojiCollectRealmProxy.insertOrUpdate(realm, collectsItem, cache);
                }
                collectsOsList.addRow(cacheItemIndexcollects);
            }
        }
        return rowIndex;
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        CubeEmojiStructure object = null;
        while (objects.hasNext()) {
            object = (CubeEmojiStructure) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            insertOrUpdate(realm, object, cache);
        }
    }

    public static CubeEmojiStructure createDetachedCopy(CubeEmojiStructure realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        CubeEmojiStructure unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new CubeEmojiStructure();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (CubeEmojiStructure) cachedObject.object;
            }
            unmanagedObject = (CubeEmojiStructure) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_garsavan_cubeware_data_model_CubeEmojiStructureRealmProxyInterface unmanagedCopy = (com_garsavan_cubeware_data_model_CubeEmojiStructureRealmProxyInterface) unmanagedObject;
        com_garsavan_cubeware_data_model_CubeEmojiStructureRealmProxyInterface realmSource = (com_garsavan_cubeware_data_model_CubeEmojiStructureRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$packageId(realmSource.realmGet$packageId());
        unmanagedCopy.realmSet$packagePath(realmSource.realmGet$packagePath());
        unmanagedCopy.realmSet$date(realmSource.realmGet$date());
        unmanagedCopy.realmSet$cover(realmSource.realmGet$cover());
        unmanagedCopy.realmSet$pc_banner(realmSource.realmGet$pc_banner());
        unmanagedCopy.realmSet$size(realmSource.realmGet$size());
        unmanagedCopy.realmSet$count(realmSource.realmGet$count());
        unmanagedCopy.realmSet$chatPanel(realmSource.realmGet$chatPanel());
        unmanagedCopy.realmSet$name(realmSource.realmGet$name());
        unmanagedCopy.realmSet$type(realmSource.realmGet$type());
        unmanagedCopy.realmSet$category(realmSource.realmGet$category());

        // Deep copy of emojis
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$emojis(null);
        } else {
            RealmList<CubeEmojiSingle> managedemojisList = realmSource.realmGet$emojis();
            RealmList<CubeEmojiSingle> unmanagedemojisList = new RealmList<CubeEmojiSingle>();
            unmanagedCopy.realmSet$emojis(unmanagedemojisList);
            int nextDepth = currentDepth + 1;
            int size = managedemojisList.size();
            for (int i = 0; i < size; i++) {
                CubeEmojiSingle item = com_garsavan_cubeware_data_model_CubeEmojiSingleRealmProxy.createDetachedCopy(managedemojisList.get(i), nextDepth, maxDepth, cache);
                unmanagedemojisList.add(item);
            }
        }

        // Deep copy of collects
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$collects(null);
        } else {
            RealmList<CubeEmojiCollect> managedcollectsList = realmSource.realmGet$collects();
            RealmList<CubeEmojiCollect> unmanagedcollectsList = new RealmList<CubeEmojiCollect>();
            unmanagedCopy.realmSet$collects(unmanagedcollectsList);
            int nextDepth = currentDepth + 1;
            int size = managedcollectsList.size();
            for (int i = 0; i < size; i++) {
                CubeEmojiCollect item = com_garsavan_cubeware_data_model_CubeEmojiCollectRealmProxy.createDetachedCopy(managedcollectsList.get(i), nextDepth, maxDepth, cache);
                unmanagedcollectsList.add(item);
            }
        }

        return unmanagedObject;
    }

    static CubeEmojiStructure update(Realm realm, CubeEmojiStructureColumnInfo columnInfo, CubeEmojiStructure realmObject, CubeEmojiStructure newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_garsavan_cubeware_data_model_CubeEmojiStructureRealmProxyInterface realmObjectTarget = (com_garsavan_cubeware_data_model_CubeEmojiStructureRealmProxyInterface) realmObject;
        com_garsavan_cubeware_data_model_CubeEmojiStructureRealmProxyInterface realmObjectSource = (com_garsavan_cubeware_data_model_CubeEmojiStructureRealmProxyInterface) newObject;
        Table table = realm.getTable(CubeEmojiStructure.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.addString(columnInfo.packageIdIndex, realmObjectSource.realmGet$packageId());
        builder.addString(columnInfo.packagePathIndex, realmObjectSource.realmGet$packagePath());
        builder.addInteger(columnInfo.dateIndex, realmObjectSource.realmGet$date());
        builder.addString(columnInfo.coverIndex, realmObjectSource.realmGet$cover());
        builder.addString(columnInfo.pc_bannerIndex, realmObjectSource.realmGet$pc_banner());
        builder.addInteger(columnInfo.sizeIndex, realmObjectSource.realmGet$size());
        builder.addInteger(columnInfo.countIndex, realmObjectSource.realmGet$count());
        builder.addString(columnInfo.chatPanelIndex, realmObjectSource.realmGet$chatPanel());
        builder.addString(columnInfo.nameIndex, realmObjectSource.realmGet$name());
        builder.addInteger(columnInfo.typeIndex, realmObjectSource.realmGet$type());
        builder.addInteger(columnInfo.categoryIndex, realmObjectSource.realmGet$category());

        RealmList<CubeEmojiSingle> emojisList = realmObjectSource.realmGet$emojis();
        if (emojisList != null) {
            RealmList<CubeEmojiSingle> emojisManagedCopy = new RealmList<CubeEmojiSingle>();
            for (int i = 0; i < emojisList.size(); i++) {
                CubeEmojiSingle emojisItem = emojisList.get(i);
                CubeEmojiSingle cacheemojis = (CubeEmojiSingle) cache.get(emojisItem);
                if (cacheemojis != null) {
                    emojisManagedCopy.add(cacheemojis);
                } else {
                    emojisManagedCopy.add(com_garsavan_cubeware_data_model_CubeEmojiSingleRealmProxy.copyOrUpdate(realm, (com_garsavan_cubeware_data_model_CubeEmojiSingleRealmProxy.CubeEmojiSingleColumnInfo) realm.getSchema().getColumnInfo(CubeEmojiSingle.class), emojisItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.emojisIndex, emojisManagedCopy);
        } else {
            builder.addObjectList(columnInfo.emojisIndex, new RealmList<CubeEmojiSingle>());
        }

        RealmList<CubeEmojiCollect> collectsList = realmObjectSource.realmGet$collects();
        if (collectsList != null) {
            RealmList<CubeEmojiCollect> collectsManagedCopy = new RealmList<CubeEmojiCollect>();
            for (int i = 0; i < collectsList.size(); i++) {
                CubeEmojiCollect collectsItem = collectsList.get(i);
                CubeEmojiCollect cachecollects = (CubeEmojiCollect) cache.get(collectsItem);
                if (cachecollects != null) {
                    collectsManagedCopy.add(cachecollects);
                } else {
                    collectsManagedCopy.add(com_garsavan_cubeware_data_model_CubeEmojiCollectRealmProxy.copyOrUpdate(realm, (com_garsavan_cubeware_data_model_CubeEmojiCollectRealmProxy.CubeEmojiCollectColumnInfo) realm.getSchema().getColumnInfo(CubeEmojiCollect.class), collectsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.collectsIndex, collectsManagedCopy);
        } else {
            builder.addObjectList(columnInfo.collectsIndex, new RealmList<CubeEmojiCollect>());
        }

        builder.updateExistingObject();
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("CubeEmojiStructure = proxy[");
        stringBuilder.append("{packageId:");
        stringBuilder.append(realmGet$packageId() != null ? realmGet$packageId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{packagePath:");
        stringBuilder.append(realmGet$packagePath() != null ? realmGet$packagePath() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{date:");
        stringBuilder.append(realmGet$date());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cover:");
        stringBuilder.append(realmGet$cover() != null ? realmGet$cover() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pc_banner:");
        stringBuilder.append(realmGet$pc_banner() != null ? realmGet$pc_banner() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{size:");
        stringBuilder.append(realmGet$size());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{count:");
        stringBuilder.append(realmGet$count());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{chatPanel:");
        stringBuilder.append(realmGet$chatPanel() != null ? realmGet$chatPanel() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{type:");
        stringBuilder.append(realmGet$type());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{category:");
        stringBuilder.append(realmGet$category());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{emojis:");
        stringBuilder.append("RealmList<CubeEmojiSingle>[").append(realmGet$emojis().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{collects:");
        stringBuilder.append("RealmList<CubeEmojiCollect>[").append(realmGet$collects().size()).append("]");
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
        com_garsavan_cubeware_data_model_CubeEmojiStructureRealmProxy aCubeEmojiStructure = (com_garsavan_cubeware_data_model_CubeEmojiStructureRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aCubeEmojiStructure.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aCubeEmojiStructure.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aCubeEmojiStructure.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
